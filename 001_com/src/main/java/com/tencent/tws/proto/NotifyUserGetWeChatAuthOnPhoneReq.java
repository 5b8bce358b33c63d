/*
 * Request carrying one tip string at tag 0, which is optional on both sides: writeTo leaves the
 * tag out when strTips is null, and readFrom accepts a stream without it.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NotifyUserGetWeChatAuthOnPhoneReq extends JceStruct implements Cloneable {
    public String strTips = "";

    public String className() {
        return "proto.NotifyUserGetWeChatAuthOnPhoneReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.NotifyUserGetWeChatAuthOnPhoneReq";
    }

    public NotifyUserGetWeChatAuthOnPhoneReq() {
    }

    public NotifyUserGetWeChatAuthOnPhoneReq(String strTips) {
        this.strTips = strTips;
    }

    public String getStrTips() {
        return strTips;
    }

    public void setStrTips(String strTips) {
        this.strTips = strTips;
    }

    /**
     * A null argument gives false; otherwise only strTips is compared, through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NotifyUserGetWeChatAuthOnPhoneReq buffer = (NotifyUserGetWeChatAuthOnPhoneReq) o;
        return JceUtil.equals(strTips, buffer.strTips);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A shallow copy is enough here because the only field is an immutable String.
     */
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
        // Skipping a null string keeps tag 0 out of the stream, and readFrom accepts that because
        // the tag is optional there.
        if (null != strTips) {
            _os.write(strTips, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Reads with required false, so an empty message decodes without error; strTips then takes
        // whatever readString returns for an absent tag, not the "" default.
        strTips = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strTips, "strTips");
    }

    /**
     * There is only one field, so the flag is false and no separator is written.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(strTips, false);
    }

}
