/*
 * Binds chat messages to rows. Sender "D" aligns right and any other sender aligns left. Type "P"
 * shows an image, "A" a voice bar, and anything else plain text. The sendState field drives a
 * status label: 1 shows sending, 2 shows failed and reports the row position to the
 * AdapterInterface when clicked, and any other value hides the label. Voice playback lives here as
 * one MediaPlayer plus the message it plays; play and stop change both and refresh the list so the
 * playing row shows its playing label. stop is public and releases the player.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.uploading.VoiceUtile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;

/**
 * 聊天记录：医生的消息靠右，患者的靠左；P 图片，A 语音，其余为文字
 */
public class ChatMsgAdapter extends AdapterBase<UserMessageVo> {

	private Context context;
	/** 点击发送失败的消息（重发） */
	private AdapterInterface adapterInterface;
	/**
	 * The current player and its message; both are null when nothing plays. They are compared by
	 * identity, so the playing instance must be the one held in mList.
	 */
	private MediaPlayer player;
	private UserMessageVo playing;

	public ChatMsgAdapter(Context context, AdapterInterface adapterInterface) {
		this.context = context;
		this.adapterInterface = adapterInterface;
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_msg_listview_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.chat_item_time_tv);
			holder.row = (LinearLayout) convertView.findViewById(R.id.chat_item_ll);
			holder.state = (TextView) convertView.findViewById(R.id.chat_item_state_tv);
			holder.content = (TextView) convertView.findViewById(R.id.chat_item_content_tv);
			holder.image = (ImageView) convertView.findViewById(R.id.chat_item_image_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final UserMessageVo bean = mList.get(position);
		holder.time.setText(DateUtil.formatDateTime(bean.getSentTime()));
		holder.row.setGravity(("D".equals(bean.getSender()) ? Gravity.RIGHT : Gravity.LEFT)
				| Gravity.CENTER_VERTICAL);

		// 发送状态：失败时点击重发
		if (bean.sendState == 1) {
			holder.state.setVisibility(View.VISIBLE);
			holder.state.setText(R.string.chat_sending);
			// The listener is cleared because a recycled row may still carry another message's
			// retry listener.
			holder.state.setOnClickListener(null);
		} else if (bean.sendState == 2) {
			holder.state.setVisibility(View.VISIBLE);
			holder.state.setText(R.string.chat_send_failed);
			holder.state.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adapterInterface.OnClick(position);
				}
			});
		} else {
			holder.state.setVisibility(View.GONE);
		}

		if ("P".equals(bean.getMsgType())) {// 图片
			holder.content.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			// A local path exists for messages sent from this device, and the image is decoded
			// from it. Otherwise the image is loaded from the link in the message content, with a
			// placeholder.
			if (!TextUtils.isEmpty(bean.localPath)) {
				holder.image.setImageBitmap(ImageUtils.getSmallBitmap(bean.localPath));
			} else {
				BitmapMgr.loadSmallBitmap(holder.image, bean.getMsgContent(), R.drawable.pictures_no);
			}
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The viewer gets both the link and the local path; either one may be empty.
					ActivityUtile.imageActivity((Activity) context, bean.getMsgContent(),
							bean.localPath);
				}
			});
		} else if ("A".equals(bean.getMsgType())) {// 语音
			holder.image.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			if (bean == playing) {
				holder.content.setText(R.string.chat_voice_playing);
			} else {
				// A null duration shows as 0.
				int time = bean.getVoiceTime() == null ? 0 : bean.getVoiceTime();
				holder.content.setText(context.getString(R.string.chat_voice_msg, time));
			}
			// 收到的语音先下载到缓存，点击时从缓存播放
			if (TextUtils.isEmpty(bean.localPath) && !TextUtils.isEmpty(bean.getMsgContent())) {
				VoiceUtile.voiceDownload(bean.getMsgContent());
			}
			holder.content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the playing row stops it; tapping any other voice row stops the
					// current one and plays the new one.
					if (bean == playing) {
						stop();
					} else {
						play(bean);
					}
				}
			});
		} else {
			holder.image.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(bean.getMsgContent());
			// A recycled row may still carry a voice click listener, so text rows clear it.
			holder.content.setOnClickListener(null);
		}
		return convertView;
	}

	private void play(UserMessageVo bean) {
		String file = bean.localPath;
		// Uses the sender's local file if it exists, and otherwise the cache file named from the
		// message link. If neither exists, it starts the download, tells the user it is loading,
		// and returns without playing.
		if (TextUtils.isEmpty(file) || !new File(file).exists()) {
			file = FileUtil.getVoiceCacheFileName(bean.getMsgContent());
			if (!new File(file).exists()) {
				VoiceUtile.voiceDownload(bean.getMsgContent());
				ToastUtils.showToast(R.string.chat_voice_loading);
				return;
			}
		}
		// Releases any earlier player first, so only one plays at a time.
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(file);
			// On completion the player is released and playing is cleared, which switches the row
			// back to its duration label.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
				}
			});
			// prepare runs synchronously and may throw on a bad file; the catch then releases the
			// player and shows an error.
			player.prepare();
			player.start();
			// Set only after start succeeds, so a failed start never marks the row as playing.
			playing = bean;
		} catch (Exception e) {
			stop();
			ToastUtils.showToast(R.string.chat_voice_error);
		}
		// Refreshes so the playing row shows its playing label.
		notifyDataSetChanged();
	}

	/** 停止播放语音 */
	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		playing = null;
		notifyDataSetChanged();
	}

	@Override
	protected void onReachBottom() {

	}

	class ViewHolder {
		TextView time, state, content;
		LinearLayout row;
		ImageView image;
	}
}
