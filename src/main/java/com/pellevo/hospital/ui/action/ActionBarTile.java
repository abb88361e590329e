/*
 * Inserts an extra title row into the layout built by the ActionBar base, directly under its
 * action_bar, and keeps references to the row's parts so subclasses can show, hide, label and wire
 * them. init finds the content root and builds a blue RelativeLayout holding back, title and right
 * texts, plus a gray divider. It adds the bar and divider inside a vertical wrapper at index 1.
 * The visibility, text and listener methods use views that are only created in init, so they must
 * not be called before init runs.
 */
package com.pellevo.hospital.ui.action;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * Title bar variant with its own row under the common action_bar: back button, title, right
 * text and a bottom line. setActionVisibility switches the common action_bar, setActionVisibilityTwo
 * this row.
 */
public class ActionBarTile extends ActionBar {
	private View actionView;
	private LinearLayout tileView;
	private TextView backTv, titleTv, rightTv;
	private View lineView;

	@Override
	protected void init() {
		// ActionBar wraps every layout in a vertical LinearLayout whose first child is action_bar;
		// this row goes right below it.
		LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// Keeps the first child, the common action_bar, so setActionVisibility can hide it without
		// affecting this row.
		actionView = root.getChildAt(0);

		// The bar is 48dp tall with 12dp side padding, both converted to pixels for the current
		// screen density.
		int height = DensityUtil.dip2px(this, 48);
		int padding = DensityUtil.dip2px(this, 12);
		RelativeLayout bar = new RelativeLayout(this);
		bar.setBackgroundColor(getResources().getColor(R.color.blue));
		backTv = barText("返回", padding);
		bar.addView(backTv, barParams(RelativeLayout.ALIGN_PARENT_LEFT));
		titleTv = barText("", padding);
		titleTv.setTextSize(18);
		bar.addView(titleTv, barParams(RelativeLayout.CENTER_IN_PARENT));
		rightTv = barText("", padding);
		bar.addView(rightTv, barParams(RelativeLayout.ALIGN_PARENT_RIGHT));
		lineView = new View(this);
		lineView.setBackgroundColor(getResources().getColor(R.color.gray_font));

		tileView = new LinearLayout(this);
		tileView.setOrientation(LinearLayout.VERTICAL);
		tileView.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, height);
		tileView.addView(lineView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5));
		// Index 1 places the wrapper between action_bar at index 0 and the page content that
		// follows it.
		root.addView(tileView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private TextView barText(String text, int padding) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(getResources().getColor(R.color.whites));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(padding, 0, padding, 0);
		return tv;
	}

	/**
	 * Each child fills the bar's height and wraps its width, so the rule alone decides whether it
	 * sits at the left, in the center or at the right.
	 */
	private RelativeLayout.LayoutParams barParams(int rule) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		return params;
	}

	/** 通用action_bar的显示 */
	protected void setActionVisibility(int visibility) {
		actionView.setVisibility(visibility);
	}

	/** 本标题栏的显示 */
	protected void setActionVisibilityTwo(int visibility) {
		tileView.setVisibility(visibility);
	}

	/** 依次为返回按钮、标题、右侧文字、底部分隔线的显示 */
	protected void setCommonTitle(int back, int title, int right, int line) {
		backTv.setVisibility(back);
		titleTv.setVisibility(title);
		rightTv.setVisibility(right);
		lineView.setVisibility(line);
	}

	protected void setTitleText(int titleID) {
		titleTv.setText(titleID);
	}

	protected void setBtnLeftOnclickListener(View.OnClickListener listener) {
		backTv.setOnClickListener(listener);
	}
}
