/*
 * Carries three strings describing a watch (brand, device and tosVersion) as a JCE struct under
 * tags 0 to 2. Every field is optional on the wire: writeTo skips any that is null and readFrom
 * requires no tag, so a null field sent by one side arrives as an absent tag. The default
 * constructor sets all three to empty strings, which are written, so only fields set to null are
 * left out. The display methods render the three fields in tag order.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchInfo extends JceStruct implements Cloneable {

    private static final long serialVersionUID = 4869850917166415623L;
    
    public String className() {
        return ".WatchInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.music.WatchInfo";
    }

    public WatchInfo() {
        this.watchBrand = "";
        this.watchDevice = "";
        this.tosVersion = "";
    }

    
    public WatchInfo(String watchBrand,String watchDevice,String tosVersion) {
        this.watchBrand = watchBrand;
        this.watchDevice = watchDevice;
        // This constructor stores nulls as given, and writeTo then leaves those tags out.
        this.tosVersion = tosVersion;
    }

    public String watchBrand;

    public String getWatchBrand() {
        return this.watchBrand;
    }

    public void setWatchBrand( String watchBrand) {
        this.watchBrand = watchBrand;

    }

    public String watchDevice;

    public String getWatchDevice() {
        return this.watchDevice;
    }

    public void setWatchDevice( String watchDevice) {
        this.watchDevice = watchDevice;

    }

    public String tosVersion;

    public String getTosVersion() {
        return this.tosVersion;
    }

    public void setTosVersion( String tosVersion) {
        this.tosVersion = tosVersion;

    }

    
    /**
     * 重写父类方法,判断两个对象是否相等
     */
    public boolean equals(Object o) {
        
        if (o == null) {
            return false;
        }

        WatchInfo t = (WatchInfo) o;
        return (
            JceUtil.equals(this.watchBrand, t.watchBrand) 
        && 
            JceUtil.equals(this.watchDevice, t.watchDevice) 
        && 
            JceUtil.equals(this.tosVersion, t.tosVersion) 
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

        // The null check keeps a null string away from the encoder; the field's tag is simply left
        // out of the message.
        if (null != this.watchBrand) {

            _os.write(this.watchBrand, 0);

        }

        if (null != this.watchDevice) {

            _os.write(this.watchDevice, 1);

        }

        if (null != this.tosVersion) {

            _os.write(this.tosVersion, 2);

        }

    }

    public void readFrom(JceInputStream _is) {

        // With the false flag a missing tag is allowed; readString then yields no string, so the
        // field ends up null rather than keeping its old value.
        this.watchBrand = _is.readString(0, false);

        this.watchDevice = _is.readString(1, false);

        this.tosVersion = _is.readString(2, false);

    }

    public void display(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.watchBrand, "watchBrand");

        _ds.display(this.watchDevice, "watchDevice");

        _ds.display(this.tosVersion, "tosVersion");

    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.watchBrand, true);

        _ds.displaySimple(this.watchDevice, true);

        // False is passed only for tosVersion, the last of the three fields.
        _ds.displaySimple(this.tosVersion, false);

    }

}
