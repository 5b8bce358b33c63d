package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//控制指令

public final class MusicPhoneCmd extends JceStruct implements Cloneable{
    public byte[] command = null;
    public int duration = 0;
    public int currentTime = 0;

    @Override
    public String className() {
        return ".music.MusicPhoneCmd";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.MusicPhoneCmd";
    }


    static byte[] cache_command;
    private static final long serialVersionUID = 7460916573602555501L;

    public MusicPhoneCmd() {
        this.command = null;
        this.duration = 0;
        this.currentTime = 0;
    }

    public MusicPhoneCmd(byte[] command, int duration, int currentTime) {
        this.command = command;
        this.duration = duration;
        this.currentTime = currentTime;
    }


    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }


    public boolean equals(Object o) {
        if(o != null) {
            MusicPhoneCmd tmp = (MusicPhoneCmd)o;
            return JceUtil.equals(this.command, tmp.command) && JceUtil.equals(this.duration, tmp.duration) && JceUtil.equals(this.currentTime, tmp.currentTime);
        } else {
            return false;
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.command, 0);
        _os.write(this.duration, 1);
        _os.write(this.currentTime, 2);
    }

    public void readFrom(JceInputStream _is) {
        if(cache_command == null) {
            cache_command = new byte[1];
            ((byte[])this.cache_command)[0] = 0;
        }

        this.command = (byte[])((byte[])_is.read(this.cache_command, 0, true));
        this.duration = _is.read(this.duration, 1, true);
        this.currentTime = _is.read(this.currentTime, 2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.command, "command");
        _ds.display(this.duration, "duration");
        _ds.display(this.currentTime, "currentTime");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.command, true);
        _ds.displaySimple(this.duration, true);
        _ds.displaySimple(this.currentTime, false);
    }
}
