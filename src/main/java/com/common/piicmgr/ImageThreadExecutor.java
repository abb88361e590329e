/*
 * Base for the image pools. Each subclass chooses a thread name and a thread count, and gets a
 * fixed-size pool at background priority with an unbounded queue.
 */
package com.common.piicmgr;

import android.os.Process;

import com.common.net.thread.PriorityThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载线程池
 */
public abstract class ImageThreadExecutor {

	private final ThreadPoolExecutor executor;

	protected ImageThreadExecutor(String name, int threads) {
		executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new PriorityThreadFactory(name, Process.THREAD_PRIORITY_BACKGROUND));
		// Idle threads end, so they do not keep the process alive.
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Only PriorityRunnable tasks are accepted. Once every thread is busy, later tasks wait in the
	 * queue in the order they arrived.
	 */
	public void execute(PriorityRunnable task) {
		executor.execute(task);
	}
}
