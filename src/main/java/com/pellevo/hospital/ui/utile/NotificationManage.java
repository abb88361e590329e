/*
 * Turns incoming push results into system notifications, unless the screen in front consumes the
 * push first. disposeData builds a title from the cached patient name and a per-type label. It
 * blanks the type when the push's did differs from the logged-in user's, offers the push to the
 * current activity's handler for that type, and picks a notification id. It then checks the
 * new-message switch and quiet hours stored through DataSave, and calls setIntent. setIntent wraps
 * the result for PushActiivty and calls createNotification, which applies the sound and vibration
 * settings and posts under a (tag, id) pair. The cancel methods remove notifications by that same
 * pair, or all of them.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.AddNumActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsDetailActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.push.PushActiivty;

import java.util.Date;
import java.util.List;

public class NotificationManage {

	/**
	 * Posting with a (tag, id) pair already in use replaces that notification, so one notification
	 * is kept per type and id.
	 */
	public static void createNotification(Context context, PendingIntent pendingInteng, String title, String txt,
			String tag, int id) {

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The legacy fields are filled first and then wrapped by recoverBuilder, so the title,
		// text and click intent set through the builder are added while the icon, ticker, flags,
		// sound and vibration are kept.
		Notification notification = new Notification();
		notification.icon = R.drawable.icon_launcher;
		notification.tickerText = context.getResources().getString(R.string.app_name) + "提醒";
		// 设置提示时间
		notification.when = System.currentTimeMillis();

		// 在通知栏上点击此通知后自动清除此通知
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// Only the exact stored string "true" turns sound or vibration on; any other value leaves
		// them off.
		String getvoice = DataSave.readData(DataSave.GET_VIOCE);
		String getzd = DataSave.readData(DataSave.GET_ZD);
		if (getvoice.equals("true")) {
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "2");
		}
		if (getzd.equals("true")) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// The pattern alternates off and on times in milliseconds: start at once, vibrate 100,
			// pause 200, vibrate 300.
			long[] vibrate = { 0, 100, 200, 300 };
			notification.vibrate = vibrate;
		}

		// 设置通知的标题，通知的内容，点击通知后的反映事件
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title)
				.setContentText(txt).setContentIntent(pendingInteng).build();
		mNotificationManager.notify(tag, id, notification);
	}

	/**
	 * 取消所有通知
	 * 
	 */
	public static void cancleNofication(Context context) {
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancelAll();
	}

	/**
	 * 取消一条通知
	 * 
	 */
	public static void cancleNofication(Context context, String tag, int id) {
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancel(tag, id);
	}

	/**
	 * 判断推送状态
	 * 
	 * @param resultBase
	 */
	public static void disposeData(BasePushResult resultBase) {
		// Null results and pushes whose agent is "U" are dropped before any user or app state is
		// touched.
		if (resultBase == null || "U".equals(resultBase.getAgent())) {
			return;
		}
		
		Context context = MainApplication.mainContext;
		MainApplication app = ((MainApplication) MainApplication.mainContext.getApplicationContext());
		String title = "";
		// If a cached patient matches patId, the first match's name becomes a prefix, giving
		// titles such as name + "--会话"; otherwise the title is only the label.
		List<DocPatientVo> list = PatientListDao.getList("patId", resultBase.getPatId() + "");
		if (list.size() > 0) {
			title = list.get(0).getHzxm() + "--";
		}
		
		LoingUserBean user = app.getLoginUser();
		
		String type = resultBase.getType();

		// The two dids are compared as strings. When they differ the push is for another workplace:
		// the type is cleared, no branch below applies, and the "需要切换账户" title with id 0 is used.
		if (!(user.getDid() + "").equals(resultBase.getDid() + "")) {
			type = "";
		}
		// Each type block below follows one pattern. It casts app.activity to the screen for that
		// type, and if that screen's push method returns true the push is consumed and no
		// notification is made. If the current activity is another class or null, the exception is
		// swallowed and the code falls through to add the label and choose nofityId.
		if (resultBase.addType.equals(type)) {
			try {
				// The order count is raised and saved before the screen is asked, so it grows even
				// when AddNumActivity consumes the push.
				user.setOrderCount(user.getOrderCount() + 1);
				app.setUser(user);
				app.isAddNumChange = true;
				AddNumActivity activity = (AddNumActivity) app.activity;
				if (activity.pushAddNumber()) {
					return;
				}
			} catch (Exception e) {
			}
			title += "加号请求";
			resultBase.nofityId = resultBase.addTypeId;
		}
		if (resultBase.newPatient.equals(type)) {
			try {
				MainActivity activity = (MainActivity) app.activity;
				if (activity.pushPatient()) {
					return;
				}
			} catch (Exception e) {
			}

			title += "患者新请求";
			resultBase.nofityId = resultBase.newPatientId;
		}
		if (resultBase.newMsg.equals(type)) {
			try {
				RecordChatActivity activity = (RecordChatActivity) app.activity;
				if (activity.pushChat(resultBase)) {
					return;
				}
			} catch (Exception e) {
			}

			title += "会话";
			resultBase.nofityId = resultBase.newMsgId;
		}
		if (resultBase.newReply4.equals(type)) {

			try {
				MainActivity activity = (MainActivity) app.activity;
				if (activity.pushDataReply()) {
					return;
				}
			} catch (Exception e) {
			}

			title += "新回复";
			resultBase.nofityId = resultBase.newReply4Id;
		}
		if (resultBase.newReply3.equals(type)) {

			try {
				MainActivity activity = (MainActivity) app.activity;
				if (activity.pushNewConsult()) {
					return;
				}
			} catch (Exception e) {
			}

			title += "新咨询";
			resultBase.nofityId = resultBase.newReply3Id;
		}
		if (resultBase.newReply2.equals(type)) {
			try {
				PatientFriendsDetailActivity activity = (PatientFriendsDetailActivity) app.activity;
				if (activity.pushReply(resultBase)) {
					return;
				}
			} catch (Exception e) {
			}

			title += "患友会新回复";
			resultBase.nofityId = resultBase.newReply2Id;
		}
		if (resultBase.newSchedule.equals(type)) {
			try {
				RecordChatActivity activity = (RecordChatActivity) app.activity;
				if (activity.pushSchedule(resultBase)) {
					return;
				}
			} catch (Exception e) {
			}

			title += "日程";
			resultBase.nofityId = resultBase.newScheduleId;
		}
		// An empty type covers a did mismatch as well as a null or empty server type. In both
		// cases id 0 is used and no push tag changes. A non-empty type that matched no block still
		// has its tag cleared, keeping the patient-name title and the nofityId already on the
		// result.
		if (TextUtils.isEmpty(type)) {
			title += "需要切换账户";
			resultBase.nofityId = 0;
		} else {
			app.setPushTag(type, false);
		}

		// 关闭了新消息通知，或在免打扰时段内，不发通知
		if (!"true".equals(DataSave.readData(DataSave.GET_NEWMESSAGE)) || isFreeTime()) {
			return;
		}
		String txt = resultBase.getAlert();
		DLog.e("推送", txt + "---");
		setIntent(context, resultBase, title, txt);

	}

	/**
	 * 当前时间是否在免打扰时段（"HH:mm"）内；开始晚于结束时跨过零点，两者相同时没有免打扰
	 */
	private static boolean isFreeTime() {
		// Plain string comparison works because zero-padded "HH:mm" values sort like times.
		// Example: start "22:00", end "07:00" wraps past midnight, so "23:30" and "06:59" are
		// quiet and "12:00" is not. With "12:00" to "14:00", "14:00" itself is not quiet because
		// the end is exclusive.
		String start = DataSave.readData(DataSave.TIME_FREE_START);
		String end = DataSave.readData(DataSave.TIME_FREE_END);
		String now = DateUtil.getTimeHM(new Date());
		if (start.compareTo(end) <= 0) {
			return now.compareTo(start) >= 0 && now.compareTo(end) < 0;
		}
		return now.compareTo(start) >= 0 || now.compareTo(end) < 0;
	}

	/**
	 * The notification tag is resultBase.getType(), the server's original type, so a did-mismatch
	 * push is tagged with that type and id 0.
	 */
	public static void setIntent(Context context, BasePushResult resultBase, String title, String txt) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(context, PushActiivty.class);

		// PushActiivty receives the whole serialized result under "bean", together with the isPush
		// flag.
		intent.putExtra("isPush", true);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", resultBase);
		intent.putExtras(bundle);

		// The request code is nofityId, and FLAG_UPDATE_CURRENT makes pushes with the same id
		// share one PendingIntent whose extras are replaced by the newest push.
		PendingIntent pendingInteng = PendingIntent.getActivity(context, resultBase.nofityId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		createNotification(context, pendingInteng, title, txt, resultBase.getType(), resultBase.nofityId);
	}
}
