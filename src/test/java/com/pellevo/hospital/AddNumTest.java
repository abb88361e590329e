/*
 * Tests the add-number request screen, whose four tabs each hold a list filled from the stub
 * server's seeded requests. openAddNum logs in, builds the screen, reads each tab's list and idles
 * so the loads have answered. Rows are read from each tab's adapter. Clicks go through
 * performItemClick at row plus one because position 0 is the pull header. Agreeing or refusing
 * happens on the pending-request screen, and the tabs are checked after the main screen is paused
 * and resumed.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.ui.activity.AddNumActivity;
import com.pellevo.hospital.ui.activity.AddNumAgreeActivity;
import com.pellevo.hospital.ui.activity.AddNumDisagreeActivity;
import com.pellevo.hospital.ui.activity.AddNumUntreatedActivity;
import com.pellevo.hospital.ui.adapter.AdapterBase;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AddNumTest extends AppTestBase {

	private ActivityController<AddNumActivity> screen;

	/** Tabs: 全部, 已同意, 已拒绝, 待处理. */
	private void openAddNum() {
		loginDoctor();
		screen = Robolectric.buildActivity(AddNumActivity.class).setup();
		for (int i = 0; i < 4; i++) {
			list(i);
		}
		idle();
	}

	private ListView list(int tab) {
		ViewPager pager = (ViewPager) screen.get().findViewById(R.id.add_num_pager);
		return (ListView) ((ConsultViewPagerAdapter) pager.getAdapter()).listPager.get(tab).getView()
				.findViewById(R.id.message);
	}

	private AdapterBase<HosAddres> rows(int tab) {
		return ConsultTest.rows(list(tab));
	}

	private Intent click(int tab, int row) {
		// Position row + 1 skips the header, so row -1 clicks the header itself.
		list(tab).performItemClick(null, row + 1, 0);
		// Null when the click started nothing.
		return nextStarted();
	}

	private AddNumUntreatedActivity untreated(String reason) {
		AddNumUntreatedActivity a = start(AddNumUntreatedActivity.class, click(3, 0));
		type(a, R.id.add_num_reason_et, reason);
		return a;
	}

	private String info(android.app.Activity a) {
		return ((TextView) a.findViewById(R.id.add_num_info_tv)).getText().toString();
	}

	@Test
	public void fourTabsListSeededRequests() {
		openAddNum();
		// The all tab shows 10 of the 11 seeded requests (7 agreed + 1 refused + 3 pending) until
		// one more page brings in the eleventh.
		int[] counts = { 10, 7, 1, 3 };
		String[] status = { null, "Y", "N", "W" };
		for (int tab = 0; tab < 4; tab++) {
			assertEquals(counts[tab], rows(tab).getCount());
			for (HosAddres h : rows(tab).mList) {
				assertTrue(status[tab] == null || status[tab].equals(h.getpStatus()));
			}
		}
		ConsultTest.more(list(0));
		idle();
		assertEquals(11, rows(0).getCount());
		// the header row opens nothing
		assertNull(click(0, -1));
	}

	@Test
	public void failedLoadMoreStepsThePageBack() {
		openAddNum();
		String url = Constants.SEARVICE;
		// The first load-more goes to port 1 and fails; after the URL is restored, the second
		// load-more still yields exactly 11 rows, so the failed page was not counted.
		Constants.SEARVICE = "http://127.0.0.1:1/app";
		ConsultTest.more(list(0));
		idle();
		Constants.SEARVICE = url;
		ConsultTest.more(list(0));
		idle();
		assertEquals(11, rows(0).getCount());
	}

	@Test
	public void agreeMovesRequestToAgreed() {
		openAddNum();
		AddNumUntreatedActivity a = untreated("");
		a.findViewById(R.id.add_num_agree_btn).performClick();
		idle();
		assertTrue(a.isFinishing());
		// After pausing and resuming, pending drops from 3 to 2 and agreed grows from 7 to 8.
		screen.pause().resume();
		assertEquals(2, rows(3).getCount());
		assertEquals(8, rows(1).getCount());
		assertEquals("Y", rows(0).mList.get(0).getpStatus());
		// A push reload must not move the agreed count again.
		screen.get().pushAddNumber();
		idle();
		assertEquals(8, rows(1).getCount());
	}

	@Test
	public void refuseWithReasonMovesRequestToRefused() {
		openAddNum();
		AddNumUntreatedActivity a = untreated("医生出诊时间调整");
		a.findViewById(R.id.add_num_refuse_btn).performClick();
		idle();
		assertTrue(a.isFinishing());
		screen.pause().resume();
		assertEquals(2, rows(3).getCount());
		assertEquals(2, rows(2).getCount());
		// After resuming, the new refusal is the second refused row; after the push reload it is
		// the first.
		assertEquals("医生出诊时间调整", rows(2).mList.get(1).getReason());
		screen.get().pushAddNumber();
		idle();
		assertEquals("医生出诊时间调整", rows(2).mList.get(0).getReason());
	}

	@Test
	public void emptyReasonIsRefusedByTheScreen() {
		openAddNum();
		AddNumUntreatedActivity a = untreated(" ");
		a.findViewById(R.id.add_num_refuse_btn).performClick();
		idle();
		assertEquals("请输入拒绝理由", toast());
		assertFalse(a.isFinishing());
		// A blank reason gives a toast, keeps the screen open and leaves the first pending request
		// pending.
		assertEquals("W", rows(3).mList.get(0).getpStatus());
	}

	@Test
	public void agreedAndRefusedScreensShowTheRequest() {
		openAddNum();
		Intent agreed = click(1, 0);
		assertEquals(AddNumAgreeActivity.class.getName(), agreed.getComponent().getClassName());
		assertTrue(info(start(AddNumAgreeActivity.class, agreed)).startsWith("患者：赵敏  女  33岁\n加号时间：2024-06-11"));
		Intent refused = click(2, 0);
		assertEquals(AddNumDisagreeActivity.class.getName(), refused.getComponent().getClassName());
		String text = info(start(AddNumDisagreeActivity.class, refused));
		assertTrue(text, text.contains("孙伟") && text.endsWith("状态：已拒绝\n拒绝理由：当日号源已满"));
	}
}
