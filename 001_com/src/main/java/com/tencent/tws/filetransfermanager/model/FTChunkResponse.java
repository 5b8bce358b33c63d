/*
 * Reports how far a transfer task has got, as a JCE struct that holds the file name, a progress
 * count and a byte offset; msgId defaults to "filetransfer-receive-progress". writeTo emits msgId,
 * taskId, fileName, progress, offset and iJceVersion under tags 0 to 5, and readFrom reads the
 * same tags back, so the two lists must stay aligned. Tags 0 to 3 are read as required. offset and
 * iJceVersion are optional and keep their current values when the message lacks them.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 分块传输接收进度回复
 */
public final class FTChunkResponse extends JceStruct implements Cloneable {
    /**
     * Keeps every field at its declared default. This is the usual starting object for readFrom,
     * which then overwrites the tags that are present.
     */
    public FTChunkResponse(){};
    // 消息id 
    public String msgId = "filetransfer-receive-progress";

    // 任务id
    public long taskId = 0L;

    //文件名
    public String fileName = "";

    //已经接收发送的进度
    public long progress = 0L;

    //已经接收发送的offset
    public long offset = 0L;
    
    // 版本码
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTChunkResponse";
    }

    public String fullClassName() {
        return "model.FTChunkResponse";
    }

    /**
     * msgId and iJceVersion keep their declared defaults here; only the six-argument form
     * overrides them.
     */
    public FTChunkResponse(long taskId, String fileName, long progress,
            long offset) {
        this.taskId = taskId;
        this.fileName = fileName;
        this.progress = progress;
        this.offset = offset;
    }

    public FTChunkResponse(String msgId, long taskId, String fileName,
            long progress, long offset,int iJceVersion) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.fileName = fileName;
        this.progress = progress;
        this.offset = offset;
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
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
    public int getIJceVersion() {
        return iJceVersion;
    }

    public void setIJceVersion(int iJceVersion) {
        this.iJceVersion = iJceVersion;
    }
    /**
     * Compares all six fields in turn through JceUtil.equals; a null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if(o != null) {
            FTChunkResponse obj = (FTChunkResponse) o;
            ret = (JceUtil.equals(this.msgId, obj.msgId)
                    && JceUtil.equals(this.taskId, obj.taskId)
                    && JceUtil.equals(this.fileName, obj.fileName)
                    && JceUtil.equals(this.progress, obj.progress)
                    && JceUtil.equals(this.offset, obj.offset)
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
     * Every field is a primitive or an immutable String, so the shallow copy from Object.clone
     * behaves as an independent object.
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
     * The tags must match readFrom: 0 msgId, 1 taskId, 2 fileName, 3 progress, 4 offset, 5
     * iJceVersion.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.msgId, 0);
        _os.write(this.taskId, 1);
        _os.write(this.fileName, 2);
        _os.write(this.progress, 3);
        _os.write(this.offset, 4);
        _os.write(this.iJceVersion, 5);
    }

    static int cache_iJceVersion = 0;
    @Override
    public void readFrom(JceInputStream _is) {
        this.msgId = _is.readString(0, true);
        this.taskId = _is.read(this.taskId, 1, true);
        this.fileName = _is.readString(2, true);
        this.progress = _is.read(this.progress, 3, true);
        // When tag 4 or tag 5 is missing, the current field value is kept. On a freshly built
        // object that means an offset of 0 and the FT_JCE_VERSION default.
        this.offset = _is.read(this.offset, 4, false);
        this.iJceVersion = _is.read(this.iJceVersion, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.msgId, "msgId");
        _ds.display(this.taskId, "taskId");
        _ds.display(this.fileName, "fileName");
        _ds.display(this.progress, "progress");
        _ds.display(this.offset, "offset");
        _ds.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Each field is passed true except iJceVersion, so a separator follows every field but the
     * last one.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.msgId, true);
        _ds.displaySimple(this.taskId, true);
        _ds.displaySimple(this.fileName, true);
        _ds.displaySimple(this.progress, true);
        _ds.displaySimple(this.offset, true);
        _ds.displaySimple(this.iJceVersion, false);
    }

}
