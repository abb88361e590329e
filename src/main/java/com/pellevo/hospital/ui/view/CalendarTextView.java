/*
 * A TextView for one calendar day that, after drawCircle(true), strokes a circle behind its text
 * in onDraw.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 日历中的一天，有日程时在数字外画圆圈
 */
public class CalendarTextView extends TextView {

	private boolean isCircle;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// A 1dp stroke, converted to pixels for the screen density.
		paint.setStrokeWidth(DensityUtil.dip2px(context, 1));
		paint.setColor(0xff84809E);
	}

	public void drawCircle(boolean isCircle) {
		this.isCircle = isCircle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isCircle) {
			// Half the stroke lies outside the path, so taking off the full width and halving
			// keeps the ring inside the smaller side; a 40px box with a 2px stroke gives radius
			// 19.
			float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		}
		// The circle is drawn first so the day number is painted on top of it.
		super.onDraw(canvas);
	}
}
