/*
 * Shows one consultation as a list. The first row is the patient's question, built locally from
 * the "bean" form, and paged replies from MsgDetailsDataManager follow it. The doctor can send a
 * reply through MsgReplyDataManager. Both managers report to the same onBack, which tells them
 * apart by the type of the response. A details page replaces or extends the list, while a
 * successful reply is appended locally and the updated form is left in
 * mainApplication.userConsultForm. replyContent marks a reply in flight, and failed() uses it to
 * decide whether a failure belongs to paging.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.manage.MsgDetailsDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.net.parameters.in.UserConsultReplyForm;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.ConsultDetailChangeAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 咨询详情：第一行是患者的提问，其后是回复（分页）；底部回复患者
 */
public class ConsultDetailActivity extends ActionBarCommonrTitle implements XListView.IXListViewListener {

	private UserConsultForm form;
	/** 第一行，由咨询本身生成 */
	private UserConsultReplyForm question;
	private XListView listView;
	private EditText replyEt;
	private ConsultDetailChangeAdapter adapter;
	private MsgDetailsDataManager detailsManager;
	private MsgReplyDataManager replyManager;
	private Dialog dialog;
	/** 正在提交的回复，没有时为null */
	private String replyContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_detail);
		setActionTtitle("咨询详情");
		showBack();
		form = (UserConsultForm) getIntent().getSerializableExtra("bean");
		listView = (XListView) findViewById(R.id.consult_detail_lv);
		replyEt = (EditText) findViewById(R.id.consult_reply_et);
		findViewById(R.id.consult_reply_btn).setOnClickListener(this);
		question = new UserConsultReplyForm();
		question.setReplyName(form.getPatName());
		question.setSex(form.getPatSex());
		question.setReplyFaceUrl(form.getPatFaceUrl());
		question.setReplyContent(form.getConsultContent());
		question.setImageUri(form.getConsultImg());
		question.setReplyTime(form.getConsultTime());
		// The reply count is kept as a string on the question row, so it must be refreshed
		// whenever the form's count changes.
		question.setCount("" + form.getReplyCount());
		adapter = new ConsultDetailChangeAdapter(this);
		adapter.appentToList(question);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		dialog = DialogUtils.createWaitingDialog(this);
		detailsManager = new MsgDetailsDataManager(this);
		replyManager = new MsgReplyDataManager(this);
		detailsManager.setData(form.getConsultId());
		dialog.show();
		detailsManager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		if (id != R.id.consult_reply_btn)
			return;
		String content = replyEt.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast("请输入回复内容");
			return;
		}
		LoingUserBean user = mainApplication.getLoginUser();
		// The text is stored before the request for two reasons: onBack builds the local reply row
		// from it, and failed() uses it to tell a reply failure from a paging failure.
		replyContent = content;
		dialog.show();
		replyManager.setData("appconsultreply", form.getConsultId(), null, null, user.getHosId(), user.getDid(),
				user.getDocId(), content);
		replyManager.doRequest();
	}

	@Override
	public void onRefresh() {
		detailsManager.resetPage();
	}

	@Override
	public void onLoadMore() {
		detailsManager.nextPage();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		// Every kind of response stops the list's refresh indicator, including a reply answer.
		listView.onStopRefresh();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			if (obj instanceof MsgDetailsData) {
				List<UserConsultReplyForm> list = ((MsgDetailsData) obj).list;
				// For the first page the list is rebuilt with the question on top, so a
				// pull-to-refresh never drops or duplicates that row.
				if (detailsManager.isFirstPage()) {
					List<UserConsultReplyForm> all = new ArrayList<UserConsultReplyForm>();
					all.add(question);
					all.addAll(list);
					adapter.setList(all);
				} else {
					adapter.appendToList(list);
				}
				// Load-more stays enabled only while the manager reports another page.
				listView.setPullLoadEnable(detailsManager.isNextPage());
			} else {
				// 加入医生的回复，回复数加1，咨询列表在MainPagerConsult.lodingData中更新
				LoingUserBean user = mainApplication.getLoginUser();
				UserConsultReplyForm bean = new UserConsultReplyForm();
				bean.setReplyType("1");
				bean.setReplyName(user.getdName());
				bean.setReplyFaceUrl(user.getdFaceUrl());
				bean.setDocTitle(user.getdTitle());
				bean.setDocDeptName(user.getdDept());
				bean.setReplyContent(replyContent);
				bean.setReplyTime(new Date());
				// For example, a consultation with 3 replies shows 4 after a successful reply,
				// both in the form and on the question row.
				form.setReplyCount(form.getReplyCount() + 1);
				question.setCount("" + form.getReplyCount());
				adapter.appentToList(bean);
				replyEt.setText("");
				replyContent = null;
				mainApplication.userConsultForm = form;
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((AbstractNetData) obj).msg);
			failed();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failed();
			break;
		}
	}

	private void failed() {
		// 回复失败时页码不动
		if (replyContent == null) {
			// A failed page load steps the page back, so the next load-more asks for the same page
			// again. A failed reply leaves paging alone.
			detailsManager.nextPageBack();
		}
		replyContent = null;
	}
}
