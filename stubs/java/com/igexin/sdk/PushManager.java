// Stands in for the push SDK's PushManager (com.igexin.sdk), which cannot be had: no network, it only keeps what the app tells it.
package com.igexin.sdk;

import android.content.Context;

/**
 * Plain stand-in with the members the app calls. The real SDK would start its service and wake the
 * app's push receiver with a client id and payloads; here the start and the tests send those
 * broadcasts themselves.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();

	private boolean pushOn;

	public static PushManager getInstance() {
		return instance;
	}

	public void turnOnPush(Context context) {
		pushOn = true;
	}

	public void turnOffPush(Context context) {
		pushOn = false;
	}
}
