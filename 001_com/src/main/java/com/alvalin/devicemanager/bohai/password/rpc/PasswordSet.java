package com.alvalin.devicemanager.bohai.password.rpc;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The lock password to set on the watch (tag 0).
 */
public final class PasswordSet extends JceStruct {
    public String password = "";

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(password, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        password = _is.readString(0, true);
    }
}
