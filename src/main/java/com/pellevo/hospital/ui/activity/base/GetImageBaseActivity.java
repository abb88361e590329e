/*
 * Obtains an image from the gallery or camera through a bottom popup, optionally crops it, and
 * hands the result to overridable hooks. initSeteleView must be called before show, because it
 * builds the popup and stores the anchor view and crop settings. onActivityResult passes every
 * result to onActivityResultImage, which dispatches by request code. takePhoto creates photoUri
 * before launching the camera, and the result handling later reads the captured image from that
 * URI.
 */
package com.pellevo.hospital.ui.activity.base;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.ModelPopup;

public class GetImageBaseActivity extends ActionBarCommonrTitle implements
		ModelPopup.OnDialogListener {
	/** 相机 **/
	public static final int GET_CAMERA = 102;
	/** 相机 裁剪 **/
	public static final int GET_CAMERA_CROP = 103;
	/** 相机 裁剪完成 **/
	public static final int GET_CAMERA_CROP_OK = 104;
	/** 图库 **/
	public static final int GET_PHOTO = 100;
	/** 图库 裁剪 **/
	public static final int GET_PHOTO_CROP = 101;
	/** 写文章 **/
	public static final int GET_ESSAY = 105;

	/** 裁剪图区域 **/
	private int[] cropXY;

	/** 是否需要裁剪 **/
	private boolean isCrop;

	private View view;
	private ModelPopup mPopup;

	/** 裁剪图保存路径 **/
	public Uri cropPath;

	/**
	 * Set by takePhoto before the camera starts. Used as the image URI whenever the result intent
	 * carries none.
	 */
	private Uri photoUri;

	public void initSeteleView(View view, boolean isCrop, int[] cropXY) {
		this.view = view;
		this.isCrop = isCrop;
		this.cropXY = cropXY;
		mPopup = new ModelPopup(this, this, false);
	}

	public void show() {
		mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onChoosePhoto() {
		photoImages();
	}

	@Override
	public void onTakePhoto() {
		// The camera result uses GET_CAMERA, so it shares the gallery branch of
		// onActivityResultImage.
		takePhoto(GET_CAMERA);
	}

	@Override
	public void onCancel() {

	}

	protected void onActivityResultImage(int requestCode, int resultCode,
			Intent result) {
		// Cancelled results return before the intent is touched.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case GET_PHOTO:
		case GET_CAMERA:
			// 图库、照相 获取图片，判断是否裁剪
			Uri url = null;
			// Only gallery results are read from the intent. With EXTRA_OUTPUT, the camera writes
			// its image to photoUri instead.
			if (requestCode == GET_PHOTO) {
				url = result.getData();
			}
			if (url == null) {
				url = photoUri;
			}
			if (isCrop) {
				beginCrop(url);
			} else {
				String path = "";
				if ((url + "").endsWith(".png")
						|| (url + "").endsWith(".jpg")) {
					path = url.getPath();
				} else {
					String[] filePathColumns = { MediaStore.Images.Media.DATA };
					Cursor c = getContentResolver().query(url,
							filePathColumns, null, null, null);
					if (c != null) {
						int columnIndex = c
								.getColumnIndex(filePathColumns[0]);
						// An empty cursor or one without the column leaves the path empty.
						if (c.moveToFirst() && columnIndex >= 0) {
							path = c.getString(columnIndex);
						}
						c.close();
					}
				}
				// An empty path, meaning the lookup failed, calls no hook.
				if (!TextUtils.isEmpty(path)) {
					handleCrop(path);
				}
			}
			break;
		case GET_CAMERA_CROP_OK:
			// 裁剪照片 回调
			Bundle extras = result.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");

				handleCrop(photo);

			}
			break;
		case GET_ESSAY:
			// The article comes back serialized under "data" and is passed on even if absent.
			GhArticle essay = (GhArticle) result.getSerializableExtra("data");
			handleEssay(essay);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		onActivityResultImage(requestCode, resultCode, result);
	}

	/**
	 * Default hooks do nothing; subclasses override the ones they need.
	 */
	public void handleCrop(Bitmap photo) {

	}

	public void handleEssay(GhArticle essay) {

	}

	public void handleCrop(String sdPath) {

	}

	/**
	 * Launches the system crop action. Aspect and output size both come from cropXY, so {300, 300}
	 * asks for a square 300x300 image, and the result returns under GET_CAMERA_CROP_OK.
	 */
	public void beginCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", cropXY[0]);
		intent.putExtra("aspectY", cropXY[1]);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropPath);
		intent.putExtra("outputX", cropXY[0]);
		intent.putExtra("outputY", cropXY[1]);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, GET_CAMERA_CROP_OK);
	}

	/** 从相册选取照片 **/
	public void photoImages() {
		// The pick intent is wrapped in a chooser, and its result arrives under GET_PHOTO.
		Intent getAlbum = new Intent(Intent.ACTION_PICK);
		getAlbum.setType("image/*");
		startActivityForResult(
				Intent.createChooser(getAlbum, getString(R.string.change_select_icon)),
				GET_PHOTO);
	};

	/** 拍照 **/
	private void takePhoto(int requestCode) {
		// Requires mounted external storage. An empty MediaStore row is inserted to get the URI
		// the camera writes to, and a null URI or any exception shows a toast without launching
		// the camera.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			try {
				ContentValues values = new ContentValues();
				photoUri = getContentResolver()
						.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
				if (photoUri != null) {
					Intent it = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(it, requestCode);
				} else {
					ToastUtils.showToast("发生意外，无法写入相册");
				}

			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast("发生意外，无法写入相册");
			}
		} else {
			ToastUtils.showToast("内存卡不存在");
		}
	}

}
