package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch switches QQ notifications off (cmd 109).
 */
public final class QQBlockNotificationReq extends JceStruct {

    public int isBlock = 0;

    public QQBlockNotificationReq() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(isBlock, 0);
    }

    public void readFrom(JceInputStream _is) {
        isBlock = _is.read(isBlock, 0, false);
    }
}
