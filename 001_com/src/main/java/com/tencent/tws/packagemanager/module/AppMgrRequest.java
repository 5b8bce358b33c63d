/*
 * A minimal JCE struct pairing a message id with a file name, written and read under tags 0 and 1,
 * both required on read. Unlike the other module structs it starts with an empty msgId, so the
 * caller must supply the id. Its className and fullClassName come from reflection rather than
 * fixed strings, so they follow the class if it is renamed or moved.
 */
package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppMgrRequest
        extends JceStruct implements Cloneable {
    private static final long serialVersionUID = 6357699784363873640L;
    
    public String msgId = "";
    
    public String fileName = "";

    public AppMgrRequest() {
    }

    public AppMgrRequest(String msgId, String fileName) {
        this.msgId = msgId;
        this.fileName = fileName;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    /**
     * A null argument gives false; otherwise the argument is cast to AppMgrRequest and both fields
     * are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AppMgrRequest other = (AppMgrRequest) o;
        return JceUtil.equals(msgId, other.msgId)
                && JceUtil.equals(fileName, other.fileName);
    }

    /**
     * Returns 0 for all instances after printing the stack trace of an exception caught here.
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
     * Shallow copy through super.clone, returning null if that throws.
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
        _os.write(fileName, 1);
    }

    public String className() {
        return AppMgrRequest.class.getSimpleName();
    }

    public String fullClassName() {
        return AppMgrRequest.class.getName();
    }

    /**
     * Both tags are read as required, matching writeTo, which always writes both.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        msgId = _is.readString(0, true);
        fileName = _is.readString(1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(msgId, "msgId");
        _ds.display(fileName, "fileName");
    }

    /**
     * fileName is last and passes false, so no separator follows it.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(msgId, true);
        _ds.displaySimple(fileName, false);
    }
}
