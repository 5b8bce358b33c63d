package com.alvalin.devicemanager.bohai.password.rpc;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch's answer to a password call: its return code (tag 0, 0 = done).
 */
public final class PasswordResp extends JceStruct {
    public int ret = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        ret = _is.read(ret, 0, true);
    }
}
