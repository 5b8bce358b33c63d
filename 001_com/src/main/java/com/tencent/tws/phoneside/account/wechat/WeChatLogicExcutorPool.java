/*
 * Lazily creates one shared fixed pool of three threads for WeChat logic tasks; a check, then a
 * second check under a static lock, keep concurrent first calls from creating two pools.
 */
package com.tencent.tws.phoneside.account.wechat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WeChatLogicExcutorPool {
	private static ExecutorService m_oThreadPool = null;
	private static int g_nThreadCnt = 3;
	private static Object g_instanceLock = new Object();

	public static ExecutorService getThreadPool() {
		if (m_oThreadPool == null) {
			synchronized (g_instanceLock) {
				if (m_oThreadPool == null) {
					m_oThreadPool = Executors.newFixedThreadPool(g_nThreadCnt);
				}
			}
		}
		return m_oThreadPool;
	}
}
