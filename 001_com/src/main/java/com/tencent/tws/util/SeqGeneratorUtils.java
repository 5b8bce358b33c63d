/*
 * Hands out sequence numbers from a lazily created singleton through two independent counters.
 * uniqueSeq counts upward from a random starting point; genSeq cycles through a range set by
 * setRange. All three methods lock the same static object, so concurrent callers do not interleave
 * updates to either counter.
 */
package com.tencent.tws.util;

import java.util.Random;

public class SeqGeneratorUtils
{
    public static final int INVALID_SEQ = -1;
    private static volatile SeqGeneratorUtils mInstacne = null;
    private volatile long mSeq = 0;
    private long         m_nMinSeq;
    private long         m_nMaxSeq;
    private long         m_nCurSeq;
    private static final Object oLocked = new Object();

    public SeqGeneratorUtils()
    {
        mSeq = Math.abs(new Random(System.currentTimeMillis()).nextLong());
        m_nCurSeq = INVALID_SEQ;
    }

    public static SeqGeneratorUtils getInstance()
    {
        if (null == mInstacne)
        {
            synchronized(oLocked)
            {
                if (null == mInstacne)
                {
                    mInstacne = new SeqGeneratorUtils();
                }
            }
        }
        return mInstacne;
    }

    public long uniqueSeq()
    {
        synchronized(oLocked)
        {
            long ret = mSeq;
            mSeq++;
            return ret;
        }
    }

    public void setRange(long min, long max)
    {
        synchronized(oLocked)
        {
            m_nMaxSeq = max;
            m_nMinSeq = min;
            // The current value is clamped into the new range. For example, setRange(1,3) moves
            // the initial -1 to 1, after which genSeq yields 2, 3, 1, 2 and so on.
            if (m_nCurSeq > m_nMaxSeq)
            {
                m_nCurSeq = m_nMaxSeq;
            }
            if (m_nCurSeq < m_nMinSeq)
            {
                m_nCurSeq = m_nMinSeq;
            }
        }
    }

    public long genSeq()
    {
        synchronized(oLocked)
        {
            long nRet = INVALID_SEQ;

            // Without a prior setRange, min and max are both 0 and the counter starts at -1, so
            // every call returns 0.
            m_nCurSeq += 1;
            if (m_nCurSeq > m_nMaxSeq)
            {
                m_nCurSeq = m_nMinSeq;
            }
            nRet = m_nCurSeq;

            return nRet;
        }
    }
}
