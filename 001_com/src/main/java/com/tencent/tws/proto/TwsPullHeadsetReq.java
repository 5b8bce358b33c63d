/*
 * Carries one long serial number as a JCE struct: writeTo encodes it under tag 0, and readFrom
 * decodes the same tag, marked as required. The two methods must keep the same tag and type for a
 * round trip to give back the value that was written. display and displaySimple render the value
 * into a caller's StringBuilder at the given indent level.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TwsPullHeadsetReq extends JceStruct implements Cloneable {

    /**
     * Defaults to 0, so an instance that is never set still writes 0 at tag 0.
     */
    public long serialId = 0L;

    public String className() {
        return "protocal.TwsPullHeadsetReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.protocal.TwsPullHeadsetReq";
    }

    public TwsPullHeadsetReq() {
    }

    public TwsPullHeadsetReq(long serialId) {
        this.serialId = serialId;
    }

    public long getSerialId() {
        return serialId;
    }

    public void setSerialId(long serialId) {
        this.serialId = serialId;
    }

    public boolean equals(Object obj) {
        if (null == obj)
            return false;

        TwsPullHeadsetReq o = (TwsPullHeadsetReq) obj;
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
            // Object.clone copies the single primitive field, so the copy does not depend on the
            // original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.serialId, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed only as the type hint for a long read; what tag 0 holds
        // replaces it.
        this.serialId = _is.read(this.serialId, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.serialId, "serialId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.serialId, false);
    }

}
