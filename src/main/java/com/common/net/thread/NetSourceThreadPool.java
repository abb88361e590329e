/*
 * Keeps one process-wide pool of five background-priority threads that network and upload tasks
 * share. execute hands a Runnable to the pool and returns at once. The queue is unbounded, so
 * tasks beyond the fifth wait their turn and are not rejected.
 */
package com.common.net.thread;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求及上传共用的线程池
 */
public class NetSourceThreadPool {

	private static NetSourceThreadPool instance;

	private final ThreadPoolExecutor executor;

	private NetSourceThreadPool() {
		executor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new PriorityThreadFactory("net-source", Process.THREAD_PRIORITY_BACKGROUND));
		// Idle threads end, so they do not keep the process alive.
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Synchronized so that two threads making the first call at the same moment cannot create two
	 * pools.
	 */
	public static synchronized NetSourceThreadPool getInstance() {
		if (instance == null) {
			instance = new NetSourceThreadPool();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
