/*
 * Creates threads named with the given prefix and a counter from zero ("name-0", "name-1", ...).
 * Each thread applies the configured Android priority inside run(), before its task starts,
 * because setThreadPriority affects only the calling thread.
 */
package com.common.net.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带优先级的线程工厂
 */
public class PriorityThreadFactory implements ThreadFactory {

	private final String mName;

	private final int mPriority;

	private final AtomicInteger mNumber = new AtomicInteger();

	public PriorityThreadFactory(String name, int priority) {
		mName = name;
		mPriority = priority;
	}

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(mPriority);
				super.run();
			}
		};
	}
}
