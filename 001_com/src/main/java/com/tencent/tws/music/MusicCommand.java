/*
 * Wraps one byte-array command as a JCE struct, written and read under tag 1 only; no field uses
 * tag 0. Reading requires tag 1 and decodes it through a static one-byte prototype held by this
 * class, separate from the one in MusicAttribute.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicCommand extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -7728855906995279459L;

    public byte[] command = null;

    public MusicCommand() {
    }

    /**
     * Keeps the given array by reference; no copy is made.
     */
    public MusicCommand(byte[] command) {
        this.command = command;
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

        MusicCommand other = (MusicCommand) o;

        return JceUtil.equals(this.command, other.command);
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
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Writes under tag 1, the same tag readFrom expects, so a round trip keeps the bytes.
        _os.write(this.command, 1);
    }

    static byte[] cache_command;

    @Override
    public void readFrom(JceInputStream _is) {
        // Lazily builds the shared prototype on the first read; later reads reuse it.
        if (null == cache_command) {
            cache_command = new byte[1];
            cache_command[0] = 0;
        }
        // Tag 1 is required, so a stream without it makes the read fail rather than leave command
        // null.
        this.command = (byte[]) _is.read(cache_command, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.command, "command");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.command, false);
    }

    public String className() {
        return ".music.MusicCommand";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.MusicCommand";
    }
}
