/*
 * A plain mutable holder that pairs an int command id with an untyped data object, with no checks
 * on either value.
 */
package com.tencent.tws.pipe.ios.iinterface;

public class BlePack {
    private int cmdId;
    private Object data;

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
