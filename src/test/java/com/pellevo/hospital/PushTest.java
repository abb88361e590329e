/*
 * Tests for push handling. push() sends a broadcast with the SDK action that the app's
 * PushReceiver handles, carrying either a client id or a JSON payload as bytes. The tests then
 * check the server-side push id, the refresh of an open chat, and the notifications posted. For
 * notifications, the content intent is replayed into PushActiivty, and the test checks which
 * screen it starts and on which page. Tests that expect a notification or a refresh call
 * noQuietHours first.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.google.gson.JsonParser;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.push.PushActiivty;
import com.pellevo.hospital.ui.adapter.ChatMsgAdapter;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.receive.PushReceiver;
import com.pellevo.hospital.ui.utile.DataSave;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.Serializable;

public class PushTest extends AppTestBase {

	/**
	 * Every broadcast in these tests, payload or client id, is sent with this action.
	 */
	static final String SDK_ACTION = "com.igexin.sdk.action.cn.mellezo.ddysyy.wczt";

	/** Plays the push SDK: a payload broadcast to the app's receiver. */
	static void push(String json) {
		// The payload goes in as bytes, not as a String. The main looper is idled so the broadcast
		// is delivered before push returns.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SDK_ACTION)
				.putExtra(PushReceiver.ACTION, PushReceiver.GET_MSG_DATA).putExtra("payload", json.getBytes()));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Only patId varies; type newMsg is the kind looked up later by BasePushResult.newMsg and
	 * newMsgId.
	 */
	static String newMsg(long patId) {
		return "{\"type\":\"newMsg\",\"alert\":\"血压好多了\",\"did\":101,\"docId\":11,\"hosId\":\"2001\",\"patId\":" + patId + "}";
	}

	static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Gives both quiet-hour bounds the same value of 00:00.
	 */
	static void noQuietHours() {
		DataSave.saveData(DataSave.TIME_FREE_START, "00:00");
		DataSave.saveData(DataSave.TIME_FREE_END, "00:00");
	}

	@Test
	public void clientIdReachesTheServer() {
		loginDoctor();
		app().sendBroadcast(new Intent(SDK_ACTION).putExtra(PushReceiver.ACTION, PushReceiver.GET_CLIENTID)
				.putExtra("clientid", "cid-42"));
		idle();
		assertEquals("cid-42", app().cid);
		assertEquals("cid-42", server.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
				.get("pushId").getAsString());
	}

	@Test
	public void newMessagePushRefreshesTheOpenChat() {
		loginDoctor();
		DocPatientVo bean = new DocPatientVo();
		bean.setPatId(1L);
		RecordChatActivity chat = start(RecordChatActivity.class,
				new Intent(app(), RecordChatActivity.class).putExtra("bean", (Serializable) bean));
		ListView lv = (ListView) chat.findViewById(R.id.record_chat_lv);
		ChatMsgAdapter adapter = (ChatMsgAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		assertEquals(4, adapter.mList.size());
		noQuietHours();
		server.state().getAsJsonArray("messages").add(JsonParser.parseString("{\"msgId\":99,\"did\":101,\"patId\":1,"
				+ "\"sender\":\"P\",\"msgType\":\"T\",\"msgContent\":\"血压好多了\",\"sentTime\":\"2024-06-12 08:00:00\"}"));
		push(newMsg(1));
		idle();
		assertEquals(5, adapter.mList.size());
		assertEquals("血压好多了", adapter.mList.get(4).getMsgContent());
		assertEquals(0, notifications().size());
	}

	@Test
	public void pushWithNothingMatchingInFrontPostsANotificationThatOpensTheChat() {
		loginDoctor();
		noQuietHours();
		push(newMsg(2));
		Notification n = notifications().getNotification(BasePushResult.newMsg, BasePushResult.newMsgId);
		assertEquals("会话", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("血压好多了", n.extras.getString(Notification.EXTRA_TEXT));
		start(PushActiivty.class, shadowOf(n.contentIntent).getSavedIntent());
		Intent chat = nextStarted();
		assertEquals(RecordChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2L, ((DocPatientVo) chat.getSerializableExtra("bean")).getPatId().longValue());
		assertEquals(1, chat.getIntExtra("index", 0));
	}

	@Test
	public void consultationNotificationOpensItsSubTabWithPendingRequestsKnown() {
		loginDoctor();
		start(MainActivity.class, null);
		assertTrue(PatientListDao.getList("status", "0").size() > 0);
		noQuietHours();
		push("{\"type\":\"newReply3\",\"alert\":\"新的咨询\",\"did\":101,\"docId\":11,\"hosId\":\"2001\"}");
		start(PushActiivty.class, shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent());
		MainActivity main = start(MainActivity.class, nextStarted());
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		View consult = ((MainViewPagerAdapter) pager.getAdapter()).listPager.get(2).getView();
		ViewPager tabs = (ViewPager) consult.findViewById(R.id.consult_pager);
		assertEquals(1, tabs.getCurrentItem());
		ListView awaiting = (ListView) ((ConsultViewPagerAdapter) tabs.getAdapter()).listPager.get(1).getView()
				.findViewById(R.id.message);
		assertEquals(10, ConsultTest.rows(awaiting).getCount());
	}

	@Test
	public void pushForAnotherWorkplaceSwitchesAccountFirst() {
		login("13800000002", "123456");
		// Clears the screens started during login, so nextStarted() below returns the one
		// PushActiivty starts.
		shadowOf(app()).clearNextStartedActivities();
		assertEquals(201L, app().getLoginUser().getDid());
		noQuietHours();
		push("{\"type\":\"newPatient\",\"alert\":\"新的患者请求\",\"did\":202,\"docId\":22,\"hosId\":\"2002\"}");
		Notification n = notifications().getNotification("newPatient", 0);
		assertEquals("需要切换账户", n.extras.getString(Notification.EXTRA_TITLE));
		start(PushActiivty.class, shadowOf(n.contentIntent).getSavedIntent());
		// Replaying the intent logs in as did 202 and starts MainActivity. That screen opens on
		// page 1 and clears the stored push result.
		assertEquals(202L, app().getLoginUser().getDid());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		MainActivity main = start(MainActivity.class, null);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		assertNull(app().basePushResult);
	}
}
