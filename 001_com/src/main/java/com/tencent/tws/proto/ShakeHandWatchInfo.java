/*
 * Describes the watch side of a handshake: session id, handshake version, a flag for whether
 * device info was obtained, an encryption-support flag and a nested WatchDeviceInfo, under JCE
 * tags 0 to 4. The four scalars are always written and required on read. The nested struct is
 * written only when non-null and is read as optional. Decoding it goes through the static
 * cache_oDevInfo, which tells the stream which struct type to build for tag 4.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShakeHandWatchInfo extends JceStruct implements Cloneable {

    public ShakeHandWatchInfo() {
    }

    /**
     * Stores the arguments unchanged; oDevInfo may be null, in which case writeTo drops tag 4.
     */
    public ShakeHandWatchInfo(long lSessionId, int nShakeHandVer, boolean bGetWatchDevInfoSuc, boolean bSupportEncrypt, WatchDeviceInfo oDevInfo) {
        this.lSessionId = lSessionId;
        this.nShakeHandVer = nShakeHandVer;
        this.bGetWatchDevInfoSuc = bGetWatchDevInfoSuc;
        this.bSupportEncrypt = bSupportEncrypt;
        this.oDevInfo = oDevInfo;
    }

    public String className() {
        return "proto.ShakeHandWatchInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.ShakeHandWatchInfo";
    }

    public long getLSessionId() {
        return lSessionId;
    }

    public void setLSessionId(long lSessionId) {
        this.lSessionId = lSessionId;
    }

    public int getNShakeHandVer() {
        return nShakeHandVer;
    }

    public void setNShakeHandVer(int nShakeHandVer) {
        this.nShakeHandVer = nShakeHandVer;
    }

    public boolean getBGetWatchDevInfoSuc() {
        return bGetWatchDevInfoSuc;
    }

    public void setBGetWatchDevInfoSuc(boolean bGetWatchDevInfoSuc) {
        this.bGetWatchDevInfoSuc = bGetWatchDevInfoSuc;
    }

    public boolean getBSupportEncrypt() {
        return bSupportEncrypt;
    }

    public void setBSupportEncrypt(boolean bSupportEncrypt) {
        this.bSupportEncrypt = bSupportEncrypt;
    }

    public WatchDeviceInfo getODevInfo() {
        return oDevInfo;
    }

    public void setODevInfo(WatchDeviceInfo oDevInfo) {
        this.oDevInfo = oDevInfo;
    }

    /**
     * Compares the five fields with JceUtil.equals, including the nested WatchDeviceInfo, and
     * returns false for a null argument.
     */
    public boolean equals(Object o) {
        boolean _ret = false;
        if (null == o) {
            return _ret;
        }
        ShakeHandWatchInfo _o = (ShakeHandWatchInfo) o;

        _ret = JceUtil.equals(this.lSessionId, _o.lSessionId)
                && JceUtil.equals(this.nShakeHandVer, _o.nShakeHandVer)
                && JceUtil.equals(this.bGetWatchDevInfoSuc, _o.bGetWatchDevInfoSuc)
                && JceUtil.equals(this.bSupportEncrypt, _o.bSupportEncrypt)
                && JceUtil.equals(this.oDevInfo, _o.oDevInfo);

        return _ret;

    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return 0;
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

    /**
     * Shared by every instance and created once when the class loads; readFrom passes it to the
     * stream as the template object for tag 4.
     */
    static WatchDeviceInfo cache_oDevInfo = new WatchDeviceInfo();

    /**
     * Scalars go to tags 0 to 3 in field order; tag 4 follows only if a device info object is set.
     */
    public void writeTo(JceOutputStream _os) {

        _os.write(lSessionId, 0);
        _os.write(nShakeHandVer, 1);
        _os.write(bGetWatchDevInfoSuc, 2);
        _os.write(bSupportEncrypt, 3);
        if (null != oDevInfo) {
            _os.write(oDevInfo, 4);
        }
    }

    public long lSessionId = 0;
    public int nShakeHandVer = 0;
    public boolean bGetWatchDevInfoSuc = true;
    public boolean bSupportEncrypt = true;
    /**
     * Starts as null, unlike the scalar fields, so a default instance writes only tags 0 to 3.
     */
    public WatchDeviceInfo oDevInfo = null;

    /**
     * The first four reads are required; tag 4 is optional, and its result is cast back to
     * WatchDeviceInfo, the type of cache_oDevInfo passed in.
     */
    public void readFrom(JceInputStream _is) {
        this.lSessionId = _is.read(this.lSessionId, 0, true);
        this.nShakeHandVer = _is.read(this.nShakeHandVer, 1, true);
        this.bGetWatchDevInfoSuc = _is.read(this.bGetWatchDevInfoSuc, 2, true);
        this.bSupportEncrypt = _is.read(this.bSupportEncrypt, 3, true);
        this.oDevInfo = (WatchDeviceInfo) _is.read(cache_oDevInfo, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lSessionId, "lSessionId");
        _ds.display(this.nShakeHandVer, "nShakeHandVer");
        _ds.display(this.bGetWatchDevInfoSuc, "bGetWatchDevInfoSuc");
        _ds.display(this.bSupportEncrypt, "bSupportEncrypt");
        _ds.display(this.oDevInfo, "oDevInfo");
    }

    /**
     * The nested struct comes last and is the only value written with false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lSessionId, true);
        _ds.displaySimple(this.nShakeHandVer, true);
        _ds.displaySimple(this.bGetWatchDevInfoSuc, true);
        _ds.displaySimple(this.bSupportEncrypt, true);
        _ds.displaySimple(this.oDevInfo, false);
    }

}
