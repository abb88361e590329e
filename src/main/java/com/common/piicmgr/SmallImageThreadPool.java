/*
 * Singleton image pool with three background threads, used for reading cached image files and
 * downloading small images. It is created on the first getInstance call.
 */
package com.common.piicmgr;

/**
 * 读取图片缓存文件及下载小图
 */
public class SmallImageThreadPool extends ImageThreadExecutor {

	private static SmallImageThreadPool instance;

	private SmallImageThreadPool() {
		super("small-image", 3);
	}

	public static synchronized SmallImageThreadPool getInstance() {
		if (instance == null) {
			instance = new SmallImageThreadPool();
		}
		return instance;
	}
}
