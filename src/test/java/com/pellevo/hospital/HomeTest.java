/*
 * Robolectric tests for the home page of the main screen: the counts, the patient message list,
 * the schedule calendar and its day list, the QR code screen, and the small-image loader's
 * placeholder handling. openHome logs in through the login screen, clears the intent it started,
 * builds MainActivity, takes the first pager page as `home` and waits until its message list has
 * rows. The calendar helpers read CalendarAdapter's `date` rows and `listTime` directly and find
 * each drawn cell through the seven ids in CELLS, so they depend on the adapter's week layout.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.ui.activity.ErweimaActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.ScheduleDetailActivity;
import com.pellevo.hospital.ui.adapter.CalendarAdapter;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.bean.DataBean;
import com.pellevo.hospital.ui.utile.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;
import java.util.TreeSet;

public class HomeTest extends AppTestBase {

	private MainActivity main;
	private View home;

	private void openHome() {
		login("13800000001", "123456");
		// Waits until login has started its next screen, then clears that intent so nextStarted
		// later returns only intents started from the main screen.
		idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
		shadowOf(app()).clearNextStartedActivities();
		main = start(MainActivity.class, null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		home = ((MainViewPagerAdapter) pager.getAdapter()).listPager.get(0).getView();
		// The home page loads after start, so the test waits until at least one message row is
		// there.
		idleUntil(() -> ((ListView) home.findViewById(R.id.home_msg_lv)).getAdapter().getCount() > 0);
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsCountsAndMessages() {
		openHome();
		assertEquals("3", text(home, R.id.home_order_tv));
		assertEquals("4", text(home, R.id.home_patient_tv));
		ListView list = (ListView) home.findViewById(R.id.home_msg_lv);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("陈静", text(row, R.id.home_list_item_name_tv));
		assertEquals("这是我的化验单", text(row, R.id.home_list_item_msg_tv));
		// The first row shows its patient's unread count.
		assertEquals("2", text(row, R.id.message_num));
	}

	@Test
	public void messageRowOpensThatPatientsChat() {
		openHome();
		ListView list = (ListView) home.findViewById(R.id.home_msg_lv);
		// The click goes to the row's inner layout, not through performItemClick; the second row
		// belongs to patient 2.
		list.getAdapter().getView(1, null, list).findViewById(R.id.home_list_lin).performClick();
		Intent chat = nextStarted();
		assertEquals(RecordChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2L, ((DocPatientVo) chat.getSerializableExtra("bean")).getPatId().longValue());
	}

	/** Shows the month as the screen draws it, then taps its last day with schedules. */
	private String tapLastScheduleDay() {
		ListView cal = (ListView) home.findViewById(R.id.home_calendar_lv);
		CalendarAdapter adapter = (CalendarAdapter) cal.getAdapter();
		String last = null;
		View lastRow = null;
		int lastCell = 0;
		for (int r = 0; r < adapter.getCount(); r++) {
			View row = adapter.getView(r, null, cal);
			for (int i = 0; i < adapter.date.get(r).size(); i++) {
				DataBean day = adapter.date.get(r).get(i);
				if (day.type == 2 && adapter.listTime.contains(day.time)) {
					last = day.time;
					lastRow = row;
					lastCell = i;
				}
			}
		}
		lastRow.findViewById(CELLS[lastCell]).performClick();
		return last;
	}

	/**
	 * Cell i of a week row maps to the i-th id here, so a row holds at most seven cells.
	 */
	private static final int[] CELLS = { R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven };

	/** Days drawn selected (white text on the filled background). */
	private int selectedDays() {
		ListView cal = (ListView) home.findViewById(R.id.home_calendar_lv);
		int n = 0;
		for (int r = 0; r < cal.getAdapter().getCount(); r++) {
			View row = cal.getAdapter().getView(r, null, cal);
			for (int i = 0; i < ((CalendarAdapter) cal.getAdapter()).date.get(r).size(); i++) {
				n += ((TextView) row.findViewById(CELLS[i])).getCurrentTextColor() == Color.WHITE ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void monthWithoutSchedulesHasNoDaySelectedUntilOneIsTapped() {
		// Empties the schedules before the screen loads, so no day starts selected.
		server.state().add("schedules", new JsonArray());
		openHome();
		assertEquals(0, selectedDays());
		ListView cal = (ListView) home.findViewById(R.id.home_calendar_lv);
		// Taps the fourth cell of the third week row; after that exactly one day is drawn
		// selected.
		cal.getAdapter().getView(2, null, cal).findViewById(R.id.four).performClick();
		assertEquals(1, selectedDays());
	}

	@Test
	public void calendarMarksScheduleDaysAndListsTheTappedDay() {
		openHome();
		CalendarAdapter cal = (CalendarAdapter) ((ListView) home.findViewById(R.id.home_calendar_lv)).getAdapter();
		Set<String> marked = new TreeSet<String>();
		// The expected marks are the first ten characters of each scheduleTime; both sides are
		// sets, so order and schedules sharing a day do not matter.
		for (JsonElement e : server.state().getAsJsonArray("schedules")) {
			marked.add(e.getAsJsonObject().get("scheduleTime").getAsString().substring(0, 10));
		}
		assertEquals(marked, new TreeSet<String>(cal.listTime));
		String day = tapLastScheduleDay();
		MessageScheduleAdapter list = (MessageScheduleAdapter) ((ListView) home.findViewById(R.id.home_schedule_lv)).getAdapter();
		assertFalse(list.mList.isEmpty());
		for (DocSchedule ds : list.mList) {
			// Every schedule listed after the tap falls on the tapped day.
			assertEquals(day, DateUtil.getTimeYMD(ds.getScheduleTime()));
		}
	}

	@Test
	public void scheduleRowOpensItsDetail() {
		openHome();
		tapLastScheduleDay();
		ListView list = (ListView) home.findViewById(R.id.home_schedule_lv);
		// This list has no header, so position 0 is the first schedule, matched below through
		// getItem(0).
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((DocSchedule) list.getAdapter().getItem(0)).getScheduleId(),
				((DocSchedule) detail.getSerializableExtra("bean")).getScheduleId());
	}

	@Test
	public void addButtonOpensQrCode() {
		openHome();
		main.findViewById(R.id.main_bar_add_iv).performClick();
		Intent intent = nextStarted();
		// The QR screen is built from the intent the add button started.
		ErweimaActivity qr = Robolectric.buildActivity(ErweimaActivity.class, intent).setup().get();
		assertEquals("张明", text(qr.getWindow().getDecorView(), R.id.erweima_name_tv));
		assertEquals("市第一人民医院", text(qr.getWindow().getDecorView(), R.id.erweima_hos_tv));
		ImageView iv = (ImageView) qr.findViewById(R.id.erweima_iv);
		// Waits until the image view shows something other than default_icon, meaning its image
		// has loaded.
		idleUntil(() -> shadowOf(iv.getDrawable()).getCreatedFromResId() != R.drawable.default_icon);
	}

	@Test
	public void rowReboundWithoutImageKeepsItsPlaceholder() {
		loginDoctor();
		// Both views get the same face URL; row is then rebound to an empty URL while its first
		// load may still be pending.
		String face = app().getLoginUser().getdFaceUrl() + "?rebound";
		ImageView row = new ImageView(app()), other = new ImageView(app());
		BitmapMgr.loadSmallBitmap(row, face, R.drawable.default_head);
		BitmapMgr.loadSmallBitmap(other, face, R.drawable.default_head);
		BitmapMgr.loadSmallBitmap(row, "", R.drawable.default_head);
		// Once other shows the loaded image the load has finished, and the extra idle runs
		// whatever was left queued.
		idleUntil(() -> shadowOf(other.getDrawable()).getCreatedFromResId() != R.drawable.default_head);
		idle();
		// row must still show the placeholder, so the image from its earlier URL never lands on
		// it.
		assertEquals(R.drawable.default_head, shadowOf(row.getDrawable()).getCreatedFromResId());
	}
}
