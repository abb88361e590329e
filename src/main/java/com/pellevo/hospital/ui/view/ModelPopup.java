/*
 * A bottom popup menu built in code with rows for choosing from the album, taking a photo and
 * cancelling. A tap on any row dismisses the popup, then calls the OnDialogListener method for
 * that row.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 底部弹出的选择图片菜单：从相册选择、拍照、取消。onlyChoose为true时不显示拍照
 */
public class ModelPopup extends PopupWindow implements View.OnClickListener {

	private OnDialogListener listener;
	private TextView chooseTv, takeTv;

	public ModelPopup(Context context, OnDialogListener listener, boolean onlyChoose) {
		super(context);
		this.listener = listener;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		chooseTv = addItem(context, root, "从相册选择");
		takeTv = addItem(context, root, "拍照");
		if (onlyChoose) {
			// GONE removes the row from layout, so the menu shrinks to two rows.
			takeTv.setVisibility(View.GONE);
		}
		addItem(context, root, "取消");
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// close it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	private TextView addItem(Context context, LinearLayout root, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setMinHeight(DensityUtil.dip2px(context, 48));
		tv.setOnClickListener(this);
		root.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return tv;
	}

	@Override
	public void onClick(View v) {
		// The popup closes before the callback runs, so a listener that opens another screen does
		// so with the menu already gone.
		dismiss();
		// Rows are told apart by identity. The cancel row is not kept in a field, so it falls to
		// the else branch.
		if (v == chooseTv) {
			listener.onChoosePhoto();
		} else if (v == takeTv) {
			listener.onTakePhoto();
		} else {
			listener.onCancel();
		}
	}

	public interface OnDialogListener {
		public void onChoosePhoto();

		public void onTakePhoto();

		public void onCancel();
	}
}
