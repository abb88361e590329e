/*
 * Lazily builds one shared pool of two background-priority threads and runs each submitted
 * Runnable on it. When both threads are busy, further tasks wait their turn in arrival order.
 */
package com.pellevo.hospital.net.uploading;

import android.os.Process;

import com.common.net.thread.PriorityThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 语音下载线程池
 */
public class VoiceThreadPool {

	private static VoiceThreadPool instance;

	private final ThreadPoolExecutor executor;

	private VoiceThreadPool() {
		// Core and maximum size are both 2 and the queue is unbounded. Extra tasks therefore wait
		// in the queue instead of starting more threads or being rejected.
		executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new PriorityThreadFactory("voice", Process.THREAD_PRIORITY_BACKGROUND));
		// Idle threads end, so they do not keep the process alive.
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Synchronized so that two threads calling this at the same moment cannot each build their own
	 * pool.
	 */
	public static synchronized VoiceThreadPool getInstance() {
		if (instance == null) {
			instance = new VoiceThreadPool();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
