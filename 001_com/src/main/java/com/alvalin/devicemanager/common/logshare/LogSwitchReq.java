package com.alvalin.devicemanager.common.logshare;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct of command 5000, turning the device's logging on (1) or off (0), under tag 0.
 */
public final class LogSwitchReq extends JceStruct {
    public int logSwitch = 0;

    public LogSwitchReq() {
    }

    public LogSwitchReq(int logSwitch) {
        this.logSwitch = logSwitch;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.logSwitch, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.logSwitch = jceInputStream.read(this.logSwitch, 0, false);
    }
}
