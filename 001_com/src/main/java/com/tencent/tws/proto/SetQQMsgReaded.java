package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Messages of a session marked read: from the watch (cmd 104) or to it (cmd 107).
 */
public final class SetQQMsgReaded extends JceStruct {

    public String uin = "";
    public int uinType = 0;
    public String msgId = "";

    public SetQQMsgReaded() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != uin) {
            _os.write(uin, 0);
        }
        _os.write(uinType, 1);
        if (null != msgId) {
            _os.write(msgId, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        uin = _is.readString(0, false);
        uinType = _is.read(uinType, 1, false);
        msgId = _is.readString(2, false);
    }
}
