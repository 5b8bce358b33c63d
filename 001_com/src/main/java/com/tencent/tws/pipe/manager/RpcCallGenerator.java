/*
 * Process-wide counter that hands out sequence numbers, each above the last, within a range that
 * wraps; by default the range is 0 to Integer.MAX_VALUE.
 */
package com.tencent.tws.pipe.manager;

public class RpcCallGenerator {
	public static final int INVALID_SEQ = -1;
	private static Object g_lock = new Object();
	private static RpcCallGenerator g_instance = null;
	
	private long m_nMinSeq;
	private long m_nMaxSeq;
	private Object m_oRangeLock;
	private long m_nCurSeq;

	private RpcCallGenerator() {
		m_nMinSeq = 0;
		m_nMaxSeq = ((long)Integer.MAX_VALUE);
		m_oRangeLock = new Object();
		m_nCurSeq = INVALID_SEQ;
	}

	public static RpcCallGenerator getInstance() {
		if(g_instance == null) {
			synchronized (g_lock) {
				if(g_instance == null) {
					g_instance = new RpcCallGenerator();
				}
			}
		}

		return g_instance;
	}

	/**
	 * Clamps the current value into [min, max] so the next genSeq continues from inside the new
	 * range.
	 */
	public void setRange(long min, long max) {
		synchronized (m_oRangeLock) {
			m_nMaxSeq = max;
			m_nMinSeq = min;

			if(m_nCurSeq >m_nMaxSeq) {
				m_nCurSeq = m_nMaxSeq;
			}

			if(m_nCurSeq < m_nMinSeq) {
				m_nCurSeq = m_nMinSeq;
			}
		}
	}

	/**
	 * Example: a fresh instance holds -1, so the first call returns 0; after setRange(5, 7) the
	 * value is clamped to 5, and calls return 6, 7, 5, 6.
	 */
	public long genSeq() {
		synchronized (m_oRangeLock) {
			m_nCurSeq ++;
			if(m_nCurSeq > m_nMaxSeq) {
				m_nCurSeq = m_nMinSeq;
			}

			return m_nCurSeq;
		}
	}

}
