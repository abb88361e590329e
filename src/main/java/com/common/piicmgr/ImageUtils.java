/*
 * Static bitmap helpers that rotate an image, turn a Drawable into a bitmap, cut a progress wedge
 * out of an image, and decode a file at a reduced size. None of them recycle their input.
 */
package com.common.piicmgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理工具
 */
public class ImageUtils {

	/**
	 * 旋转图片
	 */
	public static Bitmap adjustPhotoRotation(Bitmap bm, int degree) {
		Matrix matrix = new Matrix();
		// setRotate turns the image about the origin, and createBitmap sizes the result to the
		// rotated bounds. For example, 90 degrees on a 100x50 image gives 50x100. Passing true
		// enables filtering, which smooths the resampled pixels.
		matrix.setRotate(degree);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// The drawable's own bitmap is returned as it is, so the caller shares it with the
			// drawable.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Other drawables are drawn at their intrinsic size into a new ARGB_8888 bitmap. A
		// drawable with no intrinsic size reports -1, and createBitmap throws on that.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 加载进度图: the part of bitmap inside a pie slice of num percent, clockwise from the top
	 * (num 0-100). A null bitmap gives null.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int num) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The start angle -90 is twelve o'clock, and num*3.6 turns a percentage into degrees, so
		// 25 gives a 90-degree quarter. useCenter true fills a pie wedge rather than a thin arc.
		canvas.drawArc(rect, -90, num * 3.6f, true, paint);
		// SRC_IN keeps the bitmap's pixels only where the wedge was painted and leaves the rest
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * 按比例缩小读取图片(宽高不小于480x800时按2的倍数缩小)
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the width and height and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize = 1;
		// The sample size doubles while the next halving still covers 480x800. For 2000x3500: 2
		// gives 1000x1750 (kept), 4 gives 500x875 (kept), 8 gives 250 wide (too small), so the
		// result is 4.
		while (options.outWidth / (inSampleSize * 2) >= 480
				&& options.outHeight / (inSampleSize * 2) >= 800) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
