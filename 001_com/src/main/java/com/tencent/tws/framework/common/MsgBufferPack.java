/*
 * A mutable bundle of everything one outgoing command needs: target device, message ID, command
 * ID, Jce payload, send callback and a custom ID. It mirrors the arguments of a MsgSender send
 * call. Nothing here checks or serializes the fields; they are held as given.
 */
package com.tencent.tws.framework.common;

import com.qq.taf.jce.JceStruct;

public class MsgBufferPack {
    private Device oDevice;
    private long lMsgId;
    private int nCmdId;
    private JceStruct oBusinessConent;
    private MsgSender.MsgSendCallBack oMsgSendCallBack;
    private int nCustomId;

    /**
     * References are stored as passed, with no copy and no null check. A null device or callback
     * is accepted and only fails in whatever code later uses it.
     */
    public MsgBufferPack(Device oDevice, long lMsgId, int nCmdId,
                         JceStruct oBusinessConent, MsgSender.MsgSendCallBack oMsgSendCallBack,
                         int nCustomId) {
        this.oDevice = oDevice;
        this.lMsgId = lMsgId;
        this.nCmdId = nCmdId;
        this.oBusinessConent = oBusinessConent;
        this.oMsgSendCallBack = oMsgSendCallBack;
        this.nCustomId = nCustomId;
    }

    public Device getoDevice() {
        return oDevice;
    }

    public long getlMsgId() {
        return lMsgId;
    }

    public int getnCmdId() {
        return nCmdId;
    }

    public JceStruct getoBusinessConent() {
        return oBusinessConent;
    }

    public MsgSender.MsgSendCallBack getoMsgSendCallBack() {
        return oMsgSendCallBack;
    }

    public int getnCustomId() {
        return nCustomId;
    }

    /**
     * Any field can be replaced after construction. The class has no locking, so a pack shared
     * between threads needs outside synchronization.
     */
    public void setoDevice(Device oDevice) {
        this.oDevice = oDevice;
    }

    public void setlMsgId(long lMsgId) {
        this.lMsgId = lMsgId;
    }

    public void setnCmdId(int nCmdId) {
        this.nCmdId = nCmdId;
    }

    public void setoBusinessConent(JceStruct oBusinessConent) {
        this.oBusinessConent = oBusinessConent;
    }

    public void setoMsgSendCallBack(MsgSender.MsgSendCallBack oMsgSendCallBack) {
        this.oMsgSendCallBack = oMsgSendCallBack;
    }

    public void setnCustomId(int nCustomId) {
        this.nCustomId = nCustomId;
    }
}
