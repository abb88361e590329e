/*
 * Builds two kinds of dialog. The waiting dialog reuses the inner waiting layout with its reload
 * part hidden and can show a message below the progress image. The time dialog is a SetTimeDialog
 * given its callback, position and old time.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

/**
 * 类 名 称：DialogUtils 类 描 述：等待框与设置时间对话框
 */
public class DialogUtils {

	/** 不可取消的等待框 */
	public static Dialog createWaitingDialog(Context context) {
		// A message id of 0 means no text row is added.
		return createWaitingDialog(context, 0);
	}

	/** 不可取消的等待框，msgId不为0时在进度图下方显示该文字 */
	public static Dialog createWaitingDialog(Context context, int msgId) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		View waitingView = LayoutInflater.from(context).inflate(R.layout.common_inner_waiting, null);
		// The waiting view doubles as the reload view of a page; a dialog only waits.
		waitingView.findViewById(R.id.inner_reload).setVisibility(View.GONE);
		((ImageView) waitingView.findViewById(R.id.img_progress))
				.setImageResource(R.drawable.waiting_progress_true);
		root.addView(waitingView);
		// Resource id 0 is never valid, so it serves as the "no message" marker.
		if (msgId != 0) {
			TextView msgTv = new TextView(context);
			msgTv.setText(msgId);
			msgTv.setGravity(Gravity.CENTER);
			msgTv.setTextColor(context.getResources().getColor(R.color.whites));
			root.addView(msgTv);
		}
		Dialog dialog = new Dialog(context, R.style.CommonDialog);
		dialog.setContentView(root);
		// Back cannot close it; callers must dismiss it, as MainPagerSetting does in its
		// callbacks.
		dialog.setCancelable(false);
		return dialog;
	}

	/** 设置时间对话框，oldtime如"2W"；由调用者show() */
	public static SetTimeDialog setTimeDialog(Context context, DialogInterface dialogInterface,
			int pos, String oldtime) {
		SetTimeDialog dialog = new SetTimeDialog(context);
		// Configured before it is returned, so the caller only has to show it.
		dialog.setData(dialogInterface, pos, oldtime);
		return dialog;
	}
}
