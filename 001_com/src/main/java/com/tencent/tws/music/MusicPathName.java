/*
 * Holds one path name string as a JCE struct so it can be serialized. writeTo puts the string
 * under tag 0, and readFrom takes it back from tag 0 as a required field. The display methods
 * render it as text. The no-argument constructor sets the path to an empty string, while the other
 * constructor stores whatever is passed, null included.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicPathName extends JceStruct implements
        Cloneable {

    private static final long serialVersionUID = -7892247044609391507L;
    
    public String className() {
        return ".music.MusicPathName";
    }

    public String fullClassName() {
        return "com.tencent.tws.music.MusicPathName";
    }

    public MusicPathName() {
        this.pathName = "";
    }

    public MusicPathName(String pathName) {
        this.pathName = pathName;
    }

    public String pathName;

    public String getPathName() {
        return this.pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;

    }

    /**
     * 重写父类方法,判断两个对象是否相等
     */
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        MusicPathName t = (MusicPathName) o;
        return (JceUtil.equals(this.pathName, t.pathName));

    }

    /**
     * 重写父类hashCode方法，未定义键时始终返回0
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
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

        // Tag 0 here must match the tag readFrom asks for; changing one without the other breaks
        // decoding of existing data.
        _os.write(this.pathName, 0);

    }

    public void readFrom(JceInputStream _is) {

        // The true flag marks tag 0 as required, so the path is expected in every message, unlike
        // the optional reads in WatchInfo.
        this.pathName = _is.readString(0, true);

    }

    public void display(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.pathName, "pathName");

    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        // False is passed because this is the only field rendered, and so also the last.
        _ds.displaySimple(this.pathName, false);

    }

}
