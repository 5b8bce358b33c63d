package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A remote call to or from the watch: json holds the call's fields, data any binary payload (audio).
 */
public final class InvokeItem extends JceStruct implements Cloneable {

    public String json = "";

    public byte[] data = null;

    static byte[] cacheData;

    static {
        cacheData = new byte[1];
        cacheData[0] = 0;
    }

    public InvokeItem() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != json) {
            _os.write(json, 0);
        }
        if (null != data) {
            _os.write(data, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        json = _is.readString(0, false);
        data = _is.read(cacheData, 1, false);
    }
}
