/*
 * Carries the state of a track as a JCE struct under tags 0 to 7: artist, track name, album path,
 * two int timing values, play and album flags, and a byte-array command. writeTo and readFrom use
 * the same tag for each field, so an instance that is written and read back keeps its values. On
 * read, tags 0 to 4 may be absent while tags 5 to 7 must be present. The only shared state is the
 * static cache_command prototype used while reading.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicAttribute extends JceStruct implements Cloneable {
    private static final long serialVersionUID = 4421053153278778575L;

    public String artistName = "";
    public String trackName = "";
    public String albumPath = "";

    /**
     * Both int fields default to 0 and fall back to their current value when tags 3 and 4 are
     * missing on read.
     */
    public int during = 0;

    public int currentTime = 0;

    /**
     * Both flags default to true, but readFrom requires tags 5 and 6, so a parsed instance always
     * takes them from the stream.
     */
    public boolean isPlaying = true;
    public boolean isAlbum = true;

    public byte[] command = null;

    public MusicAttribute() {
    }

    /**
     * Stores every argument as given. The command array is kept by reference, so later changes the
     * caller makes to it show through this instance.
     */
    public MusicAttribute(String artistName, String trackName, String albumPath, int during, int currentTime, boolean isPlaying, boolean isAlbum, byte[] command) {
        this.artistName = artistName;
        this.trackName = trackName;
        this.albumPath = albumPath;
        this.during = during;
        this.currentTime = currentTime;
        this.isPlaying = isPlaying;
        this.isAlbum = isAlbum;
        this.command = command;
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

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean getIsAlbum() {
        return isAlbum;
    }

    public void setIsAlbum(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MusicAttribute other = (MusicAttribute) o;

        return JceUtil.equals(this.artistName, other.artistName)
                && JceUtil.equals(this.trackName, other.trackName)
                && JceUtil.equals(this.albumPath, other.albumPath)
                && JceUtil.equals(this.during, other.during)
                && JceUtil.equals(this.currentTime, other.currentTime)
                && JceUtil.equals(this.isPlaying, other.isPlaying)
                && JceUtil.equals(this.isAlbum, other.isAlbum)
                && JceUtil.equals(this.command, other.command);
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
            // Object.clone copies fields shallowly, so the clone shares the command array and the
            // strings with this instance.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings are skipped, so their tag is left out of the stream. readFrom treats tags 0
        // to 2 as optional, so such a stream still parses. For example, with artistName null the
        // stream begins at tag 1.
        if (null != this.artistName) {
            _os.write(this.artistName, 0);
        }
        if (null != this.trackName) {
            _os.write(this.trackName, 1);
        }
        if (null != this.albumPath) {
            _os.write(this.albumPath, 2);
        }

        _os.write(this.during, 3);

        _os.write(this.currentTime, 4);

        _os.write(this.isPlaying, 5);
        _os.write(this.isAlbum, 6);

        _os.write(this.command, 7);
    }

    /**
     * Static one-byte prototype shared by all instances. readFrom creates it lazily on first use
     * and passes it to read so the stream decodes tag 7 as a byte array.
     */
    static byte[] cache_command;

    @Override
    public void readFrom(JceInputStream _is) {
        this.artistName = _is.readString(0, false);
        this.trackName = _is.readString(1, false);
        this.albumPath = _is.readString(2, false);

        // Passing the current value as the default means a missing tag 3 leaves during unchanged,
        // for example 0 on a fresh instance.
        this.during = _is.read(this.during, 3, false);

        this.currentTime = _is.read(this.currentTime, 4, false);

        // The required flag is true, so if tag 5, 6 or 7 is absent the read fails instead of
        // keeping the default.
        this.isPlaying = _is.read(this.isPlaying, 5, true);
        this.isAlbum = _is.read(this.isAlbum, 6, true);

        if (null == cache_command) {
            cache_command = new byte[1];
            cache_command[0] = 0;
        }
        this.command = (byte[]) _is.read(cache_command, 7, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.artistName, "artistName");
        _ds.display(this.trackName, "trackName");
        _ds.display(this.albumPath, "albumPath");
        _ds.display(this.during, "during");
        _ds.display(this.currentTime, "currentTime");
        _ds.display(this.isPlaying, "isPlaying");
        _ds.display(this.isAlbum, "isAlbum");
        _ds.display(this.command, "command");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag is given to every field except the last, command, which gets false.
        _ds.displaySimple(this.artistName, true);
        _ds.displaySimple(this.trackName, true);
        _ds.displaySimple(this.albumPath, true);
        _ds.displaySimple(this.during, true);
        _ds.displaySimple(this.currentTime, true);
        _ds.displaySimple(this.isPlaying, true);
        _ds.displaySimple(this.isAlbum, true);
        _ds.displaySimple(this.command, false);
    }

    public String className() {
        return ".music.MusicAttribute";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.MusicAttribute";
    }
}
