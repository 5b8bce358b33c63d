/*
 * Describes the result of a payment step as a Jce struct: a payment type, an error code, an error
 * message and a retry count. writeTo emits them under tags 0 to 3 and skips the message when it is
 * null. readFrom reads the message tag as optional while the three integers stay required. Because
 * the two sides match, a message with no text still makes a round trip.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayCodeMsg extends JceStruct implements Cloneable {
    /**
     * 支付类型
     */
    public int iType = 0;
    /**
     * 返回错误码
     */
    public int iCode = 0;
    /**
     * 返回错误信息
     */
    public String sMsg = "";
    /**
     * 重试次数
     */
    public int iRetry = 0;

    public PayCodeMsg() {
    }

    public PayCodeMsg(int iType, int iCode, String sMsg, int iRetry) {
        this.iType = iType;
        this.iCode = iCode;
        this.sMsg = sMsg;
        this.iRetry = iRetry;
    }

    public String className() {
        return "proto.PayCodeMsg";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.PayCodeMsg";
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getICode() {
        return iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public int getIRetry() {
        return iRetry;
    }

    public void setIRetry(int iRetry) {
        this.iRetry = iRetry;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PayCodeMsg pass = (PayCodeMsg) o;

        // The messages are equal only when all four fields match.
        return (JceUtil.equals(iType, pass.iType)
                && JceUtil.equals(iCode, pass.iCode)
                && JceUtil.equals(sMsg, pass.sMsg)
                && JceUtil.equals(iRetry, pass.iRetry));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Each call prints a stack trace and returns the constant 0.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iType, 0);
        _os.write(iCode, 1);
        // sMsg can be null after a decode that found no tag 2, so it is written only when present.
        if (null != sMsg) {
            _os.write(sMsg, 2);
        }
        // Tag 3 follows tag 2 even when tag 2 is skipped; the reader locates fields by tag, not by
        // position.
        _os.write(iRetry, 3);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // Each int read passes the current field value as its default, and the true flag requires
        // the tag.
        this.iType = _is.read(iType, 0, true);
        this.iCode = _is.read(iCode, 1, true);

        // The false flag makes tag 2 optional, matching writeTo, which leaves it out for a null
        // message.
        this.sMsg = _is.readString(2, false);

        this.iRetry = _is.read(iRetry, 3, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iType, "iType");
        _ds.display(iCode, "iCode");
        _ds.display(sMsg, "sMsg");
        _ds.display(iRetry, "iRetry");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(iCode, true);
        // The flag is false only for the last field, so no separator trails iRetry.
        _ds.displaySimple(sMsg, true);
        _ds.displaySimple(iRetry, false);

    }
}
