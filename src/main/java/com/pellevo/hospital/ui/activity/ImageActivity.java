/*
 * Full-screen image viewer. It shows the local file from the sdPath extra when that file exists,
 * otherwise loads the url extra, and closes on tap.
 */
package com.pellevo.hospital.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.ui.activity.base.BaseActivity;

import java.io.File;

/**
 * 显示大图：有本地文件(sdPath)时显示文件，否则按链接(url)加载；点击关闭
 */
public class ImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		ImageView imageView = (ImageView) findViewById(R.id.image_iv);
		String url = getIntent().getStringExtra("url");
		String sdPath = getIntent().getStringExtra("sdPath");
		// An empty or non-existent path falls back to the URL, with pictures_no as the placeholder
		// resource.
		if (!TextUtils.isEmpty(sdPath) && new File(sdPath).exists()) {
			imageView.setImageBitmap(BitmapFactory.decodeFile(sdPath));
		} else {
			BitmapMgr.loadBigBitmap(imageView, url, R.drawable.pictures_no);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
