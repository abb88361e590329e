/*
 * Base for the app's pages. It keeps the owning activity and application, builds a root layout
 * around the subclass's content, and overlays a waiting animation with a reload button when
 * loading is turned on. Subclasses call isLodingShow(true) before getView, call failuer when a
 * request fails, and override setReload to restart their request. The empty lodingData and onPush
 * hooks let activities pass data to any pager.
 */
package com.pellevo.hospital.ui.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.able.DataManagerCallBack;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * 页面基类，持有所属BaseActivity和Application的引用，
 * 并负责加载动画与重新加载视图的显示
 */
public abstract class BasePager implements DataManagerCallBack {
	public static final String TAG = "BasePager";
	/** 当前界面的引用 */
	protected BaseActivity activity = null;
	/** 最外层界面的包裹层 */
	private RelativeLayout rootView = null;
	/** 内容页的引用 */
	private View contentView = null;
	private View waitingView, reloadView;
	/** 程序的对象引用 */
	protected MainApplication mainApplication;
	
	private ImageView imgProgress;
	private Bitmap bmp;
	/**
	 * Frame counter for the animation, cycling through 1 to 100 and then 0; it is reset to 0 on
	 * reload.
	 */
	private int num = 0;
	private InputMethodManager imm;
	/**
	 * 构造函数 获取父Activity的引用以后可以获取资源
	 */
	public BasePager(BaseActivity activity) {
		this.activity = activity;
		mainApplication = (MainApplication)activity.getApplication();
	}

	/**
	 * 返回包裹内容页和加载视图的根布局，首次调用时创建
	 */
	public View getView() {
		// Built once; later calls return the same layout, so the loading flag is only read on the
		// first call.
		if (rootView == null) {
			contentView = onCreateView();
			rootView = new RelativeLayout(activity);
			// 放置内容
			rootView.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			if (isShow) {
				waitingView = LayoutInflater.from(activity).inflate(
						R.layout.common_inner_waiting, null);
				imgProgress = (ImageView) waitingView
						.findViewById(R.id.img_progress);
				bmp = BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.waiting_progress_true);
				reloadView = waitingView.findViewById(R.id.inner_reload);
				ImageView imageview = (ImageView) reloadView
						.findViewById(R.id.imageView1);
				imageview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reload hides the button, lets the subclass restart its request, and then
						// restarts the animation from its first frame.
						reloadView.setVisibility(View.GONE);
						setReload();
						num = 0;
						handler.sendEmptyMessageDelayed(1, 0);
					}
				});
				// Added after the content so that the overlay is drawn above it.
				rootView.addView(waitingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// A zero delay starts the animation on the next pass of the handler's message
				// queue.
				handler.sendEmptyMessageDelayed(1, 0);
			}

		}

		return rootView;
	}

	/**
	 * Defaults to false; getView and failuer both read it.
	 */
	private boolean isShow;

	/**
	 * 创建内容页视图
	 */
	public abstract View onCreateView();

	/**
	 * 跳转新页面
	 */
	protected void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	/**
	 * 跳转新页面
	 */
	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(activity, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		activity.startActivity(intent);
	}

	/** 加载数据 */
	public void lodingData() {
	}
	public void lodingData(boolean isPush) {
	}

	public boolean onPush(int type) {
		return false;
	}
	/**加号列表数据*/
	public void lodingData(HosAddres data,int change) {
	}
	public void lodingData(AdviceResult advice) {
	}
	
	public void handleMessage(int what, String path, Object obj) {
	}
	
	public void lodingData(UserConsultForm data, int change) {
	}
	public void lodingData(DocPatientVo data) {
	}
	public void lodingData(String photoUrl) {
	}
	
	public void lodingData(GhArticle data) {
	}
	
	public void lodingData(DocSchedule docSchedule) {
		
	}
	public void lodingData(List<DocSchedule> docSchedule) {
		
	}

	public boolean onPushStrong(int type) {
		return false;
	}

	public void setReload() {

	}

	/** 是否显示加载动画 */
	public void isLodingShow(boolean isShow) {
		this.isShow = isShow;
		// Turning loading on after the overlay exists does not show it again; only turning it off
		// has an effect here.
		if (waitingView != null && !isShow) {
			waitingView.setVisibility(View.GONE);
			handler.removeMessages(1);
		}
	}

	/**
	 * Created without a looper argument, so it uses the looper of the thread that constructs the
	 * pager.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Example: at 100 the next frame gives 101, which resets to 0. Each frame redraws
				// with getRoundedCornerBitmap and posts itself again after 5 ms until message 1 is
				// removed.
				num++;
				if (num > 100)
					num = 0;
				imgProgress.setImageBitmap(ImageUtils.getRoundedCornerBitmap(
						bmp, num));
				handler.sendEmptyMessageDelayed(1, 5);
				break;

			default:
				break;
			}
		}
	};

	protected void failuer() {
		// Does nothing once loading is off or the overlay was never built, so only the subclass's
		// toast remains after a later failure.
		if (reloadView != null && isShow) {
			reloadView.setVisibility(View.VISIBLE);
			handler.removeMessages(1);
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {

	}
	public void hideInput(View view){
		if (view != null) {
			// The input method service is fetched on first use and kept for later calls.
			if (imm == null) {
				imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	public void hideInput(){};
	
	protected void showInput(EditText view){
		if (imm == null) {
			imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
	
}
