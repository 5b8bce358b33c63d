/*
 * Lazily created singleton that hands out heartbeat sequence numbers, counting up from zero under
 * a lock.
 */
package com.tencent.tws.pipe.ios;

/**
 * 心跳的seq生成
 */
public class HeartBeatSeqGenerator {
    public static final int INVALID_SEQ = -1;
    private static Object lock = new Object();
    private static HeartBeatSeqGenerator instance = null;

    private int minSeq = 0;
    private int maxSeq = Integer.MAX_VALUE;
    private Object m_oRangeLock = new Object();
    /**
     * Starts at INVALID_SEQ (-1), so the first genSeq call returns 0, then 1, 2 and so on.
     */
    private int curSeq = INVALID_SEQ;

    public static  HeartBeatSeqGenerator getInstance()
    {
        if(null == instance)
        {
            synchronized(lock)
            {
                if(null == instance)
                {
                    instance = new HeartBeatSeqGenerator();
                }
            }
        }

        return instance;
    }

    private HeartBeatSeqGenerator(){}
    public int genSeq()
    {
        // The increment and the read happen under one lock, so two concurrent callers never get
        // the same value.
        synchronized(m_oRangeLock) {
            curSeq++;

            if(curSeq > maxSeq)
            {
                curSeq = minSeq;
            }

            return curSeq;
        }
    }
}
