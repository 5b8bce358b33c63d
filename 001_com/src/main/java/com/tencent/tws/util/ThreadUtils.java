/*
 * Compares the current thread with the main Looper's thread; checkInMainThread throws a
 * RuntimeException on any other thread.
 */
package com.tencent.tws.util;

import android.os.Looper;

public class ThreadUtils {

	/*是否在主线程中*/
	public static boolean isInMainThread(){
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
	
	public static void checkInMainThread(){
		if(!isInMainThread())
		{
			throw new RuntimeException("running thread should in main thread");
		}
	}
}
