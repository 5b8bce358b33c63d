/*
 * Tells the peer that a transfer task has ended for a named file, and whether that file should be
 * deleted, as a JCE struct. writeTo puts msgId, taskId, fileName, delete and iJceVersion under
 * tags 0 to 4, and readFrom reads them back by the same tags. msgId, taskId and fileName are
 * required on read. delete and iJceVersion are optional, so decoding a message without them into a
 * new instance leaves delete false and the version at its default.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 文件传输结束请求
 */
public final class FTEndRequest extends JceStruct implements Cloneable {
    /**
     * Keeps the declared defaults, including an empty msgId, until a constructor argument, a
     * setter or readFrom replaces them.
     */
    public FTEndRequest(){};
    // 消息id
    public String msgId = "";

    // 任务id
    public long taskId = 0L;

    //文件名
    public String fileName = "";

    // 是否删除文件
    public boolean delete = false;

    // 版本码
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTEndRequest";
    }

    public String fullClassName() {
        return "model.FTEndRequest";
    }

    /**
     * delete stays false and iJceVersion stays at its default here; the five-argument form sets
     * both.
     */
    public FTEndRequest(String msgId, long taskId, String fileName) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.fileName = fileName;
    }

    public FTEndRequest(String msgId, long taskId, String fileName,
            boolean delete, int iJceVersion) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.fileName = fileName;
        this.delete = delete;
        this.iJceVersion = iJceVersion;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
    public int getIJceVersion() {
        return iJceVersion;
    }

    public void setIJceVersion(int iJceVersion) {
        this.iJceVersion = iJceVersion;
    }
    /**
     * Compares all five fields in turn through JceUtil.equals; a null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if(o != null) {
            FTEndRequest obj = (FTEndRequest) o;
            ret = (JceUtil.equals(this.msgId, obj.msgId)
                    && JceUtil.equals(this.taskId, obj.taskId)
                    && JceUtil.equals(this.fileName, obj.fileName)
                    && JceUtil.equals(this.delete, obj.delete)
                    && JceUtil.equals(this.iJceVersion, obj.iJceVersion));
        }
        return ret;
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
     * All fields are primitives or Strings, so the shallow copy from Object.clone shares no
     * mutable state with the original.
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
     * The tags must match readFrom: 0 msgId, 1 taskId, 2 fileName, 3 delete, 4 iJceVersion.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.msgId, 0);
        _os.write(this.taskId, 1);
        _os.write(this.fileName, 2);
        _os.write(this.delete, 3);
        _os.write(this.iJceVersion, 4);
    }

    static int cache_iJceVersion = 0;
    @Override
    public void readFrom(JceInputStream _is) {
        this.msgId = _is.readString(0, true);
        this.taskId = _is.read(this.taskId, 1, true);
        this.fileName = _is.readString(2, true);
        // A missing tag 3 keeps the current delete value, so reading into a new object yields
        // false.
        this.delete = _is.read(this.delete, 3, false);
        this.iJceVersion = _is.read(this.iJceVersion, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.msgId, "msgId");
        _ds.display(this.taskId, "taskId");
        _ds.display(this.fileName, "fileName");
        _ds.display(this.delete, "delete");
        _ds.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Each field is passed true except iJceVersion, so no separator trails the last field.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.msgId, true);
        _ds.displaySimple(this.taskId, true);
        _ds.displaySimple(this.fileName, true);
        _ds.displaySimple(this.delete, true);
        _ds.displaySimple(this.iJceVersion, false);
    }

}
