/*
 * A Jce message holding a single LogInfo under tag 0. writeTo skips the tag when the entry is
 * null, and readFrom reads it as optional. readFrom uses a static prototype LogInfo to tell the
 * reader which struct to build.
 */
package com.alvalin.devicemanager.common.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogDeleteReq extends JceStruct implements Cloneable {

    public LogDeleteReq() {
    }

    public String className() {
        return "log.LogDeleteReq";
    }


    public String fullClassName() {
        return "log.LogDeleteReq";
    }


    @Override
    public Object clone() {
        // If super.clone throws, null is returned unless assertions are enabled.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    public LogDeleteReq(LogInfo mLogInfo) {
        this.mLogInfo = mLogInfo;
    }


    public LogInfo getMLogInfo() {
        return this.mLogInfo;
    }

    public void setMLogInfo(LogInfo mLogInfo) {
        this.mLogInfo = mLogInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the wrapped LogInfo, compared with JceUtil.equals.
        if (o == null)
            return false;

        LogDeleteReq oThiz = (LogDeleteReq) o;

        return (JceUtil.equals(this.mLogInfo, oThiz.mLogInfo));
    }


    @Override
    public int hashCode() {
        // Each call prints a stack trace and returns 0, so all instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    @Override
    public void writeTo(JceOutputStream os) {
        // A null entry writes no field at all.
        if (null != mLogInfo)
            os.write(mLogInfo, 0);
    }


    /**
     * Created lazily on the first readFrom, then reused as the type prototype by every instance.
     */
    static LogInfo cache_mLogInfo;

    @Override
    public void readFrom(JceInputStream is) {
        if (null == cache_mLogInfo) {
            cache_mLogInfo = new LogInfo();
        }
        // Tag 0 is read as not required, so an absent entry does not fail the read.
        mLogInfo = (LogInfo) is.read(cache_mLogInfo, 0, false);
    }


    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer oJceDisplayer = new JceDisplayer(sb, level);
        oJceDisplayer.display(this.mLogInfo, "mLogInfo");
    }


    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer oJceDisplayer = new JceDisplayer(sb, level);
        oJceDisplayer.displaySimple(this.mLogInfo, false);
    }

    public LogInfo mLogInfo = null;


}
