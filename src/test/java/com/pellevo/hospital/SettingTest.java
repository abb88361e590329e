/*
 * Robolectric tests of the settings tab of the main screen, run against the server that
 * AppTestBase provides. Every test first logs a doctor in and opens page 3 of the main pager
 * through setting(). It then clicks views and fills dialogs, and checks the result in three
 * places: the views, the values DataSave keeps and the server's data through server.state().
 * open() replaces the shared field main on every call, so calling it a second time acts as a
 * restart of the screen.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.ui.activity.CZSJActivity;
import com.pellevo.hospital.ui.activity.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.DocEssayActivity;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsActivity;
import com.pellevo.hospital.ui.activity.TempletActivity;
import com.pellevo.hospital.ui.activity.UserRateActivity;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class SettingTest extends AppTestBase {

	private MainActivity main;

	/** Logs in and shows the settings tab. */
	private View setting() {
		loginDoctor();
		return open();
	}

	/**
	 * Each call starts a new MainActivity, so the settings page shows only what was persisted. It
	 * returns the view of the pager's fourth fragment, taken from the adapter's list rather than
	 * found by id.
	 */
	private View open() {
		main = start(MainActivity.class, null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		pager.setCurrentItem(3);
		View v = ((MainViewPagerAdapter) pager.getAdapter()).listPager.get(3).getView();
		idle();
		return v;
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the picked hour with minute 0 before confirming, so the shown and saved times always
	 * end in :00.
	 */
	private void pickTime(View v, int id, int hour) {
		v.findViewById(id).performClick();
		TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
		d.updateTime(hour, 0);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * idle() lets the password request and its toast finish before the caller checks them.
	 */
	private void changePwd(View v, String old, String pwd) {
		v.findViewById(R.id.setting_pwd_tv).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.setting_pwd_old_et)).setText(old);
		((EditText) d.findViewById(R.id.setting_pwd_new_et)).setText(pwd);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void profileAndEntries() {
		View v = setting();
		assertEquals("张明", text(v, R.id.setting_name_tv));
		assertEquals("市第一人民医院 内科 主任医师", text(v, R.id.setting_hos_tv));
		int[] ids = { R.id.setting_templet_tv, R.id.setting_advice_tv, R.id.setting_czsj_tv,
				R.id.setting_essay_tv, R.id.setting_friends_tv };
		Class<?>[] screens = { TempletActivity.class, ChooseAdviceActivity.class, CZSJActivity.class,
				DocEssayActivity.class, PatientFriendsActivity.class };
		// ids and screens are parallel arrays: the i-th row must start the i-th activity, and none
		// of them may carry a send extra.
		for (int i = 0; i < ids.length; i++) {
			v.findViewById(ids[i]).performClick();
			Intent it = nextStarted();
			assertEquals(screens[i].getName(), it.getComponent().getClassName());
			assertNull(it.getStringExtra("send"));
		}
	}

	@Test
	public void switchesPersistAcrossARestartAndSilenceNotifications() {
		View v = setting();
		assertTrue(((CheckBox) v.findViewById(R.id.setting_newmsg_cb)).isChecked());
		// Each click toggles its box. The new-message switch is stored as the string false.
		v.findViewById(R.id.setting_newmsg_cb).performClick();
		// This box must start checked, because after one click it reads back as unchecked once the
		// screen is reopened.
		v.findViewById(R.id.setting_zd_cb).performClick();
		assertEquals("false", DataSave.readData(DataSave.GET_NEWMESSAGE));
		// A new MainActivity has to read the switches back from storage: messages off, voice still
		// on, zd off.
		v = open();
		assertFalse(((CheckBox) v.findViewById(R.id.setting_newmsg_cb)).isChecked());
		assertTrue(((CheckBox) v.findViewById(R.id.setting_voice_cb)).isChecked());
		assertFalse(((CheckBox) v.findViewById(R.id.setting_zd_cb)).isChecked());
		// Quiet hours are cleared first, so the new-message switch alone must explain why no
		// notification appears.
		PushTest.noQuietHours();
		PushTest.push(PushTest.newMsg(2));
		assertEquals(0, PushTest.notifications().size());
	}

	@Test
	public void quietHoursSuppressANotification() {
		View v = setting();
		// The window runs from one hour back to two hours ahead, mod 24. At hour 23 the start is
		// 22 and the end is 1, shown as 01:00, so the check also covers a window that crosses
		// midnight.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		pickTime(v, R.id.setting_free_start_tv, (hour + 23) % 24);
		pickTime(v, R.id.setting_free_end_tv, (hour + 2) % 24);
		String end = String.format("%02d:00", (hour + 2) % 24);
		assertEquals(end, text(v, R.id.setting_free_end_tv));
		assertEquals(end, DataSave.readData(DataSave.TIME_FREE_END));
		PushTest.push(PushTest.newMsg(2));
		assertEquals(0, PushTest.notifications().size());
		// an empty period (start = end) lets it through
		pickTime(v, R.id.setting_free_end_tv, (hour + 23) % 24);
		PushTest.push(PushTest.newMsg(2));
		assertEquals(1, PushTest.notifications().size());
	}

	@Test
	public void changePasswordRefusesAWrongOldOneAndTheNewOneLogsIn() {
		View v = setting();
		// The wrong old password is refused. The later call still uses 123456, which shows the
		// stored password did not change.
		changePwd(v, "000000", "654321");
		assertEquals("原密码错误", toast());
		changePwd(v, "123456", "654321");
		assertEquals("密码修改成功", toast());
		// The new password is kept locally. At login the server then rejects the old password and
		// accepts the new one.
		assertEquals("654321", DataSave.readData(DataSave.LOGIN_PASSWORD));
		login("13800000001", "123456");
		assertEquals("手机号或密码错误", toast());
		login("13800000001", "654321");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void changeAvatarUploadsItAndKeepsTheNewFace() throws Exception {
		View v = setting();
		// A real 20 by 20 PNG gives the avatar upload actual bytes to send.
		File picked = new File(app().getCacheDir(), "face.png");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		v.findViewById(R.id.setting_face_iv).performClick();
		// Tapping the avatar must start a picker for result with GET_PHOTO. receiveResult answers
		// that intent with the file's URI.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(GetImageBaseActivity.GET_PHOTO, pick.requestCode);
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// Idles repeatedly until the success toast shows, which marks the end of the upload and
		// the profile update.
		idleUntil(() -> "修改成功".equals(toast()));
		String face = app().getLoginUser().getdFaceUrl();
		// The new face URL must point to the local server's files for u1. It must also match in
		// three places: the login user, DataSave's stored copy and the first doctor in the server
		// state.
		assertTrue(face.startsWith("http://127.0.0.1:" + server.getPort() + "/files/u1_image_"));
		assertEquals(face, ((LoingUserBean) DataSave.getObjectFromData(DataSave.USER)).getdFaceUrl());
		assertEquals(face, server.state().getAsJsonArray("doctors").get(0).getAsJsonObject()
				.get("dFaceUrl").getAsString());
	}

	@Test
	public void ratingsShowTheSummaryAndPageThroughTheList() {
		View v = setting();
		// Nine ratings of 3 points for doctor 101 are added directly to the server state before
		// the ratings screen loads.
		JsonArray rates = server.state().getAsJsonArray("rates");
		for (int i = 0; i < 9; i++) {
			rates.add(JsonParser.parseString("{\"did\":101,\"userName\":\"王**\",\"rateScore\":\"3\","
					+ "\"rateContent\":\"一般\",\"rateTime\":\"2024-01-0" + (i + 1) + " 10:00:00\"}"));
		}
		v.findViewById(R.id.setting_rate_tv).performClick();
		UserRateActivity a = start(UserRateActivity.class, nextStarted());
		// The asserted total of 12 means three ratings were seeded. The 12 scores must sum to 41,
		// because 41/12 ≈ 3.42 prints as 3.4, while 40 or 42 would print 3.3 or 3.5.
		assertEquals("综合评分 3.4 分，共 12 条评价", ((TextView) a.findViewById(R.id.user_rate_sum_tv)).getText().toString());
		ListView lv = (ListView) a.findViewById(R.id.user_rate_lv);
		// Row 0 is the newest rating, which is a seeded one. It shows name, score and day on text1
		// and the content on text2.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("赵**  5分  2024-06-01", text(row, android.R.id.text1));
		assertEquals("讲解清楚", text(row, android.R.id.text2));
		// Requesting row 9 is expected to make the list fetch its next page. After idle() the
		// adapter must hold all 12 ratings.
		lv.getAdapter().getView(9, null, lv);
		idle();
		assertEquals(12, lv.getAdapter().getCount());
	}

	@Test
	public void clearCacheAndLogout() throws Exception {
		View v = setting();
		File cached = new File(FileUtil.getImageCachePathPrivate(), "x");
		cached.createNewFile();
		v.findViewById(R.id.setting_clear_tv).performClick();
		assertFalse(cached.exists());
		// Logout must open the login screen, finish main and blank the doctor token. A later
		// MainActivity start then goes back to login.
		v.findViewById(R.id.setting_logout_btn).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals("", Constants.getTOKEN_DOC());
		start(MainActivity.class, null);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
