/*
 * Holds one process or app record (pid, uid, process name, description, icon and running flag) and
 * converts it to and from an Android Parcel and a JceProcInfo. The parcel layout is a fixed
 * sequence of pid, uid, name, description, then running as an int, so writeToParcel and
 * readFromParcel must change together. The Drawable icon stays in memory only: neither the parcel
 * nor the Jce conversion carries it.
 */
package com.tencent.qrom.qsysmonitor.common;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qrom.qsysmonitor.Jce.JceProcInfo;

/**
 * 进程或者app信息,Parcelable
 *
 */
public class ProcessInfo implements Parcelable {

    private int pid;

    private int uid;

    private String processName;

    private String processDsc;

    /**
     * Not copied by writeToParcel or writeToJce, so an instance rebuilt through CREATOR has a null
     * icon.
     */
    private Drawable iconId;

    private boolean running;


    public String getProcessDsc() {
        return processDsc;
    }


    public void setProcessDsc(String appName) {
        this.processDsc = appName;
    }


    public int getPid() {
        return pid;
    }


    public void setPid(int pid) {
        this.pid = pid;
    }


    public int getUid() {
        return uid;
    }


    public void setUid(int uid) {
        this.uid = uid;
    }


    public String getProcessName() {
        return processName;
    }


    public void setProcessName(String processName) {
        this.processName = processName;
    }


    public Drawable getIconId() {
        return iconId;
    }


    public void setIconId(Drawable drawable) {
        this.iconId = drawable;
    }


    public boolean isRunning() {
        return running;
    }


    public void setRunning(boolean running) {
        this.running = running;
    }


    public ProcessInfo() {}


    public ProcessInfo(Parcel in) {
        readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Must read in exactly the order writeToParcel writes; running becomes true only when the int
     * is 1, matching the 1/0 written there.
     */
    public void readFromParcel(Parcel dest) {
        this.pid = dest.readInt();
        this.uid = dest.readInt();
        this.processName = dest.readString();
        this.processDsc = dest.readString();
        this.running = dest.readInt() == 1 ? true : false;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeString(processName);
        dest.writeString(processDsc);
        dest.writeInt(running ? 1 : 0);
    }


    /**
     * Parcelable creator; createFromParcel delegates to the Parcel constructor, which starts from
     * default field values.
     */
    public static final Parcelable.Creator<ProcessInfo> CREATOR = new Parcelable.Creator<ProcessInfo>() {

        @Override
        public ProcessInfo createFromParcel(Parcel source) {
            return new ProcessInfo(source);
        }


        @Override
        public ProcessInfo[] newArray(int size) {
            return new ProcessInfo[size];
        }
    };


    /**
     * Overwrites this instance's fields and returns this for chaining; the icon is left as it was.
     */
    public ProcessInfo readFromJce(JceProcInfo jpi) {
        this.pid = jpi.pid;
        this.uid = jpi.uid;
        this.processName = jpi.processName;
        this.processDsc = jpi.processDsc;
        this.running = jpi.running;
        return this;
    }


    /**
     * Fills and returns the caller's jpi, storing "" in place of a null name or description.
     */
    public JceProcInfo writeToJce(JceProcInfo jpi) {
        jpi.pid = this.pid;
        jpi.uid = this.uid;
        jpi.processName = processName == null ? "" : processName;
        jpi.processDsc = processDsc == null ? "" : processDsc;
        jpi.running = this.running;
        return jpi;
    }


    @Override
    public String toString() {
        // running is passed as 1 or 0 because a %d conversion rejects a Boolean argument.
        return String.format("ProcessInfo[pid=%d, uid=%d, processName=%s, processDsc=%s, running=%d]", pid, uid,
                processName, processDsc, running ? 1 : 0);
    }
}
