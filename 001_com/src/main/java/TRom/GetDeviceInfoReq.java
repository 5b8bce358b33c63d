/*
 * Wraps a nested DeviceBaseInfo together with a brand name, a machine type string and an integer
 * face type as a JCE request struct. writeTo and readFrom share tags 0 to 3 in that order. The
 * nested struct is decoded at tag 0 with the help of a static instance shared by all objects of
 * this class. Both display methods print the four fields for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceInfoReq extends JceStruct implements Cloneable {
    /**
     * Created eagerly when the class is initialised, so readFrom can pass it straight to the
     * reader without a null check; it names the struct type expected at tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo = new DeviceBaseInfo();

    /**
     * Starts as null, and until it is set writeTo leaves tag 0 out of the stream.
     */
    public DeviceBaseInfo stBaseInfo = null;
    public String sBrandName = "";
    public String sMchineType = "";
    public int iDeviceFaceType = 0;

    public GetDeviceInfoReq() {
    }

    public GetDeviceInfoReq(DeviceBaseInfo stBaseInfo, String sBrandName, String sMchineType, int iDeviceFaceType) {
        this.stBaseInfo = stBaseInfo;
        this.sBrandName = sBrandName;
        this.sMchineType = sMchineType;
        this.iDeviceFaceType = iDeviceFaceType;
    }

    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public String getSBrandName() {
        return sBrandName;
    }

    public void setSBrandName(String sBrandName) {
        this.sBrandName = sBrandName;
    }

    public String getSMchineType() {
        return sMchineType;
    }

    public void setSMchineType(String sMchineType) {
        this.sMchineType = sMchineType;
    }

    public int getIDeviceFaceType() {
        return iDeviceFaceType;
    }

    public void setIDeviceFaceType(int iDeviceFaceType) {
        this.iDeviceFaceType = iDeviceFaceType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        GetDeviceInfoReq g = (GetDeviceInfoReq) o;
        return (JceUtil.equals(this.stBaseInfo, g.stBaseInfo)
                && JceUtil.equals(this.sBrandName, g.sBrandName)
                && JceUtil.equals(this.sMchineType, g.sMchineType)
                && JceUtil.equals(this.iDeviceFaceType, g.iDeviceFaceType));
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
     * Makes a shallow copy: the clone points at the same DeviceBaseInfo as the original, so
     * changes inside the nested struct show in both.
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
        return "TRom.GetDeviceInfoReq";
    }

    public String fullClassName() {
        return "TRom.GetDeviceInfoReq";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.stBaseInfo) {
            _os.write(this.stBaseInfo, 0);
        }
        if (null != this.sBrandName) {
            _os.write(this.sBrandName, 1);
        }
        if (null != this.sMchineType) {
            _os.write(this.sMchineType, 2);
        }
        _os.write(this.iDeviceFaceType, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Decodes in the same tag order writeTo uses, and each read is marked optional with the
        // false flag.
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        this.sBrandName = _is.readString(1, false);
        this.sMchineType = _is.readString(2, false);
        this.iDeviceFaceType = _is.read(this.iDeviceFaceType, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
        _ds.display(this.sBrandName, "sBrandName");
        _ds.display(this.sMchineType, "sMchineType");
        _ds.display(this.iDeviceFaceType, "iDeviceFaceType");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.sBrandName, true);
        _ds.displaySimple(this.sMchineType, true);
        _ds.displaySimple(this.iDeviceFaceType, false);
    }
}
