/*
 * Holds a three-part request as a JCE struct under tags 0 to 2: device info, user auth info and a
 * list of SettingInfo entries. writeTo skips any null part, and readFrom treats every tag as
 * optional, so each part may be absent in both directions. Each nested struct is decoded against a
 * static prototype that readFrom creates on first use and every instance shares.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushWhiteLisReq extends JceStruct implements  Cloneable  {
    /**
     * Static decode prototypes. Their declaration order differs from the tag order, which follows
     * writeTo: base info is tag 0, auth info tag 1 and the list tag 2.
     */
    static UserAuthInfo cache_stAuthInfo;
    static DeviceBaseInfo cache_stBaseInfo;
    public DeviceBaseInfo stBaseInfo;
    public UserAuthInfo stAuthInfo;
    static ArrayList<SettingInfo> cache_vList;
    public ArrayList<SettingInfo> vList;

    public String className() {
        return "TRom.PushWhiteLisReq";
    }

    public String fullClassName() {
        return "TRom.PushWhiteLisReq";
    }

    public PushWhiteLisReq() {
        this.stBaseInfo = null;
        this.stAuthInfo = null;
        this.vList = null;
    }

    /**
     * Defaults are set and then overwritten by the arguments. The structs and the list are kept by
     * reference.
     */
    public PushWhiteLisReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, ArrayList<SettingInfo> vList) {
        this.stBaseInfo = null;
        this.stAuthInfo = null;
        this.vList = null;
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.vList = vList;
    }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public UserAuthInfo getStAuthInfo() {
        return this.stAuthInfo;
    }

    public void setStAuthInfo(UserAuthInfo stAuthInfo) {
        this.stAuthInfo = stAuthInfo;
    }

    public ArrayList<SettingInfo> getVList() {
        return this.vList;
    }

    public void setVList(ArrayList<SettingInfo> vList) {
        this.vList = vList;
    }

    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            PushWhiteLisReq req = (PushWhiteLisReq)o;
            // Returns true only when all three parts compare equal through JceUtil.equals, checked
            // left to right.
            return JceUtil.equals(this.stBaseInfo, req.stBaseInfo) && JceUtil.equals(this.stAuthInfo, req.stAuthInfo) && JceUtil.equals(this.vList, req.vList);
        }
    }

    // No key fields are defined for this struct, so hashing is unsupported.
    public int hashCode() {
        // Prints a stack trace and returns 0 on every call, so every instance has the same hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;

        try {
            // Returns null if super.clone throws while assertions are disabled.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream stream) {
        // A null part is left out rather than written. readFrom accepts this because none of the
        // tags is required.
        if(this.stBaseInfo != null) {
            stream.write(this.stBaseInfo, 0);
        }

        if(this.stAuthInfo != null) {
            stream.write(this.stAuthInfo, 1);
        }

        if(this.vList != null) {
            stream.write(this.vList, 2);
        }

    }

    public void readFrom(JceInputStream stream) {
        // The cached prototypes tell the stream which types to decode.
        if(cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }

        // The cast is needed because the stream returns Object. The prototype passed in sets the
        // type that is decoded.
        this.stBaseInfo = (DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false);
        if(cache_stAuthInfo == null) {
            cache_stAuthInfo = new UserAuthInfo();
        }

        this.stAuthInfo = (UserAuthInfo)stream.read(cache_stAuthInfo, 1, false);
        if(cache_vList == null) {
            cache_vList = new ArrayList();
            SettingInfo info = new SettingInfo();
            cache_vList.add(info);
        }

        this.vList = (ArrayList)stream.read(cache_vList, 2, false);
    }

    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.stBaseInfo, "stBaseInfo");
        displayer.display(this.stAuthInfo, "stAuthInfo");
        displayer.display(this.vList, "vList");
    }

    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(this.stBaseInfo, true);
        displayer.displaySimple(this.stAuthInfo, true);
        // The list is the last value, so it alone passes false.
        displayer.displaySimple(this.vList, false);
    }
}
