/*
 * Holds an integer result code and a nested DeviceInfo as a JCE response struct. writeTo puts iRet
 * at tag 0 and the nested struct at tag 1, readFrom decodes them at the same tags, and the display
 * pair prints both fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceInfoRsp extends JceStruct implements Cloneable {
    /**
     * Shared across all instances and created on first use in readFrom; it is passed to the reader
     * to identify the struct type at tag 1.
     */
    static DeviceInfo cache_stDeviceInfo;

    public int iRet = 0;
    /**
     * Null by default, so a response with no device data set writes only tag 0.
     */
    public DeviceInfo stDeviceInfo = null;

    public GetDeviceInfoRsp() {
    }

    public GetDeviceInfoRsp(int iRet, DeviceInfo stDeviceInfo) {
        this.iRet = iRet;
        this.stDeviceInfo = stDeviceInfo;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public DeviceInfo getStDeviceInfo() {
        return stDeviceInfo;
    }

    public void setStDeviceInfo(DeviceInfo stDeviceInfo) {
        this.stDeviceInfo = stDeviceInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        GetDeviceInfoRsp g = (GetDeviceInfoRsp) o;
        return (JceUtil.equals(this.iRet, g.iRet)
                && JceUtil.equals(this.stDeviceInfo, g.stDeviceInfo));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes a shallow copy, so the clone and the original share one DeviceInfo instance.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public String className() {
        return "TRom.GetDeviceInfoRsp";
    }

    public String fullClassName() {
        return "TRom.GetDeviceInfoRsp";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (null != this.stDeviceInfo) {
            _os.write(this.stDeviceInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
        // The prototype is built lazily just before it is needed; iRet is read first, matching the
        // tag order of writeTo.
        if (cache_stDeviceInfo == null) {
            cache_stDeviceInfo = new DeviceInfo();
        }
        this.stDeviceInfo = (DeviceInfo) _is.read(cache_stDeviceInfo, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.stDeviceInfo, "stDeviceInfo");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The separator flag is true after iRet and false after the final field, stDeviceInfo.
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.stDeviceInfo, false);
    }
}
