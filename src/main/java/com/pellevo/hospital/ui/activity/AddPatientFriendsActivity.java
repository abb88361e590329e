/*
 * Lets the user write a post with a title, a body and an optional image, then submits it with the
 * "fid" extra taken from the intent. The image comes from the GetImageBaseActivity chooser.
 * handleCrop shrinks it, shows it, saves it to a file and uploads it, and the uploaded path is
 * stored in postImg. isUploading blocks both submitting and picking again until OnUpLoadingBack
 * runs, so a post is not sent while its image is still uploading.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.AddPatientFriendsDataManager;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 病友圈发帖（"fid"）：标题、内容，可选一张图片（先上传）
 */
public class AddPatientFriendsActivity extends GetImageBaseActivity implements
		UploadingImageMneger.UploadingBack {

	private EditText titleEt, contentEt;
	private ImageView imgIv;
	private AddPatientFriendsDataManager manager;
	private UploadingImageMneger uploadingImageMneger;
	private Dialog dialog;
	/** 上传后的图片地址 */
	private String postImg;
	/**
	 * Set before each upload and cleared on every upload callback, whatever the outcome.
	 */
	private boolean isUploading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient_friends);
		setActionTtitle(R.string.friends_post);
		showBack();
		showRightvBtn(R.string.add_title_text);
		titleEt = (EditText) findViewById(R.id.add_friends_title_et);
		contentEt = (EditText) findViewById(R.id.add_friends_content_et);
		imgIv = (ImageView) findViewById(R.id.add_friends_img_iv);
		imgIv.setOnClickListener(this);
		initSeteleView(findViewById(R.id.root_ll), false, null);
		dialog = DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
		manager = new AddPatientFriendsDataManager(this);
		uploadingImageMneger = new UploadingImageMneger(this);
	}

	@Override
	protected void OnItemClick(int id) {
		// Guards every click that reaches this method, submit and image alike. No second upload
		// can start, and no post can be sent, while an upload is still running.
		if (isUploading) {
			ToastUtils.showToast(R.string.upload_in);
			return;
		}
		switch (id) {
		case R.id.bar_btn_tv:
			String title = titleEt.getText().toString().trim();
			String content = contentEt.getText().toString().trim();
			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
				ToastUtils.showToast(R.string.friends_add_check);
				return;
			}
			dialog.show();
			// postImg is null if no image was chosen or the first upload failed, and the post is
			// then sent without an image. A failed upload after a successful one keeps the earlier
			// path.
			manager.setData(mainApplication.getLoginUser().getDid(), getIntent().getStringExtra("fid"), title,
					content, postImg);
			manager.doRequest();
			break;
		case R.id.add_friends_img_iv:
			show();
			break;
		}
	}

	@Override
	public void handleCrop(String photo) {
		Bitmap bitmap = ImageUtils.getSmallBitmap(photo);
		imgIv.setImageBitmap(bitmap);
		// The shrunken bitmap is saved under a name taken from the current time in milliseconds,
		// and that file is uploaded instead of the original photo.
		photo = FileUtil.saveBitmap(bitmap, System.currentTimeMillis() + "");
		isUploading = true;
		uploadingImageMneger.doRequest(photo, "7", UploadingTask.UPLODING_7N_IMAGE);
	}

	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		isUploading = false;
		switch (what) {
		case UploadingImageMneger.UPLOADING_SUCCEC:
			postImg = ((ImageBean) obj).getFilePath();
			break;
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			ToastUtils.showToast(R.string.common_error);
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// 病友圈列表在onResume中重新加载
			mainApplication.setPatientFriendListIsChange(true);
			ToastUtils.showToast(R.string.friends_add_ok);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			// The failure text comes from the reply's msg, and the screen stays open with the
			// entered text intact.
			ToastUtils.showToast(((PatientFriendsListData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
