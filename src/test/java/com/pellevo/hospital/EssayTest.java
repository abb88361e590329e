/*
 * Robolectric tests for the doctor's article screens, for sharing an article from a patient chat,
 * and for the patient community screens, run against the seeded test server. open logs in as a
 * doctor and builds an activity; rows reads an adapter's backing list whether or not it is wrapped
 * for header views; click performs a row click and returns the intent it started. Tests that
 * change data pause and resume the list screen and read its rows again to see what the server
 * returns. Push tests rely on PushTest helpers to deliver a message and count notifications.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.ui.activity.AddEssayActivity;
import com.pellevo.hospital.ui.activity.AddPatientFriendsActivity;
import com.pellevo.hospital.ui.activity.DocEssayActivity;
import com.pellevo.hospital.ui.activity.DocEssayDetailActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsDetailActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.adapter.AdapterBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.List;

import javax.imageio.ImageIO;

public class EssayTest extends AppTestBase {

	/**
	 * XListView lists wrap their adapter for the header; plain lists are read directly; both must
	 * hold an AdapterBase.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> rows(Activity a, int id) {
		ListAdapter la = ((ListView) a.findViewById(id)).getAdapter();
		if (la instanceof HeaderViewListAdapter) {
			la = ((HeaderViewListAdapter) la).getWrappedAdapter();
		}
		// Returns the adapter's own mList field, so tests call rows again after a reload instead
		// of keeping an old result.
		return ((AdapterBase<T>) la).mList;
	}

	private <T extends Activity> ActivityController<T> open(Class<T> cls) {
		// Login comes before the build so the screen's first requests carry the doctor's session;
		// idle lets them finish.
		loginDoctor();
		ActivityController<T> c = Robolectric.buildActivity(cls).setup();
		idle();
		return c;
	}

	/** Clicks list row i (row 0 of an XListView is its header). */
	private Intent click(Activity a, int id, int i) {
		ListView lv = (ListView) a.findViewById(id);
		// The same index is passed as both position and id.
		lv.performItemClick(null, i, i);
		return nextStarted();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void articleListShowsTheDoctorsArticlesNewestFirst() {
		DocEssayActivity a = open(DocEssayActivity.class).get();
		List<GhArticle> l = rows(a, R.id.doc_essay_lv);
		// Two articles are seeded, with the newest listed first.
		assertEquals(2, l.size());
		assertEquals("如何正确测量血压", l.get(0).getGhArticleTitle());
	}

	@Test
	public void writtenArticleIsCheckedSentAndShownFirst() {
		ActivityController<DocEssayActivity> c = open(DocEssayActivity.class);
		c.get().findViewById(R.id.bar_btn_tv).performClick();
		AddEssayActivity add = start(AddEssayActivity.class, nextStarted());
		// Sending with both fields empty is refused with a toast.
		add.findViewById(R.id.bar_btn_tv).performClick();
		assertEquals("请填写文章标题和内容", toast());
		type(add, R.id.add_title_name_et, "冬季护理");
		type(add, R.id.add_title_detail_et, "注意保暖 & 按时服药");
		add.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		// The add screen finishes only after the send has gone through.
		assertTrue(add.isFinishing());
		// The resume reloads the list from the server: three articles, the new one first.
		c.pause().resume();
		List<GhArticle> l = rows(c.get(), R.id.doc_essay_lv);
		assertEquals(3, l.size());
		assertEquals("冬季护理", l.get(0).getGhArticleTitle());
	}

	@Test
	public void articleOpensWithItsBodyDecoded() {
		DocEssayActivity a = open(DocEssayActivity.class).get();
		// Position 2 is the second article, since position 0 is the header.
		Intent i = click(a, R.id.doc_essay_lv, 2);
		assertEquals(DocEssayDetailActivity.class.getName(), i.getComponent().getClassName());
		DocEssayDetailActivity d = start(DocEssayDetailActivity.class, i);
		assertEquals("高血压患者的饮食建议", text(d, R.id.essay_detail_title_tv));
		assertEquals("少吃盐，多吃蔬菜水果，控制体重。", text(d, R.id.essay_detail_content_tv));
	}

	@Test
	public void articlePickedFromTheChatIsSent() {
		loginDoctor();
		// Only the patient id is set on the bean handed to the chat.
		DocPatientVo p = new DocPatientVo();
		p.setPatId(1L);
		RecordChatActivity chat = start(RecordChatActivity.class, new Intent(app(), RecordChatActivity.class)
				.putExtra("bean", (Serializable) p).putExtra("index", 1));
		chat.findViewById(R.id.chat_essay_tv).performClick();
		// The chat starts the article list for a result; that same intent is used to build the
		// list, so it opens in picking mode.
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		DocEssayActivity a = start(DocEssayActivity.class, pick.intent);
		// In picking mode a row click ends the list with RESULT_OK instead of opening the detail
		// screen.
		click(a, R.id.doc_essay_lv, 1);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Robolectric does not route the result back by itself, so it is delivered to the chat by
		// hand.
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		idle();
		List<UserMessageVo> msgs = rows(chat, R.id.record_chat_lv);
		// The chat's last message is built from the picked article's title.
		assertEquals("推荐阅读：《如何正确测量血压》", msgs.get(msgs.size() - 1).getMsgContent());
	}

	@Test
	public void communityListShowsTheCirclesPostsTopFirst() {
		PatientFriendsActivity a = open(PatientFriendsActivity.class).get();
		// The title is made from the logged-in doctor's name.
		assertEquals("张明医生的病友圈", text(a, R.id.bar_title_tv));
		List<DocPatPostVo> l = rows(a, R.id.patient_friends_lv);
		assertEquals(2, l.size());
		assertEquals("降压药什么时候吃最好", l.get(0).getPostTitle());
		assertEquals(Integer.valueOf(2), l.get(0).getReplyCount());
	}

	@Test
	public void postOpensWithRepliesAndTakesAReply() {
		ActivityController<PatientFriendsActivity> c = open(PatientFriendsActivity.class);
		PatientFriendsActivity a = c.get();
		PatientFriendsDetailActivity d = start(PatientFriendsDetailActivity.class,
				click(a, R.id.patient_friends_lv, 1));
		assertEquals("大家都是早上吃还是晚上吃？", text(d, R.id.friends_detail_content_tv));
		assertEquals(2, rows(d, R.id.friends_detail_lv).size());
		// An empty reply is refused with a toast before anything is sent.
		d.findViewById(R.id.friends_reply_btn).performClick();
		assertEquals("请输入回复内容", toast());
		type(d, R.id.friends_reply_et, "饭后半小时服用");
		d.findViewById(R.id.friends_reply_btn).performClick();
		idle();
		List<DocPatPostVo> replies = rows(d, R.id.friends_detail_lv);
		assertEquals(3, replies.size());
		assertEquals("饭后半小时服用", replies.get(2).getPostContent());
		// The reply field is cleared once the reply is sent.
		assertEquals("", text(d, R.id.friends_reply_et));
		// a reply push for the open post is taken by the screen, one for another post is notified
		PushTest.noQuietHours();
		// A push for post 1, the post on screen, is taken by the detail screen and raises no
		// notification; one for post 2 raises exactly one.
		PushTest.push(replyPush(1));
		assertEquals(0, PushTest.notifications().size());
		PushTest.push(replyPush(2));
		assertEquals(1, PushTest.notifications().size());
		// back on the list, the reply count is reloaded
		c.pause().resume();
		idle();
		// After the reload the first post's reply count has gone from 2 to 3.
		assertEquals(Integer.valueOf(3), this.<DocPatPostVo>rows(a, R.id.patient_friends_lv).get(0).getReplyCount());
	}

	/**
	 * Builds the push body; postId goes in as a JSON string, and fid matches the fid extra the
	 * community screen passes on to the add screen.
	 */
	private String replyPush(long postId) {
		return "{\"type\":\"newReply2\",\"did\":101,\"params\":{\"fid\":\"F101\",\"postId\":\"" + postId + "\"}}";
	}

	@Test
	public void postWithAnImageShowsInTheList() throws Exception {
		ActivityController<PatientFriendsActivity> c = open(PatientFriendsActivity.class);
		c.get().findViewById(R.id.bar_btn_tv).performClick();
		Intent i = nextStarted();
		assertEquals("F101", i.getStringExtra("fid"));
		AddPatientFriendsActivity add = start(AddPatientFriendsActivity.class, i);
		// Writes a real 64 by 48 JPEG into the cache so the picked image can be read and uploaded.
		File picked = new File(app().getCacheDir(), "post.jpg");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picked);
		add.findViewById(R.id.add_friends_img_iv).performClick();
		// Tapping the image opens a popup; its first child is clicked as the option that starts
		// the picker, and the picker result is then fed back with the file's Uri.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		idle();
		add.findViewById(R.id.bar_btn_tv).performClick();
		// An image alone is not enough; title and content are both required.
		assertEquals("请填写标题和内容", toast());
		type(add, R.id.add_friends_title_et, "复查结果不错");
		type(add, R.id.add_friends_content_et, "血压降到正常了");
		add.findViewById(R.id.bar_btn_tv).performClick();
		idle();
		assertTrue(add.isFinishing());
		c.pause().resume();
		idle();
		List<DocPatPostVo> l = rows(c.get(), R.id.patient_friends_lv);
		assertEquals(3, l.size());
		// The test expects the new post second, behind the post the list keeps on top.
		assertEquals("复查结果不错", l.get(1).getPostTitle());
		// The image was uploaded and its URL points at the local test server.
		assertTrue(l.get(1).getPostImg().startsWith("http://127.0.0.1"));
	}
}
