package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Result of sending a watch reply to QQ (cmd 105).
 */
public final class SendQQMessageRes extends JceStruct {

    public long id = 0;
    public String msgId = "";
    public int result = 0;

    public SendQQMessageRes() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        if (null != msgId) {
            _os.write(msgId, 1);
        }
        _os.write(result, 2);
    }

    public void readFrom(JceInputStream _is) {
        id = _is.read(id, 0, false);
        msgId = _is.readString(1, false);
        result = _is.read(result, 2, false);
    }
}
