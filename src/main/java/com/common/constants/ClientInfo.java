package com.common.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellevo.hospital.ui.MainApplication;

/**
 * 客户端信息(当前网络类型)
 */
public class ClientInfo {

	private static ClientInfo instance;

	/** 0 无网络, 1 wifi, 2 移动网络 **/
	public int networkType;

	/**
	 * The first call reads the network state through MainApplication.mainContext, so it must come
	 * after the application has set it.
	 */
	public static synchronized ClientInfo getInstance() {
		if (instance == null) {
			instance = new ClientInfo();
			instance.resetNetWorkType(MainApplication.mainContext);
		}
		return instance;
	}

	/**
	 * 重新读取网络类型
	 */
	public void resetNetWorkType(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			networkType = 0;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			networkType = 1;
		} else {
			networkType = 2;
		}
	}
}
