/*
 * Shows the entries of one advice template, given as the "bean" extra, and lets the doctor send a
 * chosen set. requestData sends the login doctor's did and the template's type id through
 * AdviceListDataManager, and onBack fills the adapter or shows an error. Choices live in the
 * shared mainApplication.selectedCb map; the send button joins their contents, opens
 * RecordChatActivity with them under "str", then empties the map. The send button is hidden when
 * the "send" extra is empty.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.AdviceListDataManager;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.DocAdviceType;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.DocAdviceAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 医嘱模板详细界面
 * */
public class MedicalOrderDetailActivity extends ActionBarCommonrTitle {

	private AdviceListDataManager adviceListDataManager;
	private DocAdviceType bean;
	private String send;
	private ListView dataLv;
	private DocAdviceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The wait state is raised before layout; onBack lowers it on success.
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_order_detail);

		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			// send may be null; it goes to the adapter and decides whether the send button shows.
			send = it.getStringExtra("send");
			bean = (DocAdviceType) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				initView();
				adviceListDataManager = new AdviceListDataManager(this);
				setReload();
			}
		}

	}

	private void initView() {
		setActionTtitle(R.string.common_advice_doc);
		showBack();

		findViewById(R.id.sending_btn).setOnClickListener(this);
		dataLv = (ListView) findViewById(R.id.data_lv);
		adapter = new DocAdviceAdapter(this, send);
		dataLv.setAdapter(adapter);

		// With no send extra the button is invisible, so its click handler cannot fire.
		if (TextUtils.isEmpty(send)) {
			findViewById(R.id.sending_btn).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.sending_btn).setOnClickListener(this);
		}
	}

	@Override
	public void setReload() {
		requestData();
	}

	private void requestData() {
		LoingUserBean user = mainApplication.getLoginUser();
		// Both ids are sent as strings. The current user from getLoginUser must be non-null here.
		adviceListDataManager.setData("" + user.getDid(), "" + bean.getTypeId());
		adviceListDataManager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		super.OnItemClick(id);
		switch (id) {
		case R.id.sending_btn:
			// An empty selection map gives an empty string, so the toast asks for at least one
			// choice.
			String str = map2String();
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showToast(R.string.my_advice_choose_one);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("str", str);
				ActivityUtile.startActivityCommon(RecordChatActivity.class, bundle);
				// 成功之后清空容器
				mainApplication.selectedCb.clear();
			}

			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		// On success the template entries replace the adapter list; failure toasts the server
		// message, network error a retry tip, and both call failuer.
		case AbstractDataManager.WHAT_SUCCESS:// 医嘱模板具体有哪些内容
			List<AdviceResult> list = ((AdviceListData) obj).list;
			showWait(false);
			adapter.setList(list);
			break;
		case AbstractDataManager.WHAT_FAILED:
			AdviceListData data = (AdviceListData) obj;
			ToastUtils.showToast(data.msg);
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}
	}

	/**
	 * Appends each selected entry's content plus ";\n" in the map's iteration order; entries "A"
	 * and "B" give "A;\nB;\n", and an empty map gives "".
	 */
	public String map2String() {
		String str = "";

		for (Map.Entry<String, AdviceResult> entry : mainApplication.selectedCb.entrySet()) {
			str = str + entry.getValue().getAdviceContent() + ";\n";
		}
		return str;
	}

}
