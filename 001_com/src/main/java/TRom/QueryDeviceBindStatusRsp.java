/*
 * Response with a single int bind status, encoded under JCE tag 0; it defaults to 0 and holds no
 * nested or shared state.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryDeviceBindStatusRsp extends JceStruct
    implements Cloneable {


    //绑定状态
    public int iBindStatus;

    public QueryDeviceBindStatusRsp()
    {
        iBindStatus = 0;
    }

    public QueryDeviceBindStatusRsp(int iBindStatus)
    {
        this.iBindStatus = iBindStatus;
    }

    public String className() {
        return "TRom.QueryDeviceBindStatusRsp";
    }

    public String fullClassName() {
        return "TRom.QueryDeviceBindStatusRsp";
    }

    public int getIBindStatus() {
        return iBindStatus;
    }

    public void setIBindStatus(int iBindStatus) {
        this.iBindStatus = iBindStatus;
    }

    /**
     * Equal when the bind status values match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QueryDeviceBindStatusRsp t = (QueryDeviceBindStatusRsp) o;
        return (
                JceUtil.equals(iBindStatus, t.iBindStatus)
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
     * With only an int field, the copy from Object.clone shares nothing with the original.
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
     * The int is written unconditionally, so a status of 0 is still present on the wire.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iBindStatus, 0);
    }

    /**
     * The current value is passed as the default, so a missing tag 0 leaves iBindStatus as it was,
     * 0 for a new object.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        iBindStatus = _is.read(iBindStatus, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iBindStatus, "iBindStatus");
    }

    /**
     * Single field, so its flag is false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iBindStatus, false);
    }

}
