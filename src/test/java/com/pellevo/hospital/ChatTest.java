/*
 * Tests the doctor–patient chat screen against the stub server's seeded history. It covers loading
 * and caching messages, sending text, images, voice and articles, retrying a failed upload, mass
 * messages, calling and the schedule tab. Screens are built with an intent holding a DocPatientVo,
 * whose patId picks the conversation, and an index that picks the tab. Rows come from the
 * ChatMsgAdapter wrapped in the list's HeaderViewListAdapter, and row binds a fresh view so
 * assertions see what the list would show. sendState is polled to tell a finished send (0) from a
 * failed one (2).
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.pellevo.hospital.db.chat.ChatMessageDao;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.uploading.VoiceUtile;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.AddScheduleActivity;
import com.pellevo.hospital.ui.activity.ImageActivity;
import com.pellevo.hospital.ui.activity.MassMessageActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.base.ChatMsgBase;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.adapter.ChatMsgAdapter;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.JsonUtile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class ChatTest extends AppTestBase {

	private Intent chatIntent(long patId, int index) {
		DocPatientVo bean = new DocPatientVo();
		bean.setPatId(patId);
		// The mobile is a fixed prefix plus the patId, which callOpensDialerWithTheNumber expects
		// in the tel: URI.
		bean.setMobile("1390000000" + patId);
		return new Intent(app(), RecordChatActivity.class).putExtra("bean", (Serializable) bean)
				.putExtra("index", index);
	}

	private ActivityController<RecordChatActivity> open(long patId, int index) {
		ActivityController<RecordChatActivity> c = Robolectric.buildActivity(
				RecordChatActivity.class, chatIntent(patId, index)).setup();
		// Idles after setup, so the history request has been answered before the screen is
		// returned.
		idle();
		return c;
	}

	private RecordChatActivity chat(long patId) {
		// Index 1 is the chat tab; index 2 opens the schedule tab instead, as
		// scheduleTabListsThePatientsSchedules shows.
		return open(patId, 1).get();
	}

	private ChatMsgAdapter adapter(Activity a) {
		ListView lv = (ListView) a.findViewById(R.id.record_chat_lv);
		// The list wraps the chat adapter because header or footer views were added to it.
		return (ChatMsgAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	private List<UserMessageVo> rows(Activity a) {
		return adapter(a).mList;
	}

	private UserMessageVo last(Activity a) {
		return rows(a).get(rows(a).size() - 1);
	}

	/** The row view as the list binds it. */
	private View row(Activity a, int i) {
		// A null convertView makes the adapter inflate and bind a new row, which can also start
		// work such as the voice download.
		return adapter(a).getView(i, null, (ViewGroup) a.findViewById(R.id.record_chat_lv));
	}

	private String voiceClip() throws Exception {
		File f = new File(app().getCacheDir(), "clip.amr");
		FileOutputStream out = new FileOutputStream(f);
		// A minimal clip: the AMR file header followed by 320 zero bytes.
		out.write("#!AMR\n".getBytes());
		out.write(new byte[320]);
		out.close();
		return f.getPath();
	}

	@Test
	public void openChatShowsHistoryAndKeepsItLocally() {
		loginDoctor();
		ActivityController<RecordChatActivity> c = open(1, 1);
		RecordChatActivity a = c.get();
		// Patient 1 has four seeded messages; the third is an image (type P), and all four are
		// also stored through ChatMessageDao.
		assertEquals(4, rows(a).size());
		assertEquals("P", rows(a).get(2).getMsgType());
		assertEquals("这是我的化验单", ((TextView) row(a, 3).findViewById(R.id.chat_item_content_tv))
				.getText().toString());
		assertEquals(4, ChatMessageDao.getList(1L).size());
		// Pausing sets mesIsChange and leaves the open patient in the application's docPatient.
		c.pause();
		assertTrue(MainApplication.mesIsChange);
		assertEquals(Long.valueOf(1), app().docPatient.getPatId());
	}

	/**
	 * A fixed 480x800 dp screen gives the layout real sizes to compare.
	 */
	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void historyShowsAboveTheInputPanelWithTheMenuOpenOrClosed() {
		loginDoctor();
		RecordChatActivity a = chat(1);
		ListView lv = (ListView) a.findViewById(R.id.record_chat_lv);
		for (int i = 0; i < 2; i++) {
			// Checked twice, before and after the more button toggles the menu, so the history row
			// at position 1 must stay visible either way.
			assertTrue(lv.getHeight() > a.findViewById(R.id.record_input_ll).getHeight());
			assertTrue(lv.getFirstVisiblePosition() <= 1 && lv.getLastVisiblePosition() >= 1);
			a.findViewById(R.id.mass_more_btn).performClick();
			idle();
		}
	}

	@Test
	public void sendTextAndPushRefreshesOnlyTheOpenPatient() {
		loginDoctor();
		RecordChatActivity a = chat(1);
		// An empty input is refused with a toast and adds no row.
		a.findViewById(R.id.mass_send_btn).performClick();
		assertEquals("请输入消息内容", toast());
		assertEquals(4, rows(a).size());
		type(a, R.id.mass_input_et, "明天上午来复查");
		a.findViewById(R.id.mass_send_btn).performClick();
		idle();
		assertEquals("明天上午来复查", last(a).getMsgContent());
		assertEquals(0, last(a).sendState);
		// A sent message also clears the input box.
		assertEquals("", ((EditText) a.findViewById(R.id.mass_input_et)).getText().toString());

		BasePushResult other = JsonUtile.json2Obj("{\"type\":\"newMsg\",\"patId\":2}", BasePushResult.class);
		// pushChat returns false for another patient's push and true for the open one, which then
		// reloads to show a fifth message from the doctor side.
		assertFalse(a.pushChat(other));
		BasePushResult mine = JsonUtile.json2Obj("{\"type\":\"newMsg\",\"patId\":1}", BasePushResult.class);
		assertTrue(a.pushChat(mine));
		idle();
		assertEquals(5, rows(a).size());
		assertEquals("D", last(a).getSender());
	}

	@Test
	public void pickedImageUploadsAndShows() throws Exception {
		loginDoctor();
		RecordChatActivity a = chat(1);
		File picked = new File(app().getCacheDir(), "pick.jpg");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picked);
		a.findViewById(R.id.mass_image_tv).performClick();
		idle();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(GetImageBaseActivity.GET_PHOTO, chooser.requestCode);
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() { // a gallery that finds no row
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		idle();
		assertEquals(4, rows(a).size());
		// The second answer is a file URI for the real JPEG, which is uploaded and shown.
		shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		// Waits for the upload to finish; the content is then a URL on the stub server.
		idleUntil(() -> last(a).sendState == 0);
		assertEquals("P", last(a).getMsgType());
		assertTrue(last(a).getMsgContent().startsWith("http://127.0.0.1"));
		// Row 4 is the fifth message, the new image, which must be bound with a decoded bitmap.
		ImageView iv = (ImageView) row(a, 4).findViewById(R.id.chat_item_image_iv);
		assertEquals(View.VISIBLE, iv.getVisibility());
		assertTrue(iv.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void voiceClipIsSentAndReceivedOneIsPlayed() throws Exception {
		loginDoctor();
		RecordChatActivity a = chat(1);
		// Sends UPLOADING_VOIC straight to a ChatHandler with arg1 3 and the clip path; the new
		// row then reports a voice time of 3.
		a.new ChatHandler().obtainMessage(ChatMsgBase.UPLOADING_VOIC, 3, 0, voiceClip()).sendToTarget();
		idleUntil(() -> "A".equals(last(a).getMsgType()) && last(a).sendState == 0);
		assertEquals(Integer.valueOf(3), last(a).getVoiceTime());
		assertTrue(last(a).getMsgContent().startsWith("http://127.0.0.1"));

		RecordChatActivity b = chat(2);
		String url = rows(b).get(0).getMsgContent();
		// Patient 2's first message is a voice URL; binding its row downloads it to the cache file
		// named from that URL.
		String cached = FileUtil.getVoiceCacheFileName(url);
		row(b, 0);
		// The URL must be gone from downloadingUrls too, so the file is complete and not just
		// created.
		idleUntil(() -> new File(cached).exists() && !VoiceUtile.downloadingUrls.contains(url));
		// Registers the cached file with ShadowMediaPlayer as a 5000 ms clip so playback can
		// start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		// Clicking the row's text plays the clip, and a freshly bound row shows the playing label.
		row(b, 0).findViewById(R.id.chat_item_content_tv).performClick();
		assertEquals("正在播放…", ((TextView) row(b, 0).findViewById(R.id.chat_item_content_tv))
				.getText().toString());
	}

	@Test
	public void failedUploadOffersRetry() throws Exception {
		loginDoctor();
		RecordChatActivity a = chat(1);
		String api = Constants.SEARVICE_API;
		// Port 1 makes the upload fail, which sets sendState 2 and shows the retry dialog.
		Constants.SEARVICE_API = "http://127.0.0.1:1/api";
		a.new ChatHandler().obtainMessage(ChatMsgBase.UPLOADING_VOIC, 2, 0, voiceClip()).sendToTarget();
		idleUntil(() -> last(a).sendState == 2);
		Dialog retry = ShadowDialog.getLatestDialog();
		assertTrue(retry.isShowing());
		// The real address is restored before confirming, so the retry succeeds.
		Constants.SEARVICE_API = api;
		retry.findViewById(R.id.grouping_dialog_confirm_tv).performClick();
		idleUntil(() -> last(a).sendState == 0);
		assertTrue(last(a).getMsgContent().startsWith("http://127.0.0.1"));
	}

	@Test
	public void massMessageReachesBothConversations() {
		loginDoctor();
		ArrayList<DocPatientVo> list = new ArrayList<DocPatientVo>();
		// Two patients, 1 and 3, receive the mass message; each one's chat must then end with it.
		for (long id : new long[] { 1, 3 }) {
			DocPatientVo p = new DocPatientVo();
			p.setPatId(id);
			p.setHzxm("患者" + id);
			list.add(p);
		}
		Intent it = new Intent(app(), MassMessageActivity.class).putParcelableArrayListExtra("list", list);
		MassMessageActivity m = start(MassMessageActivity.class, it);
		// The mass-message screen hides the call button.
		assertEquals(View.GONE, m.findViewById(R.id.chat_doc_call_ll).getVisibility());
		type(m, R.id.mass_input_et, "本周六义诊");
		m.findViewById(R.id.mass_send_btn).performClick();
		idle();
		assertEquals("发送成功", toast());
		assertEquals("本周六义诊", last(chat(1)).getMsgContent());
		assertEquals("本周六义诊", last(chat(3)).getMsgContent());
	}

	@Test
	public void imageOpensFullSize() {
		loginDoctor();
		RecordChatActivity a = chat(1);
		// Row 2 is the seeded image; clicking it starts ImageActivity with a url extra, which is
		// then downloaded into the image cache.
		row(a, 2).findViewById(R.id.chat_item_image_iv).performClick();
		Intent next = nextStarted();
		assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
		ImageActivity img = start(ImageActivity.class, next);
		ImageView iv = (ImageView) img.findViewById(R.id.image_iv);
		idleUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
		assertTrue(new File(FileUtil.getImageCacheFileName(next.getStringExtra("url"))).exists());
	}

	@Test
	public void callOpensDialerWithTheNumber() {
		loginDoctor();
		RecordChatActivity a = chat(1);
		a.findViewById(R.id.chat_doc_call_ll).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
	}

	@Test
	public void adviceTextLandsInTheOpenChatAndArticleIsSent() {
		loginDoctor();
		ActivityController<RecordChatActivity> c = open(1, 1);
		// A new intent with a str extra fills the input of the chat that is already open.
		c.newIntent(new Intent(app(), RecordChatActivity.class).putExtra("str", "低盐饮食"));
		RecordChatActivity a = c.get();
		assertEquals("低盐饮食", ((EditText) a.findViewById(R.id.mass_input_et)).getText().toString());

		a.findViewById(R.id.chat_essay_tv).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// The article picker is answered directly with a GhArticle holding only a title, which is
		// sent as a recommendation text.
		GhArticle article = JsonUtile.json2Obj("{\"ghArticleTitle\":\"如何正确测量血压\"}", GhArticle.class);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", article));
		idle();
		assertEquals("推荐阅读：《如何正确测量血压》", last(a).getMsgContent());
		assertEquals(0, last(a).sendState);
	}

	@Test
	public void scheduleTabListsThePatientsSchedules() {
		loginDoctor();
		RecordChatActivity a = open(1, 2).get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.record_schedule_ll).getVisibility());
		ListView lv = (ListView) a.findViewById(R.id.record_schedule_lv);
		MessageScheduleAdapter sa = (MessageScheduleAdapter) ((HeaderViewListAdapter) lv.getAdapter())
				.getWrappedAdapter();
		// Patient 1 has two seeded schedules, and the add button starts AddScheduleActivity.
		assertEquals(2, sa.mList.size());
		a.findViewById(R.id.record_schedule_add_btn).performClick();
		assertEquals(AddScheduleActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
