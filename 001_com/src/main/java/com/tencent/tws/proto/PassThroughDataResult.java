/*
 * Reports the outcome of a pass-through request as a Jce struct holding a RespondHead and an
 * integer error code, where 0 means success. writeTo puts the head at tag 0 and the code at tag 1.
 * readFrom reads both back as required fields and decodes the head through a shared RespondHead
 * template. equals, display and displaySimple cover the same two fields.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PassThroughDataResult extends JceStruct implements Cloneable {
    static int cache_errCode;
    public RespondHead oRespondHead = null;
    /**
     * 错误码 0： 成功
     */
    public int errCode = 0;

    public PassThroughDataResult() {
    }

    public PassThroughDataResult(RespondHead oRespondHead, int errCode) {
        this.oRespondHead = oRespondHead;
        this.errCode = errCode;
    }

    public String className() {
        return "proto.PassThroughDataResult";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.PassThroughDataResult";
    }

    public RespondHead getORespondHead() {
        return oRespondHead;
    }

    public void setORespondHead(RespondHead oRespondHead) {
        this.oRespondHead = oRespondHead;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PassThroughDataResult pass = (PassThroughDataResult) o;

        return (JceUtil.equals(oRespondHead, pass.oRespondHead)
                && JceUtil.equals(errCode, pass.errCode));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Prints a stack trace on each call and returns 0, so equal results always share a
            // hash code.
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
            // The shallow copy shares the same oRespondHead object with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // The nested RespondHead is written as a struct under tag 0.
        _os.write(oRespondHead, 0);
        _os.write(errCode, 1);
    }

    /**
     * Created on the first readFrom and shared by all instances. It only tells the stream which
     * struct type to decode at tag 0.
     */
    static RespondHead cache_oRespondHead;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_oRespondHead) {
            cache_oRespondHead = new RespondHead();
        }
        // The cast restores the RespondHead type from the generic struct read.
        this.oRespondHead = (RespondHead) _is.read(cache_oRespondHead, 0, true);

        // The current errCode is passed as the default, but because the tag is required, the
        // decoded message supplies the value.
        this.errCode = _is.read(errCode, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(oRespondHead, "oRespondHead");
        _ds.display(errCode, "errCode");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(oRespondHead, true);
        _ds.displaySimple(errCode, false);

    }
}
