/*
 * Exchanges the sender tuning values in MsgSenderMgr (can-send size, max list size, timeout) with
 * the connected peer. sendSetParamsReq sends command 9012 with the current values. When a 9012
 * arrives, doCommand applies the values if the request type is 1, then replies with 9013 carrying
 * the values now in force. When a 9013 arrives, its three values go to the registered callback.
 * The static MsgSenderMgr fields are state shared with the rest of the sender.
 */
package com.tencent.tws.framework.common;

import com.tencent.tws.proto.SetParamsReq;
import com.tencent.tws.proto.SetParamsRsp;

import qrom.component.log.QRomLog;

public class ModifyParamsModuleTest implements ICommandHandler {

    private final String TAG = "ModifyParamsModule";
    private IModifyParamsCallbackTest iModifyParamsCallback;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ModifyParamsModuleTest instance;
    private static Object lockObject = new Object();

    public static ModifyParamsModuleTest getInstance(){
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new ModifyParamsModuleTest();
                }
            }
        }
        return instance;
    }

    public void setModifyParamsCallback(IModifyParamsCallbackTest iModifyParamsCallback) {
        this.iModifyParamsCallback = iModifyParamsCallback;
    }

    /**
     * 发送取值/设值请求
     * @param reqType
     */
    public void sendSetParamsReq(int reqType) {
        QRomLog.d(TAG, "sendSetParamsReq, phone side can_send_size = " +
                MsgSenderMgr.LIST_CAN_SEND_SIZE + ", max_size = " + MsgSenderMgr.LIST_MAX_SIZE +
                ", timeout = " + MsgSenderMgr.TIMEOUT_PARAMS);
        SetParamsReq req = new SetParamsReq(reqType, MsgSenderMgr.LIST_CAN_SEND_SIZE, MsgSenderMgr.LIST_MAX_SIZE, MsgSenderMgr.TIMEOUT_PARAMS);
        // The request is built before the device check. With no connected device it is simply
        // dropped and only an error is logged.
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.e(TAG, "sendSetParamsReq : no connected device");
            return;
        }
        // onLost is left empty, so a lost request is not retried or reported.
        MsgSender.getInstance().sendCmd(device, 9012, req, new MsgSender.MsgSendCallBack() {
            @Override
            public void onSendResult(boolean success, long msgId) {
                QRomLog.d(TAG, "sendSetParamsReq, reqId = " + msgId + ", send result = " + success);
            }

            @Override
            public void onLost(int lostType, long msgId) {

            }
        });
    }

    @Override
    public boolean doCommand(TwsMsg oMsg, Device oFrom) {
        switch (oMsg.cmd()) {
            case 9012:
                handleModifyParamsReq(oMsg);
                break;
            case 9013:
                handleModifyParamsRsp(oMsg);
                break;
            default:
                break;
        }
        // Returns false for every command, handled or not.
        return false;
    }

    /**
     * 手环端发来的请求(9012协议),根据请求调整上报能力值
     * @param oMsg
     */
    private void handleModifyParamsReq(final TwsMsg oMsg) {
        SetParamsReq req = new SetParamsReq();
        req.readFrom(oMsg.getInputStreamUTF8());
        int reqType = req.reqType;
        // Only type 1 changes the values. Any other type, including 0 (get), leaves them
        // untouched, and the reply still reports the current values.
        if (reqType == 1) {
            // 设值
            int canSendValue = req.getCanSendValue();
            int maxValue = req.getMaxValue();
            int timeout = req.getTimeout();
            //修改值,设置对应的timeout
            MsgSenderMgr.LIST_CAN_SEND_SIZE = canSendValue;
            MsgSenderMgr.LIST_MAX_SIZE = maxValue;
            MsgSenderMgr.TIMEOUT_PARAMS = timeout;
            // TIMEOUT is kept in step as TIMEOUT_PARAMS times 1000. For example, a requested
            // timeout of 5 gives 5000.
            MsgSenderMgr.TIMEOUT = MsgSenderMgr.TIMEOUT_PARAMS * 1000;
        }
        // Any reqType other than 0 is logged as set_value, even types that were not applied.
        QRomLog.d(TAG, "handleModifyParamsReq, reqType is " + (reqType == 0 ? "get_value" : "set_value")
                + ", canSendValue = " + MsgSenderMgr.LIST_CAN_SEND_SIZE + ", maxValue = "
                + MsgSenderMgr.LIST_MAX_SIZE + ", timeout = " + MsgSenderMgr.TIMEOUT_PARAMS);
        //发送响应
        SetParamsRsp rsp = new SetParamsRsp(oMsg.msgId(), 0,
                MsgSenderMgr.LIST_CAN_SEND_SIZE, MsgSenderMgr.LIST_MAX_SIZE,
                MsgSenderMgr.TIMEOUT_PARAMS);
        // The values above are already changed before this check. With no device, the peer gets no
        // 9013 reply even though the settings changed. The reply carries the request's msgId so
        // the peer can match it.
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.e(TAG, "handleModifyParamsReq : no connected device");
            return;
        }
        MsgSender.getInstance().sendCmd(device, 9013, rsp, new MsgSender.MsgSendCallBack() {
            @Override
            public void onSendResult(boolean success, long msgId) {
                QRomLog.d(TAG, "handleModifyParamsReq send rsp, reqId = " + oMsg.msgId() + "send result = " + success);
            }

            @Override
            public void onLost(int lostType, long msgId) {

            }
        });
    }

    /**
     * 手环端返回的请求响应(9013协议),通过回调通知上报能力值
     * @param rsp
     */
    private void handleModifyParamsRsp(TwsMsg rsp) {
        SetParamsRsp setRsp = new SetParamsRsp();
        setRsp.readFrom(rsp.getInputStreamUTF8());
        int canSendValue = setRsp.getCanSendValue();
        int maxValue = setRsp.getMaxValue();
        int timeout = setRsp.getTimeout();

        // A 9013 that arrives before setModifyParamsCallback is called is parsed and then
        // discarded.
        if (iModifyParamsCallback != null) {
            iModifyParamsCallback.onSetParamsCallback(canSendValue, maxValue, timeout);
        }
    }

}
