/*
 * Jce-serialized request that carries a LogInfo under tag 0 and a path string under tag 1. writeTo
 * writes only the fields that are non-null, and readFrom reads both tags as optional. readFrom
 * uses a static LogInfo template, shared by all instances, to give the stream the struct type to
 * decode. equals compares both fields through JceUtil, and hashCode prints a stack trace and
 * returns 0 for every instance.
 */
package com.alvalin.devicemanager.common.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogShareReq extends JceStruct implements Cloneable {
    /**
     * Created lazily on the first readFrom and then reused by every instance; it serves only as a
     * type template for decoding tag 0.
     */
    static LogInfo cache_mLogInfo;
    public LogInfo mLogInfo = null;
    /**
     * The defaults are a null mLogInfo and an empty path. The no-argument constructor keeps them
     * until readFrom replaces them.
     */
    public String path = "";

    public String className() {
        return "log.LogShareReq";
    }

    public String fullClassName() {
        return "log.LogShareReq";
    }

    public LogShareReq(LogInfo mLogInfo, String path) {
        this.mLogInfo = mLogInfo;
        this.path = path;
    }

    public LogInfo getMLogInfo() {
        return this.mLogInfo;
    }

    public void setMLogInfo(LogInfo mLogInfo) {
        this.mLogInfo = mLogInfo;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        LogShareReq logShareReq = (LogShareReq) o;
        if (JceUtil.equals(this.mLogInfo, logShareReq.mLogInfo) && JceUtil.equals(this.path, logShareReq.path)) {
            return true;
        }
        return false;
    }

    /**
     * A constant 0 stays consistent with equals, but every instance falls into the same bucket of
     * a hash-based collection.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is left out of the stream, so its tag is absent when the request is
        // decoded.
        if (this.mLogInfo != null) {
            jceOutputStream.write(this.mLogInfo, 0);
        }
        if (this.path != null) {
            jceOutputStream.write(this.path, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_mLogInfo == null) {
            cache_mLogInfo = new LogInfo();
        }
        this.mLogInfo = (LogInfo) jceInputStream.read(cache_mLogInfo, 0, false);
        this.path = jceInputStream.readString(1, false);
    }

    /**
     * display writes each field labelled with its name, while displaySimple writes the values
     * only, in the same tag order.
     */
    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.mLogInfo, "mLogInfo");
        jceDisplayer.display(this.path, "path");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.mLogInfo, true);
        jceDisplayer.displaySimple(this.path, false);
    }

    public LogShareReq() {
    }
}
