package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Wraps a list of MusicSong under tag 0. The tag is optional in both directions: a null list is
 * left out on write, and readFrom does not require it.
 */
public final class SongInfoList extends JceStruct implements Cloneable {

	private static final long serialVersionUID = -127159142193818152L;
    
    public String className() {
        return "music.SongInfoList";
    }

    public String fullClassName() {
        return "com.tencent.tws.music.SongInfoList";
    }

    public SongInfoList() {
        this.list = null;
    }

    
    public SongInfoList(ArrayList<MusicSong> list) {
        this.list = list;
    }

    public ArrayList<MusicSong> list;

    public ArrayList<MusicSong> getList() {
        return this.list;
    }

    public void setList( ArrayList<MusicSong> list) {
        this.list = list;

    }

    
    /**
     * 重写父类方法,判断两个对象是否相等
     */
    public boolean equals(Object o) {
        
        if (o == null) {
            return false;
        }

        SongInfoList t = (SongInfoList) o;
        return (
            JceUtil.equals(this.list, t.list) 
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

        if (null != this.list) {

            // UTF-8 is set as the server encoding on both write and read, so the strings inside
            // each MusicSong are encoded and decoded the same way.
            _os.setServerEncoding("UTF-8");

            _os.write(this.list, 0);

        }

    }

    /**
     * This prototype list holds one empty MusicSong. read() uses it to know the element type when
     * decoding tag 0.
     */
    static ArrayList<MusicSong> cache_list;
    static {

        cache_list = new ArrayList<MusicSong>();

        MusicSong _tmp_SongInfo = new MusicSong();

        cache_list.add(_tmp_SongInfo);

    }

    public void readFrom(JceInputStream _is) {

        _is.setServerEncoding("UTF-8");

        // Tag 0 is read as optional to match writeTo, which omits it when list is null.
        this.list = (ArrayList<MusicSong>)_is.read(cache_list, 0, false);

    }

    public void display(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.list, "list");

    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.list, false);

    }

}
