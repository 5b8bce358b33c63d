/*
 * Sends file-operation requests to the connected device and delivers each matching response to its
 * caller. send and onReceive only post messages to the work handler, and handleWorkMessage then
 * runs performSend or performNotify, so every read and write of mPendingCalls happens in
 * handleWorkMessage. A call is stored under its request's own id after a successful send. It is
 * looked up by that id when a response arrives and removed once delivered.
 */
package com.tencent.tws.file.operate;

import android.os.Message;
import android.util.LongSparseArray;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.file.operate.FileOperationLogicStub.FileOperateCall;
import com.tencent.tws.file.operate.proto.FileOperationRsp;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.handler.WorkHandler;

import qrom.component.log.QRomLog;

/**
 * 此类是Layer 层, 对上是接口("send(), void onReceive(TwsMsg twsMsg)"), 对下是实现. <br/>
 *
 */
public class FileOperateReqManager implements WorkHandler.Callback {

    private static final String TAG = "FileOperateReqManager";

    private static final int MSG_SEND = 1;

    private static final int MSG_RECEIVE = 2;

    /**
     * Keyed by the request's own id, not the id MsgSender returns; FileOperator echoes that id
     * back in the response. Putting a second call with the same id replaces the first.
     */
    private LongSparseArray<FileOperateCall> mPendingCalls = new LongSparseArray<FileOperateCall>();

    private WorkHandler<WorkHandler.Callback> mHandler = WorkHandler.build(TAG, this);

    protected FileOperateReqManager() {
    }

    public void send(FileOperateCall call) {
        mHandler.obtainMessage(MSG_SEND, call).sendToTarget();
    }

    /**
     *
     * <p>
     * 回调. 接收发过来的回应消息, 将此消息入队列, 由工作线程来处理此消息
     * </p>
     *
     * @param twsMsg 消息实体类
     */
    protected void onReceive(TwsMsg twsMsg) {
        mHandler.obtainMessage(MSG_RECEIVE, twsMsg).sendToTarget();
    }

    @Override
    public void handleWorkMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEND: {
                FileOperateCall call = (FileOperateCall) msg.obj;
                performSend(call);
                break;
            }

            case MSG_RECEIVE: {
                TwsMsg twsMsg = (TwsMsg) msg.obj;
                performNotify(twsMsg);
                break;
            }

            default:
                break;
        }
    }

    private void performNotify(TwsMsg twsMsg) {
        JceInputStream jis = twsMsg.getInputStreamUTF8();
        FileOperationRsp rsp = new FileOperationRsp();
        rsp.readFrom(jis);

        int reqId = rsp.getId();
        // An id with no pending call, such as a second response for the same request or one whose
        // send failed, is only logged and dropped.
        FileOperateCall fileOperateReq = mPendingCalls.get(reqId);
        QRomLog.w(TAG, "performNotify" + " id = " + reqId);
        if (fileOperateReq != null) {
            fileOperateReq.onResponse(rsp);
            mPendingCalls.remove(reqId);
        }
    }

    private void performSend(FileOperateCall call) {
        final Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.d(TAG, "performSend no connected device");
            // With no device the caller is told at once, with send id -1, and the call is never
            // stored.
            call.onSendResult(false, -1L);
            return;
        }

        long id = MsgSender.getInstance().sendCmd(device, 9003, call.getReq(), call);
        // With a -1 send id the call is not stored, so a later response for it would be dropped.
        if (id == -1L) {
            QRomLog.d(TAG, "performSend id is INVALID");
        } else {
            int reqId = call.getReq().getId();
            mPendingCalls.put(reqId, call);
            QRomLog.w(TAG, "performSend" + " reqId = " + reqId);
        }
    }
}
