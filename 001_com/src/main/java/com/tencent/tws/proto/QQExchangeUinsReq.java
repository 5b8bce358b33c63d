package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Old uins and their new values after QQ changed its session key (cmd 112).
 */
public final class QQExchangeUinsReq extends JceStruct {

    public String[] oldUins = null;
    public String[] newUins = null;
    public String ownerUin = "";

    static String[] cache_oldUins = new String[] { "" };
    static String[] cache_newUins = new String[] { "" };

    public QQExchangeUinsReq() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != oldUins) {
            _os.write(oldUins, 0);
        }
        if (null != newUins) {
            _os.write(newUins, 1);
        }
        if (null != ownerUin) {
            _os.write(ownerUin, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        oldUins = (String[]) _is.read(cache_oldUins, 0, false);
        newUins = (String[]) _is.read(cache_newUins, 1, false);
        ownerUin = _is.readString(2, false);
    }
}
