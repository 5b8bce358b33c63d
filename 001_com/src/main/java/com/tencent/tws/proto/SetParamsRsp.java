/*
 * Carries the reply to a parameter request: a 64-bit message id, an error code and the same
 * canSendValue, maxValue and timeout trio as the request, at tags 0 to 4 in the JCE format.
 * writeTo and readFrom must keep the same tag for each field. Unlike the request, every tag is
 * required on read, so a peer that omits any field makes readFrom fail rather than fall back to
 * zero. display and displaySimple print the five fields for logging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetParamsRsp extends JceStruct implements Cloneable {

    public SetParamsRsp() {
    }

    /**
     * Takes the values as given; the parameter order matches the tag order used on the wire.
     */
    public SetParamsRsp(long rspMsgId, int errCode, int canSendValue, int maxValue, int timeout) {
        this.rspMsgId = rspMsgId;
        this.errCode = errCode;
        this.canSendValue = canSendValue;
        this.maxValue = maxValue;
        this.timeout = timeout;
    }

    public String className() {
        return "proto.SetParamsRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.SetParamsRsp";
    }

    public long getRspMsgId() {
        return rspMsgId;
    }

    public void setRspMsgId(long rspMsgId) {
        this.rspMsgId = rspMsgId;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getCanSendValue() {
        return canSendValue;
    }

    public void setCanSendValue(int canSendValue) {
        this.canSendValue = canSendValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns true only when all five fields match under JceUtil.equals; a null argument gives
     * false.
     */
    public boolean equals(Object o) {
        boolean _ret = false;
        if (null == o) {
            return _ret;
        }
        SetParamsRsp _o = (SetParamsRsp) o;

        _ret = JceUtil.equals(this.rspMsgId, _o.rspMsgId)
                && JceUtil.equals(this.errCode, _o.errCode)
                && JceUtil.equals(this.canSendValue, _o.canSendValue)
                && JceUtil.equals(this.maxValue, _o.maxValue)
                && JceUtil.equals(this.timeout, _o.timeout);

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

    static int cache_errCode = 0;

    /**
     * canSendValue sits at tag 2 here but at tag 1 in the request, so the two layouts differ even
     * for the fields they share.
     */
    public void writeTo(JceOutputStream _os) {

        _os.write(rspMsgId, 0);
        _os.write(errCode, 1);
        _os.write(canSendValue, 2);
        _os.write(maxValue, 3);
        _os.write(timeout, 4);
    }

    /**
     * rspMsgId is the only long field; the rest are ints, and every field defaults to 0.
     */
    public long rspMsgId = 0;
    public int errCode = 0;
    public int canSendValue = 0;
    public int maxValue = 0;
    public int timeout = 0;

    /**
     * All five reads are required, so the current values passed in only select the read overload
     * and are overwritten when the read succeeds.
     */
    public void readFrom(JceInputStream _is) {
        this.rspMsgId = _is.read(this.rspMsgId, 0, true);
        this.errCode = _is.read(this.errCode, 1, true);
        this.canSendValue = _is.read(this.canSendValue, 2, true);
        this.maxValue = _is.read(this.maxValue, 3, true);
        this.timeout = _is.read(this.timeout, 4, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rspMsgId, "rspMsgId");
        _ds.display(this.errCode, "errCode");
        _ds.display(this.canSendValue, "canSendValue");
        _ds.display(this.maxValue, "maxValue");
        _ds.display(this.timeout, "timeout");
    }

    /**
     * Only timeout, the last field, is written with false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rspMsgId, true);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.canSendValue, true);
        _ds.displaySimple(this.maxValue, true);
        _ds.displaySimple(this.timeout, false);
    }
}
