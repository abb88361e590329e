package com.common.piicmgr;

/**
 * 图片及语音加载线程池执行的任务
 */
public abstract class PriorityRunnable implements Runnable {
}
