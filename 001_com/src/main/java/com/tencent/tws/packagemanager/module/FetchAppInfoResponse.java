/*
 * Carries a device's app list as a Jce struct: writeTo writes six fields under tags 0 to 5, and
 * readFrom reads them back by the same tags, so the two methods must change together. The list
 * elements under tag 2 are decoded through a static one-item prototype list. Constructors, getters
 * and setters fill and expose the same fields, and equals, display and displaySimple walk them in
 * the same order as the wire tags.
 */
package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.List;

public final class FetchAppInfoResponse extends JceStruct implements Cloneable {

	public static final int TYPE_ALL_APPS = 0;
	public static final int TYPE_PARTICAL_APPS = 1;
	
	public static final int FLAG_WITHOUT_ICON = 0;
	public static final int FLAG_WITH_ICON = 1;

    /**
     * Default message id; readFrom replaces it with whatever string arrives under tag 0.
     */
    public String msgId = "fetch-appinfo-rsp";

    public long reqId = 0;

    public List<AppItemInfo> deviceAppInfoList = null;

    /**
     * Defaults to the empty string, and the five-argument constructor leaves it at that default.
     */
    public String md5 = "";

    /**
     * Defaults to FLAG_WITHOUT_ICON (0); iconFlag has no initializer, so it also starts at 0.
     */
    public int flag = FLAG_WITHOUT_ICON;

    public int iconFlag;

    public FetchAppInfoResponse() {
    }

    /**
     * Same as the six-argument constructor but without md5, which stays "".
     */
    public FetchAppInfoResponse(String msgId, long reqId, List<AppItemInfo> deviceAppInfoList, int flag, int iconFlag) {
        this.msgId = msgId;
        this.reqId = reqId;
        this.deviceAppInfoList = deviceAppInfoList;
        this.flag = flag;
        this.iconFlag = iconFlag;
    }

    public FetchAppInfoResponse(String msgId, long reqId, List<AppItemInfo> deviceAppInfoList, String md5, int flag, int iconFlag) {
        this.msgId = msgId;
        this.reqId = reqId;
        this.deviceAppInfoList = deviceAppInfoList;
        this.md5 = md5;
        this.flag = flag;
        this.iconFlag = iconFlag;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public List<AppItemInfo> getDeviceAppInfoList() {
        return deviceAppInfoList;
    }

    public void setDeviceAppInfoList(List<AppItemInfo> deviceAppInfoList) {
        this.deviceAppInfoList = deviceAppInfoList;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(int iconFlag) {
        this.iconFlag = iconFlag;
    }

    /**
     * A null argument gives false; otherwise all six fields are compared pairwise with
     * JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (null == obj) return false;

        FetchAppInfoResponse other = (FetchAppInfoResponse) obj;
        return true
                && JceUtil.equals(this.msgId, other.msgId)
                && JceUtil.equals(this.reqId, other.reqId)
                && JceUtil.equals(this.deviceAppInfoList, other.deviceAppInfoList)
                && JceUtil.equals(this.md5, other.md5)
                && JceUtil.equals(this.flag, other.flag)
                && JceUtil.equals(this.iconFlag, other.iconFlag);
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances share one hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies field values, so the clone refers to the same list object as the
     * original; if cloning is refused, null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // should not happen
        }
        return o;
    }

    public void writeTo(JceOutputStream jos) {
        jos.write(this.msgId, 0);
        jos.write(this.reqId, 1);
        jos.write(this.deviceAppInfoList, 2);
        // md5 is optional on the wire: a null md5 writes no tag 3, which readFrom accepts because
        // it reads tag 3 as not required.
        if (null != this.md5) {
            jos.write(this.md5, 3);
        }
        jos.write(this.flag, 4);
        jos.write(this.iconFlag, 5);
    }

    /**
     * Prototype list shared by all instances; its single AppItemInfo tells the stream which
     * element type to build when reading tag 2.
     */
    static ArrayList<AppItemInfo> deviceAppInfoListCache;

    public void readFrom(JceInputStream jis) {
        this.msgId = jis.readString(0, true);

        // Passing the current value tells the stream to decode a long; the tag is required.
        this.reqId = jis.read(this.reqId, 1, true);

        // Built lazily on the first read and then reused by every later read.
        if (null == deviceAppInfoListCache) {
            deviceAppInfoListCache = new ArrayList<AppItemInfo>();
            AppItemInfo item = new AppItemInfo();
            deviceAppInfoListCache.add(item);
        }
        this.deviceAppInfoList = (List<com.tencent.tws.packagemanager.module.AppItemInfo>) jis.read(deviceAppInfoListCache, 2, true);

        // Read with required set to false, so a message without tag 3 does not fail here.
        this.md5 = jis.readString(3, false);

        // Tags 4 and 5 are both read as required, matching writeTo, which always writes them.
        this.flag = jis.read(this.flag, 4, true);

        this.iconFlag = jis.read(this.iconFlag, 5, true);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.msgId, "msgId");
        jd.display(this.reqId, "reqId");
        jd.display(this.deviceAppInfoList, "deviceAppInfoList");
        jd.display(this.md5, "md5");
        jd.display(this.flag, "flag");
        jd.display(this.iconFlag, "iconFlag");
    }

    /**
     * Writes the same six values as display, in the same order, without field names.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer js = new JceDisplayer(sb, level);
        js.displaySimple(this.msgId, true);
        js.displaySimple(this.reqId, true);
        js.displaySimple(this.deviceAppInfoList, true);
        js.displaySimple(this.md5, false);
        js.displaySimple(this.flag, true);
        js.displaySimple(this.iconFlag, true);
    }

    /**
     * Both name methods return the bare class name without the package.
     */
    public String className() {
        return "FetchAppInfoResponse";
    }

    public String fullClassName() {
        return "FetchAppInfoResponse";
    }

    private static final long serialVersionUID = 5222529354035004803L;
}
