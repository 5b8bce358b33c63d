/*
 * Carries one chunk of file data for a transfer task, together with its FTChunkCRC block, as a JCE
 * struct whose msgId defaults to "file-chunk-data". writeTo puts msgId, taskId, ftStatus, fileData
 * and iJceVersion under tags 0 to 4, and readFrom reads them back by the same tags, so the two
 * methods and any peer must keep the tag numbers in step. The first four tags are read as
 * required. The version tag is optional, so a message without tag 4 leaves iJceVersion at its
 * current value. display, displaySimple and toString render the fields as text for logs.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 带CRC的文件分块数据请求
 */
public final class FTChunkRequestCRC extends JceStruct implements Cloneable {
    // 消息id
    public String msgId = "file-chunk-data";

    // 任务id
    public long taskId = 0L;

    // 分块文件crc
    public FTChunkCRC ftStatus = null;

    //文件数据
    public byte[] fileData = null;

    // 版本码
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTChunkRequestCRC";
    }

    public String fullClassName() {
        return "model.FTChunkRequestCRC";
    }

    public FTChunkRequestCRC() {
    }

    /**
     * iJceVersion keeps the FT_JCE_VERSION default here; use the five-argument form to set it
     * explicitly.
     */
    public FTChunkRequestCRC(String msgId, long taskId, FTChunkCRC ftStatus,
            byte[] fileData) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.ftStatus = ftStatus;
        this.fileData = fileData;
    }

    public FTChunkRequestCRC(String msgId, long taskId, FTChunkCRC ftStatus, byte[] fileData, int iJceVersion) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.ftStatus = ftStatus;
        this.fileData = fileData;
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
    public FTChunkCRC getFtStatus() {
        return ftStatus;
    }

    public void setFtStatus(FTChunkCRC ftStatus) {
        this.ftStatus = ftStatus;
    }
    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }
    public int getIJceVersion() {
        return iJceVersion;
    }

    public void setIJceVersion(int iJceVersion) {
        this.iJceVersion = iJceVersion;
    }
    /**
     * Compares all five fields in turn through JceUtil.equals and stops at the first one that
     * differs; a null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if(o != null) {
            FTChunkRequestCRC obj = (FTChunkRequestCRC) o;
            ret = (JceUtil.equals(this.msgId, obj.msgId)
                    && JceUtil.equals(this.taskId, obj.taskId)
                    && JceUtil.equals(this.ftStatus, obj.ftStatus)
                    && JceUtil.equals(this.fileData, obj.fileData)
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
     * Object.clone copies fields shallowly, so the clone shares the same ftStatus object and
     * fileData array as this instance, and a change made through one copy shows in the other.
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
     * The tag numbers must match readFrom: 0 msgId, 1 taskId, 2 ftStatus, 3 fileData, 4
     * iJceVersion. Renumbering or reordering them breaks decoding on the other side.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.msgId, 0);
        _os.write(this.taskId, 1);
        _os.write(this.ftStatus, 2);
        _os.write(this.fileData, 3);
        _os.write(this.iJceVersion, 4);
    }
    /**
     * These static templates are shared by all instances and are handed to the reader in readFrom
     * so that it knows which type to build for tags 2 and 3.
     */
    static FTChunkCRC cache_ftStatus = new FTChunkCRC();
    static byte cache_fileData [] = new byte[1];
    static {
        cache_fileData[0] = (byte) 0;
    }
    static int cache_iJceVersion = 0;
    @Override
    public void readFrom(JceInputStream _is) {
        this.msgId = _is.readString(0, true);
        this.taskId = _is.read(this.taskId, 1, true);
        this.ftStatus = (FTChunkCRC) _is.read(cache_ftStatus, 2, true);
        this.fileData = _is.read(cache_fileData, 3, true);
        // The version tag is read as optional. If the stream has no tag 4, the value passed in,
        // which is this object's current iJceVersion, is kept.
        this.iJceVersion = _is.read(this.iJceVersion, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.msgId, "msgId");
        _ds.display(this.taskId, "taskId");
        _ds.display(this.ftStatus, "ftStatus");
        _ds.display(this.fileData, "fileData");
        _ds.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Every field except the last is passed true and iJceVersion is passed false, so a separator
     * follows each field but the final one.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.msgId, true);
        _ds.displaySimple(this.taskId, true);
        _ds.displaySimple(this.ftStatus, true);
        _ds.displaySimple(this.fileData, true);
        _ds.displaySimple(this.iJceVersion, false);
    }
    /**
     * Lists msgId, taskId, iJceVersion and ftStatus in that order. fileData is left out, so the
     * bytes of a chunk never appear in the string.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("msgId = ").append(this.msgId);
        sb.append(", taskId = ").append(this.taskId);
        sb.append(", iJceVersion = ").append(this.iJceVersion);
        sb.append(", ftStatus = ").append(this.ftStatus);
        return sb.toString();
    }
}
