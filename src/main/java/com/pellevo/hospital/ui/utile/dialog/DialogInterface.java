package com.pellevo.hospital.ui.utile.dialog;

/**
 * 类 名 称：DialogInterface 类 描 述：对话框按钮回调，参数为对话框给出的结果（可为null）
 */
public interface DialogInterface {

	public void onConfirm(Object obj);

	public void onCancel(Object obj);
}
