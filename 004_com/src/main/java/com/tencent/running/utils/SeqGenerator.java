/*
 * Hands out sequence numbers from one shared instance. Values count up inside the range given to
 * setRange and wrap back to the minimum after passing the maximum, and both methods lock the same
 * object.
 */
package com.tencent.running.utils;

public class SeqGenerator {
	public final static int INVALID_SEQ = -1;
	private long m_nMaxSeq;
	private long m_nMinSeq;
	private long m_nCurSeq;
	private Object m_oRangeLock = new Object();
	
	private static Object g_lock = new Object();
	private static volatile SeqGenerator g_instance = null;

	public static SeqGenerator getInstance() {
		if (g_instance == null) {
			synchronized (g_lock) {
				if (g_instance == null) {
					g_instance = new SeqGenerator();
				}
			}
		}

		return g_instance;
	}

	private SeqGenerator() {
		m_nCurSeq = -1;
	}

	public void setRange(long nMinSeq, long nMaxSeq) {
		synchronized (m_oRangeLock) {
			m_nMaxSeq = nMaxSeq;
			m_nMinSeq = nMinSeq;
			
			if (m_nCurSeq > m_nMaxSeq) {
				m_nCurSeq = m_nMaxSeq;
			}
			
			if (m_nCurSeq < m_nMinSeq) {
				m_nCurSeq = m_nMinSeq;
			}
		}
	}

	public long genSeq() {
		synchronized (m_oRangeLock) {
			// setRange(1, 3) on a fresh instance clamps the starting -1 up to 1, so the calls then
			// give 2, 3, then wrap to 1. Before any setRange both bounds are 0, so every call
			// returns 0.
			++m_nCurSeq;
			if (m_nCurSeq > m_nMaxSeq) {
				m_nCurSeq = m_nMinSeq;
			}
			
			return m_nCurSeq;
		}
	}
}
