/*
 * Runs the doctor's settings tab. It draws the stored login user at once, then asks the server for
 * the doctor's details and redraws from the reply. The three switches write straight to DataSave
 * under the key kept in each CheckBox tag. Changing the avatar runs a chain: the picked image is
 * decoded, saved as a JPEG, and uploaded. The returned file path is then sent with the doctor id
 * to update the profile. The three data managers all report to onBack, which tells replies apart
 * by their type, and one waiting dialog covers the password and avatar chains.
 */
package com.pellevo.hospital.ui.pager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetData;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.ModperinfoDataManager;
import com.pellevo.hospital.net.manage.ResetpwdDataManager;
import com.pellevo.hospital.net.manage.SeeDocDataManager;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.account.ModperinfoData;
import com.pellevo.hospital.net.source.account.SeeDocData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.CZSJActivity;
import com.pellevo.hospital.ui.activity.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.DocEssayActivity;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsActivity;
import com.pellevo.hospital.ui.activity.UserRateActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 设置标签（我的）：个人信息和头像，各功能入口，通知开关和免打扰时段，修改密码，清除缓存，退出登录。
 * 主界面的标题栏在这一页隐藏，所以有自己的标题。
 */
public class MainPagerSetting extends BasePager implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, UploadingImageMneger.UploadingBack {

	private ImageView faceIv;
	private TextView nameTv, hosTv, freeStartTv, freeEndTv;
	/**
	 * Shared waiting dialog: shown when a password change or avatar upload starts, dismissed in
	 * OnUpLoadingBack on upload failure or in onBack on any reply.
	 */
	private Dialog dialog;
	private SeeDocDataManager seeDocManager;
	private ModperinfoDataManager modperinfoManager;
	private ResetpwdDataManager resetpwdManager;
	private UploadingImageMneger uploadingImageMneger;
	/** 修改成功后存为登录密码 */
	private String newPwd;

	public MainPagerSetting(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.main_pager_setting, null);
		faceIv = (ImageView) view.findViewById(R.id.setting_face_iv);
		nameTv = (TextView) view.findViewById(R.id.setting_name_tv);
		hosTv = (TextView) view.findViewById(R.id.setting_hos_tv);
		freeStartTv = (TextView) view.findViewById(R.id.setting_free_start_tv);
		freeEndTv = (TextView) view.findViewById(R.id.setting_free_end_tv);
		// Each id here gets this class as click listener, so it needs a matching case in onClick
		// to do anything.
		int[] ids = { R.id.setting_face_iv, R.id.setting_templet_tv, R.id.setting_advice_tv,
				R.id.setting_czsj_tv, R.id.setting_essay_tv, R.id.setting_friends_tv, R.id.setting_rate_tv,
				R.id.setting_free_start_tv, R.id.setting_free_end_tv, R.id.setting_pwd_tv,
				R.id.setting_clear_tv, R.id.setting_logout_btn };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		initSwitch(view, R.id.setting_newmsg_cb, DataSave.GET_NEWMESSAGE);
		initSwitch(view, R.id.setting_voice_cb, DataSave.GET_VIOCE);
		initSwitch(view, R.id.setting_zd_cb, DataSave.GET_ZD);
		// The stored "HH:mm" values are shown as they are; setFreeTime reads and writes the same
		// keys.
		freeStartTv.setText(DataSave.readData(DataSave.TIME_FREE_START));
		freeEndTv.setText(DataSave.readData(DataSave.TIME_FREE_END));

