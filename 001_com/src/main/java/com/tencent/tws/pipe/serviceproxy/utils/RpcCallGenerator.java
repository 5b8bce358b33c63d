/*
 * Process-wide singleton that issues sequence numbers cycling through an inclusive range. Both
 * methods lock m_oRangeLock, so concurrent callers get distinct values until the range wraps.
 */
package com.tencent.tws.pipe.serviceproxy.utils;

public class RpcCallGenerator {
	public static final int INVALID_SEQ = -1;
	//lock for static creator an instance
	private static Object 				g_lock = new Object();
	private static RpcCallGenerator 	g_instance = null;
	
	private long 				m_nMinSeq = 0L;
	private long 				m_nMaxSeq = Integer.MAX_VALUE;
	private Object 				m_oRangeLock = new Object();
	/**
	 * Starting at -1 makes the first genSeq with the default range return 0.
	 */
	private long 				m_nCurSeq = INVALID_SEQ;
	
	
	private RpcCallGenerator(){
		
	}

	public static RpcCallGenerator getInstance(){
		if (g_instance == null) {
			synchronized (g_lock) {
				if (g_instance == null)
					g_instance = new RpcCallGenerator();
			}
		}
		
		return g_instance;
	}
	
	public void setRange(long nMinSeq, long nMaxSeq){
		synchronized(m_oRangeLock){
			m_nMaxSeq = nMaxSeq;
			m_nMinSeq = nMinSeq;
			
			if (m_nCurSeq > m_nMaxSeq){
				m_nCurSeq = m_nMaxSeq;
			}
			
			if(m_nCurSeq < m_nMinSeq){
				m_nCurSeq = m_nMinSeq;
			}
		}
	}
	
	public long genSeq(){
		synchronized(m_oRangeLock){
			m_nCurSeq++;
			// With range 5..7 and current 7, the increment gives 8, so 5 is returned.
			if (m_nCurSeq > m_nMaxSeq){
				m_nCurSeq = m_nMinSeq;
			}
			return m_nCurSeq;
		}
	}

}
