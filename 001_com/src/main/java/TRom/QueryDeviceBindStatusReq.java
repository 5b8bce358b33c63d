/*
 * Request carrying a union id and a device id for a bind-status lookup, encoded under JCE tags 0
 * and 1. Both strings start empty; a null one is skipped on write and both tags are optional on
 * read, so either id may be absent on the wire.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询设备的绑定状态
 */
public final class QueryDeviceBindStatusReq extends JceStruct
    implements Cloneable {


    /**
     * Sent under tag 0.
     */
    public String sUnionId;

    /**
     * Sent under tag 1.
     */
    public String sDeviceId;

    public QueryDeviceBindStatusReq()
    {
        sUnionId = "";
        sDeviceId = "";
    }

    public QueryDeviceBindStatusReq(String sUnionId, String sDeviceId)
    {
        this.sUnionId = sUnionId;
        this.sDeviceId = sDeviceId;
    }

    public String className() {
        return "TRom.QueryDeviceBindStatusReq";
    }

    public String fullClassName() {
        return "TRom.QueryDeviceBindStatusReq";
    }

    public String getSUnionId() {
        return sUnionId;
    }

    public void setSUnionId(String sUnionId) {
        this.sUnionId = sUnionId;
    }

    public String getSDeviceId() {
        return sDeviceId;
    }

    public void setSDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }
    /**
     * Equality is by both ids, each compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QueryDeviceBindStatusReq t = (QueryDeviceBindStatusReq) o;
        return (
                JceUtil.equals(sUnionId, t.sUnionId) &&
                JceUtil.equals(sDeviceId, t.sDeviceId)
        );
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Only immutable strings are held, so the copy from Object.clone shares nothing that either
     * side can change.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * These tag numbers must match the decoder on the other end; swapping 0 and 1 would swap the
     * two ids when read.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != sUnionId) {
            _os.write(sUnionId, 0);
        }
        if (null != sDeviceId) {
            _os.write(sDeviceId, 1);
        }
    }

    /**
     * Reads the same tags that writeTo writes, both as optional.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        sUnionId = _is.readString(0, false);
        sDeviceId = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUnionId, "sUnionId");
        _ds.display(sDeviceId, "sDeviceId");
    }

    /**
     * sDeviceId is the last field, so it passes false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sUnionId, true);
        _ds.displaySimple(sDeviceId, false);
    }

}
