/*
 * Edits one personal advice text. Without a "bean" extra it adds new advice; with one, it loads
 * that advice's text and updates it. The save button sends the trimmed text through
 * ChangeAdviceDetailDataManager. On success, onBack stores the server's advice object in
 * mainApplication.advice and sets isadviceChange before closing. CustomAdviceActivity and
 * ChooseAdviceActivity read both values in their onResume.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ChangeAdviceDetailDataManager;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 添加医嘱，或修改"bean"里的医嘱；结果经mainApplication.advice交给下层界面
 */
public class EditAdviceActivity extends ActionBarCommonrTitle {

	private EditText contentEt;
	/**
	 * Null means add mode, and this choice also sets the title and the action name that is sent.
	 */
	private AdviceResult bean;
	private ChangeAdviceDetailDataManager manager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_advice);
		showBack();
		showRightvBtn(R.string.advice_save);
		contentEt = (EditText) findViewById(R.id.advice_content_et);
		bean = (AdviceResult) getIntent().getSerializableExtra("bean");
		if (bean == null) {
			setActionTtitle(R.string.advice_add_title);
		} else {
			setActionTtitle(R.string.advice_edit_title);
			contentEt.setText(bean.getAdviceContent());
		}
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new ChangeAdviceDetailDataManager(this);
	}

	@Override
	protected void OnItemClick(int id) {
		super.OnItemClick(id);
		if (id == R.id.bar_btn_tv) {
			dialog.show();
			// Adding sends "appaddadvice" with no advice id, while updating sends
			// "appupdateadvice" with the existing id. Both send the doctor's did as a string.
			manager.setData(bean == null ? "appaddadvice" : "appupdateadvice", "" + mainApplication.getLoginUser().getDid(),
					bean == null ? null : bean.getAdviceId(), contentEt.getText().toString().trim());
			manager.doRequest();
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			mainApplication.advice = ((ChangeAdviceData) obj).obj;
			mainApplication.isadviceChange = true;
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((ChangeAdviceData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
