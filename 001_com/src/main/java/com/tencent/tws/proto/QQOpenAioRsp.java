package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Result of opening the QQ chat window (cmd 113).
 */
public final class QQOpenAioRsp extends JceStruct {

    public int result = 0;

    public QQOpenAioRsp() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(result, 0);
    }

    public void readFrom(JceInputStream _is) {
        result = _is.read(result, 0, false);
    }
}
