/*
 * Lets a logged-in user pick a workplace from the application's user list, shown in a grid. A pick
 * that matches the current account while a doctor token exists copies that workplace's fields into
 * the current user and opens MainActivity at once. Any other pick asks the server to switch
 * through ChangeDocDataManager with a waiting dialog, and onBack copies the chosen item's fields
 * into the returned docInfo before saving it and opening MainActivity. Cancel clears the token and
 * returns to login; the back key does nothing.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ChangeDocDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.WorkGridAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

public class MyWorkActivity extends ActionBarTile {

	private GridView grid_work;// 工作列表

	private ChangeDocDataManager manager;
	private WorkGridAdapter workAdapter;
	private Button btncancel;

	private Dialog dialog;// 圈圈

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_work);

		initData();// 数据
		findView();// 找到视图
		initTitleView();// 标题
		initListener();// 监听
		// The saved TOKEN_TIME is blanked each time this screen is created.
		DataSave.saveData(DataSave.TOKEN_TIME, "");
	}

	private void initData() {
		manager = new ChangeDocDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
	}

	private void findView() {
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.VISIBLE);

		grid_work = (GridView) findViewById(R.id.grid_work);
		btncancel = (Button) findViewById(R.id.btn_cancel);

	}

	protected void initListener() {
		// Grid items come from the application's user list; click positions index
		// workAdapter.list.
		workAdapter = new WorkGridAdapter(this, mainApplication.getUserList());
		grid_work.setAdapter(workAdapter);

		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The token is cleared before login opens and this screen closes.
				mainApplication.clearToken();
				ActivityUtile.startActivityCommon(LoginActivity.class);
				finish();
			}
		});

		grid_work.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YyghYyysVo bean = workAdapter.list.get(position);

				LoingUserBean user = mainApplication.getLoginUser();
				// With no login user, uDid and uDocId stay empty strings for the comparisons
				// below.
				String uDid = "";
				String uDocId = "";
				String newBeanDid = "" + bean.getDid();
				String newBeanDocId = "" + bean.getDocId();
				if (user != null) {
					uDid = "" + user.getDid();
					uDocId = "" + user.getDocId();
				}
				boolean isToken = false;
				String type = mainApplication.getType();
				// isToken checks only the doctor token, whatever the type.
				if (!TextUtils.isEmpty(Constants.getTOKEN_DOC())) {
					isToken = true;
				}
				// 类型为3、同一账号且token存在则直接进入主界面
				if ("3".equals(type) && uDid.equals(newBeanDid) && isToken) {
					startActivity();
				} else if ((uDid.equals(newBeanDid) || uDocId.equals(newBeanDocId))
						&& isToken) {
					user.setdName(bean.getdName());
					user.setHosId(bean.getHosId());
					user.setDocId(bean.getDocId());
					user.setDeptId("" + bean.getDeptId());
					user.setYszc(bean.getYszc());
					user.setOrderCount(bean.getOrderCount());
					user.setArticleCount(bean.getArticleCount());
					user.setPatientCount(bean.getPatientCount());
					user.setdQrcodeUrl(bean.getdQrcodeUrl());
					mainApplication.setUser(user);
					startActivity();
				} else {
					// Otherwise a switch request is sent, with the assistant token for type 3 and
					// the doctor token for other types; the grid position goes with it.
					String token = "";
					if (type.equals("3")) {
						token = Constants.getTOKEN_AID();
					} else {
						token = Constants.getTOKEN_DOC();
					}
					manager.setData(bean.getDid(), bean.getDocId(), bean.getHosId(), token, position);
					manager.doRequest();
					dialog.show();
				}

			}
		});
	}

	private void startActivity() {
		Intent intent = new Intent();
		intent.setClass(MyWorkActivity.this, MainActivity.class);
		// CLEAR_TOP closes any activities above an existing MainActivity in the task, and this
		// screen then finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void initTitleView() {
		setCommonTitle(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleText(R.string.my_work);

	}

	/**
	 * Back is ignored, so the user must pick a workplace or press cancel.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog closes for every result, including unknown codes.
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			LoginData loginData = (LoginData) obj;
			LoingUserBean bean = loginData.docInfo;
			// clientStr is read as the grid index of the chosen workplace, defaulting to 0 as in
			// MainActionBar. The server's docInfo then takes that item's fields before it is stored.
			int index = NumberUtils.getIntDefault(loginData.clientStr, 0);
			YyghYyysVo newBean = workAdapter.list.get(index);
			bean.setdName(newBean.getdName());
			bean.setHosId(newBean.getHosId());
			bean.setDocId(newBean.getDocId());
			bean.setDeptId("" + newBean.getDeptId());
			bean.setYszc(newBean.getYszc());
			bean.setOrderCount(newBean.getOrderCount());
			bean.setArticleCount(newBean.getArticleCount());
			bean.setPatientCount(newBean.getPatientCount());
			bean.setdQrcodeUrl(newBean.getdQrcodeUrl());
			mainApplication.setUser(bean);

			startActivity();
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			// Failures leave the grid open with the server message or a retry tip.
			ToastUtils.showToast(((LoginData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}

}
