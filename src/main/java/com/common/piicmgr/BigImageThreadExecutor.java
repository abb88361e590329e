/*
 * Singleton image pool with two background threads, used for big-image downloads. It is created on
 * the first getInstance call.
 */
package com.common.piicmgr;

/**
 * 下载大图
 */
public class BigImageThreadExecutor extends ImageThreadExecutor {

	private static BigImageThreadExecutor instance;

	private BigImageThreadExecutor() {
		super("big-image", 2);
	}

	public static synchronized BigImageThreadExecutor getInstance() {
		if (instance == null) {
			instance = new BigImageThreadExecutor();
		}
		return instance;
	}
}
