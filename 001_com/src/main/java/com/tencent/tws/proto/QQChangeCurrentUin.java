package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The QQ account now signed in (cmd 111).
 */
public final class QQChangeCurrentUin extends JceStruct {

    public String uin = "";

    public QQChangeCurrentUin() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != uin) {
            _os.write(uin, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        uin = _is.readString(0, false);
    }
}
