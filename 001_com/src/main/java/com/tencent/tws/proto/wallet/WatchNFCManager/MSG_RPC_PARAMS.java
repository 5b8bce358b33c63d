/*
 * Holds the arguments of one RPC call as a JCE struct: an int, a string, an int list, a byte array
 * and a string list under tags 0 to 4. writeTo emits them in tag order, and readFrom reads each
 * tag back as optional, so a writer that leaves a reference field null and a reader that finds the
 * tag missing agree. The static one-element caches give readFrom a sample of each container's
 * element type. display and displaySimple print the same five fields in the same order.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MSG_RPC_PARAMS extends JceStruct implements Cloneable
{
    public int    iInt = 0;
    public String sStr = "";
    public ArrayList<Integer> vInt = null;
    public byte[] vBytes = null;
    public ArrayList<String> vString = null;

    public String className() {
        return "WatchNFCManager.MSG_RPC_PARAMS";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.wallet.WatchNFCManager.MSG_RPC_PARAMS";
    }

    public MSG_RPC_PARAMS()
    {
    }

    /**
     * Stores the caller's list and array references directly, so later changes to those objects
     * show through this instance.
     */
    public MSG_RPC_PARAMS(int iInt, String sStr, ArrayList<Integer> vInt, byte[] vBytes, ArrayList<String> vString)
    {
        this.iInt = iInt;
        this.sStr = sStr;
        this.vInt = vInt;
        this.vBytes = vBytes;
        this.vString = vString;
    }

    public int getIInt() {
        return iInt;
    }

    public void setIInt(int iInt) {
        this.iInt = iInt;
    }

    public String getSStr() {
        return sStr;
    }

    public void setSStr(String sStr) {
        this.sStr = sStr;
    }

    public ArrayList<Integer> getVInt() {
        return vInt;
    }

    public void setVInt(ArrayList<Integer> vInt) {
        this.vInt = vInt;
    }

    public byte[] getVBytes() {
        return vBytes;
    }

    public void setVBytes(byte[] vBytes) {
        this.vBytes = vBytes;
    }

    public ArrayList<String> getVString() {
        return vString;
    }

    public void setVString(ArrayList<String> vString) {
        this.vString = vString;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        MSG_RPC_PARAMS t = (MSG_RPC_PARAMS) o;
        return (JceUtil.equals(this.iInt, t.iInt))
                && (JceUtil.equals(this.sStr, t.sStr))
                && (JceUtil.equals(this.vInt, t.vInt))
                && (JceUtil.equals(this.vBytes, t.vBytes))
                && (JceUtil.equals(this.vString, t.vString));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * super.clone makes a shallow copy, so the clone shares the same vInt, vBytes and vString
     * objects as this one.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // iInt is a primitive and is always written; each reference field is written only when
        // non-null, leaving its tag absent otherwise.
        _os.write(this.iInt, 0);
        if (this.sStr != null) {
            _os.write(this.sStr, 1);
        }
        if (this.vInt != null) {
            _os.write(this.vInt, 2);
        }
        if (this.vBytes != null) {
            _os.write(this.vBytes, 3);
        }
        if (this.vString != null) {
            _os.write(this.vString, 4);
        }
    }

    /**
     * Sample list whose single Integer element tells readFrom the element type expected at tag 2.
     */
    static ArrayList<Integer> vIntCache = new ArrayList<Integer>();

    static
    {
        vIntCache.add(Integer.valueOf(0));
    }

    /**
     * One-byte sample that marks tag 3 as a byte array for readFrom.
     */
    static byte[] vBytesCache;

    static
    {
        vBytesCache = new byte[1];
        vBytesCache[0] = 0;
    }

    /**
     * Sample list with one String element, telling readFrom that tag 4 holds strings.
     */
    static ArrayList<String> vStringCache = new ArrayList<String>();

    static
    {
        vStringCache.add("");
    }

    public void readFrom(JceInputStream _is)
    {
        // Every tag is read with required set to false; the current iInt is passed as the value to
        // keep when tag 0 is missing.
        this.iInt = _is.read(this.iInt, 0, false);
        this.sStr = _is.readString(1, false);
        this.vInt = (ArrayList<Integer>) _is.read(vIntCache, 2, false);
        this.vBytes = _is.read(vBytesCache, 3, false);
        this.vString = (ArrayList<String>) _is.read(vStringCache, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iInt, "iInt");
        _ds.display(this.sStr, "sStr");
        _ds.display(this.vInt, "vInt");
        _ds.display(this.vBytes, "vBytes");
        _ds.display(this.vString, "vString");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iInt, true);
        _ds.displaySimple(this.sStr, true);
        _ds.displaySimple(this.vInt, true);
        _ds.displaySimple(this.vBytes, true);
        _ds.displaySimple(this.vString, false);
    }
}
