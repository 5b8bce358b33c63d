/*
 * Carries the result of an app-install exchange, namely file path, package name, whether the
 * package is installed, whether its certificate matched and the installed version, and converts it
 * to and from JCE tagged binary. writeTo places the six fields under tags 0 to 5, and readFrom
 * requires all six under the same tags, so both sides must agree on the numbering. equals compares
 * all fields, while hashCode returns 0 for every instance.
 */
package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppInstallResponse
        extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -5055141488901025579L;
    
    /**
     * This default matches the request's default id except for its final rsp part.
     */
    public String msgId = "filetransfer-installapp-rsp";
    
    public String filePath = "";
    
    public String packageName = "";
    
    public boolean isInstalled = false;
    
    /**
     * Starts true while isInstalled starts false, so a response built with the no-arg constructor
     * reports a certificate match until told otherwise.
     */
    public boolean isCertMatched = true;
    
    /**
     * 已安装应用版本号
     */
    public int version = 0;

    public AppInstallResponse() {
    }

    public AppInstallResponse(String msgId, String filePath, String packageName, boolean isInstalled,
            boolean isCertMatched, int version) {
        this.msgId = msgId;
        this.filePath = filePath;
        this.packageName = packageName;
        this.isInstalled = isInstalled;
        this.isCertMatched = isCertMatched;
        this.version = version;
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

    public boolean getIsInstalled() {
        return isInstalled;
    }

    public void setIsInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }

    public boolean getIsCertMatched() {
        return isCertMatched;
    }

    public void setIsCertMatched(boolean isCertMatched) {
        this.isCertMatched = isCertMatched;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * A null argument yields false; otherwise the argument is cast to AppInstallResponse and all
     * six fields must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AppInstallResponse other = (AppInstallResponse) o;
        return JceUtil.equals(msgId, other.msgId)
                && JceUtil.equals(filePath, other.filePath)
                && JceUtil.equals(packageName, other.packageName)
                && JceUtil.equals(isInstalled, other.isInstalled)
                && JceUtil.equals(isCertMatched, other.isCertMatched)
                && JceUtil.equals(version, other.version);
    }

    /**
     * Prints the stack trace of an exception thrown and caught here, then returns 0 for any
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

    /**
     * Shallow copy through super.clone; on CloneNotSupportedException null is returned, and the
     * assert acts only when assertions are enabled.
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

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(msgId, 0);
        _os.write(filePath, 1);
        _os.write(packageName, 2);
        _os.write(isInstalled, 3);
        _os.write(isCertMatched, 4);
        _os.write(version, 5);
    }

    public String className() {
        return "model.AppInstallResponse";
    }

    public String fullClassName() {
        return "model.model.AppInstallResponse";
    }

    /**
     * The booleans and version pass their current values only to select the typed read overload;
     * the true flag marks each tag as required.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        msgId = _is.readString(0, true);
        filePath = _is.readString(1, true);
        packageName = _is.readString(2, true);
        isInstalled = _is.read(isInstalled, 3, true);
        isCertMatched = _is.read(isCertMatched, 4, true);
        version = _is.read(version, 5, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(msgId, "msgId");
        _ds.display(filePath, "filePath");
        _ds.display(packageName, "packageName");
        _ds.display(isInstalled, "isInstalled");
        _ds.display(isCertMatched, "isCertMatched");
        _ds.display(version, "version");
    }

    /**
     * Only the last field passes false, so no separator follows it.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(msgId, true);
        _ds.displaySimple(filePath, true);
        _ds.displaySimple(packageName, true);
        _ds.displaySimple(isInstalled, true);
        _ds.displaySimple(isCertMatched, true);
        _ds.displaySimple(version, false);
    }
}
