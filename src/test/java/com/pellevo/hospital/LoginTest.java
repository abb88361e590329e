/*
 * Robolectric tests for the login screen, each driving it through AppTestBase's login helper with
 * a phone number and password and then checking the app's stored session. A good login with one
 * workplace starts MainActivity, fills the user list, login user, doctor token and saved login
 * name, and the main screen it opens has four pager pages. A wrong password and an empty password
 * each leave the user on the login screen with a toast, and no next screen is started.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

	@Test
	public void oneWorkplaceLoginOpensMainWithFourTabs() {
		login("13800000001", "123456");
		Intent next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", app().getType());
		assertEquals(1, app().getUserList().size());
		// With only one workplace the logged-in user is that entry, with no choice to make.
		assertEquals(app().getUserList().get(0).getHosId(), app().getLoginUser().getHosId());
		assertFalse(Constants.getTOKEN_DOC().isEmpty());
		assertEquals("13800000001", DataSave.readData(DataSave.LOGIN_NAME));

		// Builds the main screen from the intent login started, just as the app would.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertFalse(main.isFinishing());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		LoginActivity login = login("13800000001", "badpass");
		assertNull(nextStarted());
		assertFalse(login.isFinishing());
		assertEquals("手机号或密码错误", toast());
		// A failed login leaves the user list unset rather than empty.
		assertNull(app().getUserList());
	}

	@Test
	public void emptyFieldIsRefused() {
		LoginActivity login = login("13800000001", "");
		// The empty-password message comes from a string resource, not from the server.
		assertEquals(login.getString(R.string.login_password_empty), toast());
		assertNull(nextStarted());
	}
}
