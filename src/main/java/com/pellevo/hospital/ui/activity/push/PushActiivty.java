/*
 * Opened with a push payload in the "bean" extra, and sends the user to the screen that push
 * refers to. It finishes at once without an intent or payload, and sends the user to login when
 * neither login token is set. If the push's doctor id matches the logged-in user it opens the
 * target directly. Otherwise it asks ChangeDocDataManager to switch accounts, and onBack handles
 * the answer: on success it stores the new user and the payload on the application and opens
 * MainActivity.
 */
package com.pellevo.hospital.ui.activity.push;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.common.net.AbstractDataManager;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.ChangeDocDataManager;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.AddNumActivity;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsDetailActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.List;
import java.util.Map;

public class PushActiivty extends BaseActivity {
	private Dialog dialog;

	private LoingUserBean user;

	private ChangeDocDataManager manager;
	/**
	 * Kept as a field because onBack needs the payload after the asynchronous account switch.
	 */
	private BasePushResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		Intent it = getIntent();
		if (it == null) {
			finish();
			return;
		}
		result = (BasePushResult) it.getSerializableExtra("bean");
		if (result == null) {
			finish();
			return;
		}
		// Not logged in means both the doctor token and the assistant token are empty.
		if (TextUtils.isEmpty(Constants.getTOKEN_DOC())
				&& TextUtils.isEmpty(Constants.getTOKEN_AID())) {
			// 没有登陆转到登陆界面
			ActivityUtile.startActivityCommon(LoginActivity.class);
			finish();
			return;
		}
		manager = new ChangeDocDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
		user = mainApplication.getLoginUser();
		// The ids are compared as strings, so numeric wrappers of different types match by value;
		// 12 and 12L both become "12".
		if (("" + user.getDocId()).equals("" + result.getDocId())) {
			// 是当前账号直接转到相应的页面
			startActivity(result);

			finish();
		} else {
			// 不是当前账号，先切换账号
			if (mainApplication.getType().equals("3")) {
				// getDid and getDocId are unboxed here, so both must be non-null.
				manager.setData(result.getDid().longValue(), result.getDocId().intValue(),
						result.getHosId(), Constants.getTOKEN_AID());
			} else {
				manager.setData(result.getDid().longValue(), result.getDocId().intValue(),
						result.getHosId(), Constants.getTOKEN_DOC());
			}

			manager.doRequest();
			// The waiting dialog stays up until onBack dismisses it.
			dialog.show();
		}

	}

	/**
	 * Stores the payload on the application, removes the tag for this push type, and dispatches on
	 * the type.
	 */
	private void startActivity(BasePushResult result) {
		mainApplication.basePushResult = result;
		String type = result.getType();
		mainApplication.removeTag(type);
		if (BasePushResult.addType.equals(type)) {
			ActivityUtile.startActivityCommon(AddNumActivity.class);
		} else if (BasePushResult.newPatient.equals(type)) {
			// 新关联
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (BasePushResult.newReply2.equals(type)) {
			// 打开对应的帖子详情
			Map<String, String> params = result.getParams();
			// postId must be a numeric string, because Long.parseLong rejects anything else,
			// including null.
			String fid = params.get("fid");
			String postId = params.get("postId");
			DocPatPostVo docPatPostVo = new DocPatPostVo();
			docPatPostVo.setFid(fid);
			docPatPostVo.setPostId(Long.parseLong(postId));
			Bundle bundle = new Bundle();
			bundle.putSerializable("DocPatPostVo", docPatPostVo);
			ActivityUtile.startActivityCommon(PatientFriendsDetailActivity.class, bundle);
		} else if (BasePushResult.newReply3.equals(type)
				|| BasePushResult.newReply4.equals(type)) {
			// 社区消息跳转
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			// 聊天
			List<DocPatientVo> list = PatientListDao.getList("patId", ""
					+ result.getPatId());
			DocPatientVo bean;
			if (list.size() > 0) {
				bean = list.get(0);
			} else {
				bean = new DocPatientVo();
				bean.setPatId(result.getPatId());
			}
			// Only newSchedule, which opens chat mode 2, and newMsg, which opens mode 1, open a
			// chat; any other type opens nothing.
			if (BasePushResult.newSchedule.equals(type)) {
				// 申请计划
				ActivityUtile.recordChat(bean, this, 2);

			}
			if (BasePushResult.newMsg.equals(type)) {
				// 文本
				ActivityUtile.recordChat(bean, this, 1);

			}
		}

	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The dialog is dismissed for every outcome.
		dialog.dismiss();
		switch (what) {

		case AbstractDataManager.WHAT_SUCCESS:
			LoginData loginData = (LoginData) obj;
			LoingUserBean docVo = loginData.docInfo;
			// For each entry in yyysList whose did matches the returned doctor, the hospital,
			// doctor, department and count fields are copied into docVo. If several entries match,
			// the last one wins; if none match, docVo stays as returned.
			if (loginData.yyysList != null && loginData.yyysList.size() > 0) {
				for (int i = 0; i < loginData.yyysList.size(); i++) {
					YyghYyysVo yyghYyysVo = loginData.yyysList.get(i);
					if (("" + yyghYyysVo.getDid()).equals("" + docVo.getDid())) {
						docVo.setHosId(yyghYyysVo.getHosId());
						docVo.setDocId(yyghYyysVo.getDocId());
						docVo.setDeptId(yyghYyysVo.getDeptId() + "");
						docVo.setYszc(yyghYyysVo.getYszc());
						docVo.setOrderCount(yyghYyysVo.getOrderCount());
						docVo.setArticleCount(yyghYyysVo.getArticleCount());
						docVo.setPatientCount(yyghYyysVo.getPatientCount());
						docVo.setdQrcodeUrl(yyghYyysVo.getdQrcodeUrl());
					}
				}
			}
			// After an account switch the user always lands on MainActivity, which routes the push
			// through basePushResult.
			mainApplication.setUser(docVo);
			mainApplication.basePushResult = result;
			// 直接转到主页
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;

		// A failure shows the server message from LoginData, and the activity stays open.
		case AbstractDataManager.WHAT_FAILED:
			LoginData data = (LoginData) obj;
			ToastUtils.showToast(data.msg);
			break;
		// A network error shows a retry toast only.
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;

		}
	}

}
