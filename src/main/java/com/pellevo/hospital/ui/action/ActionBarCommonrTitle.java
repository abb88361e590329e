/*
 * Looks up the title row of the action bar in init, makes it visible, and makes itself the click
 * listener for the back text, the right text and the right icon. A click on the back text calls
 * back(), which runs onBackPressed. Every other click passes the view id to OnItemClick, an empty
 * hook for subclasses. Each show and title method uses fields set in init, so they work only after
 * setContentView.
 */
package com.pellevo.hospital.ui.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

public class ActionBarCommonrTitle extends ActionBar implements
		View.OnClickListener {
	private View view;
	private TextView rightTv;
	private ImageView rightIv;
	private TextView titleTv,backTv;
	@Override
	protected void init() {
		view=findViewById(R.id.title_one_rl);
		view.setVisibility(View.VISIBLE);
		backTv = (TextView) findViewById(R.id.bar_back_tv);
		rightTv = (TextView) findViewById(R.id.bar_btn_tv);
		rightIv = (ImageView) findViewById(R.id.bar_btn_iv);
		titleTv = (TextView) findViewById(R.id.bar_title_tv);
		rightTv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
		backTv.setOnClickListener(this);

	}
	/** 隐藏title */
	protected void showViewGone(){
		view.setVisibility(View.GONE);
	}

	protected void showBack(){
		backTv.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the right text with whatever text it already has. The overload taking an id sets the
	 * text first.
	 */
	protected void showRightvView(){
		rightTv.setVisibility(View.VISIBLE);
	}
	protected void showRightvBtn(int btnID){
		rightTv.setText(btnID);
		rightTv.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike the no-argument overload, this shows the right icon, not the right text.
	 */
	protected void showRightvView(int iconID){
		rightIv.setImageResource(iconID);
		rightIv.setVisibility(View.VISIBLE);
	}
	protected void setActionTtitle(int titleID){
		titleTv.setText(titleID);
	}
	protected void setActionTtitle(String title){
		titleTv.setText(title);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		case R.id.bar_back_tv:
			back();
			break;
		default:
			// Both the right text (bar_btn_tv) and the right icon (bar_btn_iv) end up here, so
			// subclasses tell them apart by id.
			OnItemClick(id);
		}
	}
	protected void back(){
		super.onBackPressed();
	}
	protected void OnItemClick(int id){
	}

}
