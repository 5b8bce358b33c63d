/*
 * Describes one log file for Jce encoding with five fields: a type flag, a path, a creation time,
 * a size and a file name. writeTo writes them to tags 0 to 4 in that order, and readFrom reads the
 * same tags. Every read passes true as the required flag. LogApiModule sets type to 1 on entries
 * received from the device, and LogListActivity picks entries with type 1 to request from the
 * device before zipping.
 */
package com.alvalin.devicemanager.common.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogInfo extends JceStruct implements Cloneable {

    public LogInfo() {
    }

    public String className() {
        return "log.LogInfo";
    }


    public String fullClassName() {
        return "log.LogInfo";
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


    /**
     * Sets all five fields as given; no argument is checked, so null strings are stored as passed.
     */
    public LogInfo(int type, String path, int createTime, int size, String logName) {
        this.type = type;
        this.path = path;
        this.createTime = createTime;
        this.size = size;
        this.logName = logName;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getLogName() {
        return this.logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false; otherwise all five fields must match under JceUtil.equals.
        if (o == null)
            return false;

        LogInfo oThiz = (LogInfo) o;

        return (JceUtil.equals(this.type, oThiz.type) &&
                JceUtil.equals(this.path, oThiz.path) &&
                JceUtil.equals(this.createTime, oThiz.createTime) &&
                JceUtil.equals(this.size, oThiz.size) &&
                JceUtil.equals(this.logName, oThiz.logName));
    }


    @Override
    public int hashCode() {
        // Every instance hashes to 0 after printing a stack trace, even when equals would tell
        // instances apart.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    @Override
    public void writeTo(JceOutputStream os) {
        // The tag numbers 0 to 4 must stay in step with readFrom, or fields would be decoded into
        // the wrong members.
        os.write(type, 0);
        os.write(path, 1);
        os.write(createTime, 2);
        os.write(size, 3);
        os.write(logName, 4);
    }


    @Override
    public void readFrom(JceInputStream is) {
        // For the int fields, the current value is passed as the first argument alongside the tag
        // and the required flag.
        this.type = is.read(type, 0, true);
        this.path = is.readString(1, true);
        this.createTime = is.read(createTime, 2, true);
        this.size = is.read(size, 3, true);
        this.logName = is.readString(4, true);
    }


    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer oJceDisplayer = new JceDisplayer(sb, level);
        oJceDisplayer.display(this.type, "type");
        oJceDisplayer.display(this.path, "path");
        oJceDisplayer.display(this.createTime, "createTime");
        oJceDisplayer.display(this.size, "size");
        oJceDisplayer.display(this.logName, "logName");
    }


    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer oJceDisplayer = new JceDisplayer(sb, level);
        // The true flags put a separator after each value; the last field passes false, so no
        // separator follows it.
        oJceDisplayer.displaySimple(this.type, true);
        oJceDisplayer.displaySimple(this.path, true);
        oJceDisplayer.displaySimple(this.createTime, true);
        oJceDisplayer.displaySimple(this.size, true);
        oJceDisplayer.displaySimple(this.logName, false);
    }

    /**
     * The default type of 1 matches the device marker, so a LogInfo built with the no-argument
     * constructor is treated as a device entry in LogListActivity unless type is changed.
     */
    public int type = 1;
    public String path = "";
    /**
     * createTime and size are 32-bit ints, so neither can hold a value above 2147483647.
     */
    public int createTime = 0;
    public int size = 0;
    public String logName = "";


}
