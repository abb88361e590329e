/*
 * Shows a title with confirm and cancel buttons. Every click dismisses the dialog first, then
 * confirm calls onConfirm(null) and cancel calls onCancel(null). setData must come before the
 * first show, because the title is copied into its view in onCreate.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

/**
 * 类 名 称：NormalDialog 类 描 述：通用确认对话框
 */
@SuppressWarnings("deprecation")
public class NormalDialog extends Dialog implements View.OnClickListener {

	// 标题
	private String titile;
	/**
	 * 属性：按钮监听接口
	 */
	private DialogInterface dialogInterface;
	/**
	 * 界面UI属性：标题TextView，确定按钮TextView，取消按钮TextView
	 */
	private TextView titleTv, confirmTv, cancelTv;

	public NormalDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_dialog);
		titleTv = (TextView) findViewById(R.id.normal_title);
		// The button ids looked up here are the same ones onClick switches on; a mismatch would
		// leave the buttons doing nothing but closing the dialog.
		confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
		cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);
		cancelTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);
		titleTv.setText(titile);
	}

	public void setData(String title, DialogInterface dialogInterface) {
		this.dialogInterface = dialogInterface;
		titile = title;
	}

	@Override
	public void onClick(View view) {
		// Dismissal runs for every click, including ids that match no case.
		dismiss();
		switch (view.getId()) {
		case R.id.grouping_dialog_confirm_tv:
			dialogInterface.onConfirm(null);
			break;
		case R.id.grouping_dialog_cancel_tv:
			dialogInterface.onCancel(null);
			break;
		default:
			break;
		}
	}
}
