package com.tencent.tws.packagemanager.module;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE reply to an AppMgrRequest (install or delete): message id (tag 0), file or package name (tag 1),
 * result (tag 2, AppMgrContant.RSP_RESULT_*) and the executor's code (tag 3).
 */
public final class AppMgrResponse extends JceStruct implements Cloneable {

    public String msgId = "";

    public String fileName = "";

    public int result = 0;

    public int reason = 0;

    public AppMgrResponse() {
    }

    public AppMgrResponse(String msgId, String fileName, int result, int reason) {
        this.msgId = msgId;
        this.fileName = fileName;
        this.result = result;
        this.reason = reason;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getReason() {
        return reason;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(msgId, 0);
        _os.write(fileName, 1);
        _os.write(result, 2);
        _os.write(reason, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        msgId = _is.readString(0, true);
        fileName = _is.readString(1, true);
        result = _is.read(result, 2, false);
        reason = _is.read(reason, 3, false);
    }
}
