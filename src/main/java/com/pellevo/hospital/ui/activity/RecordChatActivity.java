/*
 * Shows one patient's chat history and schedule as two tabs. MachMassSend handles input and
 * sending, and ChatMsgAdapter displays the messages. Chat pages come from dialogueManager into
 * onBack, while schedule pages come from scheduleManager into the separate scheduleBack callback.
 * Local messages from ChatMessageDao are shown first; server page 1 then replaces them and is
 * saved back, and pulling down puts older pages in front. The schedule tab loads on first view,
 * and reloads after adding or opening a schedule and when pushSchedule matches a push.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.db.chat.ChatMessageDao;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.DialogueDataManager;
import com.pellevo.hospital.net.manage.ScheduleListDataManager;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.parameters.outs.ResetDialogueListBean;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.ui.activity.base.ChatMsgBase;
import com.pellevo.hospital.ui.adapter.ChatMsgAdapter;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.pager.MachMassSend;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一位患者的聊天记录(index 1)和日程(index 2)。只带"str"打开时(医嘱、出诊时间的发送)，
 * 文字放入当前会话的输入框(singleTask，见onNewIntent)
 */
public class RecordChatActivity extends ChatMsgBase {

	private DocPatientVo bean;
	private MachMassSend mass;
	private XListView chatLv, scheduleLv;
	private ChatMsgAdapter chatAdapter;
	private MessageScheduleAdapter scheduleAdapter;
	private DialogueDataManager dialogueManager;
	private ScheduleListDataManager scheduleManager;
	private TextView chatTab, scheduleTab, scheduleEmptyTv;
	private View chatLl, scheduleLl;
	/** 已加载的和正在请求的聊天记录页 */
	private int chatPage, chatRequestPage;
	/**
	 * Holds the page last requested, not the last one loaded. scheduleBack decrements it on
	 * failure.
	 */
	private int schedulePage;
	/**
	 * Set before the first schedule request so that switching back to the tab does not fetch page
	 * 1 again.
	 */
	private boolean scheduleLoaded;
	/** 打开了添加或查看日程，回来时重新加载 */
	private boolean isScheduleChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_chat);
		showBack();
		bean = (DocPatientVo) getIntent().getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}
		// 首页、推送只带来部分信息，本地有该患者时用完整的
		List<DocPatientVo> list = PatientListDao.getList("patId", "" + bean.getPatId());
		// The first local match by patId replaces the extra. With no match, the partial bean from
		// the intent is kept.
		if (list.size() > 0) {
			bean = list.get(0);
		}
		if (TextUtils.isEmpty(bean.getHzxm())) {
			setActionTtitle(R.string.chat_title);
		} else {
			setActionTtitle(bean.getHzxm());
		}

		chatTab = (TextView) findViewById(R.id.record_chat_tab_tv);
		scheduleTab = (TextView) findViewById(R.id.record_schedule_tab_tv);
		chatLl = findViewById(R.id.record_chat_ll);
		scheduleLl = findViewById(R.id.record_schedule_ll);
		chatTab.setOnClickListener(this);
		scheduleTab.setOnClickListener(this);

		// mass is built before chatAdapter because the adapter takes it as an argument.
		mass = new MachMassSend(this, new ChatHandler(), "" + bean.getPatId());
		chatLv = (XListView) findViewById(R.id.record_chat_lv);
		chatAdapter = new ChatMsgAdapter(this, mass);
		chatLv.setAdapter(chatAdapter);
		// Pull-up loading is off, so older messages come only through pull-down in onRefresh.
		chatLv.setPullLoadEnable(false);
		// 下拉加载更早的记录
		chatLv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// With no further page, no request is sent and no callback will stop the spinner,
				// so it is stopped here.
				if (dialogueManager.isNextPage()) {
					requestChat(chatPage + 1);
				} else {
					chatLv.onStopRefresh();
					ToastUtils.showToast(R.string.chat_no_more);
				}
			}

			@Override
			public void onLoadMore() {
			}
		});
		mass.setAdapter(chatAdapter, chatLv);
		init(findViewById(R.id.record_root_ll), mass);
		((LinearLayout) findViewById(R.id.record_input_ll)).addView(mass.getView());
		findViewById(R.id.chat_doc_call_ll).setOnClickListener(this);
		findViewById(R.id.chat_advice_tv).setOnClickListener(this);
		findViewById(R.id.chat_time_tv).setOnClickListener(this);
		findViewById(R.id.chat_essay_tv).setOnClickListener(this);

		scheduleLv = (XListView) findViewById(R.id.record_schedule_lv);
		scheduleEmptyTv = (TextView) findViewById(R.id.record_schedule_empty_tv);
		scheduleAdapter = new MessageScheduleAdapter(this);
		scheduleLv.setAdapter(scheduleAdapter);
		scheduleLv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				requestSchedule(1);
			}

			@Override
			public void onLoadMore() {
				requestSchedule(schedulePage + 1);
			}
		});
		scheduleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 头部占一行
				int index = position - 1;
				// Example: tapping the first schedule gives position 1 and index 0; the header row
				// and any position past the list are ignored.
				if (index < 0 || index >= scheduleAdapter.mList.size())
					return;
				// Makes onResume reload page 1 when the detail screen returns.
				isScheduleChange = true;
				ActivityUtile.scheduleDetails(scheduleAdapter.mList.get(index),
						RecordChatActivity.this);
			}
		});
		findViewById(R.id.record_schedule_add_btn).setOnClickListener(this);

		// 先显示本地记录，再取服务器的第一页
		chatAdapter.setList(ChatMessageDao.getList(bean.getPatId()));
		// Scrolls to the newest local message before the server page arrives.
		chatLv.setSelection(chatAdapter.getCount());
		dialogueManager = new DialogueDataManager(this);
		scheduleManager = new ScheduleListDataManager(scheduleBack);
		requestChat(1);
		// The "index" extra defaults to 1, the chat tab. A value of 2 shows the schedule and
		// triggers its first load.
		showTab(getIntent().getIntExtra("index", 1));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getSerializableExtra("bean") != null) {
			// 另一位患者的会话
			setIntent(intent);
			recreate();
			return;
		}
		String str = intent.getStringExtra("str");
		// Text-only intents switch to the chat tab and place the text in the input without sending
		// it.
		if (!TextUtils.isEmpty(str)) {
			showTab(1);
			mass.setInput(str);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isScheduleChange) {
			// Cleared before the request so each return reloads only once.
			isScheduleChange = false;
			requestSchedule(1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bean != null) {
			// 首页清除该患者的未读数
			mainApplication.setChangeMes(bean);
			chatAdapter.stop();
		}
	}

	private void showTab(int index) {
		// Any index other than 2 is treated as the chat tab.
		chatLl.setVisibility(index == 2 ? View.GONE : View.VISIBLE);
		scheduleLl.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
		chatTab.setTextColor(getResources().getColor(index == 2 ? R.color.dark_black : R.color.blue));
		scheduleTab.setTextColor(getResources().getColor(index == 2 ? R.color.blue : R.color.dark_black));
		if (index == 2 && !scheduleLoaded) {
			scheduleLoaded = true;
			requestSchedule(1);
		}
	}

	private void requestChat(int page) {
		LoingUserBean user = mainApplication.getLoginUser();
		ResetDialogueListBean req = new ResetDialogueListBean();
		req.did = user.getDid();
		req.docId = user.getDocId();
		req.hosId = user.getHosId();
		req.patId = "" + bean.getPatId();
		req.setPage(page);
		// Remembered so that onBack knows whether the response replaces the list (page 1) or is an
		// older page to put in front; the callback itself does not say which page it answers.
		chatRequestPage = page;
		dialogueManager.setData(req);
		dialogueManager.doRequest();
	}

	private void requestSchedule(int page) {
		schedulePage = page;
		scheduleManager.setData(bean.getPatId(), page);
		scheduleManager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Stops the pull-down spinner for every outcome, failures included.
		chatLv.onStopRefresh();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			DialogueData data = (DialogueData) obj;
			List<UserMessageVo> list = new ArrayList<UserMessageVo>();
			if (data.list != null) {
				list.addAll(data.list);
			}
			// pushChat also requests page 1, so a push refresh goes through this replacement
			// branch too.
			if (chatRequestPage == 1) {
				ChatMessageDao.addMessageList(bean.getPatId(), list);
				// 还在发送的消息留在最后
				for (UserMessageVo vo : chatAdapter.mList) {
					// Messages with a non-zero sendState are taken from the current list and
					// appended after the server page, so a message still being sent survives the
					// replacement.
					if (vo.sendState != 0) {
						list.add(vo);
					}
				}
				chatAdapter.setList(list);
				chatLv.setSelection(chatAdapter.getCount());
			} else {
				// 更早的一页放在前面
				int count = list.size();
				list.addAll(chatAdapter.mList);
				chatAdapter.setList(list);
				chatLv.setSelection(count);
			}
			chatPage = chatRequestPage;
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((DialogueData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}

	private DataManagerCallBack scheduleBack = new DataManagerCallBack() {
		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			scheduleLv.onStopRefresh();
			switch (what) {
			case AbstractDataManager.WHAT_SUCCESS:
				List<DocSchedule> list = new ArrayList<DocSchedule>();
				// Page 1 starts from an empty list; later pages add onto the current items.
				// Example: 10 shown plus 10 from page 2 gives 20 for addList.
				if (schedulePage > 1) {
					list.addAll(scheduleAdapter.mList);
				}
				ScheduleListData data = (ScheduleListData) obj;
				if (data.list != null) {
					list.addAll(data.list);
				}
				scheduleAdapter.addList(list);
				// Pull-up loading is enabled only while scheduleManager reports another page.
				scheduleLv.setPullLoadEnable(scheduleManager.isNextPage());
				scheduleEmptyTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
				break;
			case AbstractDataManager.WHAT_FAILED:
				ToastUtils.showToast(((ScheduleListData) obj).msg);
				// Rolls the page back so the next onLoadMore asks for the same page. Example: a
				// failed page 3 leaves schedulePage at 2, and the next load requests 3.
				schedulePage--;
				break;
			case AbstractDataManager.WHAT_NETERR:
				ToastUtils.showToast(R.string.common_reload_tip);
				schedulePage--;
				break;
			}
		}
	};

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.record_chat_tab_tv:
			showTab(1);
			break;
		case R.id.record_schedule_tab_tv:
			showTab(2);
			break;
		case R.id.record_schedule_add_btn:
			// Set before opening so the schedule reloads on return.
			isScheduleChange = true;
			ActivityUtile.patientAddSchedule(bean, this);
			break;
		case R.id.chat_doc_call_ll:
			if (TextUtils.isEmpty(bean.getMobile())) {
				ToastUtils.showToast(R.string.chat_no_mobile);
			} else {
				ActivityUtile.callPhone(bean.getMobile());
			}
			break;
		case R.id.chat_advice_tv:
			ActivityUtile.AdviceActivity(this);
			break;
		case R.id.chat_time_tv:
			ActivityUtile.timeActivity(this);
			break;
		case R.id.chat_essay_tv:
			Intent intent = new Intent(this, DocEssayActivity.class);
			intent.putExtra("send", "true");
			// The "send" extra opens DocEssayActivity for picking an article. Its result comes
			// back under GET_ESSAY, and handleEssay sends the chosen title as text.
			startActivityForResult(intent, GET_ESSAY);
			break;
		}
	}

	@Override
	public void handleEssay(GhArticle essay) {
		if (essay != null) {
			// A null essay sends nothing.
			mass.sendText(getString(R.string.chat_essay_msg, essay.getGhArticleTitle()));
		}
	}

	/** 推送：当前患者的新消息则刷新 */
	public boolean pushChat(BasePushResult result) {
		// Both ids are compared as strings, so number and text forms match. Returns false for
		// another patient, or while bean is null.
		if (bean != null && ("" + bean.getPatId()).equals("" + result.getPatId())) {
			requestChat(1);
			return true;
		}
		return false;
	}

	/** 推送：当前患者的新日程则刷新 */
	public boolean pushSchedule(BasePushResult result) {
		if (bean != null && ("" + bean.getPatId()).equals("" + result.getPatId())) {
			// Restarts the schedule at page 1, dropping pages loaded so far.
			requestSchedule(1);
			return true;
		}
		return false;
	}
}
