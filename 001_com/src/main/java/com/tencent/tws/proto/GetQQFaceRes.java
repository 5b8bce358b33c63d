package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A contact face file sent to the watch (cmd 103).
 */
public final class GetQQFaceRes extends JceStruct {

    public String uin = "";
    public String facePath = "";

    public GetQQFaceRes() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != uin) {
            _os.write(uin, 0);
        }
        if (null != facePath) {
            _os.write(facePath, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        uin = _is.readString(0, false);
        facePath = _is.readString(1, false);
    }
}
