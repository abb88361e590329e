/*
 * Final registration step: the user picks a certificate photo. It is shrunk, rotated when taller
 * than wide, saved, and uploaded through UploadingImageMneger, and the returned file path is kept
 * in imageUrl. Pressing upload then sends that path with the intent's did through
 * PermitDataManager, and a success reply closes the screen. oneTv doubles as a busy flag: while it
 * is visible an image upload is running, and every click is refused until OnUpLoadingBack hides
 * it.
 */
package com.pellevo.hospital.ui.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.PermitDataManager;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.source.account.PermitData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.io.File;

public class RegisterSureActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {

	private ImageView choose_picture_zs;
	private RelativeLayout layout_root;
	/**
	 * imageUrl stays null until an upload succeeds. did comes from the "did" extra.
	 */
	private String imageUrl, did;
	private TextView oneTv;
	private String path;

	private UploadingImageMneger uploadingImageMneger;
	private PermitDataManager permitDataManager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_sure);
		
		Intent it = getIntent();
		// With no intent the activity finishes without binding any views or managers.
		if(it == null){
			finish();
		}else{
			did = it.getStringExtra("did");
			showViewGone();
			choose_picture_zs = (ImageView) findViewById(R.id.choose_picture_zs);
			layout_root = (RelativeLayout) findViewById(R.id.layout_root);
			oneTv = (TextView) findViewById(R.id.choose_picture_one_tv);
			choose_picture_zs.setOnClickListener(this);
			initSeteleView(layout_root, false, null);

			findViewById(R.id.btn_upload).setOnClickListener(this);
			uploadingImageMneger = new UploadingImageMneger(this);
			permitDataManager= new PermitDataManager(this);
			dialog = DialogUtils.createWaitingDialog(this);
		}
	}

	@Override
	public void OnItemClick(int id) {
		
		// The visible progress text means an upload is in flight, so picking a new photo or
		// submitting is refused.
		if(oneTv.getVisibility() == View.VISIBLE){
			ToastUtils.showToast(R.string.upload_in);
		}else{
			switch (id) {
			case R.id.choose_picture_zs:
				// The target file is named from the current millisecond time, for example
				// 1700000000000.png, in the private image cache. The inherited cropPath gets its
				// Uri before show() opens the picker.
				String path = FileUtil.getImageCachePathPrivate()+File.separator+System.currentTimeMillis()+".png";
				cropPath = Uri.fromFile(new File(path));
				this.path = path;
				show();
				break;
			case R.id.btn_upload:
				// Without a successful upload there is no URL to send, so only a toast appears.
				if(TextUtils.isEmpty(imageUrl)){
					ToastUtils.showToast(R.string.register_permit_error);
				}else{
					permitDataManager.setData(did, imageUrl);
					permitDataManager.doRequest();
					// The waiting dialog stays up until onBack dismisses it for any reply.
					dialog.show();
				}
				break;
			default:
				break;
			}
		}
		
	}

	@Override
	public void handleCrop(String sdPath) {
		Bitmap bm = ImageUtils.getSmallBitmap(sdPath);
		// Example: a 600-wide, 800-high bitmap has 600 < 800, so it is rotated by -90 degrees;
		// square or wider images are left as they are.
		if(bm.getWidth() < bm.getHeight()){
			bm = ImageUtils.adjustPhotoRotation(bm, -90);
		}
		choose_picture_zs.setImageBitmap(bm);
		// path is replaced by the saved file's path. An empty result skips the upload and leaves
		// oneTv hidden.
		path = FileUtil.saveBitmap(bm, System.currentTimeMillis()+"");
		if(!TextUtils.isEmpty(path)){
			oneTv.setVisibility(View.VISIBLE);
			uploadingImageMneger.doRequest(path, "2", UploadingTask.UPLODING_7N_IMAGE);
		}
	}

	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		switch (what) {
			case UploadingImageMneger.UPLOADING_SUCCEC:
				ImageBean bean = (ImageBean) obj;
				// Only success sets imageUrl. A later failed upload keeps the earlier URL, while
				// the preview shows the newer image.
				imageUrl = bean.getFilePath();
				break;
			case UploadingImageMneger.UPLOADING_FAILED:
				ToastUtils.showToast(R.string.common_error);
				break;
			case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
			default:
				break;
		}
		// The busy text is hidden after every outcome, so clicks are accepted again.
		oneTv.setVisibility(View.GONE);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
			case AbstractDataManager.WHAT_SUCCESS:
				ToastUtils.showToast(R.string.register_permit_complete);
				finish();
				break;
			case AbstractDataManager.WHAT_FAILED:
				// A failure reply without an object shows no message; the dialog is still closed.
				if(obj != null){
					PermitData data = (PermitData) obj;
					ToastUtils.showToast(data.msg);
				}
				break;
			case AbstractDataManager.WHAT_NETERR:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
			default:
				break;
		}
	}
}
