package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch asks to open the QQ chat window of a session (cmd 106).
 */
public final class QQOpenAioReq extends JceStruct {

    public String uin = "";
    public int uinType = 0;

    public QQOpenAioReq() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != uin) {
            _os.write(uin, 0);
        }
        _os.write(uinType, 1);
    }

    public void readFrom(JceInputStream _is) {
        uin = _is.readString(0, false);
        uinType = _is.read(uinType, 1, false);
    }
}
