/*
 * Describes one application (name, package, version name and code, a flag and optional icon bytes)
 * and serializes it as a JCE struct under tags 0 to 5. Version name and icon are optional on the
 * wire: writeTo omits them when null and readFrom reads them with the required flag off, while the
 * other four tags must be present. A static one-byte array serves readFrom as the type template
 * for the icon read.
 */
package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppItemInfo
        extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -2007724736755851441L;

    public String appName = "";

    public String appPackageName = "";

    public String appVersionName = "";

    public int    appVersionCode = 0;
    
    /**
     * The APP_TYPE constants below hold 0 and 1, but nothing in this class restricts flag to those
     * values.
     */
    public int    flag = 0;

    /**
     * Null by default, so writeTo leaves out tag 5 unless an icon has been set.
     */
    public byte[] appIcon = null;
    
    public static final int APP_TYPE_INSTALL = 0;
    
    public static final int APP_TYPE_SYSTEM = 1;

    public AppItemInfo() {
    }

    public AppItemInfo(String appName, String appPackageName, String appVersionName,
            int appVersionCode, int flag, byte[] appIcon) {
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.flag = flag;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public byte[] getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(byte[] appIcon) {
        this.appIcon = appIcon;
    }


    /**
     * A null argument yields false; otherwise the argument is cast to AppItemInfo and all six
     * fields, icon included, are compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AppItemInfo other = (AppItemInfo) o;

        return JceUtil.equals(appName, other.appName)
                && JceUtil.equals(appPackageName, other.appPackageName)
                && JceUtil.equals(appVersionName, other.appVersionName)
                && JceUtil.equals(appVersionCode, other.appVersionCode)
                && JceUtil.equals(flag, other.flag)
                && JceUtil.equals(appIcon, other.appIcon);
    }

    /**
     * Prints the stack trace of an exception thrown and caught here and returns 0 for every
     * instance.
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
        _os.write(appName, 0);
        _os.write(appPackageName, 1);
        // Tag 2 is written only when non-null, matching its optional read in readFrom.
        if (null != appVersionName) {
            _os.write(appVersionName, 2);
        }
        _os.write(appVersionCode, 3);
        _os.write(flag, 4);
        // The icon follows the same rule under tag 5, matching its optional read.
        if (null != appIcon) {
            _os.write(appIcon, 5);
        }
    }

    public String className() {
        return "AppItemInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.filetransfermanager.module.AppItemInfo";
    }

    /**
     * Shared by all instances; its single zero byte only tells the stream which element type the
     * icon read expects.
     */
    static byte[] cache_appIcon;

    @Override
    public void readFrom(JceInputStream _is) {
        appName = _is.readString(0, true);
        appPackageName = _is.readString(1, true);
        // Passing false makes tag 2 optional, since writeTo omits a null version name.
        appVersionName = _is.readString(2, false);
        appVersionCode = _is.read(appVersionCode, 3, true);
        flag = _is.read(flag, 4, true);
        // The template is created on the first read and reused by later reads.
        if (null == cache_appIcon) {
            cache_appIcon = new byte[1];
            cache_appIcon[0] = 0;
        }
        // Passing false lets tag 5 be absent, as writeTo omits a null icon.
        appIcon = (byte[]) (_is.read(cache_appIcon, 5, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(appName, "appName");
        _ds.display(appPackageName, "appPackageName");
        _ds.display(appVersionName, "appVersionName");
        _ds.display(appVersionCode, "appVersionCode");
        _ds.display(flag, "flag");
        _ds.display(appIcon, "appIcon");
    }

    /**
     * Only the icon, as the last field, passes false and gets no trailing separator.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(appName, true);
        _ds.displaySimple(appPackageName, true);
        _ds.displaySimple(appVersionName, true);
        _ds.displaySimple(appVersionCode, true);
        _ds.displaySimple(flag, true);
        _ds.displaySimple(appIcon, false);
    }
}
