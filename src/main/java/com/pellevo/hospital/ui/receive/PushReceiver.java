/*
 * Receives push broadcasts whose integer extra "action" selects the work. GET_MSG_DATA turns the
 * "payload" bytes into a string, parses it as a BasePushResult and hands it to NotificationManage.
 * GET_CLIENTID stores the client id on the application and uploads it.
 */
package com.pellevo.hospital.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.JsonUtile;
import com.pellevo.hospital.ui.utile.NotificationManage;

/**
 * 推送SDK的广播接收：extra "action" 为 GET_CLIENTID 时带 "clientid"（上传到服务器），
 * 为 GET_MSG_DATA 时带透传消息 "payload"（JSON字节，交给NotificationManage处理）
 */
public class PushReceiver extends BroadcastReceiver {

	public static final String ACTION = "action";
	/** 透传消息 */
	public static final int GET_MSG_DATA = 10001;
	/** 推送的client id */
	public static final int GET_CLIENTID = 10002;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as 0, which matches neither case, so the broadcast is ignored.
		switch (intent.getIntExtra(ACTION, 0)) {
		case GET_MSG_DATA:
			byte[] payload = intent.getByteArrayExtra("payload");
			if (payload != null) {
				// The bytes are decoded with the platform default charset.
				String data = new String(payload);
				DLog.e("推送消息", data);
				// json2Obj gives null for JSON it cannot parse, and that null is passed on as is.
				NotificationManage.disposeData(JsonUtile.json2Obj(data, BasePushResult.class));
			}
			break;
		case GET_CLIENTID:
			MainApplication app = (MainApplication) context.getApplicationContext();
			app.cid = intent.getStringExtra("clientid");
			app.uploadingPushId();
			break;
		}
	}
}
