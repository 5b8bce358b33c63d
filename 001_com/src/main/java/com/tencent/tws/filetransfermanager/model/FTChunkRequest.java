/*
 * Wraps one chunk for sending: a message id, a task id, the FTChunk metadata and the raw bytes,
 * serialized with JCE under tags 0 to 4. The nested FTChunk is written as a struct at tag 2
 * through its own writeTo, and the byte array goes at tag 3. readFrom decodes in the same tag
 * order and treats every field except iJceVersion as required.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTChunkRequest extends JceStruct implements Cloneable {

    /**
     * Matches Contant.TWM_FT_MSGID_FILE_CHUCK_DATA, so a request built with the no-argument
     * constructor is already labelled as chunk data.
     */
    public String msgId = "file-chunk-data";
    public long taskId = 0L;
    public FTChunk ftStatus = null;
    public byte[] fileData = null;
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTChunkRequest";
    }

    public String fullClassName() {
        return "model.FTChunkRequest";
    }

    public FTChunkRequest() {
    }

    /**
     * Stores ftStatus and fileData by reference, so changing the array after construction changes
     * what writeTo later emits.
     */
    public FTChunkRequest(String msgId, long taskId, FTChunk ftStatus, byte[] fileData) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.ftStatus = ftStatus;
        this.fileData = fileData;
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

    public FTChunk getFtStatus() {
        return ftStatus;
    }

    public void setFtStatus(FTChunk ftStatus) {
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
     * Compares the nested FTChunk through its own equals and the byte arrays through
     * JceUtil.equals, together with msgId, taskId and iJceVersion.
     */
    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        FTChunkRequest otherObj = (FTChunkRequest) obj;
        return (JceUtil.equals(this.msgId, otherObj.msgId) && JceUtil.equals(this.taskId, otherObj.taskId) && JceUtil.equals(this.ftStatus, otherObj.ftStatus) &&
                JceUtil.equals(this.fileData, otherObj.fileData) && JceUtil.equals(this.iJceVersion, otherObj.iJceVersion));
    }

    @SuppressWarnings({"unchecked", "unused"})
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
     * Copy made by Object.clone: the clone shares the same FTChunk and byte array as the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.msgId, 0);
        _os.write(this.taskId, 1);
        _os.write(this.ftStatus, 2);
        _os.write(this.fileData, 3);
        _os.write(this.iJceVersion, 4);
    }

    /**
     * These static objects are shared by every instance. They are created lazily on the first
     * readFrom and passed to the stream in place of the fields' current values.
     */
    static byte cache_fileData[];
    static FTChunk cache_ftStatus;

    static int cache_iJceVersion;

    static {
        cache_iJceVersion = 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.msgId = _is.readString(0, true);
        this.taskId = _is.read(this.taskId, 1, true);
        // The struct read at tag 2 is handed a non-null FTChunk, so one is created the first time
        // this runs and reused afterwards.
        if (null == cache_ftStatus) {
            cache_ftStatus = new FTChunk();
        }
        this.ftStatus = (FTChunk) _is.read(cache_ftStatus, 2, true);
        // Likewise, a one-byte array holding 0 is created once and passed for the byte-array read
        // at tag 3.
        if (null == cache_fileData) {
            cache_fileData = new byte[1];
            cache_fileData[0] = 0;
        }
        this.fileData = _is.read(cache_fileData, 3, true);
        // Only iJceVersion is optional; a payload without tag 4 leaves it at its current value.
        this.iJceVersion = _is.read(this.iJceVersion, 4, false);
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
        JceDisplayer _os = new JceDisplayer(_ds, _level);
        _os.display(this.msgId, "msgId");
        _os.display(this.taskId, "taskId");
        _os.display(this.ftStatus, "ftStatus");
        _os.display(this.fileData, "fileData");
        _os.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Shows the same five fields in tag order; false is passed only for iJceVersion.
     */
    @Override
    public void displaySimple(StringBuilder _ds, int _level) {
        JceDisplayer _os = new JceDisplayer(_ds, _level);
        _os.displaySimple(this.msgId, true);
        _os.displaySimple(this.taskId, true);
        _os.displaySimple(this.ftStatus, true);
        _os.displaySimple(this.fileData, true);
        _os.displaySimple(this.iJceVersion, false);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Logs msgId, taskId, the version and the nested chunk's own text, leaving out fileData.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("msgId").append(" = ").append(this.msgId).append(", ");
        sBuilder.append("taskId").append(" = ").append(this.taskId).append(", ");
        sBuilder.append("iJceVersion").append(" = ").append(this.iJceVersion).append(", ");
        sBuilder.append("ftStatus").append(" = ").append(this.ftStatus.toString());

        return sBuilder.toString();
    }
}
