/*
 * Holds a four-integer request (a request type plus canSendValue, maxValue and timeout) and
 * converts it to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to 3
 * in declaration order, and readFrom reads the same tags back, so the two methods must change
 * together when a field is added or renumbered. Only tag 0 is required on read; the other three
 * fall back to the value the field already holds. display and displaySimple render the same fields
 * for logging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetParamsReq extends JceStruct implements Cloneable {

    public SetParamsReq() {
    }

    /**
     * Assigns every field directly; no range check is made on any value, including reqType.
     */
    public SetParamsReq(int reqType, int canSendValue, int maxValue, int timeout) {
        this.reqType = reqType;
        this.canSendValue = canSendValue;
        this.maxValue = maxValue;
        this.timeout = timeout;
    }

    public String className() {
        return "proto.SetParamsReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.SetParamsReq";
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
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
     * Compares all four fields pairwise through JceUtil.equals and returns false for a null
     * argument.
     */
    public boolean equals(Object o) {
        boolean _ret = false;
        if (null == o) {
            return _ret;
        }
        SetParamsReq _o = (SetParamsReq) o;

        _ret = JceUtil.equals(this.reqType, _o.reqType)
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

    static int cache_reqType = 0;

    /**
     * Tag numbers here must match those in readFrom; for example canSendValue goes out as tag 1
     * and is read back from tag 1.
     */
    public void writeTo(JceOutputStream _os) {

        _os.write(reqType, 0);
        _os.write(canSendValue, 1);
        _os.write(maxValue, 2);
        _os.write(timeout, 3);
    }

    /**
     * Every field starts at 0, so a struct read from a stream carrying only tag 0 keeps zeros for
     * the other three.
     */
    public int reqType = 0;
    public int canSendValue = 0;
    public int maxValue = 0;
    public int timeout = 0;

    /**
     * Each read passes the field's current value in, and that value is returned when an optional
     * tag is absent; a missing tag 0 makes the read fail because it is marked required.
     */
    public void readFrom(JceInputStream _is) {
        this.reqType = _is.read(this.reqType, 0, true);
        this.canSendValue = _is.read(this.canSendValue, 1, false);
        this.maxValue = _is.read(this.maxValue, 2, false);
        this.timeout = _is.read(this.timeout, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqType, "reqType");
        _ds.display(this.canSendValue, "canSendValue");
        _ds.display(this.maxValue, "maxValue");
        _ds.display(this.timeout, "timeout");
    }

    /**
     * Writes bare values, passing true on every field except timeout, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqType, true);
        _ds.displaySimple(this.canSendValue, true);
        _ds.displaySimple(this.maxValue, true);
        _ds.displaySimple(this.timeout, false);
    }
}
