/*
 * Starts MainActivity with nobody logged in and follows it to the LoginActivity it launches. It
 * lays that screen out at 480 by 800, prints its visible texts and saves a picture of it to
 * target/start.png.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the launcher activity against the stub server, prints what the screen
 * shows and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

	@Test
	public void firstLaunchShowsLogin() throws Exception {
		start(MainActivity.class, null);
		Intent next = nextStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		View root = login.getWindow().getDecorView();
		// The decor view has no real window to size it, so it is measured and laid out at a fixed
		// 480 by 800 before drawing.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("Screen " + login.getClass().getSimpleName() + ":");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Drawing gives real pixels because the class runs in native graphics mode.
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private void print(View view) {
		// A hidden view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// A TextView with empty text shows its hint in parentheses instead.
			System.out.println("  [" + tv.getClass().getSimpleName() + "] " + tv.getText()
					+ (tv.getText().length() == 0 && tv.getHint() != null ? "(" + tv.getHint() + ")" : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
