/*
 * Handles chat media uploads: picked images and recorded voice clips are tracked by local path,
 * uploaded through UploadingImageMneger, and each stage is reported to the BasePager set in init.
 * init must run before any ChatHandler message or crop callback, because it creates the upload
 * manager and stores the pager. Two path lists, one for images and one for voice, let the single
 * upload callback tell which kind finished. A path is dropped from its list once its result
 * arrives, whether the upload succeeded or failed.
 */
package com.pellevo.hospital.ui.activity.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;

public class ChatMsgBase extends GetImageBaseActivity implements
		UploadingImageMneger.UploadingBack {

	/**
	 * Codes 1 to 4 arrive as ChatHandler message types. Codes 1, 2, 8, 9 and 10 are passed on to
	 * basePager.handleMessage to report progress.
	 */
	public static final int UPLOADING_IMAGE = 1;
	public static final int UPLOADING_VOIC = 2;
	public static final int UPLOADING_IMAGE_RETRY = 3;
	public static final int UPLOADING_VOIC_RETRY = 4;
	public static final int UPLOADING_IMAGE_SERVE = 8;
	public static final int UPLOADING_VOIC_SERVE = 9;
	public static final int UPLOADING_ERROR = 10;

	private BasePager basePager;

	private UploadingImageMneger uploadingImageMneger;

	/**
	 * Paths with an upload in flight. The list holding a path decides whether success is reported
	 * as UPLOADING_IMAGE_SERVE or UPLOADING_VOIC_SERVE.
	 */
	private ArrayList<String> voicePath = new ArrayList<String>();
	private ArrayList<String> imagePath = new ArrayList<String>();

	public class ChatHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Retry messages re-upload the path without notifying the pager again, unlike a first
			// voice send.
			super.handleMessage(msg);
			String path;
			switch (msg.what) {
			case UPLOADING_IMAGE:

				// Opens the picker popup; the chosen image comes back through handleCrop(String).
				show();
				// 选择图片
				break;

			case UPLOADING_VOIC:
				// 语音
				path = (String) msg.obj;
				// arg1 carries the voice length and is passed to the pager unchanged as the third
				// argument.
				int time = msg.arg1;
				// The contains check keeps each path in the list once, so one result callback
				// clears it.
				if (!voicePath.contains(path)) {
					voicePath.add(path);
				}
				basePager.handleMessage(UPLOADING_VOIC, path, time);
				uploadingImageMneger.doRequest(path, "11",
						UploadingTask.UPLODING_7N_VOIC);
				break;
			case UPLOADING_IMAGE_RETRY:
				// 图片
				path = (String) msg.obj;
				if (!imagePath.contains(path)) {
					imagePath.add(path);
				}
				uploadingImageMneger.doRequest(path, "6",
						UploadingTask.UPLODING_7N_IMAGE);
				break;
			case UPLOADING_VOIC_RETRY:
				// 语音
				path = (String) msg.obj;
				if (!voicePath.contains(path)) {
					voicePath.add(path);
				}
				uploadingImageMneger.doRequest(path, "11",
						UploadingTask.UPLODING_7N_VOIC);
				break;
			}
		}
	}

	/**
	 * Passes isCrop false, so picked images skip cropping and go straight to handleCrop(String).
	 */
	public void init(View view, BasePager basePager) {
		uploadingImageMneger = new UploadingImageMneger(this);
		this.basePager = basePager;
		initSeteleView(view, false, null);
	}

	@Override
	public void handleCrop(String sdPath) {
		// Downscales the image and saves it under the current time in milliseconds, so each pick
		// gets a new file name.
		Bitmap bm = ImageUtils.getSmallBitmap(sdPath);
		String path = FileUtil.saveBitmap(bm,
				System.currentTimeMillis() + "");
		if (!imagePath.contains(path)) {
			imagePath.add(path);
		}
		// The pager gets the local path first with a null extra, and only then does the upload
		// start.
		basePager.handleMessage(UPLOADING_IMAGE, path, null);
		uploadingImageMneger.doRequest(path, "6",
				UploadingTask.UPLODING_7N_IMAGE);

	}

	/**
	 * Error codes show a toast and then fall through to the shared cleanup below the switch.
	 * Success returns early after reporting the server URL.
	 */
	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		switch (what) {
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		case UploadingImageMneger.UPLOADING_DATA_ERROR:
			if (obj != null) {
				ImageBean bean = (ImageBean) obj;
				ToastUtils.showToast(bean.getMsg());
			}
			break;
		case UploadingImageMneger.UPLOADING_FAILED:
			ToastUtils.showToast(R.string.common_error);
			break;
		case UploadingImageMneger.UPLOADING_SUCCEC:
			// On success obj is read as an ImageBean, and the pager receives the local path
			// together with the server file path.
			ImageBean bean = (ImageBean) obj;
			String url = bean.getFilePath();
			if (imagePath.contains(path)) {
				imagePath.remove(path);
				basePager.handleMessage(UPLOADING_IMAGE_SERVE, path, url);
			}
			if (voicePath.contains(path)) {
				voicePath.remove(path);
				basePager.handleMessage(UPLOADING_VOIC_SERVE, path, url);
			}
			return;
		}
		// Any non-success code, including unlisted ones, removes the path and sends
		// UPLOADING_ERROR with an empty string. A path in neither list sends nothing.
		if (imagePath.contains(path)) {
			imagePath.remove(path);
			basePager.handleMessage(UPLOADING_ERROR, path, "");

		}
		if (voicePath.contains(path)) {
			voicePath.remove(path);
			basePager.handleMessage(UPLOADING_ERROR, path, "");

		}
	}
}
