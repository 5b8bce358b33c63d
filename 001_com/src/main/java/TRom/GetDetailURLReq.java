/*
 * Builds a request from a nested DeviceBaseInfo, an integer request type, a package name and a
 * version code, serialised under JCE tags 0 to 3. writeTo sends the nested struct through its own
 * serialisation at tag 0. readFrom decodes it at the same tag, handing the reader a shared static
 * instance that names the struct type. The display methods print all four fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDetailURLReq extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and created lazily on the first readFrom call; it is handed to the
     * reader to name the struct type expected at tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static int cache_eReqType;

    /**
     * Defaults to null, so a newly built request writes no tag 0 until a DeviceBaseInfo is set.
     */
    public DeviceBaseInfo stBaseInfo = null;
    public int eReqType = 0;
    public String sPackageName = "";
    public int iVerCode = 0;

    public GetDetailURLReq() {
    }

    public GetDetailURLReq(DeviceBaseInfo stBaseInfo, int eReqType, String sPackageName, int iVerCode) {
        this.stBaseInfo = stBaseInfo;
        this.eReqType = eReqType;
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
    }

    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public int getEReqType() {
        return eReqType;
    }

    public void setEReqType(int eReqType) {
        this.eReqType = eReqType;
    }

    public String getSPackageName() {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public int getIVerCode() {
        return iVerCode;
    }

    public void setIVerCode(int iVerCode) {
        this.iVerCode = iVerCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        GetDetailURLReq g = (GetDetailURLReq) o;
        return (JceUtil.equals(this.stBaseInfo, g.stBaseInfo)
                && JceUtil.equals(this.eReqType, g.eReqType)
                && JceUtil.equals(this.sPackageName, g.sPackageName)
                && JceUtil.equals(this.iVerCode, g.iVerCode));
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
     * Makes a shallow copy: the clone holds the same DeviceBaseInfo instance, so changing the
     * nested struct through the copy also changes the original.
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
        return "TRom.GetDetailURLReq";
    }

    public String fullClassName() {
        return "TRom.GetDetailURLReq";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only stBaseInfo and sPackageName can be skipped, while eReqType and iVerCode are always
        // written; a default instance therefore emits tag 1, tag 2 with the empty package name,
        // and tag 3.
        if (null != this.stBaseInfo) {
            _os.write(this.stBaseInfo, 0);
        }
        _os.write(this.eReqType, 1);
        if (null != this.sPackageName) {
            _os.write(this.sPackageName, 2);
        }
        _os.write(this.iVerCode, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The prototype must exist before the read call below, because the reader uses it to
        // decode tag 0; every later call reuses the same object.
        if (cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        this.eReqType = _is.read(this.eReqType, 1, false);
        this.sPackageName = _is.readString(2, false);
        this.iVerCode = _is.read(this.iVerCode, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
        _ds.display(this.eReqType, "eReqType");
        _ds.display(this.sPackageName, "sPackageName");
        _ds.display(this.iVerCode, "iVerCode");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.eReqType, true);
        _ds.displaySimple(this.sPackageName, true);
        _ds.displaySimple(this.iVerCode, false);
    }
}
