/*
 * Counts a button down for sixty seconds. startTimer saves the current text, disables the button
 * and posts tick one second later on the main looper. Each tick shows the remaining seconds and
 * posts itself again; at zero it restores the saved text and enables the button.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：开始计时后60秒内不可点并显示剩余秒数，结束后恢复原文字
 */
public class TimeButton extends Button {

	private static final int TIME = 60;

	private int second;
	private CharSequence text;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			second--;
			if (second > 0) {
				setText(second + "秒后重新获取");
				handler.postDelayed(this, 1000);
			} else {
				setText(text);
				setEnabled(true);
			}
		}
	};

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startTimer() {
		text = getText();
		second = TIME;
		setEnabled(false);
		setText(second + "秒后重新获取");
		handler.postDelayed(tick, 1000);
	}

	/** 界面销毁时停止计时 */
	public void onDestroy() {
		// Only removes the pending tick, so no text change or re-enabling runs afterwards.
		handler.removeCallbacks(tick);
	}
}
