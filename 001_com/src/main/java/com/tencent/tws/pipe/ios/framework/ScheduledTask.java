/*
 * Runs a Runnable once on the given Looper after a delay, using a Handler that belongs only to
 * this task.
 */
package com.tencent.tws.pipe.ios.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * 用handler实现的延时任务
 */
public class ScheduledTask {

	private long delay;
	private Handler mHandler;
	private Runnable mRunnable;

	/**
	 * 
	 * @param delay
	 *            延时的毫秒数
	 * @param looper
	 *            处理Runnable的Looper
	 * @param runnable
	 *            执行的任务
	 */
	public ScheduledTask(long delay, Looper looper, Runnable runnable) {
		this.delay = delay;
		this.mRunnable = runnable;
		this.mHandler = new Handler(looper);
	}

	/**
	 * 开始任务
	 */
	public void schedule() {
		// Uses the delay current at call time, and calling it twice without cancel queues the
		// runnable twice.
		mHandler.postDelayed(mRunnable, delay);
	}

	/**
	 * 取消任务
	 */
	public void cancel() {
		// Clears every pending post on this task's Handler, which only this task posts to.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 设置下一次任务的延时时间
	 */
	public void setDelay(long delay) {
		this.delay = delay;
	}

}
