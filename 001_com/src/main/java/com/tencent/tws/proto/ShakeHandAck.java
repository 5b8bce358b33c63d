/*
 * Encodes a handshake acknowledgement: a session id, a success flag and a result text, under JCE
 * tags 0, 1 and 2. writeTo writes all three, including the string, and readFrom requires all
 * three, so a successful read replaces every field. Before any read or assignment the success flag
 * is true and the text is an empty string. display and displaySimple give labelled and bare
 * renderings for logs.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShakeHandAck extends JceStruct implements Cloneable {

    public ShakeHandAck() {
    }

    /**
     * Stores the arguments as given, replacing the true and empty-string defaults.
     */
    public ShakeHandAck(long lSessionId, boolean bShakeHandSuc, String strShakeHandResultTip) {
        this.lSessionId = lSessionId;
        this.bShakeHandSuc = bShakeHandSuc;
        this.strShakeHandResultTip = strShakeHandResultTip;
    }

    public String className() {
        return "proto.ShakeHandAck";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.ShakeHandAck";
    }

    public long getLSessionId() {
        return lSessionId;
    }

    public void setLSessionId(long lSessionId) {
        this.lSessionId = lSessionId;
    }

    public boolean getBShakeHandSuc() {
        return bShakeHandSuc;
    }

    public void setBShakeHandSuc(boolean bShakeHandSuc) {
        this.bShakeHandSuc = bShakeHandSuc;
    }

    public String getStrShakeHandResultTip() {
        return strShakeHandResultTip;
    }

    public void setStrShakeHandResultTip(String strShakeHandResultTip) {
        this.strShakeHandResultTip = strShakeHandResultTip;
    }

    /**
     * Compares session id, flag and text with JceUtil.equals, stopping at the first mismatch; null
     * yields false.
     */
    public boolean equals(Object o) {
        boolean _ret = false;
        if (null == o) {
            return _ret;
        }
        ShakeHandAck _o = (ShakeHandAck) o;

        _ret = JceUtil.equals(this.lSessionId, _o.lSessionId)
                && JceUtil.equals(this.bShakeHandSuc, _o.bShakeHandSuc)
                && JceUtil.equals(this.strShakeHandResultTip, _o.strShakeHandResultTip);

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
     * Tag order must match readFrom: session id 0, flag 1, text 2.
     */
    public void writeTo(JceOutputStream _os) {

        _os.write(lSessionId, 0);
        _os.write(bShakeHandSuc, 1);
        _os.write(strShakeHandResultTip, 2);
    }

    public long lSessionId = 0;
    public boolean bShakeHandSuc = true;
    public String strShakeHandResultTip = "";

    /**
     * The string goes through readString rather than read, and tag 2 is required, so a peer must
     * always send some text, even an empty one.
     */
    public void readFrom(JceInputStream _is) {
        this.lSessionId = _is.read(this.lSessionId, 0, true);
        this.bShakeHandSuc = _is.read(this.bShakeHandSuc, 1, true);
        this.strShakeHandResultTip = _is.readString(2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lSessionId, "lSessionId");
        _ds.display(this.bShakeHandSuc, "bShakeHandSuc");
        _ds.display(this.strShakeHandResultTip, "strShakeHandResultTip");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lSessionId, true);
        _ds.displaySimple(this.bShakeHandSuc, true);
        _ds.displaySimple(this.strShakeHandResultTip, false);
    }
}
