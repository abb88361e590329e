/*
 * Robolectric tests for doctor schedules, follow-up templates and clinic hours. They add and
 * delete schedules, then look for them in the home calendar store (ScheduleCalendarDao) and in the
 * schedules tab of patient 1's chat. They also create, edit and delete templates and compare each
 * template's summary text, build a follow-up plan whose dates are computed from a picked start
 * date, and show clinic hours as a week grid or paste them into chat input. calendar() keys each
 * stored schedule by its content, so tests look schedules up by their text.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.ui.activity.AddSFScheduleActivity;
import com.pellevo.hospital.ui.activity.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.CZSJActivity;
import com.pellevo.hospital.ui.activity.EditTempletActivity;
import com.pellevo.hospital.ui.activity.MessageTempletActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.ScheduleDetailActivity;
import com.pellevo.hospital.ui.activity.SeeTempletActivity;
import com.pellevo.hospital.ui.activity.TempletActivity;
import com.pellevo.hospital.ui.adapter.MZGridAdapter;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.JsonUtile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleTest extends AppTestBase {

	private static Intent with(String key, Serializable value) {
		return new Intent().putExtra(key, value);
	}

	private static DocPatientVo patient() {
		DocPatientVo p = new DocPatientVo();
		p.setPatId(1L);
		p.setHzxm("陈静");
		return p;
	}

	/**
	 * Builds a template with only modleId set. The screens then show the stored template's name
	 * and rows for that id, as the edit and see tests check.
	 */
	private static DocScheduleModle templet(int id) {
		return JsonUtile.json2Obj("{\"modleId\":" + id + "}", DocScheduleModle.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	/**
	 * Does not idle; callers call idle() when the confirm sends a request.
	 */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
	}

	/**
	 * The positive button copies the picker's value into the screen.
	 */
	private void pick(AlertDialog d) {
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** content -> "yyyy-MM-dd HH:mm:ss" of the schedules the home calendar holds */
	private static Map<String, String> calendar() {
		// When two schedules share content, the later one in the list overwrites the earlier one.
		Map<String, String> map = new HashMap<String, String>();
		for (DocSchedule ds : ScheduleCalendarDao.getList()) {
			map.put(ds.getSchContent(), DateUtil.getTimeYMDHMS(ds.getScheduleTime()));
		}
		return map;
	}

	/** the schedules tab of patient 1's chat */
	private List<DocSchedule> patientSchedules() {
		// Each call opens a new chat screen, so the list reflects the schedules stored at that
		// moment.
		RecordChatActivity chat = start(RecordChatActivity.class, with("bean", patient()).putExtra("index", 2));
		ListView lv = (ListView) chat.findViewById(R.id.record_schedule_lv);
		return ((MessageScheduleAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).mList;
	}

	@Test
	public void addScheduleShowsInPatientSchedulesAndCalendar() {
		loginDoctor();
		AddScheduleActivity a = start(AddScheduleActivity.class, with("bean", patient()));
		a.findViewById(R.id.add_schedule_date_tv).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2030, 4, 6);
		pick(date);
		a.findViewById(R.id.add_schedule_time_tv).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		pick(time);
		type(a, R.id.add_schedule_content_et, "复查心电图");
		a.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertTrue(a.isFinishing());
		assertEquals("2030-05-06 10:30:00", calendar().get("复查心电图"));
		List<DocSchedule> list = patientSchedules();
		assertEquals("复查心电图", list.get(list.size() - 1).getSchContent());
	}

	@Test
	public void addScheduleNeedsTimeAndContent() {
		loginDoctor();
		AddScheduleActivity a = start(AddScheduleActivity.class, with("bean", patient()));
		type(a, R.id.add_schedule_content_et, "复查心电图");
		a.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertEquals("请选择日程时间并填写内容", toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void openScheduleAndDeleteIt() {
		loginDoctor();
		RecordChatActivity chat = start(RecordChatActivity.class, with("bean", patient()).putExtra("index", 2));
		ListView lv = (ListView) chat.findViewById(R.id.record_schedule_lv);
		shadowOf(lv).performItemClick(1);
		Intent detail = nextStarted();
		DocSchedule ds = (DocSchedule) detail.getSerializableExtra("bean");
		app().setScheduleChange(null, java.util.Arrays.asList(ds));
		ScheduleDetailActivity a = start(ScheduleDetailActivity.class, detail);
		String content = ds.getSchContent();
		assertTrue(text(a, R.id.schedule_detail_tv).endsWith("患者：陈静\n" + content));
		a.findViewById(R.id.bar_btn_tv).performClick();
		confirm();
		idle();
		assertTrue(a.isFinishing());
		assertTrue(app().isDocScheduleChange);
		assertFalse(calendar().containsKey(content));
		List<DocSchedule> left = patientSchedules();
		assertEquals(1, left.size());
		assertFalse(content.equals(left.get(0).getSchContent()));
	}

	@Test
	public void templateListOpensTemplateToSeeAndEdit() {
		loginDoctor();
		TempletActivity a = start(TempletActivity.class, null);
		ListView lv = (ListView) a.findViewById(R.id.tem_listview);
		assertEquals(2, lv.getAdapter().getCount());
		shadowOf(lv).performItemClick(1);
		SeeTempletActivity see = start(SeeTempletActivity.class, nextStarted());
		assertEquals("1.  首次  伤口换药\n2.  距上次1周  拆线\n", text(see, R.id.see_templet_tv));
		see.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals(EditTempletActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void closedTemplateScreenStopsItsWaitingAnimation() {
		loginDoctor();
		server.expireTokens(); // the answer is a login expiry, which the screen itself ignores
		ActivityController<TempletActivity> c = Robolectric.buildActivity(TempletActivity.class).setup();
		ImageView progress = (ImageView) c.get().findViewById(R.id.img_progress);
		c.pause().stop().destroy();
		idle();
		Drawable shown = progress.getDrawable();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertSame(shown, progress.getDrawable());
	}

	/**
	 * Radio child 0, 1 and 2 give days, weeks and months, as the summary text in the next test
	 * shows. The radio's text colour is checked before it is selected.
	 */
	private static void setRange(ListView lv, int i, String num, int unit) {
		row(lv, i).findViewById(R.id.tem_long_for_lasttime_tv).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.time_num)).setText(num);
		RadioButton radio = (RadioButton) ((RadioGroup) d.findViewById(R.id.radioGroup_time_type)).getChildAt(unit);
		assertEquals(d.getContext().getResources().getColor(R.color.dark_black), radio.getCurrentTextColor());
		radio.setChecked(true);
		confirm();
	}

	@Test
	public void addTemplateWithDayWeekMonthRows() {
		loginDoctor();
		start(TempletActivity.class, null).findViewById(R.id.bar_btn_tv).performClick();
		EditTempletActivity e = start(EditTempletActivity.class, nextStarted());
		type(e, R.id.edit_templet_name_et, "糖尿病随访");
		ListView lv = (ListView) e.findViewById(R.id.edit_templet_lv);
		String[] contents = { "首诊", "测血糖", "复查", "糖化血红蛋白" };
		for (int i = 0; i < 4; i++) {
			e.findViewById(R.id.edit_templet_add_btn).performClick();
			((EditText) row(lv, i).findViewById(R.id.tem_title_et)).setText(contents[i]);
		}
		setRange(lv, 1, "10", 0);
		setRange(lv, 2, "2", 1);
		setRange(lv, 3, "3", 2);
		e.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertTrue(e.isFinishing());
		SeeTempletActivity see = start(SeeTempletActivity.class, with("bean", templet(3)));
		assertEquals("1.  首次  首诊\n2.  距上次10天  测血糖\n3.  距上次2周  复查\n4.  距上次3月  糖化血红蛋白\n",
				text(see, R.id.see_templet_tv));
	}

	@Test
	public void editTemplate() {
		loginDoctor();
		EditTempletActivity e = start(EditTempletActivity.class, with("bean", templet(2)));
		assertEquals("术后复查", text(e, R.id.edit_templet_name_et));
		type(e, R.id.edit_templet_name_et, "术后随访");
		ListView lv = (ListView) e.findViewById(R.id.edit_templet_lv);
		row(lv, 0).findViewById(R.id.delete_lin).performClick();
		((EditText) row(lv, 0).findViewById(R.id.tem_title_et)).setText("拆线换药");
		e.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertTrue(e.isFinishing());
		SeeTempletActivity see = start(SeeTempletActivity.class, with("bean", templet(2)));
		assertEquals("术后随访", text(see, R.id.bar_title_tv));
		assertEquals("1.  首次  拆线换药\n", text(see, R.id.see_templet_tv));
	}

	@Test
	public void deleteTemplate() {
		loginDoctor();
		SeeTempletActivity see = start(SeeTempletActivity.class, with("bean", templet(1)));
		see.findViewById(R.id.see_templet_delete_btn).performClick();
		confirm();
		idle();
		assertTrue(see.isFinishing());
		ListView lv = (ListView) start(TempletActivity.class, null).findViewById(R.id.tem_listview);
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void followUpPlanFromTemplateGetsComputedDates() {
		loginDoctor();
		MessageTempletActivity m = start(MessageTempletActivity.class, with("bean", patient()));
		shadowOf((ListView) m.findViewById(R.id.tem_listview)).performItemClick(0);
		AddSFScheduleActivity a = start(AddSFScheduleActivity.class, nextStarted());
		a.findViewById(R.id.add_sf_date_tv).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2030, 0, 31);
		pick(date);
		// rows: first visit, +2 weeks, +3 months; the second is left out
		row((ListView) a.findViewById(R.id.add_sf_lv), 1).findViewById(R.id.tem_checkbox).performClick();
		a.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertTrue(a.isFinishing());
		Map<String, String> cal = calendar();
		assertEquals("2030-01-31 00:00:00", cal.get("测量血压并记录"));
		assertFalse(cal.containsKey("门诊复查"));
		assertEquals("2030-05-14 00:00:00", cal.get("复查血脂"));
	}

	@Test
	public void clinicHoursShowAsWeekGrid() {
		loginDoctor();
		CZSJActivity a = start(CZSJActivity.class, null);
		MZGridAdapter grid = (MZGridAdapter) ((GridView) a.findViewById(R.id.czsj_gv)).getAdapter();
		StringBuilder on = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			on.append(grid.getItem(i).getName()).append(i % 8 == 7 ? "|" : ",");
		}
		assertEquals(",周一,周二,周三,周四,周五,周六,周日|上午,出诊,,,,出诊,,|下午,,,出诊,,,,|", on.toString());
		assertEquals(View.GONE, a.findViewById(R.id.bar_btn_tv).getVisibility());
	}

	@Test
	public void clinicHoursGoIntoTheChatInput() {
		loginDoctor();
		ActivityController<RecordChatActivity> c = Robolectric.buildActivity(RecordChatActivity.class,
				with("bean", patient())).setup();
		idle();
		c.get().findViewById(R.id.chat_time_tv).performClick();
		CZSJActivity a = start(CZSJActivity.class, nextStarted());
		a.findViewById(R.id.bar_btn_tv).performClick();
		c.newIntent(nextStarted());
		assertEquals("我的出诊时间：周一上午、周三下午、周五上午",
				((EditText) c.get().findViewById(R.id.mass_input_et)).getText().toString());
	}
}
