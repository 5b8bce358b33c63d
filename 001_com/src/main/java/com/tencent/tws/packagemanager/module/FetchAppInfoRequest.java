/*
 * Asks the peer for application information, carrying a request id, a flag, an icon flag and an
 * optional list of package names, and serializes them as a JCE struct. writeTo and readFrom use
 * tag 0 for msdId, 1 for flag, 2 for reqId, 3 for pkgName and 4 for iconFlag. The list is written
 * only when non-null and read as optional, while the other tags are required. The tag order
 * differs from the field and display order, so changes must follow the tags, not the declaration
 * order.
 */
package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.List;

public final class FetchAppInfoRequest
        extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -3912732615908242907L;
    
    /**
     * TYPE_ALL_APPS and TYPE_PARTICAL_APPS hold 0 and 1, as do the two FLAG constants; no code
     * here links either pair to a field.
     */
    public static final int TYPE_ALL_APPS = 0;
    
    public static final int FLAG_WITHOUT_ICON = 0x00000000;
    
    public static final int FLAG_WITH_ICON = 0x00000001;
    /**
     * Specific applications' information
     */
    public static final int TYPE_PARTICAL_APPS = 1;
    
    public String msdId = "fetch-appinfo-req";
    
    /**
     * Stays -1 until a caller assigns a request id.
     */
    public long   reqId = -1;
    
    public int    flag = 0;
    
    public int iconFlag=0;
    
    /**
     * Null by default, in which case tag 3 is left out of the stream.
     */
    public List<String> pkgName = null;

    public FetchAppInfoRequest() {
    }

    /**
     * Leaves iconFlag at 0, the value of FLAG_WITHOUT_ICON.
     */
    public FetchAppInfoRequest(String msdId, long reqId, int flag, List<String> pkgName) {
        this.msdId = msdId;
        this.reqId = reqId;
        this.flag = flag;
        this.pkgName = pkgName;
    }
    
    public FetchAppInfoRequest(String msdId, long reqId, int flag, List<String> pkgName,int iconFlag) {
        this.msdId = msdId;
        this.reqId = reqId;
        this.flag = flag;
        this.pkgName = pkgName;
        this.iconFlag=iconFlag;
    }

    public String getMsdId() {
        return msdId;
    }

    public void setMsdId(String msdId) {
        this.msdId = msdId;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<String> getPkgName() {
        return pkgName;
    }

    public void setPkgName(ArrayList<String> pkgName) {
        this.pkgName = pkgName;
    }
    public int getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(int iconFlag) {
        this.iconFlag = iconFlag;
    }
    /**
     * A null argument gives false; otherwise the argument is cast to FetchAppInfoRequest and all
     * five fields are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FetchAppInfoRequest other = (FetchAppInfoRequest) o;

        return JceUtil.equals(msdId, other.msdId)
                && JceUtil.equals(reqId, other.reqId)
                && JceUtil.equals(flag, other.flag)
                && JceUtil.equals(pkgName, other.pkgName)
                && JceUtil.equals(iconFlag, other.iconFlag);
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception caught here.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(msdId, 0);
        _os.write(flag, 1);
        _os.write(reqId, 2);
        if (null != pkgName) {
            _os.write(pkgName, 3);
        }
        _os.write(iconFlag, 4);
    }

    public String className() {
        return "FetchAppInfoRequest";
    }

    public String fullClassName() {
        return "com.tencent.tws.packagemanager.module.FetchAppInfoRequest";
    }

    /**
     * Static one-element template shared by all reads; its empty string only tells the stream to
     * decode a list of strings.
     */
    static ArrayList<String> cache_pkgName;

    @Override
    public void readFrom(JceInputStream _is) {
        msdId = _is.readString(0, true);
        flag = _is.read(flag, 1, true);
        reqId = _is.read(reqId, 2, true);
        if (null == cache_pkgName) {
            cache_pkgName = new ArrayList<String>();
            cache_pkgName.add("");
        }
        // Passing false makes tag 3 optional, matching writeTo, which skips a null list; the
        // result is cast to List<String>.
        pkgName = (List<String>) (_is.read(cache_pkgName, 3, false));
        // Tag 4 is required, so the peer must always send iconFlag; writeTo always does, even when
        // it holds 0.
        iconFlag = _is.read(iconFlag, 4, true);
    }

    /**
     * Display order is msdId, reqId, flag, while the tags 0, 1 and 2 belong to msdId, flag and
     * reqId.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(msdId, "msdId");
        _ds.display(reqId, "reqId");
        _ds.display(flag, "flag");
        _ds.display(pkgName, "pkgName");
        _ds.display(iconFlag, "iconFlag");
    }

    /**
     * pkgName passes false, so no separator follows it, while iconFlag, the last field, passes
     * true.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(msdId, true);
        _ds.displaySimple(reqId, true);
        _ds.displaySimple(flag, true);
        _ds.displaySimple(pkgName, false);
        _ds.displaySimple(iconFlag, true);
    }
}
