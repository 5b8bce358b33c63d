/*
 * Answers the end of a transfer task for a named file with a result code and a failure reason, as
 * a JCE struct. writeTo emits msgId, taskId, fileName, result, reason and iJceVersion under tags 0
 * to 5, and readFrom reads them back by the same tags. Every tag from 0 to 4 is read as required,
 * so a reply must carry reason as well as result even on success. Only iJceVersion is optional.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 文件传输结束回复
 */
public final class FTEndResponse extends JceStruct implements Cloneable {
    /**
     * Keeps the declared defaults, a result of 0 and a reason of 0, until readFrom or setters
     * replace them.
     */
    public FTEndResponse(){};
    // 消息id 
    public String msgId = "";

    // 任务id
    public long taskId = 0L;

    //文件名
    public String fileName = "";

    // 文件传输结果：0为成功，非0为失败
    public int result = 0;

    // 文件传输失败原因
    public int reason = 0;
    
    // 版本码
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTEndResponse";
    }

    public String fullClassName() {
        return "model.FTEndResponse";
    }

    /**
     * iJceVersion keeps its declared default here; the six-argument form sets it.
     */
    public FTEndResponse(String msgId, long taskId, String fileName,
            int result, int reason) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.fileName = fileName;
        this.result = result;
        this.reason = reason;
    }

    public FTEndResponse(String msgId, long taskId, String fileName,
            int result, int reason, int iJceVersion) {
        this.msgId = msgId;
        this.taskId = taskId;
        this.fileName = fileName;
        this.result = result;
        this.reason = reason;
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
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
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
            FTEndResponse obj = (FTEndResponse) o;
            ret = (JceUtil.equals(this.msgId, obj.msgId)
                    && JceUtil.equals(this.taskId, obj.taskId)
                    && JceUtil.equals(this.fileName, obj.fileName)
                    && JceUtil.equals(this.result, obj.result)
                    && JceUtil.equals(this.reason, obj.reason)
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
     * Every field is a primitive or a String, so the shallow copy from Object.clone is independent
     * of the original.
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
     * The tags must match readFrom: 0 msgId, 1 taskId, 2 fileName, 3 result, 4 reason, 5
     * iJceVersion.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.msgId, 0);
        _os.write(this.taskId, 1);
        _os.write(this.fileName, 2);
        _os.write(this.result, 3);
        _os.write(this.reason, 4);
        _os.write(this.iJceVersion, 5);
    }

    static int cache_result = 0;
    static int cache_iJceVersion = 0;
    @Override
    public void readFrom(JceInputStream _is) {
        this.msgId = _is.readString(0, true);
        this.taskId = _is.read(this.taskId, 1, true);
        this.fileName = _is.readString(2, true);
        // result and reason are both required. A successful reply with result 0 still needs tag 4
        // present.
        this.result = _is.read(this.result, 3, true);
        this.reason = _is.read(this.reason, 4, true);
        // The version tag is optional and keeps the current value when the message has no tag 5.
        this.iJceVersion = _is.read(this.iJceVersion, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.msgId, "msgId");
        _ds.display(this.taskId, "taskId");
        _ds.display(this.fileName, "fileName");
        _ds.display(this.result, "result");
        _ds.display(this.reason, "reason");
        _ds.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Each field is passed true except iJceVersion, so a separator follows every field but the
     * last.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.msgId, true);
        _ds.displaySimple(this.taskId, true);
        _ds.displaySimple(this.fileName, true);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.reason, true);
        _ds.displaySimple(this.iJceVersion, false);
    }

}
