/*
 * Wraps every layout passed to setContentView in a vertical LinearLayout that puts the action_bar
 * layout on top of a RelativeLayout holding the content. When showWait(true) has been called
 * before setContentView, a waiting overlay is stacked over the content. A Handler loop then
 * redraws the progress image from a counter every 5 ms. failuer() stops the loop and shows the
 * reload view, and tapping that view's image hides it, calls setReload, and restarts the loop from
 * zero. init() is an empty hook run right after the view tree is installed, so subclasses can look
 * up views from both the bar and the content there.
 */
package com.pellevo.hospital.ui.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.ui.activity.base.BaseActivity;

public class ActionBar extends BaseActivity {

	/** 加载等待view */
	protected View waitingView;
	/** 重新加载view */
	protected View reloadView;
	/**
	 * Set only by showWait. getView reads it once, during setContentView, to decide whether to
	 * build the overlay, so it must be true before that call for any overlay to exist.
	 */
	private boolean isShow;

	@Override
	public void setContentView(int layoutResID) {
		// init runs only after super.setContentView, so findViewById in a subclass's init can
		// already see the bar and the content views.
		super.setContentView(getView(LayoutInflater.from(this).inflate(layoutResID, null)));
		init();
	}

	private View getView(View view){
		LinearLayout linearView = new LinearLayout(this);
		linearView.setOrientation(LinearLayout.VERTICAL);
		View barView = LayoutInflater.from(this).inflate(R.layout.action_bar,null);
		linearView.addView(barView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout relativeView = new RelativeLayout(this);
		// The content goes into the RelativeLayout first, so the waiting view added later is drawn
		// on top of it and covers it.
		relativeView.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		if(isShow){
			waitingView = LayoutInflater.from(this).inflate(R.layout.common_inner_waiting,null);
			imgProgress = ((ImageView)waitingView.findViewById(R.id.img_progress));
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.waiting_progress_true);
			reloadView = waitingView.findViewById(R.id.inner_reload);
			reloadView.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reloadView.setVisibility(View.GONE);
					setReload();
					// Resetting the counter makes the progress image start again from its first
					// step after a reload.
					num = 0;
					handler.sendEmptyMessageDelayed(1, 0);
				}
			});
			relativeView.addView(waitingView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// A delay of 0 starts the progress loop as soon as the main thread handles the
			// message.
			handler.sendEmptyMessageDelayed(1, 0);
		}

		linearView.addView(relativeView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return linearView;
	}

	protected void setReload(){

	}

	protected void showWait(boolean isShow){
		this.isShow = isShow;
		if(waitingView!=null){
			if(!isShow){
				waitingView.setVisibility(View.GONE);
				// Dropping the pending message ends the loop. Calling showWait(true) later only
				// makes the view visible again and does not repost the message.
				handler.removeMessages(1);
			}else {
				waitingView.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void failuer(){
		if (reloadView != null && isShow) {
			reloadView.setVisibility(View.VISIBLE);
		}
		handler.removeMessages(1);
	}

	protected void init(){

	}

	@Override
	protected void onDestroy() {
		// A closed screen stops the waiting animation.
		handler.removeMessages(1);
		super.onDestroy();
	}

	public void lodingData() {

	}

	private ImageView imgProgress;// 进度显示区域Imgview
	private Bitmap bmp;// 进度图像缓存
	/**
	 * Incremented before each draw and wrapped from 101 back to 0. Starting at 0 the drawn values
	 * run 1, 2, …, 100, 0, 1, …, a cycle of 101 steps.
	 */
	private int num = 0;// 0-100

	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled, and every start, stop and restart in this class uses that
			// value.
			switch(msg.what){
				case 1:
					num++;
					if (num > 100) {
						num = 0;
					}
					imgProgress.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bmp, num));
					// The message re-posts itself. The loop ends only through removeMessages(1) in
					// showWait(false), failuer() or onDestroy().
					handler.sendEmptyMessageDelayed(1, 5);
					break;
			}
		}
	};


}
