package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch blocks (1) or unblocks (0) a QQ contact (cmd 108).
 */
public final class QQBlockReq extends JceStruct {

    public String uin = "";
    public int isBlock = 0;

    public QQBlockReq() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != uin) {
            _os.write(uin, 0);
        }
        _os.write(isBlock, 1);
    }

    public void readFrom(JceInputStream _is) {
        uin = _is.readString(0, false);
        isBlock = _is.read(isBlock, 1, false);
    }
}
