/*
 * Drives account flows end to end against the stub server: login with one or several workplaces,
 * switching workplace from the home bar, registration with a captcha and a licence photo, password
 * reset, and the return to login on an expired token. Each step clicks real views, waits for the
 * next started activity and builds it from that intent. A screen that starts nothing therefore
 * makes next time out. Captchas are read from the server's stored state.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pellevo.hospital.ui.activity.FindPwdActivity;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.register.GetHospitalListActivity;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.activity.register.RegisterInfoActivity;
import com.pellevo.hospital.ui.activity.register.RegisterPhoneActivity;
import com.pellevo.hospital.ui.activity.register.RegisterSureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

public class AccountsTest extends AppTestBase {

	/**
	 * Waits until some activity has been started, asserts it is the expected class and builds it
	 * with that same intent, so its extras arrive as they would in the app.
	 */
	private <T extends Activity> T next(Class<T> cls) {
		idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private void waitToast(String text) {
		// Polls the latest toast only, so a later toast with different text would keep this
		// waiting.
		idleUntil(() -> text.equals(toast()));
	}

	private String captcha(String phone) {
		// The code the stub server stored for that number when the send-code button was clicked.
		return server.state().getAsJsonObject("captchas").get(phone).getAsString();
	}

	@Test
	public void twoWorkplacesChooseOneThenMain() {
		login("13800000002", "123456");
		// With two workplaces the login opens the workplace grid; position 1 picks the second
		// card, and the session must then hold that workplace's hospital id, hospital name and
		// doctor name.
		MyWorkActivity work = next(MyWorkActivity.class);
		((GridView) work.findViewById(R.id.grid_work)).performItemClick(null, 1, 1);
		idle();
		next(MainActivity.class);
		assertEquals("2002", app().getLoginUser().getHosId());
		assertEquals("市中医院", app().getLoginUser().getHosName());
		assertEquals("李华（中医）", app().getLoginUser().getdName());
	}

	@Test
	public void switchWorkplaceFromHomeBar() {
		// Seeds one message for each of the two doctor ids before logging in.
		for (int did : new int[] { 201, 202 }) {
			server.state().getAsJsonArray("messages").add(JsonParser.parseString("{\"did\":" + did
					+ ",\"patId\":7,\"sender\":\"P\",\"msgType\":\"T\",\"msgContent\":\"您好\",\"sentTime\":\"2024-06-12 08:00:00\"}"));
		}
		login("13800000002", "123456");
		// Login already started a screen; it is cleared because this test builds MainActivity
		// directly.
		shadowOf(app()).clearNextStartedActivities();
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.main_bar_cut_ll).performClick();
		// Row 1 of the workplace menu is the second account; the switch completes asynchronously,
		// so the test waits on the session's did.
		main.menuView.getChildAt(1).performClick();
		idleUntil(() -> app().getLoginUser().getDid() == 202);
		assertEquals("妇产科", app().getLoginUser().getdDept());
		idle();
		MainViewPagerAdapter tabs = (MainViewPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
		// The first tab's icon is checked after the switch and the reloads it caused have run.
		assertEquals(R.drawable.main_new_select_home, tabs.getIconResId(0));
	}

	@Test
	public void assistantChoosesWorkplaceThenSwitches() {
		login("13800000003", "123456");
		((GridView) next(MyWorkActivity.class).findViewById(R.id.grid_work)).performItemClick(null, 0, 0);
		MainActivity main = next(MainActivity.class);
		assertEquals(101, app().getLoginUser().getDid());
		main.findViewById(R.id.main_bar_cut_ll).performClick();
		main.menuView.getChildAt(1).performClick();
		idleUntil(() -> app().getLoginUser().getDid() == 201);
		// after an expiry, the workplace held last gets a fresh token
		server.expireTokens();
		login("13800000003", "123456");
		((GridView) next(MyWorkActivity.class).findViewById(R.id.grid_work)).performItemClick(null, 1, 1);
		next(MainActivity.class);
		idle();
		// After logging in again and picking the second workplace, nothing is started beyond
		// MainActivity, so the screen did not send the user back to login.
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}

	/** Login → 注册 → the code sent to 13800000009 (or a wrong one) → the info screen filled and sent. */
	private void registerInfo(String prefix) {
		start(LoginActivity.class, null).findViewById(R.id.login_register_tv).performClick();
		RegisterPhoneActivity phone = next(RegisterPhoneActivity.class);
		assertTrue(((CheckBox) phone.findViewById(R.id.ck_agreen)).isChecked());
		type(phone, R.id.et_phoneNumber, "13800000009");
		phone.findViewById(R.id.identifying_code_button).performClick();
		waitToast("验证码发送成功");
		// A non-empty prefix makes the entered code wrong on purpose.
		type(phone, R.id.identifying_code, prefix + captcha("13800000009"));
		phone.findViewById(R.id.btn_next).performClick();

		RegisterInfoActivity info = next(RegisterInfoActivity.class);
		type(info, R.id.et_name, "周医生");
		type(info, R.id.et_password, "abcdef");
		type(info, R.id.et_hospital, "市第一人民医院");
		pick(info, R.id.et_keshi);
		pick(info, R.id.et_zhicheng);
		info.findViewById(R.id.register_complete).performClick();
		idle();
	}

	@Test
	public void registerWithCaptchaInfoAndLicence() throws Exception {
		// With the wrong code the phone step still opens the info screen; the error only comes
		// back when the info is sent, and nothing further starts. The second pass with the real
		// code then goes through.
		registerInfo("x");
		assertEquals("验证码错误", toast());
		assertNull(shadowOf(app()).peekNextStartedActivity());
		registerInfo("");

		RegisterSureActivity sure = next(RegisterSureActivity.class);
		sure.findViewById(R.id.choose_picture_zs).performClick();
		// onChoosePhoto is called directly after the click; the picker it starts is then answered
		// with a small PNG written to the cache.
		sure.onChoosePhoto();
		File png = new File(sure.getCacheDir(), "licence.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(sure).receiveResult(shadowOf(sure).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		// Waits until the placeholder text is no longer visible, which the screen does once it has
		// the picture.
		idleUntil(() -> sure.findViewById(R.id.choose_picture_one_tv).getVisibility() != View.VISIBLE);
		sure.findViewById(R.id.btn_upload).performClick();
		idleUntil(() -> sure.isFinishing());
		JsonArray doctors = server.state().getAsJsonArray("doctors");
		// The registered doctor is the last one the server holds, with a licence URL stored.
		assertEquals("周医生", doctors.get(doctors.size() - 1).getAsJsonObject().get("dName").getAsString());
		assertNotNull(doctors.get(doctors.size() - 1).getAsJsonObject().get("dLicenseUrl"));
	}

	/** Opens the department/title list from the info screen, takes its first row back. */
	private void pick(RegisterInfoActivity info, int field) {
		info.findViewById(field).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		GetHospitalListActivity list = Robolectric.buildActivity(GetHospitalListActivity.class, intent).setup().get();
		((ListView) list.findViewById(R.id.data_lv)).performItemClick(null, 0, 0);
		// Hands the list's result code back to the info screen, with no data intent attached.
		shadowOf(info).receiveResult(intent, shadowOf(list).getResultCode(), null);
	}

	@Test
	public void forgotPasswordThenLoginWithNewOne() {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.login_findpwd_tv).performClick();
		FindPwdActivity find = next(FindPwdActivity.class);
		type(find, R.id.findpwd_phone_et, "13800000001");
		find.findViewById(R.id.findpwd_code_btn).performClick();
		waitToast("验证码发送成功");
		// The wrong code must be refused first; logging in with the new password afterwards proves
		// the second attempt succeeded.
		type(find, R.id.findpwd_code_et, "x");
		type(find, R.id.findpwd_password_et, "654321");
		find.findViewById(R.id.findpwd_btn).performClick();
		waitToast("验证码错误");
		type(find, R.id.findpwd_code_et, captcha("13800000001"));
		find.findViewById(R.id.findpwd_btn).performClick();
		idleUntil(() -> find.isFinishing());
		login("13800000001", "654321");
		next(MainActivity.class);
	}

	@Test
	public void expiredTokenLandsOnLogin() {
		loginDoctor();
		server.expireTokens();
		// With tokens expired, opening the main screen starts the login screen and shows a toast.
		start(MainActivity.class, null);
		next(LoginActivity.class);
		assertEquals("请重新登录", toast());
	}
}