		// Each manager gets this page as callback, so its replies arrive in onBack.
		dialog = DialogUtils.createWaitingDialog(activity);
		seeDocManager = new SeeDocDataManager(this);
		modperinfoManager = new ModperinfoDataManager(this);
		resetpwdManager = new ResetpwdDataManager(this);
		uploadingImageMneger = new UploadingImageMneger(this);
		// 先显示存储的用户，再取服务器上的信息
		LoingUserBean user = mainApplication.getLoginUser();
		showUser(user);
		// The request uses the did of the stored user; its reply goes back through showUser and
		// replaces the name, hospital line and avatar.
		seeDocManager.setData(user.getDid());
		seeDocManager.doRequest();
		return view;
	}

	/** 开关存为"true"/"false"，tag里放它的key */
	private void initSwitch(View view, int id, String key) {
		CheckBox cb = (CheckBox) view.findViewById(id);
		// Any stored value other than exactly "true" leaves the switch off.
		cb.setChecked("true".equals(DataSave.readData(key)));
		cb.setTag(key);
		cb.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The key comes from the tag set in initSwitch, so one listener serves all three switches.
		DataSave.saveData((String) buttonView.getTag(), isChecked);
	}

	private void showUser(LoingUserBean user) {
		nameTv.setText(user.getdName());
		StringBuilder sb = new StringBuilder();
		// Example: hospital "A", an empty department and title "B" give "A B"; empty parts are
		// skipped and the trailing space is trimmed away.
		for (String s : new String[] { user.getHosName(), user.getdDept(), user.getdTitle() }) {
			if (!TextUtils.isEmpty(s)) {
				sb.append(s).append(' ');
			}
		}
		hosTv.setText(sb.toString().trim());
		// Until the image loads, or if the URL gives none, the default icon is shown.
		BitmapMgr.loadBigBitmap(faceIv, user.getdFaceUrl(), R.drawable.default_icon);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_face_iv:
			// 选图的结果由MainActivity交给lodingData(String)
			Intent getAlbum = new Intent(Intent.ACTION_PICK);
			getAlbum.setType("image/*");
			activity.startActivityForResult(Intent.createChooser(getAlbum,
					activity.getString(R.string.change_select_icon)), GetImageBaseActivity.GET_PHOTO);
			break;
		case R.id.setting_templet_tv:
			ActivityUtile.ScheduleModel(null, activity);
			break;
		case R.id.setting_advice_tv:
			openActivity(ChooseAdviceActivity.class);
			break;
		case R.id.setting_czsj_tv:
			openActivity(CZSJActivity.class);
			break;
		case R.id.setting_essay_tv:
			openActivity(DocEssayActivity.class);
			break;
		case R.id.setting_friends_tv:
			openActivity(PatientFriendsActivity.class);
			break;
		case R.id.setting_rate_tv:
			openActivity(UserRateActivity.class);
			break;
		case R.id.setting_free_start_tv:
			setFreeTime(freeStartTv, DataSave.TIME_FREE_START);
			break;
		case R.id.setting_free_end_tv:
			setFreeTime(freeEndTv, DataSave.TIME_FREE_END);
			break;
		case R.id.setting_pwd_tv:
			showPwdDialog();
			break;
		case R.id.setting_clear_tv:
			mainApplication.deleteFile();
			ToastUtils.showToast(R.string.setting_clear_ok);
			break;
		case R.id.setting_logout_btn:
			// The token and notifications are cleared before LoginActivity starts; finishing this
			// activity keeps back from returning to the main screen.
			mainApplication.clearToken();
			NotificationManage.cancleNofication(activity);
			// 没有账号列表，启动页就转到登录
			mainApplication.setUserList(null);
			openActivity(LoginActivity.class);
			activity.finish();
			break;
		}
	}

	/** 免打扰的开始或结束时间，存为"HH:mm" */
	private void setFreeTime(final TextView tv, final String key) {
		// The stored value is read by position: the first two characters are the hour and
		// everything after the third is the minute, so "08:30" opens the picker at 8 and 30.
		String time = DataSave.readData(key);
		new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// %02d pads single digits, so 7 and 5 are saved as "07:05", keeping the fixed
				// positions the reader above depends on.
				String hm = String.format("%02d:%02d", hourOfDay, minute);
				DataSave.saveData(key, hm);
				tv.setText(hm);
			}
		}, Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)), true).show();
	}

	private void showPwdDialog() {
		View view = LayoutInflater.from(activity).inflate(R.layout.setting_pwd_dialog, null);
		final EditText oldEt = (EditText) view.findViewById(R.id.setting_pwd_old_et);
		final EditText newEt = (EditText) view.findViewById(R.id.setting_pwd_new_et);
		new AlertDialog.Builder(activity).setTitle(R.string.setting_pwd).setView(view)
				.setPositiveButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Both fields are trimmed. The old password only has to be non-empty, and
						// the new one needs at least six characters, so "12345" is rejected.
						String pwd = oldEt.getText().toString().trim();
						// newPwd is kept in a field because onBack writes it to LOGIN_PASSWORD
						// only after the server confirms the change.
						newPwd = newEt.getText().toString().trim();
						if (TextUtils.isEmpty(pwd)) {
							ToastUtils.showToast(R.string.setting_pwd_old_hint);
							return;
						}
						if (newPwd.length() < 6) {
							ToastUtils.showToast("密码长度在6-20位");
							return;
						}
						// Old and new passwords are sent as MD5 hex strings together with the
						// doctor id.
						resetpwdManager.setData(Md5Util.encode(pwd), "" + mainApplication.getLoginUser().getDid(),
								Md5Util.encode(newPwd));
						resetpwdManager.doRequest();
						// The dialog is shown after the request starts and closed by onBack.
						dialog.show();
					}
				}).setNegativeButton(R.string.setting_cancel, null).show();
	}

	/**
	 * 选中的头像（图片的Uri）存成文件后上传
	 */
	@Override
	public void lodingData(String photoUrl) {
		// bm stays null if opening or decoding fails, which ends the method with an error toast
		// and starts no upload.
		Bitmap bm = null;
		try {
			InputStream in = activity.getContentResolver().openInputStream(Uri.parse(photoUrl));
			bm = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bm == null) {
			ToastUtils.showToast(R.string.common_error);
			return;
		}
		// The current time in milliseconds names the file, giving "<millis>.jpg" in the public
		// image directory.
		String path = FileUtil.saveBitmap(bm, System.currentTimeMillis() + "");
		// "1" 头像
		uploadingImageMneger.doRequest(path, "1", UploadingTask.UPLODING_7N_IMAGE);
		dialog.show();
	}

	@Override
	public void OnUpLoadingBack(int status, String path, Object result) {
		// Success leaves the waiting dialog open: the profile update follows, and onBack dismisses
		// the dialog when its reply arrives.
		if (status == UploadingImageMneger.UPLOADING_SUCCEC) {
			modperinfoManager.setData("" + mainApplication.getLoginUser().getDid(), mainApplication.getType(),
					((ImageBean) result).getFilePath());
			modperinfoManager.doRequest();
			return;
		}
		dialog.dismiss();
		// Network errors get the reload hint; every other failure status gets the generic error.
		if (status == UploadingImageMneger.UPLOADING_NETWPRK_ERROR) {
			ToastUtils.showToast(R.string.common_reload_tip);
		} else {
			ToastUtils.showToast(R.string.common_error);
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Dismissed for every reply, including the details request made when the view is built.
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// Replies are told apart by type: SeeDocData comes from the details request and
			// ModperinfoData from the avatar update; any other success comes from the password
			// change, the third manager.
			if (obj instanceof SeeDocData) {
				showUser(((SeeDocData) obj).data);
			} else if (obj instanceof ModperinfoData) {
				// 新头像合并到存储的用户
				LoingUserBean user = mainApplication.getLoginUser();
				// Only the face URL of the stored user is replaced before the user is saved again
				// through setUser.
				user.setdFaceUrl(((ModperinfoData) obj).data.getdFaceUrl());
				mainApplication.setUser(user);
				BitmapMgr.loadBigBitmap(faceIv, user.getdFaceUrl(), R.drawable.default_icon);
				ToastUtils.showToast(((ModperinfoData) obj).msg);
			} else {
				// 修改密码
				DataSave.saveData(DataSave.LOGIN_PASSWORD, newPwd);
				ToastUtils.showToast(((AbstractNetData) obj).msg);
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			// A server-side failure shows the message carried in the reply.
			ToastUtils.showToast(((AbstractNetData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
