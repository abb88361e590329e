/*
 * Robolectric tests for the four consultation tabs of the main screen and the consultation detail
 * screen, run against the test server seeded through `server.state()`. openConsult logs in as a
 * doctor, builds MainActivity, moves its outer pager to page 2 and keeps that page's inner pager
 * in `tabs`. Tests then reach each tab's list through list and rows, open a row with open, and
 * drive the detail screen. Any change to the server data has to come before openConsult, because
 * the lists load when the screen is built.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.google.gson.JsonArray;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.net.parameters.in.UserConsultReplyForm;
import com.pellevo.hospital.ui.activity.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.adapter.AdapterBase;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ConsultTest extends AppTestBase {

	/**
	 * Kept as a controller so a test can pause and resume the main screen to make its lists
	 * reload.
	 */
	private ActivityController<MainActivity> main;
	private ViewPager tabs;

	/** Main screen on the consultation tab; tabs: 我的咨询, 待回复, 已回复, 科室咨询. */
	private void openConsult() {
		loginDoctor();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		ViewPager pager = (ViewPager) main.get().findViewById(R.id.pager);
		pager.setCurrentItem(2);
		// The consultation page's own pager comes from the outer adapter's page list, not from the
		// activity layout.
		tabs = (ViewPager) ((MainViewPagerAdapter) pager.getAdapter()).listPager.get(2).getView()
				.findViewById(R.id.consult_pager);
		// Looks up each of the four tab lists before idling, since later calls to list(tab) expect
		// every page's view to exist.
		for (int i = 0; i < 4; i++) {
			list(i);
		}
		idle();
	}

	/**
	 * Looked up again on each call rather than cached, so after a resume it reads whatever view
	 * the page holds then.
	 */
	private ListView list(int tab) {
		return (ListView) ((ConsultViewPagerAdapter) tabs.getAdapter()).listPager.get(tab).getView()
				.findViewById(R.id.message);
	}

	/**
	 * The list carries a header and a footer, so its adapter is a HeaderViewListAdapter and the
	 * rows sit in the wrapped AdapterBase; the caller picks T, and a wrong T fails only when an
	 * item is read.
	 */
	@SuppressWarnings("unchecked")
	static <T> AdapterBase<T> rows(ListView lv) {
		return (AdapterBase<T>) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** Clicks the list's 查看更多 footer. */
	static void more(ListView lv) {
		((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0).performClick();
	}

	/**
	 * Position 0 is the list header, so data row n is clicked at position n + 1; the intent the
	 * click started is then used to build the detail activity.
	 */
	private ConsultDetailActivity open(int tab, int row) {
		list(tab).performItemClick(null, row + 1, 0);
		return start(ConsultDetailActivity.class, nextStarted());
	}

	@Test
	public void fourListsShowSeededConsultationsAndLoadMore() {
		openConsult();
		// Seeded totals per tab; the first load shows at most 10, so tab 2 shows 4 both times and
		// tab 3 shows 10 and then 15 after the footer click.
		int[] totals = { 12, 11, 4, 15 };
		for (int tab = 0; tab < 4; tab++) {
			assertEquals(Math.min(10, totals[tab]), rows(list(tab)).getCount());
			more(list(tab));
			idle();
			assertEquals(totals[tab], rows(list(tab)).getCount());
		}
		assertEquals("双下肢水肿，该怎么办？", this.<UserConsultForm>rows(list(0)).mList.get(0).getConsultContent());
	}

	@Test
	public void openedConsultationShowsQuestionAndReplies() {
		openConsult();
		ConsultDetailActivity d = open(0, 0);
		AdapterBase<UserConsultReplyForm> a = rows((ListView) d.findViewById(R.id.consult_detail_lv));
		// Three rows: the question itself first, then the two replies.
		assertEquals(3, a.getCount());
		assertEquals("双下肢水肿，该怎么办？", a.mList.get(0).getReplyContent());
		// The question row's count is a string, here the number of replies.
		assertEquals("2", a.mList.get(0).getCount());
		assertEquals("建议到门诊做进一步检查", a.mList.get(1).getReplyContent());
		assertEquals("张明", a.mList.get(1).getReplyName());
		assertEquals("好的，谢谢医生", a.mList.get(2).getReplyContent());
	}

	@Test
	public void replyMovesConsultationFromAwaitingToReplied() {
		// 已回复 starts empty
		server.state().getAsJsonArray("consults").forEach(c -> c.getAsJsonObject().add("replies", new JsonArray()));
		openConsult();
		assertEquals(0, rows(list(2)).getCount());
		// Saved before opening so it can be looked for in both lists after the reply.
		long id = this.<UserConsultForm>rows(list(1)).mList.get(0).getConsultId();
		ConsultDetailActivity d = open(1, 0);
		type(d, R.id.consult_reply_et, "多喝水，注意休息");
		d.findViewById(R.id.consult_reply_btn).performClick();
		idle();
		AdapterBase<UserConsultReplyForm> a = rows((ListView) d.findViewById(R.id.consult_detail_lv));
		assertEquals("多喝水，注意休息", a.mList.get(a.getCount() - 1).getReplyContent());
		// After this one reply the question row's count reads "1".
		assertEquals("1", a.mList.get(0).getCount());
		// Refreshing reloads the thread, and the reply must still be last.
		d.onRefresh();
		idle();
		assertEquals("多喝水，注意休息", a.mList.get(a.getCount() - 1).getReplyContent());
		// Pausing and resuming the main screen reloads the tab lists.
		main.pause().resume();
		// ids puts a comma on each side of every id, so a search for ",5," cannot match inside
		// ",15,".
		assertFalse(ids(list(1)).contains("," + id + ","));
		assertTrue(ids(list(2)).contains("," + id + ","));
		// The empty-list text is a sibling of the list, reached through the list's parent, and is
		// hidden once the list has rows.
		assertEquals(View.GONE, ((View) list(2).getParent()).findViewById(R.id.null_text).getVisibility());
	}

	/**
	 * For ids 3 and 15 this gives ",3,15,".
	 */
	private String ids(ListView lv) {
		StringBuilder s = new StringBuilder(",");
		for (UserConsultForm f : this.<UserConsultForm>rows(lv).mList) {
			s.append(f.getConsultId()).append(',');
		}
		return s.toString();
	}

	@Test
	public void emptyReplyIsRefused() {
		openConsult();
		ConsultDetailActivity d = open(1, 0);
		// Spaces alone count as empty: the reply is refused with a toast and the thread keeps only
		// its question row.
		type(d, R.id.consult_reply_et, "  ");
		d.findViewById(R.id.consult_reply_btn).performClick();
		idle();
		assertEquals("请输入回复内容", toast());
		assertEquals(1, rows((ListView) d.findViewById(R.id.consult_detail_lv)).getCount());
	}

	@Test
	public void newConsultationPushRefreshesOnlyTheAwaitingTab() {
		openConsult();
		tabs.setCurrentItem(1);
		// The test expects true while the 待回复 tab is showing and false once another tab is
		// current.
		assertTrue(main.get().pushNewConsult());
		tabs.setCurrentItem(2);
		assertFalse(main.get().pushNewConsult());
		idle();
	}
}
