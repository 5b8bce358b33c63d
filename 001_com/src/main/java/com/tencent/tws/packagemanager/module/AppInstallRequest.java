/*
 * Holds the fields of an app-install request and converts them to and from the JCE tagged binary
 * format through JceStruct. writeTo emits msgId, filePath, packageName, versionCode and
 * certification under tags 0 to 4, and readFrom reads them back under the same tags. The tag
 * numbers therefore form the contract with the peer and must match on both sides. display and
 * displaySimple render the same fields as text.
 */
package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppInstallRequest
        extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -6638239365270010668L;
    
    /**
     * The default id string is not one of the MSGID constants in AppMgrContant, so a caller
     * needing another id must set it.
     */
    public String msgId = "filetransfer-installapp-req";
    
    public String filePath = "";
    
    public String packageName = "";
    
    public int    versionCode = 0;
    
    public String certification = "";

    public AppInstallRequest() {
    }

    public AppInstallRequest(String msgId, String filePath, String packageName, int versionCode, String certification) {
        this.msgId = msgId;
        this.filePath = filePath;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.certification = certification;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }


    /**
     * A null argument gives false; otherwise the argument is cast directly to AppInstallRequest
     * and all five fields are compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AppInstallRequest other = (AppInstallRequest) o;
        return JceUtil.equals(msgId, other.msgId)
                && JceUtil.equals(filePath, other.filePath)
                && JceUtil.equals(packageName, other.packageName)
                && JceUtil.equals(versionCode, other.versionCode)
                && JceUtil.equals(certification, other.certification);
    }

    /**
     * Every call throws and catches an exception here, prints its stack trace and returns 0, so
     * all instances hash alike.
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

    /**
     * Makes a shallow copy through super.clone; if that throws, the assert acts only when
     * assertions are enabled and null is returned.
     */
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

    /**
     * Tag numbers, not call order, identify each field on the wire, so changing a tag here needs
     * the same change in readFrom and on the peer.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(msgId, 0);
        _os.write(filePath, 1);
        _os.write(packageName, 2);
        _os.write(versionCode, 3);
        _os.write(certification, 4);
    }

    public String className() {
        return "model.AppInstallRequest";
    }

    public String fullClassName() {
        return "model.model.AppInstallRequest";
    }

    /**
     * Each read passes true, marking its tag as required; versionCode passes its current value
     * only to select the int read.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        msgId = _is.readString(0, true);
        filePath = _is.readString(1, true);
        packageName = _is.readString(2, true);
        versionCode = _is.read(versionCode, 3, true);
        certification = _is.readString(4, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(msgId, "msgId");
        _ds.display(filePath, "filePath");
        _ds.display(packageName, "packageName");
        _ds.display(versionCode, "versionCode");
        _ds.display(certification, "certification");
    }

    /**
     * The boolean asks JceDisplayer for a separator after the field, so only the last field passes
     * false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(msgId, true);
        _ds.displaySimple(filePath, true);
        _ds.displaySimple(packageName, true);
        _ds.displaySimple(versionCode, true);
        _ds.displaySimple(certification, false);
    }
}
