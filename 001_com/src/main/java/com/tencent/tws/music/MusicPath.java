/*
 * Describes a track's name, artist, album path and an existence flag as a JCE struct under tags 0
 * to 3. Unlike MusicAttribute, it writes every field without null checks and requires all four
 * tags on read. Its tag order also differs: here trackName is tag 0 and artistName is tag 1, the
 * reverse of MusicAttribute.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicPath extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -8907373581756966967L;

    public String trackName = "";
    public String artistName = "";
    public String albumPath = "";
    /**
     * Defaults to true; readFrom overwrites it from the required tag 3.
     */
    public boolean isExist = true;

    public MusicPath() {
    }

    /**
     * Stores each argument as given, including nulls.
     */
    public MusicPath(String trackName, String artistName, String albumPath, boolean isExist) {
        this.trackName = trackName;
        this.artistName = artistName;
        this.albumPath = albumPath;
        this.isExist = isExist;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MusicPath other = (MusicPath) o;

        // Compares all four fields with JceUtil.equals, joined by && so the first mismatch ends
        // the check.
        return JceUtil.equals(this.trackName, other.trackName)
                && JceUtil.equals(this.artistName, other.artistName)
                && JceUtil.equals(this.albumPath, other.albumPath)
                && JceUtil.equals(this.isExist, other.isExist);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies the four fields shallowly, so the clone shares the same String
            // references.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The field order and tags here must match readFrom: 0 for track, 1 for artist, 2 for
        // album path, 3 for the flag.
        _os.write(this.trackName, 0);
        _os.write(this.artistName, 1);
        _os.write(this.albumPath, 2);
        _os.write(this.isExist, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is required, so a stream missing any of tags 0 to 3 makes the read fail.
        this.trackName = _is.readString(0, true);
        this.artistName = _is.readString(1, true);
        this.albumPath = _is.readString(2, true);
        this.isExist = _is.read(this.isExist, 3, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.trackName, "trackName");
        _ds.display(this.artistName, "artistName");
        _ds.display(this.albumPath, "albumPath");
        _ds.display(this.isExist, "isExist");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separators follow every field except isExist, the last, which gets false.
        _ds.displaySimple(this.trackName, true);
        _ds.displaySimple(this.artistName, true);
        _ds.displaySimple(this.albumPath, true);
        _ds.displaySimple(this.isExist, false);
    }

    public String className() {
        return ".music.MusicPath";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.MusicPath";
    }
}
