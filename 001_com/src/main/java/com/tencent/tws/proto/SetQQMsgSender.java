package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * QQ reports a message sent (cmd 110).
 */
public final class SetQQMsgSender extends JceStruct {

    public int result = 0;
    public String msgId = "";

    public SetQQMsgSender() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(result, 0);
        if (null != msgId) {
            _os.write(msgId, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        result = _is.read(result, 0, false);
        msgId = _is.readString(1, false);
    }
}
