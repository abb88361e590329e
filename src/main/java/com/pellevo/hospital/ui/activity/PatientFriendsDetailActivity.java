/*
 * Shows one post with its replies and lets the doctor reply from the bottom bar. The post comes in
 * the "DocPatPostVo" extra, and only its postId and fid are used, so a bean holding just those
 * works. The detail and reply managers share onBack. A reply success clears the input, flags the
 * post list for reload and fetches the detail again, while a detail success fills in the post and
 * replies. pushReply lets push handling refresh this screen when a pushed reply belongs to the
 * post being shown.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetData;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.PatientFriendsDetailDataManager;
import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.PostReplyAdapter;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 帖子详情（"DocPatPostVo"，推送打开时只有fid和postId）：帖子、回复列表，底部回复
 */
public class PatientFriendsDetailActivity extends ActionBarCommonrTitle {

	private DocPatPostVo bean;
	private TextView titleTv, infoTv, contentTv;
	private ImageView imgIv;
	private EditText replyEt;
	private PostReplyAdapter adapter;
	private PatientFriendsDetailDataManager detailManager;
	private MsgReplyDataManager replyManager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_friends_detail);
		setActionTtitle(R.string.friends_detail_title);
		showBack();
		// A non-null bean is required, since its postId drives every request.
		bean = (DocPatPostVo) getIntent().getSerializableExtra("DocPatPostVo");
		titleTv = (TextView) findViewById(R.id.friends_detail_title_tv);
		infoTv = (TextView) findViewById(R.id.friends_detail_info_tv);
		contentTv = (TextView) findViewById(R.id.friends_detail_content_tv);
		imgIv = (ImageView) findViewById(R.id.friends_detail_img_iv);
		replyEt = (EditText) findViewById(R.id.friends_reply_et);
		findViewById(R.id.friends_reply_btn).setOnClickListener(this);
		adapter = new PostReplyAdapter(this);
		((ListView) findViewById(R.id.friends_detail_lv)).setAdapter(adapter);
		dialog = DialogUtils.createWaitingDialog(this);
		detailManager = new PatientFriendsDetailDataManager(this);
		replyManager = new MsgReplyDataManager(this);
		detailManager.setData(bean.getPostId());
		dialog.show();
		detailManager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		// Only the reply button is handled here.
		if (id != R.id.friends_reply_btn)
			return;
		String content = replyEt.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(R.string.friends_reply_empty);
			return;
		}
		LoingUserBean user = mainApplication.getLoginUser();
		dialog.show();
		// The reply is sent with the post and circle ids plus the doctor's hosId, did and docId;
		// the second argument is left null.
		replyManager.setData("apppostreply", null, bean.getPostId(), bean.getFid(), user.getHosId(),
				user.getDid(), user.getDocId(), content);
		replyManager.doRequest();
	}

	/** 推送：当前帖子的新回复则刷新 */
	public boolean pushReply(BasePushResult result) {
		// postId is compared as text, so it matches only if the params value is the same string.
		// Returns true when it matched and a reload was started.
		if (result.getParams() != null && ("" + bean.getPostId()).equals(result.getParams().get("postId"))) {
			detailManager.doRequest();
			return true;
		}
		return false;
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// Reply results are handled first, and any other success is the detail result.
			if (obj instanceof MsgReplyData) {
				// 回复成功，重新读取回复列表
				replyEt.setText("");
				mainApplication.setPatientFriendListIsChange(true);
				detailManager.doRequest();
				// Returns early because the refreshed replies arrive with the detail request.
				return;
			}
			PatientFriendsListDetailData data = (PatientFriendsListDetailData) obj;
			DocPatPostVo info = data.info;
			titleTv.setText(info.getPostTitle());
			infoTv.setText(info.getUserName() + "  " + DateUtil.getTimeYMDHMS(info.getPostTime()));
			contentTv.setText(info.getPostContent());
			// The image is only ever made visible here, so once shown it stays visible on later
			// reloads.
			if (!TextUtils.isEmpty(info.getPostImg())) {
				imgIv.setVisibility(View.VISIBLE);
				BitmapMgr.loadBitmap(imgIv, info.getPostImg(), R.drawable.default_icon);
			}
			// Replaces the reply list with the latest set.
			adapter.setList(data.list);
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((AbstractNetData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
