/*
 * Describes the phone side of a handshake: a session id, two numeric versions, an
 * encryption-support flag and three strings (device id, OS version, full dm version), encoded
 * under JCE tags 0 to 6. The four scalar fields are always written and required on read. The three
 * strings are written only when non-null and are read as optional. That pairing lets a sender
 * leave any string out and still produce bytes that readFrom accepts, while display and
 * displaySimple walk all seven fields in tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShakeHandPhoneInfo extends JceStruct implements Cloneable {

    public ShakeHandPhoneInfo() {
    }

    /**
     * Assigns all seven fields as given; a null string is accepted here and is later left out by
     * writeTo.
     */
    public ShakeHandPhoneInfo(long lSessionId, int nShakeHandVer, int nDmVersion, boolean bSupportEncrypt, String strPhoneDeviceId, String osVersion, String dmVersionWhole) {
        this.lSessionId = lSessionId;
        this.nShakeHandVer = nShakeHandVer;
        this.nDmVersion = nDmVersion;
        this.bSupportEncrypt = bSupportEncrypt;
        this.strPhoneDeviceId = strPhoneDeviceId;
        this.osVersion = osVersion;
        this.dmVersionWhole = dmVersionWhole;
    }

    public String className() {
        return "proto.ShakeHandPhoneInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.ShakeHandPhoneInfo";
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

    public int getNDmVersion() {
        return nDmVersion;
    }

    public void setNDmVersion(int nDmVersion) {
        this.nDmVersion = nDmVersion;
    }

    public boolean getBSupportEncrypt() {
        return bSupportEncrypt;
    }

    public void setBSupportEncrypt(boolean bSupportEncrypt) {
        this.bSupportEncrypt = bSupportEncrypt;
    }

    public String getStrPhoneDeviceId() {
        return strPhoneDeviceId;
    }

    public void setStrPhoneDeviceId(String strPhoneDeviceId) {
        this.strPhoneDeviceId = strPhoneDeviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDmVersionWhole() {
        return dmVersionWhole;
    }

    public void setDmVersionWhole(String dmVersionWhole) {
        this.dmVersionWhole = dmVersionWhole;
    }

    /**
     * Checks all seven fields in tag order with JceUtil.equals and returns false for null.
     */
    public boolean equals(Object o) {
        boolean _ret = false;
        if (null == o) {
            return _ret;
        }
        ShakeHandPhoneInfo _o = (ShakeHandPhoneInfo) o;

        _ret = JceUtil.equals(this.lSessionId, _o.lSessionId)
                && JceUtil.equals(this.nShakeHandVer, _o.nShakeHandVer)
                && JceUtil.equals(this.nDmVersion, _o.nDmVersion)
                && JceUtil.equals(this.bSupportEncrypt, _o.bSupportEncrypt)
                && JceUtil.equals(this.strPhoneDeviceId, _o.strPhoneDeviceId)
                && JceUtil.equals(this.osVersion, _o.osVersion)
                && JceUtil.equals(this.dmVersionWhole, _o.dmVersionWhole);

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
     * The first four tags are written unconditionally; each string tag from 4 to 6 is emitted only
     * when its field is non-null.
     */
    public void writeTo(JceOutputStream _os) {

        _os.write(lSessionId, 0);
        _os.write(nShakeHandVer, 1);
        _os.write(nDmVersion, 2);
        _os.write(bSupportEncrypt, 3);
        // A null device id leaves tag 4 out of the stream entirely instead of writing an empty
        // value, and the reader tolerates the gap because tag 4 is optional.
        if (null != strPhoneDeviceId) {
            _os.write(strPhoneDeviceId, 4);
        }

        if (null != osVersion) {
            _os.write(osVersion, 5);
        }

        if (null != dmVersionWhole) {
            _os.write(dmVersionWhole, 6);
        }

    }

    /**
     * Strings default to "" and bSupportEncrypt to true, so a freshly built instance writes all
     * seven tags.
     */
    public long lSessionId = 0;
    public int nShakeHandVer = 0;
    public int nDmVersion = 0;
    public boolean bSupportEncrypt = true;
    public String strPhoneDeviceId = "";
    public String osVersion = "";
    public String dmVersionWhole = "";

    /**
     * Tags 0 to 3 are required, and a missing one makes the read fail. Tags 4 to 6 are optional
     * and read with readString; each string field takes whatever readString returns, since no
     * fallback value is passed in as with the numeric reads.
     */
    public void readFrom(JceInputStream _is) {
        this.lSessionId = _is.read(this.lSessionId, 0, true);
        this.nShakeHandVer = _is.read(this.nShakeHandVer, 1, true);
        this.nDmVersion = _is.read(this.nDmVersion, 2, true);
        this.bSupportEncrypt = _is.read(this.bSupportEncrypt, 3, true);
        this.strPhoneDeviceId = _is.readString(4, false);
        this.osVersion = _is.readString(5, false);
        this.dmVersionWhole = _is.readString(6, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lSessionId, "lSessionId");
        _ds.display(this.nShakeHandVer, "nShakeHandVer");
        _ds.display(this.nDmVersion, "nDmVersion");
        _ds.display(this.bSupportEncrypt, "bSupportEncrypt");
        _ds.display(this.strPhoneDeviceId, "strPhoneDeviceId");

        _ds.display(this.osVersion, "osVersion");
        _ds.display(this.dmVersionWhole, "dmVersionWhole");

    }

    /**
     * Emits bare values in tag order, passing true for all fields except dmVersionWhole, the final
     * one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lSessionId, true);
        _ds.displaySimple(this.nShakeHandVer, true);
        _ds.displaySimple(this.nDmVersion, true);
        _ds.displaySimple(this.bSupportEncrypt, true);
        _ds.displaySimple(this.strPhoneDeviceId, true);

        _ds.displaySimple(this.osVersion, true);
        _ds.displaySimple(this.dmVersionWhole, false);
    }

}
