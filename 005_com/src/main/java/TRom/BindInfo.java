/*
 * Pairs an open id string with a long first-time value as a small JCE struct, using tag 0 for the
 * string and tag 1 for the long. writeTo omits the string when it is null but always writes the
 * long. readFrom reads both tags as optional. equals compares both fields through JceUtil, and
 * clone gives a field-by-field shallow copy.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BindInfo extends JceStruct
        implements Cloneable {
    public BindInfo() {
        this.sOpenId = "";

        this.iFirstTime = 0L;
    }

    public BindInfo(String sOpenId, long iFirstTime) {
        this.sOpenId = "";

        this.iFirstTime = 0L;

        this.sOpenId = sOpenId;
        this.iFirstTime = iFirstTime;
    }

    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        BindInfo adt = (BindInfo) myClass;
        return (JceUtil.equals(this.sOpenId, adt.sOpenId)) && (JceUtil.equals(this.iFirstTime, adt.iFirstTime));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void writeTo(JceOutputStream _os) {
        // A null sOpenId is not written, so tag 0 is absent from the output.
        if (this.sOpenId != null) {
            _os.write(this.sOpenId, 0);
        }
        _os.write(this.iFirstTime, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.sOpenId = _is.readString(0, false);

        // Passing the current iFirstTime as the fallback means a message without tag 1 leaves the
        // field at its existing value, which is 0 on a default instance.
        this.iFirstTime = _is.read(this.iFirstTime, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sOpenId, "sOpenId");
        _ds.display(this.iFirstTime, "iFirstTime");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is false only on the last field, so no separator follows iFirstTime.
        _ds.displaySimple(this.sOpenId, true);
        _ds.displaySimple(this.iFirstTime, false);
    }

    public String getSOpenId() {
        return this.sOpenId;
    }

    public void setSOpenId(String sOpenId) {
        this.sOpenId = sOpenId;
    }

    public String fullClassName() {
        return "TRom.BindInfo";
    }

    public String className() {
        return "TRom.BindInfo";
    }

    public long getIFirstTime() {
        return this.iFirstTime;
    }

    public void setIFirstTime(long iFirstTime) {
        this.iFirstTime = iFirstTime;
    }

    public String sOpenId;
    public long iFirstTime;

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
}
