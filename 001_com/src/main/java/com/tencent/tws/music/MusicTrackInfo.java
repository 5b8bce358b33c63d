/*
 * Describes a playing track as a JCE struct: artist, track name, a raw command byte array, a
 * duration and a current time, sent under tags 0 to 4 in that order. writeTo emits all five fields
 * with no checks, and readFrom treats all five as required, so both sides must keep the same tag
 * numbers and types. The static prototype array cache_command is shared by every instance and only
 * tells the decoder which type tag 2 holds. The display methods render the same five fields, with
 * or without their names.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicTrackInfo extends JceStruct implements Cloneable {

	private static final long serialVersionUID = 1505406115710497197L;
	
    
    public String className() {
        return ".MusicTrackInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.music.MusicTrackInfo";
    }

    public MusicTrackInfo() {
        this.artistName = "";
        this.trackName = "";
        // The default leaves command null, unlike the two name strings, which start empty.
        this.command = null;
        this.duration = 0;
        this.currentTime = 0;
    }

    
    public MusicTrackInfo(String artistName,String trackName,byte[] command,int duration,int currentTime) {
        this.artistName = artistName;
        this.trackName = trackName;
        this.command = command;
        this.duration = duration;
        this.currentTime = currentTime;
    }

    public String artistName;

    public String getArtistName() {
        return this.artistName;
    }

    public void setArtistName( String artistName) {
        this.artistName = artistName;

    }

    public String trackName;

    public String getTrackName() {
        return this.trackName;
    }

    public void setTrackName( String trackName) {
        this.trackName = trackName;

    }

    public byte[] command;

    public byte[] getCommand() {
        return this.command;
    }

    public void setCommand( byte[] command) {
        this.command = command;

    }

    public int duration;

    public int getDuration() {
        return this.duration;
    }

    public void setDuration( int duration) {
        this.duration = duration;

    }

    public int currentTime;

    public int getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime( int currentTime) {
        this.currentTime = currentTime;

    }

    
    /**
     * 重写父类方法,判断两个对象是否相等
     */
    public boolean equals(Object o) {
        
        if (o == null) {
            return false;
        }

        MusicTrackInfo t = (MusicTrackInfo) o;
        return (
            JceUtil.equals(this.artistName, t.artistName) 
        && 
            JceUtil.equals(this.trackName, t.trackName) 
        && 
            JceUtil.equals(this.command, t.command) 
        && 
            JceUtil.equals(this.duration, t.duration) 
        && 
            JceUtil.equals(this.currentTime, t.currentTime) 
        );
        
    }

    /**
     * 重写父类hashCode方法，未定义键时始终返回0
     */
    public int hashCode() {
        try {
            throw new Exception ("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * 重写clone()方法，有需要的话实现自己具体的clone
     */
    public Object clone() {

        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }

        return o;

    }

    public void writeTo(JceOutputStream _os) {

        // Tags follow field order 0 to 4 and must stay in step with readFrom; command is passed
        // here without a null check, unlike the guarded fields in WatchInfo.
        _os.write(this.artistName, 0);

        _os.write(this.trackName, 1);

        _os.write(this.command, 2);

        _os.write(this.duration, 3);

        _os.write(this.currentTime, 4);

    }

    /**
     * Shared by all instances and created on the first readFrom call; read() uses its type to
     * decode tag 2 as a byte array.
     */
    static byte[] cache_command;

    public void readFrom(JceInputStream _is) {

        this.artistName = _is.readString(0, true);

        this.trackName = _is.readString(1, true);

        if (null == cache_command) {
            cache_command = new byte[] { (byte) 0 };
        }

        // read() returns Object when given a prototype argument, hence the cast to byte[].
        this.command = (byte[])_is.read(cache_command, 2, true);

        // The current field value is passed as the read() fallback; because the tag is required it
        // is expected in the stream, so the value read normally replaces it.
        this.duration = _is.read(this.duration, 3, true);

        this.currentTime = _is.read(this.currentTime, 4, true);

    }

    public void display(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.artistName, "artistName");

        _ds.display(this.trackName, "trackName");

        _ds.display(this.command, "command");

        _ds.display(this.duration, "duration");

        _ds.display(this.currentTime, "currentTime");

    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.artistName, true);

        _ds.displaySimple(this.trackName, true);

        _ds.displaySimple(this.command, true);

        _ds.displaySimple(this.duration, true);

        // Only this last field passes false, while the four before it pass true, matching the
        // order used by writeTo.
        _ds.displaySimple(this.currentTime, false);

    }

}
