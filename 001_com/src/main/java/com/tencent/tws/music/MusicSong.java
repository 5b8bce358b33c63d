package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicSong extends JceStruct implements Cloneable{
    public String artistName = "";
    public String trackName = "";

    @Override
    public String className() {
        return ".music.MusicSong";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.MusicSong";
    }

    private static final long serialVersionUID = 3475811871262037807L;

    public MusicSong() {
        this.artistName = "";
        this.trackName = "";
    }

    public MusicSong(String artistName, String trackName) {
        this.artistName = artistName;
        this.trackName = trackName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }




    public boolean equals(Object o) {
        if(o != null) {
            MusicSong tmp = (MusicSong)o;
            return JceUtil.equals(this.artistName, tmp.artistName) && JceUtil.equals(this.trackName, tmp.trackName);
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
        _os.write(this.artistName, 0);
        _os.write(this.trackName, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.artistName = _is.readString(0, true);
        this.trackName = _is.readString(1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.artistName, "artistName");
        _ds.display(this.trackName, "trackName");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.artistName, true);
        _ds.displaySimple(this.trackName, false);
    }
}
