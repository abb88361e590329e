/*
 * Tests choosing, writing, editing and sending medical advice against the stub server. choose
 * opens the advice chooser with or without the send extra, which decides whether the send button
 * shows. The type list under R.id.message opens one type's advice, while R.id.data_lv lists the
 * doctor's own advice. Edits go through EditAdviceActivity, and lists are checked after pausing
 * and resuming the screen that owns them. Picked rows are held in the application's selectedCb,
 * which must be empty after a delete or a send.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.DocAdviceType;
import com.pellevo.hospital.ui.activity.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.CustomAdviceActivity;
import com.pellevo.hospital.ui.activity.EditAdviceActivity;
import com.pellevo.hospital.ui.activity.MedicalOrderDetailActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class AdviceTest extends AppTestBase {

	private ActivityController<ChooseAdviceActivity> choose(String send) {
		// Cleared so nextStarted afterwards returns what the chooser starts, not a screen left
		// from login.
		shadowOf(app()).clearNextStartedActivities();
		Intent i = new Intent();
		// A null extra leaves the send button hidden, as ownAdviceListedAndCachedWithoutSendButton
		// checks.
		i.putExtra("send", send);
		ActivityController<ChooseAdviceActivity> c = Robolectric.buildActivity(ChooseAdviceActivity.class, i).setup();
		idle();
		return c;
	}

	private ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private String advice(ListView lv, int i) {
		return ((AdviceResult) lv.getAdapter().getItem(i)).getAdviceContent();
	}

	private EditAdviceActivity save(String content) {
		// Opens the editor with whatever the last click started, types the content and taps the
		// bar button.
		EditAdviceActivity e = start(EditAdviceActivity.class, nextStarted());
		type(e, R.id.advice_content_et, content);
		e.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		return e;
	}

	@Test
	public void typesOfTheDeptAndTheAdviceOfAType() {
		loginDoctor();
		ListView types = list(choose("true").get(), R.id.message);
		assertEquals(3, types.getAdapter().getCount());
		assertEquals("高血压", ((DocAdviceType) types.getAdapter().getItem(0)).getTypeName());
		types.performItemClick(null, 0, 0);
		ListView lv = list(start(MedicalOrderDetailActivity.class, nextStarted()), R.id.data_lv);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("低盐饮食，每日食盐不超过6克", advice(lv, 0));
	}

	@Test
	public void ownAdviceListedAndCachedWithoutSendButton() {
		loginDoctor();
		ChooseAdviceActivity a = choose(null).get();
		ListView lv = list(a, R.id.data_lv);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("饭后散步半小时", advice(lv, 0));
		// The own-advice list is also written to DataSave under ADVICE_LIST.
		assertEquals(2, ((List<?>) DataSave.getObjectFromData(DataSave.ADVICE_LIST)).size());
		assertEquals(View.GONE, a.findViewById(R.id.sending_btn).getVisibility());
	}

	@Test
	public void firstAddedAdviceShows() {
		// This account is seeded with no own advice, so the list starts empty.
		login("13800000002", "123456");
		ActivityController<ChooseAdviceActivity> c = choose("true");
		ListView lv = list(c.get(), R.id.data_lv);
		assertEquals(0, lv.getAdapter().getCount());
		c.get().findViewById(R.id.add_advice_layout).performClick();
		assertTrue(save("多喝水").isFinishing());
		c.pause().resume();
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("多喝水", advice(lv, 0));
		// The change flag is false again once the chooser has resumed and reloaded.
		assertFalse(app().isadviceChange);
	}

	@Test
	public void editAndDeleteOwnAdvice() {
		loginDoctor();
		ActivityController<ChooseAdviceActivity> c = choose("true");
		ListView lv = list(c.get(), R.id.data_lv);
		// Clicking the second row selects it; deleting that advice below must also drop it from
		// selectedCb.
		lv.getChildAt(1).performClick();
		c.get().findViewById(R.id.edit_advice_layout).performClick();
		ActivityController<CustomAdviceActivity> cc = Robolectric.buildActivity(CustomAdviceActivity.class, nextStarted()).setup();
		ListView rows = list(cc.get(), R.id.data_lv);
		rows.getChildAt(1).findViewById(R.id.advice_delete_iv).performClick();
		idle();
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(app().selectedCb.isEmpty());
		rows.getChildAt(0).findViewById(R.id.advice_edit_iv).performClick();
		// Saving empty content is refused with a toast, and the editor stays open.
		assertFalse(save("").isFinishing());
		assertEquals("医嘱内容不能为空", toast());
		rows.getChildAt(0).findViewById(R.id.advice_edit_iv).performClick();
		save("饭后散步一小时");
		cc.pause().resume();
		assertEquals("饭后散步一小时", advice(rows, 0));
		c.pause().resume();
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("饭后散步一小时", advice(lv, 0));
		// the server kept both changes
		ListView fresh = list(choose(null).get(), R.id.data_lv);
		assertEquals(1, fresh.getAdapter().getCount());
		assertEquals("饭后散步一小时", advice(fresh, 0));
	}

	@Test
	public void emptyAdviceRefusedByServer() {
		loginDoctor();
		// Saving with nothing typed at all gives the same toast and leaves the change flag false.
		EditAdviceActivity e = start(EditAdviceActivity.class, null);
		e.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertEquals("医嘱内容不能为空", toast());
		assertFalse(e.isFinishing());
		assertFalse(app().isadviceChange);
	}

	@Test
	public void pickTwoAndSendOpensChatWithTheirText() {
		loginDoctor();
		ChooseAdviceActivity a = choose("true").get();
		ListView lv = list(a, R.id.data_lv);
		lv.getChildAt(0).performClick();
		lv.getChildAt(1).performClick();
		a.findViewById(R.id.sending_btn).performClick();
		Intent i = nextStarted();
		assertEquals(RecordChatActivity.class.getName(), i.getComponent().getClassName());
		String str = i.getStringExtra("str");
		// Each picked advice is joined with a semicolon and a newline into the str extra for the
		// chat.
		assertTrue(str.contains("饭后散步半小时;\n") && str.contains("按时服用降压药，不可自行停药;\n"));
		assertTrue(app().selectedCb.isEmpty());
	}

	@Test
	public void sendingNothingPickedShowsToast() {
		loginDoctor();
		// Opens the first type's advice and sends with nothing picked: a toast appears and no
		// screen is started.
		list(choose("true").get(), R.id.message).performItemClick(null, 0, 0);
		MedicalOrderDetailActivity d = start(MedicalOrderDetailActivity.class, nextStarted());
		d.findViewById(R.id.sending_btn).performClick();
		assertEquals("请至少选择一条医嘱", toast());
		assertNull(nextStarted());
	}
}
