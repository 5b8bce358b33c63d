/*
 * Wraps an int serial number for a screenshot request as a JCE struct. writeTo encodes it at tag
 * 0, and readFrom decodes the same tag, marked as required. display and displaySimple print it for
 * logs.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 客户端主动发起获得截图
 */
public final class TwsScreenShotReq extends JceStruct implements Cloneable {

    /**
     * 序列号 max(int)
     */
    public int serialId = 0;

    public String className() {
        return "proto.TwsScreenShotReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.TwsScreenShotReq";
    }

    public TwsScreenShotReq() {
    }

    public TwsScreenShotReq(int serialId) {
        this.serialId = serialId;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public boolean equals(Object obj) {
        if (null == obj)
            return false;

        TwsScreenShotReq o = (TwsScreenShotReq) obj;
        // Equality depends on serialId alone, so two requests carrying the same number compare
        // equal.
        return (JceUtil.equals(this.serialId, o.serialId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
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

    public void writeTo(JceOutputStream _os) {
        // This tag must match the one read in readFrom, or the encoded value cannot be found when
        // it is decoded.
        _os.write(this.serialId, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The old serialId only tells the stream to read an int; the decoded value overwrites it.
        this.serialId = _is.read(this.serialId, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.serialId, "serialId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is false because this single value is also the last, so no separator follows
        // it.
        _ds.displaySimple(this.serialId, false);
    }

}
