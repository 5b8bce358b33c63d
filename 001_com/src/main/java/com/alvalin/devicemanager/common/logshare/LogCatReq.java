/*
 * A Jce message holding a list of LogInfo entries under tag 0. LogListActivity sends an empty one
 * with command 5002, and LogApiModule decodes the device's 5002 reply into one. writeTo leaves out
 * tag 0 when the list is null, and readFrom reads the tag as optional. The static one-element
 * cache list tells the reader which element type to build.
 */
package com.alvalin.devicemanager.common.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LogCatReq extends JceStruct implements Cloneable {

    public LogCatReq() {
    }

    public String className() {
        return "log.LogCatReq";
    }


    public String fullClassName() {
        return "log.LogCatReq";
    }


    @Override
    public Object clone() {
        // If super.clone throws, the assert fires only when assertions are enabled; otherwise null
        // is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    public LogCatReq(ArrayList<LogInfo> mLogInfoList) {
        this.mLogInfoList = mLogInfoList;
    }

    public ArrayList<LogInfo> getMLogInfoList() {
        return this.mLogInfoList;
    }

    public void setMLogInfoList(ArrayList<LogInfo> mLogInfoList) {
        this.mLogInfoList = mLogInfoList;
    }

    @Override
    public boolean equals(Object o) {
        // Two requests are equal when JceUtil.equals finds their lists equal.
        if (o == null)
            return false;

        LogCatReq oThiz = (LogCatReq) o;

        return (JceUtil.equals(this.mLogInfoList, oThiz.mLogInfoList));
    }


    @Override
    public int hashCode() {
        // Every instance hashes to 0 after printing a stack trace, so hash-based collections put
        // all instances in one bucket.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    @Override
    public void writeTo(JceOutputStream os) {
        // A null list writes nothing, which the optional read in readFrom accepts.
        if(null != mLogInfoList) os.write(mLogInfoList, 0);
    }


    /**
     * Shared by every readFrom call on any instance; it is created on the first read and never
     * changed after that.
     */
    static ArrayList<LogInfo> cache_mLogInfoList;

    @Override
    public void readFrom(JceInputStream is) {
        if (null == cache_mLogInfoList) {
            cache_mLogInfoList = new ArrayList<LogInfo>();
            LogInfo oLogInfo = new LogInfo();
            cache_mLogInfoList.add(oLogInfo);

        }
        // Tag 0 is read as not required, so a message without it does not fail here.
        mLogInfoList = (ArrayList<LogInfo>) is.read(cache_mLogInfoList, 0, false);
    }


    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer oJceDisplayer = new JceDisplayer(sb, level);
        oJceDisplayer.display(this.mLogInfoList, "mLogInfoList");
    }


    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer oJceDisplayer = new JceDisplayer(sb, level);
        oJceDisplayer.displaySimple(this.mLogInfoList, false);
    }

    public ArrayList<LogInfo> mLogInfoList = null;


}
