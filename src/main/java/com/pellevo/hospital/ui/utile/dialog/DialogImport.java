/*
 * Shows a titled text-input dialog and reports the entered text to a DialogInterface callback.
 * setData must run before the first show, because onCreate copies the stored strings into the
 * views only once. Cancel dismisses and calls onCancel(null). Confirm passes the trimmed text to
 * onConfirm only when it is non-empty, and otherwise shows a toast.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 类 名 称：DialogImport
 * 类 描 述：通用输入对话框
 */
@SuppressWarnings("deprecation")
public class DialogImport extends Dialog implements View.OnClickListener {

	/**
	 * 属性：标题，确定按钮文字，取消按钮文字
	 */
	private String title = "", confirm = "", cancel = "";
	/**
	 * 属性：按钮监听接口
	 */
	private DialogInterface dialogInterface;
	/**
	 * 界面UI属性：标题TextView，确定按钮TextView，取消按钮TextView
	 */
	private TextView titleTv, confirmTv, cancelTv;

	private EditText et;

	public DialogImport(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_import);
		titleTv = (TextView) findViewById(R.id.dialog_title_tv);
		et = (EditText) findViewById(R.id.dialog_et);
		confirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
		cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
		titleTv.setText(title);
		confirmTv.setText(confirm);
		cancelTv.setText(cancel);
		confirmTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
	}

	/**
	 * The callback is needed before any button is tapped, because onClick calls it directly.
	 */
	public void setData(String title, String confirm, String cancel, DialogInterface dialogInterface) {
		this.title = title;
		this.cancel = cancel;
		this.confirm = confirm;
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_cancel_tv:
			// The dialog is dismissed before onCancel runs, so the callback sees it closed.
			dismiss();
			dialogInterface.onCancel(null);
			break;
		case R.id.dialog_confirm_tv:
			String msg = et.getText().toString().trim();
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.showToast(R.string.patient_diealog_error);
			} else {
				// Confirm does not dismiss, so the dialog stays open after onConfirm unless the
				// callback closes it.
				dialogInterface.onConfirm(msg);
			}
			break;
		default:
			break;
		}
	}

}
