/*
 * Carries a user-action report with three fields at JCE tags 0, 1 and 2: device base info, user
 * authorization info and a list of package entries. writeTo emits each non-null field in tag
 * order. readFrom decodes them back using three static prototypes that are built on first use and
 * shared by all instances. The list prototype holds one PackageInfo so the reader knows the
 * element type at tag 2.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReportUserActionReq extends JceStruct implements
        Cloneable {

    /**
     * 设备信息
     */
    public DeviceBaseInfo stBaseInfo = null;

    /**
     * 用户的权限信息
     */
    public UserAuthInfo stAuthInfo = null;

    /**
     * 包信息列表
     */
    public ArrayList<PackageInfo> vPackgaeList = null;

    public ReportUserActionReq() {

    }

    /**
     * The list is stored by reference, so adding to it after construction changes what writeTo
     * sends.
     */
    public ReportUserActionReq(DeviceBaseInfo stBaseInfo,
            UserAuthInfo stAuthInfo, ArrayList<PackageInfo> vPackgaeList) {
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.vPackgaeList = vPackgaeList;
    }

    /**
     * This method returns the nominal value of 设备信息.
     * 
     * @return 设备信息
     */
    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    /**
     * This method sets the value to the member attribute 设备信息 .
     * 
     * 
     * @param stBaseInfo
     *            设备信息
     */
    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    /**
     * This method returns the nominal value of 用户的权限信息.
     * 
     * @return 用户的权限信息
     */
    public UserAuthInfo getStAuthInfo() {
        return stAuthInfo;
    }

    /**
     * This method sets the value to the member attribute 用户的权限信息 .
     * 
     * 
     * @param stAuthInfo
     *            用户的权限信息
     */
    public void setStAuthInfo(UserAuthInfo stAuthInfo) {
        this.stAuthInfo = stAuthInfo;
    }

    /**
     * This method returns the nominal value of 包信息列表.
     * 
     * @return 包信息列表
     */
    public ArrayList<PackageInfo> getVPackgaeList() {
        return vPackgaeList;
    }

    /**
     * This method sets the value to the member attribute 包信息列表 .
     * 
     * 
     * @param vPackgaeList
     *            包信息列表
     */
    public void setVPackgaeList(ArrayList<PackageInfo> vPackgaeList) {
        this.vPackgaeList = vPackgaeList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportUserActionReq t = (ReportUserActionReq) o;
        // Compares the device info, the authorization info and the package list in tag order
        // through JceUtil.equals.
        return (JceUtil.equals(this.stBaseInfo, t.stBaseInfo))
                && (JceUtil.equals(this.stAuthInfo, t.stAuthInfo))
                && (JceUtil.equals(this.vPackgaeList, t.vPackgaeList));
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
     * Shallow copy: the clone shares the nested structs and the same ArrayList, so a package added
     * through one shows in the other.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.stBaseInfo) {
            _os.write(this.stBaseInfo, 0);
        }

        if (null != this.stAuthInfo) {
            _os.write(this.stAuthInfo, 1);
        }

        // A null list is skipped entirely, while an empty but non-null list is still written under
        // tag 2.
        if (null != this.vPackgaeList) {
            _os.write(this.vPackgaeList, 2);
        }

    }

    /**
     * Templates that readFrom hands to the stream to convey the type at each tag; they stay null
     * until the first readFrom call.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<PackageInfo> cache_vPackgaeList;

    public void readFrom(JceInputStream _is) {
        if (null == cache_stBaseInfo) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);

        if (null == cache_stAuthInfo) {
            cache_stAuthInfo = new UserAuthInfo();
        }
        this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);

        // The reader takes the element type from the list's entry, so one blank PackageInfo is
        // added as the sample element.
        if (null == cache_vPackgaeList) {
            cache_vPackgaeList = new ArrayList<PackageInfo>();
            PackageInfo info = new PackageInfo();
            cache_vPackgaeList.add(info);
        }
        // The unchecked cast restores the element type that the stream's general read returns
        // without, and the tag must stay 2 to match writeTo.
        this.vPackgaeList = (ArrayList<PackageInfo>) _is.read(
                cache_vPackgaeList, 2, false);

    }

    public String className() {
        // Same literal as fullClassName; both must follow the class if it is renamed or moved.
        return "TRom.ReportUserActionReq";
    }

    public String fullClassName() {
        return "TRom.ReportUserActionReq";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
        _ds.display(this.stAuthInfo, "stAuthInfo");
        _ds.display(this.vPackgaeList, "vPackgaeList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.stAuthInfo, true);
        // The list, as the last field, passes false, while the two structs pass true.
        _ds.displaySimple(this.vPackgaeList, false);
    }

}
