/*
 * Carries four volume-related integers as a JCE struct under tags 0 to 3: level, maxLevel,
 * isIncrease and volume. writeTo always emits all four, but readFrom marks each tag optional, so a
 * message that leaves some out still decodes. No range or relation between level and maxLevel is
 * checked here; any int is stored and sent as is. The display methods render the same four values
 * in tag order.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VolumeInfo extends JceStruct implements Cloneable {
    
    public String className() {
        return "music.VolumeInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.music.VolumeInfo";
    }

    public VolumeInfo() {
        this.level = 0;
        this.maxLevel = 0;
        // isIncrease is held as an int, so any integer can be stored and sent, not just 0 and 1.
        this.isIncrease = 0;
        this.volume = 0;
    }

    
    public VolumeInfo(int level,int maxLevel,int isIncrease,int volume) {
        this.level = level;
        this.maxLevel = maxLevel;
        this.isIncrease = isIncrease;
        this.volume = volume;
    }

    public int level;

    public int getLevel() {
        return this.level;
    }

    public void setLevel( int level) {
        this.level = level;

    }

    public int maxLevel;

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public void setMaxLevel( int maxLevel) {
        this.maxLevel = maxLevel;

    }

    public int isIncrease;

    public int getIsIncrease() {
        return this.isIncrease;
    }

    public void setIsIncrease( int isIncrease) {
        this.isIncrease = isIncrease;

    }

    public int volume;

    public int getVolume() {
        return this.volume;
    }

    public void setVolume( int volume) {
        this.volume = volume;

    }

    
    /**
     * 重写父类方法,判断两个对象是否相等
     */
    public boolean equals(Object o) {
        
        if (o == null) {
            return false;
        }

        VolumeInfo t = (VolumeInfo) o;
        // All four ints must match for two instances to be equal.
        return (
            JceUtil.equals(this.level, t.level) 
        && 
            JceUtil.equals(this.maxLevel, t.maxLevel) 
        && 
            JceUtil.equals(this.isIncrease, t.isIncrease) 
        && 
            JceUtil.equals(this.volume, t.volume) 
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

        // Tag numbers here follow field order and must match readFrom; there is no null check
        // because all four fields are primitives.
        _os.write(this.level, 0);

        _os.write(this.maxLevel, 1);

        _os.write(this.isIncrease, 2);

        _os.write(this.volume, 3);

    }



    public void readFrom(JceInputStream _is) {

        // Each read passes the field's current value as the fallback for an absent tag. On a new
        // instance a missing level therefore stays 0, and on a reused instance it keeps its
        // previous value.
        this.level = _is.read(this.level, 0, false);

        this.maxLevel = _is.read(this.maxLevel, 1, false);

        this.isIncrease = _is.read(this.isIncrease, 2, false);

        this.volume = _is.read(this.volume, 3, false);

    }

    public void display(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.level, "level");

        _ds.display(this.maxLevel, "maxLevel");

        _ds.display(this.isIncrease, "isIncrease");

        _ds.display(this.volume, "volume");

    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.level, true);

        _ds.displaySimple(this.maxLevel, true);

        _ds.displaySimple(this.isIncrease, true);

        // False marks volume as the last field, after three calls that pass true.
        _ds.displaySimple(this.volume, false);

    }

}
