/*
 * Runs a form that adds a case record for one patient. onCreate reads type, mtype and patId from
 * the intent, shows the type and the current time, and fills a ResetCaseAddBean with these values
 * and the logged-in user's ids. A picked image arrives in handleCrop, where it is shown, saved and
 * uploaded. While the upload runs, mantleTv is visible, and that blocks both submitting and
 * picking another image. Submitting needs text or an uploaded image. It adds the text and the date
 * tag to the bean and sends it through CaseAddDataManager. On success, the returned record is
 * stored on mainApplication before the screen closes.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.CaseAddDataManager;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.outs.ResetCaseAddBean;
import com.pellevo.hospital.net.source.patient.CasAddData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.Date;

/**
 * 添加病历
 */
public class AddCaseActivity extends GetImageBaseActivity implements
		UploadingImageMneger.UploadingBack {

	private Dialog dialog;

	private TextView typeTv, timeTv, mantleTv;
	private EditText msgEt;
	private ImageView imgeIv;
	private CaseAddDataManager caseAddDataManager;
	private ResetCaseAddBean bean;
	private String type;
	private UploadingImageMneger uploadingImageMneger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_case);
		setActionTtitle(R.string.add_case_title);
		showBack();
		showRightvBtn(R.string.add_case_complete);
		Intent intent = getIntent();
		// Without an intent, the screen finishes and none of the views or managers are set up.
		if (intent == null) {
			finish();
		} else {
			type = intent.getStringExtra("type");
			String mtype = intent.getStringExtra("mtype");
			// When patId is absent, 0 is used.
			long patId = intent.getLongExtra("patId", 0);
			typeTv = ((TextView) findViewById(R.id.add_case_type_tv));
			typeTv.setText(type);
			msgEt = (EditText) findViewById(R.id.add_case_msg_et);
			imgeIv = (ImageView) findViewById(R.id.add_case_image_iv);
			imgeIv.setOnClickListener(this);

			timeTv = ((TextView) findViewById(R.id.add_case_time_tv));
			findViewById(R.id.add_case_change_tv).setOnClickListener(this);
			mantleTv = (TextView) findViewById(R.id.add_case_mantle_tv);
			initSeteleView(findViewById(R.id.root_ll), false, null);
			timeTv.setText(DateUtil.getTime());
			// The tag holds the date in year-month-day form, and submitting sends the tag, not the
			// text shown.
			timeTv.setTag(DateUtil.getTimeYMD(new Date()));
			caseAddDataManager = new CaseAddDataManager(this);
			uploadingImageMneger = new UploadingImageMneger(this);
			dialog = DialogUtils.createWaitingDialog(this,
					R.string.dlg_waiting_order_tv);
			bean = new ResetCaseAddBean();
			bean.setmType(mtype);
			LoingUserBean user = mainApplication.getLoginUser();
			bean.setDid(user.getDid());
			bean.setPatId(patId);
			bean.setHosId(user.getHosId());
			bean.setDocId(user.getDocId());
		}
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv:
			// A visible mantleTv means an upload is still running, so submitting is refused until
			// it ends.
			if (mantleTv.getVisibility() == View.VISIBLE) {
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			String msg = msgEt.getText().toString();
			// Either part alone is enough. Empty text with an uploaded image URL passes, and text
			// without an image passes too. Only both missing is refused.
			if (TextUtils.isEmpty(msg) && TextUtils.isEmpty(bean.getmImg())) {
				ToastUtils.showToast(R.string.add_case_error);
				return;
			}
			// With empty text, mInfo is left as it was, so only the image is sent.
			if (!TextUtils.isEmpty(msg)) {
				bean.setmInfo(msg);
			}
			Object tag = timeTv.getTag();
			if (tag != null) {
				bean.setmDate((String) tag);
			}
			// The dialog is shown before the request and closed in onBack whatever the result.
			dialog.show();
			caseAddDataManager.setData(bean);
			caseAddDataManager.doRequest();
			break;
		case R.id.add_case_change_tv:
			DateUtil.getTime(this, timeTv, 0, 0, 0);
			break;
		case R.id.add_case_image_iv:
			if (mantleTv.getVisibility() == View.VISIBLE) {
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			show();
			break;
		default:

		}

	}

	@Override
	public void onBack(int what, int extra1, int extra2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			CasAddData data = (CasAddData) obj;
			// The returned record is stored on mainApplication, and the doctor name and the time,
			// taken locally, are filled in on it.
			mainApplication.userMedicalInfoVo = data.data;
			mainApplication.userMedicalInfoVo.setDocName(mainApplication
					.getLoginUser().getdName());
			mainApplication.userMedicalInfoVo.setRegTime(new Date());
			ToastUtils.showToast(R.string.add_case_ok);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((CasAddData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}

	}

	@Override
	public void handleCrop(String photo) {
		// The picked file is decoded through getSmallBitmap and shown at once. It is then saved
		// under a name built from the current milliseconds, and that saved path, not the original,
		// is uploaded.
		Bitmap bitmap = ImageUtils.getSmallBitmap(photo);
		imgeIv.setImageBitmap(bitmap);
		photo = FileUtil.saveBitmap(bitmap, System.currentTimeMillis() + "");
		// Showing mantleTv marks the upload as running, and OnUpLoadingBack hides it again.
		mantleTv.setVisibility(View.VISIBLE);
		uploadingImageMneger.doRequest(photo, "3",
				UploadingTask.UPLODING_7N_IMAGE);

	}

	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		switch (what) {
		case UploadingImageMneger.UPLOADING_FAILED:
			ToastUtils.showToast(R.string.common_error);

			break;
		case UploadingImageMneger.UPLOADING_DATA_ERROR:
			// A data error may come without an object, and then the generic error text is shown.
			if (obj != null) {
				ToastUtils.showToast(((ImageBean) obj).getMsg());
			} else {
				ToastUtils.showToast(R.string.common_error);
			}
			break;
		case UploadingImageMneger.UPLOADING_SUCCEC:
			// Only UPLOADING_SUCCEC sets mImg. Any other result keeps the previous image URL, if
			// there was one.
			bean.setmImg(((ImageBean) obj).getFilePath());
			break;
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
		// mantleTv is hidden after every result, so picking and submitting open up again even
		// after a failed upload.
		mantleTv.setVisibility(View.GONE);

	}


}
