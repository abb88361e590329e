/*
 * Message input bar that sends text, images and voice to the patients in ids. Inside a chat
 * screen, setAdapter supplies the message list; in a mass send, results are only toasted. Images
 * and voice go out through the host handler for upload, and handleMessage receives the upload
 * events keyed by local path. pathMap holds each such message until its link arrives and it is
 * sent. Each send gets a counter key as clientStr and waits in sendMap until onBack matches the
 * reply, so replies may arrive in any order. A failed upload or send marks the message failed and
 * offers a retry.
 */
package com.pellevo.hospital.ui.pager;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.DialogueDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.parameters.outs.ResetDialogueListBean;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.base.ChatMsgBase;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.ChatMsgAdapter;
import com.pellevo.hospital.ui.sound.SoundMeter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 发消息的输入栏：文字、图片(ChatHandler what=1)、语音(SoundMeter, what=2)，发给ids中的每位患者
 * (逗号分隔)。聊天界面给出消息列表(setAdapter)，群发时只提示结果
 */
public class MachMassSend extends BasePager implements View.OnClickListener,
		AdapterInterface {

	/**
	 * The host's handler. It receives image-pick, recorded-voice and retry requests for upload.
	 */
	private Handler handler;
	private String ids;
	private View mBaseView;
	private EditText inputEt;
	private Button recordBtn, voiceBtn;
	private View moreLl;
	/**
	 * One manager is reused for every send.
	 */
	private DialogueDataManager sendManager;
	private SoundMeter soundMeter = new SoundMeter();
	private long recordStart;
	private ChatMsgAdapter adapter;
	private ListView listView;
	/** 上传中的图片、语音，键为本地路径 */
	private HashMap<String, UserMessageVo> pathMap = new HashMap<String, UserMessageVo>();
	/** 等待服务器答复的消息，键为clientStr */
	private HashMap<String, UserMessageVo> sendMap = new HashMap<String, UserMessageVo>();
	/**
	 * Counter for clientStr keys; it is incremented before each send, so the first key is "1".
	 */
	private int sendNo;

	public MachMassSend(BaseActivity activity, Handler handler, String ids) {
		super(activity);
		this.handler = handler;
		this.ids = ids;
	}

	@Override
	public View onCreateView() {
		mBaseView = LayoutInflater.from(activity).inflate(R.layout.mach_mass_send, null);
		inputEt = (EditText) mBaseView.findViewById(R.id.mass_input_et);
		recordBtn = (Button) mBaseView.findViewById(R.id.mass_record_btn);
		voiceBtn = (Button) mBaseView.findViewById(R.id.mass_voice_btn);
		moreLl = mBaseView.findViewById(R.id.mass_more_ll);
		voiceBtn.setOnClickListener(this);
		mBaseView.findViewById(R.id.mass_more_btn).setOnClickListener(this);
		mBaseView.findViewById(R.id.mass_send_btn).setOnClickListener(this);
		mBaseView.findViewById(R.id.mass_image_tv).setOnClickListener(this);
		recordBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The recording is named after the press time. fileName is cleared first so
					// that, if recording does not start, it is still empty on release.
					recordStart = System.currentTimeMillis();
					soundMeter.fileName = "";
					soundMeter.start("" + recordStart);
					recordBtn.setText(R.string.chat_record_up);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					soundMeter.stop();
					recordBtn.setText(R.string.chat_record_down);
					// Whole seconds, rounded down: a 1.8 s press gives 1, while a 0.9 s press
					// gives 0 and is rejected as too short.
					int time = (int) ((System.currentTimeMillis() - recordStart) / 1000);
					if (time < 1 || TextUtils.isEmpty(soundMeter.fileName)) {
						ToastUtils.showToast(R.string.chat_record_short);
					} else {
						// arg1 carries the seconds and obj the file path to the host.
						handler.obtainMessage(ChatMsgBase.UPLOADING_VOIC, time, 0,
								soundMeter.fileName).sendToTarget();
					}
					break;
				}
				// Returns true for every touch, so the button's own click handling does not run.
				return true;
			}
		});
		sendManager = new DialogueDataManager(this);
		return mBaseView;
	}

	/** 输入栏只占自身内容的高度，消息列表在其上方 */
	@Override
	public View getView() {
		View root = super.getView();
		// Full width and content height, so the bar does not fill its parent.
		mBaseView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return root;
	}

	/** 聊天界面的消息列表，发出的消息加在末尾 */
	public void setAdapter(ChatMsgAdapter adapter, ListView listView) {
		// Without this call, adapter and listView stay null: messages are not shown, and each
		// success is toasted instead.
		this.adapter = adapter;
		this.listView = listView;
	}

	/** 放入输入框(医嘱、出诊时间) */
	public void setInput(String str) {
		inputEt.setText(str);
		// Puts the cursor at the end. str must not be null, and onCreateView must have run.
		inputEt.setSelection(str.length());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mass_send_btn:
			String text = inputEt.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				ToastUtils.showToast(R.string.chat_input_empty);
				return;
			}
			// The field is cleared before sending; the text stays in the message row.
			inputEt.setText("");
			sendText(text);
			break;
		case R.id.mass_voice_btn:
			// Switches between typing and the hold-to-record button; the soft keyboard is hidden
			// in both cases.
			boolean toVoice = recordBtn.getVisibility() != View.VISIBLE;
			recordBtn.setVisibility(toVoice ? View.VISIBLE : View.GONE);
			inputEt.setVisibility(toVoice ? View.GONE : View.VISIBLE);
			voiceBtn.setText(toVoice ? R.string.chat_keyboard : R.string.chat_voice);
			hideInput(inputEt);
			break;
		case R.id.mass_more_btn:
			moreLl.setVisibility(moreLl.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			break;
		case R.id.mass_image_tv:
			moreLl.setVisibility(View.GONE);
			// The host picks the image and starts the upload, then reports back through
			// handleMessage.
			handler.sendEmptyMessage(ChatMsgBase.UPLOADING_IMAGE);
			break;
		}
	}

	public void sendText(String text) {
		// Text needs no upload, so it is sent at once.
		send(newMsg("T", text, null));
	}

	/**
	 * ChatMsgBase的通知：1/2 新图片、语音开始上传，8/9 上传完成(obj为链接)，10 上传失败
	 */
	@Override
	public void handleMessage(int what, String path, Object obj) {
		UserMessageVo vo;
		switch (what) {
		case ChatMsgBase.UPLOADING_IMAGE:
			// The message appears at once as sending and stays keyed by its local path until its
			// link arrives.
			pathMap.put(path, newMsg("P", null, path));
			break;
		case ChatMsgBase.UPLOADING_VOIC:
			vo = newMsg("A", null, path);
			// obj is the recorded length in seconds.
			vo.setVoiceTime((Integer) obj);
			pathMap.put(path, vo);
			break;
		case ChatMsgBase.UPLOADING_IMAGE_SERVE:
		case ChatMsgBase.UPLOADING_VOIC_SERVE:
			// A path no longer in pathMap is ignored.
			vo = pathMap.remove(path);
			if (vo != null) {
				vo.setMsgContent((String) obj);
				send(vo);
			}
			break;
		case ChatMsgBase.UPLOADING_ERROR:
			// 留在pathMap中，重新上传成功后再发送
			failed(pathMap.get(path));
			break;
		}
	}

	/**
	 * Builds a message from the doctor in sending state; in a chat screen it also appends the
	 * message and scrolls to it.
	 */
	private UserMessageVo newMsg(String type, String content, String path) {
		UserMessageVo vo = new UserMessageVo();
		vo.setSender("D");
		vo.setMsgType(type);
		vo.setMsgContent(content);
		vo.setSentTime(new Date());
		vo.localPath = path;
		vo.sendState = 1;
		if (adapter != null) {
			adapter.appentToList(vo);
			// Scrolls so the new message is visible.
			listView.setSelection(listView.getCount() - 1);
		}
		return vo;
	}

	/** 上传完的消息发给ids中的患者，clientStr对应回复 */
	private void send(UserMessageVo vo) {
		LoingUserBean user = mainApplication.getLoginUser();
		// Pre-increment: the first send gets "1", the next "2". The key comes back as clientStr in
		// the reply.
		String key = "" + (++sendNo);
		sendMap.put(key, vo);
		ResetDialogueListBean bean = new ResetDialogueListBean();
		bean.setService("appsenddialogue");
		bean.did = user.getDid();
		bean.docId = user.getDocId();
		bean.hosId = user.getHosId();
		// ids is the comma-separated patient list, sent in a single request.
		bean.patId = ids;
		bean.msgType = vo.getMsgType();
		bean.msgContent = vo.getMsgContent();
		bean.voiceTime = vo.getVoiceTime();
		bean.setClientStr(key);
		// Each send sets the request data just before doRequest.
		sendManager.setData(bean);
		sendManager.doRequest();
	}

	/** 标为失败并询问是否重发 */
	private void failed(final UserMessageVo vo) {
		// null when the message is no longer tracked.
		if (vo == null)
			return;
		vo.sendState = 2;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Each failed message gets its own dialog, so a network error with several pending sends
		// shows several.
		NormalDialog dialog = new NormalDialog(activity);
		dialog.setData(activity.getString(R.string.chat_send_retry), new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				retry(vo);
			}

			@Override
			public void onCancel(Object obj) {
			}
		});
		dialog.show();
	}

	private void retry(UserMessageVo vo) {
		// Set back to sending before either path, so the row stops showing failed.
		vo.sendState = 1;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// 没有链接的图片、语音还未上传，重新上传(3/4)
		if (TextUtils.isEmpty(vo.getMsgContent())) {
			int what = "P".equals(vo.getMsgType()) ? ChatMsgBase.UPLOADING_IMAGE_RETRY
					: ChatMsgBase.UPLOADING_VOIC_RETRY;
			// obj is the local path, which is the same key the upload events use in pathMap.
			handler.obtainMessage(what, vo.localPath).sendToTarget();
		} else {
			send(vo);
		}
	}

	/** 消息列表中点击失败的消息 */
	@Override
	public void OnClick(int position) {
		UserMessageVo vo = adapter.mList.get(position);
		// Only failed rows are retried; a tap in any other state does nothing.
		if (vo.sendState == 2) {
			retry(vo);
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		DialogueData data;
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			data = (DialogueData) obj;
			// The reply is matched by clientStr; a missing key is skipped.
			UserMessageVo vo = sendMap.remove(data.clientStr);
			if (vo != null) {
				// 0 hides the status label.
				vo.sendState = 0;
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				// A mass send has no list, so each successful reply is toasted.
				ToastUtils.showToast(R.string.chat_send_ok);
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			data = (DialogueData) obj;
			ToastUtils.showToast(data.msg);
			// failed ignores null, so a reply for an unknown key only shows the toast.
			failed(sendMap.remove(data.clientStr));
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			// 无法分辨是哪一条，等待中的都算失败
			ArrayList<UserMessageVo> list = new ArrayList<UserMessageVo>(sendMap.values());
			sendMap.clear();
			for (UserMessageVo bean : list) {
				failed(bean);
			}
			break;
		}
	}
}
