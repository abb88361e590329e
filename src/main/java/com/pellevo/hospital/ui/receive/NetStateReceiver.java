/*
 * Reads the Wi-Fi and mobile connection states on each connectivity broadcast, and asks ClientInfo
 * to reset its network type only when either state differs from the last pair seen. That pair
 * lives in static fields, so it is shared by every receiver instance in the process.
 */
package com.pellevo.hospital.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.constants.ClientInfo;

/**
 * 网络状态变化接收
 * 
 */
public class NetStateReceiver extends BroadcastReceiver {

	private static NetworkInfo.State currentWifi = NetworkInfo.State.UNKNOWN;
	private static NetworkInfo.State currentMobile = NetworkInfo.State.UNKNOWN;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A network type the device cannot report counts as DISCONNECTED.
		NetworkInfo.State wifi = NetworkInfo.State.DISCONNECTED;
		NetworkInfo.State mobile = NetworkInfo.State.DISCONNECTED;
		if (info != null) {
			wifi = info.getState();
		}
		info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null) {
			mobile = info.getState();
		}
		if (currentWifi == wifi && currentMobile == mobile ) {
			return;
		} else {
			currentWifi = wifi;
			currentMobile = mobile;
		}
		ClientInfo.getInstance().resetNetWorkType(context);
	}
}
