/*
 * Asks for a group name, or in a second mode shows a plain message in place of the title and input
 * box. ShowMsg and ShowTitle switch between the modes and set isShowMsg. They touch views found in
 * onCreate, so they work only after the dialog has been created. setData must come before the
 * first show, because the title and button texts are copied into the views there.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.annotation.SuppressLint;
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
 * 类 名 称：GroupingDialog
 * 类 描 述：新建分组弹出框
 */
@SuppressLint("ShowToast")
public class GroupingDialog extends Dialog implements View.OnClickListener {

	private String title, confirm, cancel;

	/**
	 * When true, confirm skips the empty-name check.
	 */
	private boolean isShowMsg;

	private DialogInterface dialogInterface;

	private TextView titleTv, confirmTv, cancelTv, msgTv;

	private EditText et;

	public GroupingDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grouping_dialog);
		titleTv = (TextView) findViewById(R.id.grouping_dialog_tv);
		msgTv = (TextView) findViewById(R.id.grouping_dialog_msg_tv);
		et = (EditText) findViewById(R.id.grouping_dialog_et);
		confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
		cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);
		titleTv.setText(title);
		confirmTv.setText(confirm);
		cancelTv.setText(cancel);
		cancelTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);
	}

	/**
	 * 显示正文
	 * 
	 * @param str
	 */
	public void ShowMsg(String str) {
		isShowMsg = true;
		// INVISIBLE keeps the hidden views' space in the layout, so the dialog keeps its size when
		// modes switch.
		titleTv.setVisibility(View.INVISIBLE);
		et.setVisibility(View.INVISIBLE);
		msgTv.setText(str);
		msgTv.setVisibility(View.VISIBLE);
	}

	public void ShowTitle() {
		isShowMsg = false;
		titleTv.setVisibility(View.VISIBLE);
		et.setVisibility(View.VISIBLE);
		msgTv.setVisibility(View.INVISIBLE);
	}

	public void setData(String title, String confirm, String cancel, DialogInterface dialogInterface) {
		this.title = title;
		this.cancel = cancel;
		this.confirm = confirm;
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.grouping_dialog_cancel_tv:
			dismiss();
			dialogInterface.onCancel(null);
			break;
		case R.id.grouping_dialog_confirm_tv:
			String name = et.getText().toString().trim();
			// Example: in message mode with an empty box, onConfirm receives "". In input mode
			// with an empty or blank box, only a toast is shown.
			if (TextUtils.isEmpty(name) && !isShowMsg) {
				ToastUtils.showToast(R.string.grouping_dialog_et_error);
			} else {
				// Confirm does not dismiss; the dialog stays open unless the callback closes it.
				dialogInterface.onConfirm(name);
			}
			break;
		default:
			break;
		}
	}

}
