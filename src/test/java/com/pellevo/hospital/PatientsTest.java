/*
 * Robolectric tests that drive the doctor app's patient screens by clicking rows, buttons and
 * dialogs, then check the local patient store (PatientListDao), the app's group objects and the
 * list adapters. The screens cover accepting or refusing patient requests, adding, renaming and
 * deleting groups, moving, starring and removing patients, and adding or deleting case records.
 * Most tests begin with loginWithPatients so that patient(...) can find rows locally. Any click
 * that sends a request is followed by idle() before the asserts, because the list counts, statuses
 * and group counts they read change only once that work has run.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.google.gson.JsonElement;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.activity.AddCaseActivity;
import com.pellevo.hospital.ui.activity.ChoosePatientActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MassMessageActivity;
import com.pellevo.hospital.ui.activity.PatientAddActiivty;
import com.pellevo.hospital.ui.activity.PatientDetailsActiivty;
import com.pellevo.hospital.ui.activity.PatientGroupingActiivty;
import com.pellevo.hospital.ui.activity.PatientGroupingDetailsActiivty;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.adapter.PagerPatientAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatientsTest extends AppTestBase {

	/** Logs in; the choose-patient screen fills the local patient copy, the grouping screen the groups. */
	private void loginWithPatients(boolean groups) {
		loginDoctor();
		start(ChoosePatientActivity.class, null);
		if (groups) {
			start(PatientGroupingActiivty.class, null);
		}
	}

	/**
	 * Reads the stored patient whose patId column equals the given id. get(0) throws
	 * IndexOutOfBoundsException when no row matches, so the local copy must be filled first.
	 */
	private DocPatientVo patient(long patId) {
		return PatientListDao.getList("patId", "" + patId).get(0);
	}

	/**
	 * ListViews with header or footer rows hand out a HeaderViewListAdapter, whose count and
	 * positions include those extra rows. Unwrapping it lets tests count and index only the data
	 * rows.
	 */
	private ListAdapter adapter(Activity a, int listId) {
		ListAdapter l = ((ListView) a.findViewById(listId)).getAdapter();
		return l instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l).getWrappedAdapter() : l;
	}

	/**
	 * Asks Robolectric for the latest dialog on every call, so after a click opens a second
	 * dialog, later calls reach the new one rather than the first.
	 */
	private Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Pass null text for dialogs without an input field; textId is then ignored, which is why
	 * callers pass 0. The idle() lets the confirmed request finish before the caller asserts.
	 */
	private void confirm(int textId, String text) {
		if (text != null) {
			((EditText) dialog().findViewById(textId)).setText(text);
		}
		dialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		idle();
	}

	private PatientDetailsActiivty details(long patId) {
		Intent i = new Intent();
		// The cast picks the Serializable overload of putExtra; the details screen reads the
		// patient back from the "bean" extra.
		i.putExtra("bean", (java.io.Serializable) patient(patId));
		return start(PatientDetailsActiivty.class, i);
	}

	/**
	 * Page 1 of the main pager is the patient tab. Its first two entries are the fixed "new
	 * requests" and "group view" rows, followed by four patients in adapter order. The first row's
	 * badge shows 2 pending requests, while the store holds all 6 patients.
	 */
	@Test
	public void patientTabListsAcceptedStarredFirstWithPendingCount() {
		loginDoctor();
		MainActivity main = start(MainActivity.class, null);
		MainViewPagerAdapter pages = (MainViewPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
		ListView lv = (ListView) pages.listPager.get(1).getView().findViewById(R.id.data_lv);
		PagerPatientAdapter a = (PagerPatientAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (DocPatientVo p : a.list) {
			names.add(p.getHzxm());
		}
		assertEquals("[新的患者请求, 分组查看, 陈静, 孙伟, 刘强, 赵敏]", names.toString());
		assertEquals("2", ((TextView) a.getView(0, null, lv).findViewById(R.id.patient_item_new_tv)).getText().toString());
		assertEquals(6, PatientListDao.getCountPatient());
	}

	@Test
	public void acceptRequestIntoGroup() {
		loginWithPatients(false);
		PatientAddActiivty act = start(PatientAddActiivty.class, null);
		ListAdapter a = adapter(act, R.id.patient_add_lv);
		assertEquals(2, a.getCount());
		// The confirm button of the request dialog accepts the request and opens a second dialog
		// listing groups. Position 1 in that list picks the group named in the asserts below.
		a.getView(0, null, null).findViewById(R.id.patient_item_rl).performClick();
		dialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		((ListView) dialog().findViewById(R.id.dialog_data_lv)).performItemClick(null, 1, 0);
		idle();
		// Accepting removes the request row (2 to 1), sets the patient's status to "1", and raises
		// group 1's count to "3".
		assertEquals(1, a.getCount());
		assertEquals("1", patient(5).getStatus());
		assertEquals("高血压组", patient(5).getGroupName());
		assertEquals("3", app().getGroup(1L).getPatCount());
	}

	@Test
	public void refuseRequestNeedsReason() {
		loginWithPatients(false);
		PatientAddActiivty act = start(PatientAddActiivty.class, null);
		ListAdapter a = adapter(act, R.id.patient_add_lv);
		a.getView(1, null, null).findViewById(R.id.patient_item_rl).performClick();
		TextView refuse = (TextView) dialog().findViewById(R.id.grouping_dialog_cancel_tv);
		assertEquals("拒绝", refuse.getText().toString());
		refuse.performClick();
		dialog().findViewById(R.id.dialog_confirm_tv).performClick();
		assertEquals(act.getString(R.string.patient_diealog_error), toast());
		assertEquals(2, a.getCount());
		((EditText) dialog().findViewById(R.id.dialog_et)).setText("暂不接诊");
		dialog().findViewById(R.id.dialog_confirm_tv).performClick();
		idle();
		assertEquals(1, a.getCount());
		assertEquals("2", patient(6).getStatus());
	}

	@Test
	public void requestHandledElsewhereShowsServerMessage() {
		loginWithPatients(true);
		PatientAddActiivty first = start(PatientAddActiivty.class, null);
		PatientAddActiivty stale = start(PatientAddActiivty.class, null);
		for (PatientAddActiivty act : new PatientAddActiivty[] { first, stale }) {
			adapter(act, R.id.patient_add_lv).getView(0, null, null).findViewById(R.id.patient_item_rl).performClick();
			dialog().findViewById(R.id.grouping_dialog_confirm_tv).performClick();
			((ListView) dialog().findViewById(R.id.dialog_data_lv)).performItemClick(null, 0, 0);
			idle();
		}
		assertEquals("该申请已处理", toast());
		assertEquals(2, adapter(stale, R.id.patient_add_lv).getCount());
		assertEquals("2", app().getGroup(0L).getPatCount());
	}

	@Test
	public void massMessageToGroup() {
		loginWithPatients(true);
		Intent i = new Intent();
		i.putExtra("GroupBean", app().getGroup(1L));
		PatientGroupingDetailsActiivty act = start(PatientGroupingDetailsActiivty.class, i);
		act.findViewById(R.id.grouping_details_mass_tv).performClick();
		Intent mass = nextStarted();
		assertEquals(MassMessageActivity.class.getName(), mass.getComponent().getClassName());
		List<DocPatientVo> to = mass.getParcelableArrayListExtra("list");
		assertEquals("陈静,刘强", to.get(0).getHzxm() + "," + to.get(1).getHzxm());
	}

	@Test
	public void groupListAndAddGroup() {
		loginDoctor();
		PatientGroupingActiivty act = start(PatientGroupingActiivty.class, null);
		ListAdapter a = adapter(act, R.id.grouping_lv);
		assertEquals(3, a.getCount());
		act.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("新建分组", ((TextView) dialog().findViewById(R.id.grouping_dialog_tv)).getText().toString());
		confirm(R.id.grouping_dialog_et, "糖尿病组");
		assertEquals(4, a.getCount());
		assertEquals("糖尿病组", app().getGroupList().get(3).getGroupName());
	}

	@Test
	public void renameThenDeleteGroup() {
		loginWithPatients(true);
		Intent i = new Intent();
		i.putExtra("GroupBean", app().getGroup(1L));
		PatientGroupingDetailsActiivty act = start(PatientGroupingDetailsActiivty.class, i);
		assertEquals(2, adapter(act, R.id.grouping_details_lv).getCount());
		act.findViewById(R.id.grouping_details_rename_tv).performClick();
		confirm(R.id.grouping_dialog_et, "慢病组");
		assertEquals("慢病组", app().getGroup(1L).getGroupName());
		assertEquals("慢病组", patient(2).getGroupName());
		act.findViewById(R.id.grouping_details_delete_tv).performClick();
		confirm(0, null);
		assertTrue(act.isFinishing());
		assertNull(app().getGroup(1L));
		assertEquals("3", app().getGroup(0L).getPatCount());
		assertEquals(3, app().getPatientList("0").size());
	}

	/** The grouped tab of the choose-patient screen. */
	private View grouped(ChoosePatientActivity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.choose_patient_pager);
		return ((ConsultViewPagerAdapter) pager.getAdapter()).listPager.get(1).getView();
	}

	/**
	 * Gives 0 while the expandable list has no adapter yet, instead of throwing.
	 */
	private int groupCount(ChoosePatientActivity a) {
		ExpandableListView el = (ExpandableListView) grouped(a).findViewById(R.id.data_el);
		return el.getExpandableListAdapter() == null ? 0 : el.getExpandableListAdapter().getGroupCount();
	}

	@Test
	public void groupedChooseTabOffersReloadWhenPatientsOrGroupsFail() {
		loginDoctor();
		ChoosePatientActivity a = Robolectric.buildActivity(ChoosePatientActivity.class).setup().get();
		waitForPool();
		// Constants.SEARVICE is a static field, so the real address is kept and restored before
		// the reload click; otherwise the reload would fail too.
		String app = Constants.SEARVICE;
		Constants.SEARVICE = "http://127.0.0.1:1/app"; // groups have arrived, the patient request finds no network
		idle();
		assertEquals(View.VISIBLE, grouped(a).findViewById(R.id.inner_reload).getVisibility());
		Constants.SEARVICE = app;
		grouped(a).findViewById(R.id.imageView1).performClick();
		idle();
		assertEquals(3, groupCount(a));

		// Removing returns the groups element so it can be put back before the second reload.
		JsonElement groups = server.state().remove("groups");
		server.state().addProperty("groups", ""); // the server fails the group request with a message
		ChoosePatientActivity b = start(ChoosePatientActivity.class, null);
		assertTrue(toast().startsWith("请求无效"));
		assertEquals(View.VISIBLE, grouped(b).findViewById(R.id.inner_reload).getVisibility());
		server.state().add("groups", groups);
		grouped(b).findViewById(R.id.imageView1).performClick();
		idle();
		assertEquals(3, groupCount(b));
	}

	@Test
	public void addPatientToGroupThroughChooseScreen() {
		loginDoctor();
		start(PatientGroupingActiivty.class, null);
		Intent i = new Intent();
		i.putExtra("GroupBean", app().getGroup(2L));
		PatientGroupingDetailsActiivty act = start(PatientGroupingDetailsActiivty.class, i);
		act.findViewById(R.id.grouping_details_add_tv).performClick();
		Intent chooseIntent = shadowOf(act).getNextStartedActivityForResult().intent;
		ChoosePatientActivity choose = start(ChoosePatientActivity.class, chooseIntent);
		ConsultViewPagerAdapter tabs = (ConsultViewPagerAdapter) ((ViewPager) choose.findViewById(R.id.choose_patient_pager)).getAdapter();
		ListView lv = (ListView) tabs.listPager.get(0).getView().findViewById(R.id.data_lv);
		ListAdapter all = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		all.getView(1, null, lv).findViewById(R.id.patient_item_rl).performClick(); // 孙伟, starred
		assertTrue(choose.isFinishing());
		assertEquals(1, shadowOf(choose).getResultCode());
		shadowOf(act).receiveResult(chooseIntent, 1, shadowOf(choose).getResultIntent());
		idle();
		assertEquals("2", patient(4).getGroupId());
		assertEquals(2, adapter(act, R.id.grouping_details_lv).getCount());
		assertEquals("2", app().getGroup(2L).getPatCount());
	}

	@Test
	public void movePatientToAnotherGroup() {
		loginWithPatients(false);
		PatientDetailsActiivty act = details(3);
		act.findViewById(R.id.patient_details_move_tv).performClick();
		((ListView) dialog().findViewById(R.id.dialog_data_lv)).performItemClick(null, 1, 0);
		idle();
		assertEquals("1", patient(3).getGroupId());
		assertEquals("高血压组", ((TextView) act.findViewById(R.id.patient_details_group_tv)).getText().toString());
		assertEquals("0", app().getGroup(2L).getPatCount());
		assertEquals("3", app().getGroup(1L).getPatCount());
	}

	@Test
	public void starPatient() {
		loginWithPatients(false);
		PatientDetailsActiivty act = details(2);
		TextView star = (TextView) act.findViewById(R.id.patient_details_star_tv);
		assertEquals("设为星标", star.getText().toString());
		star.performClick();
		idle();
		assertEquals("1", patient(2).getStar());
		assertEquals("取消星标", star.getText().toString());
	}

	@Test
	public void removePatient() {
		loginWithPatients(false);
		PatientDetailsActiivty act = details(3);
		act.findViewById(R.id.patient_details_delete_tv).performClick();
		confirm(0, null);
		assertTrue(act.isFinishing());
		assertEquals("2", patient(3).getStatus());
		assertEquals(0, app().getPatientList("2").size());
		assertEquals("0", app().getGroup(2L).getPatCount());
	}

	@Test
	public void caseListAndAddCaseWithImage() throws Exception {
		loginWithPatients(false);
		Intent i = new Intent();
		i.putExtra("bean", (java.io.Serializable) patient(1));
		ActivityController<PatientDetailsActiivty> c = Robolectric.buildActivity(PatientDetailsActiivty.class, i).setup();
		idle();
		ListAdapter cases = adapter(c.get(), R.id.patient_details_lv);
		assertEquals(2, cases.getCount());
		c.get().findViewById(R.id.patient_details_case_add_tv).performClick();
		Intent addIntent = nextStarted();
		assertEquals(1L, addIntent.getLongExtra("patId", 0));
		AddCaseActivity add = start(AddCaseActivity.class, addIntent);
		File png = new File(add.getCacheDir(), "case.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		add.handleCrop(png.getPath());
		idle();
		type(add, R.id.add_case_msg_et, "复查血压正常");
		add.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertTrue(add.isFinishing());
		c.pause().resume();
		assertEquals(3, cases.getCount());
		android.view.View row = cases.getView(0, null, null);
		assertEquals("复查血压正常", ((TextView) row.findViewById(R.id.patient_case_info_tv)).getText().toString());
		assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.patient_case_iv).getVisibility());
	}

	@Test
	public void deleteCase() {
		loginWithPatients(false);
		PatientDetailsActiivty act = details(1);
		ListAdapter cases = adapter(act, R.id.patient_details_lv);
		cases.getView(0, null, null).findViewById(R.id.patient_case_delete_tv).performClick();
		confirm(0, null);
		assertEquals(1, cases.getCount());
		assertEquals("高血压2级，服用氨氯地平", ((TextView) cases.getView(0, null, null).findViewById(R.id.patient_case_info_tv)).getText().toString());
	}
}
