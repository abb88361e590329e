/*
 * Runs a form with a title and a body for a new article. Submitting requires both fields. The body
 * is URL-encoded as UTF-8 and sent with the raw title through AddEssayManager. On success, the
 * returned article is stored in mainApplication.ghArticle and the screen closes. Other results
 * show a toast.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.AddEssayManager;
import com.pellevo.hospital.net.source.msg.EssayAddData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 添加文章
 */
public class AddEssayActivity extends ActionBarCommonrTitle {
	private EditText add_title_name_et, add_title_detail_et;
	private AddEssayManager manager;
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_essay_add);
		// setContentView must come first, because it runs the title bar's init that
		// setActionTtitle and showBack rely on. The dialog and the manager exist before any click
		// can reach OnItemClick.
		initdata();
		findView();
		initTitleView();
	}
	private void initdata() {
		dialog = DialogUtils.createWaitingDialog(this,
				R.string.dlg_waiting_order_tv);
		manager=new AddEssayManager(this);
	}
	private void findView() {
		add_title_name_et = (EditText) findViewById(R.id.add_title_name_et);
		add_title_detail_et = (EditText) findViewById(R.id.add_title_detail_et);

	}
	private void initTitleView() {
		setActionTtitle(R.string.doc_essay_add);
		showBack();
		showRightvBtn(R.string.add_title_text);

	}
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv:
			String detail = add_title_detail_et.getText().toString();
			String name = add_title_name_et.getText().toString();
			// A title without a body, or a body without a title, is refused with the same message.
			if (TextUtils.isEmpty(detail) ||TextUtils.isEmpty(name)) {
				ToastUtils.showToast(R.string.doc_essay_add_check);
				return;
			}
				// UTF-8 is a charset every Java platform supports, so the catch is not reached in
				// practice. If it were, the empty string would be sent as the body.
				String encode_detail = "";
			try {
				encode_detail = URLEncoder
						.encode(detail, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			dialog.show();
			manager.setData(name, encode_detail);
			manager.doRequest();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int extra1, int extra2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			EssayAddData data = (EssayAddData) obj;
			mainApplication.ghArticle = data.obj;
			ToastUtils.showToast(R.string.essay_add_title_success);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			// A failure that carries no object closes the dialog and shows nothing.
			if (obj != null) {
				ToastUtils.showToast(((EssayAddData)obj).msg);
			}
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}

}
