/*
 * Performs the file operations asked for by the connected device and answers each one with a
 * response. enqueue takes the request stream and posts it to the work handler. handleWorkMessage
 * decodes the FileOperationReq, and preCheck rejects an empty payload. dispatch then decodes the
 * payload as the struct named by the operation type and runs delete, copy or move. Each of these
 * reports a single success flag through sendRsp, which returns the request's id and type with a
 * success or error code.
 */
package com.tencent.tws.file.operate;

import android.os.Message;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.file.operate.proto.E_OPERATION_RSP_CODE;
import com.tencent.tws.file.operate.proto.E_OPERATION_TYPE;
import com.tencent.tws.file.operate.proto.FileCopy;
import com.tencent.tws.file.operate.proto.FileDelete;
import com.tencent.tws.file.operate.proto.FileMove;
import com.tencent.tws.file.operate.proto.FileOperationReq;
import com.tencent.tws.file.operate.proto.FileOperationRsp;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.util.FileUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * 文件操作实现类: <br/>
 * <br/>
 * 
 * 此类接收并处理发送过来的请求
 */
public class FileOperator implements WorkHandler.Callback {

    /**
     * Encoding set on the stream that decodes the nested operation struct in dispatch.
     */
    public static final String SERVER_ENCODING = "utf8";

    private static final String TAG = "FileOperator";

    private static final int MSG_HANDLE_REQUEST = 1;

    private WorkHandler<WorkHandler.Callback> mHandler = WorkHandler.build(TAG, this);

    /**
     * Response sends are only logged; a lost response is not retried.
     */
    private MsgSender.MsgSendCallBack mSendCallBack = new MsgSender.MsgSendCallBack() {
        @Override
        public void onSendResult(boolean success, long reqId) {
            QRomLog.v(TAG, "onSendResult" + " lSendReqId = " + reqId + ", bSuc = " + success);
        }

        @Override
        public void onLost(int reason, long reqId) {
            QRomLog.v(TAG, "onSendResult" + " lReqId = " + reqId + ", nReason = " + reason);
        }
    };

    protected FileOperator() {
    }

    public void enqueue(TwsMsg twsMsg) {
        JceInputStream inputStream = twsMsg.getInputStreamUTF8();
        // Only the stream is built here; decoding and the file work happen in handleWorkMessage.
        mHandler.obtainMessage(MSG_HANDLE_REQUEST, inputStream).sendToTarget();
    }

    @Override
    public void handleWorkMessage(Message msg) {
        switch (msg.what) {
            case MSG_HANDLE_REQUEST: {
                JceInputStream jis = (JceInputStream) msg.obj;
                handleRequest(jis);
                break;
            }

            default:
                break;
        }
    }

    private void handleRequest(JceInputStream jis) {
        FileOperationReq req = new FileOperationReq();
        req.readFrom(jis);

        boolean preCheck = preCheck(req);
        if (preCheck) {
            // Only a request that passed preCheck reaches dispatch; preCheck has already answered
            // the others.
            dispatch(req);
        }
    }

    private boolean preCheck(FileOperationReq req) {
        int id = req.getId();
        int operationType = req.getEOperationType();

        byte[] vData = req.getVData();
        // A null or empty payload gets an error response right away and is not dispatched.
        if (vData == null || vData.length == 0) {
            QRomLog.w(TAG, "preCheck data is NULL or EMPTY. id = " + id + ", operationType = " + operationType);
            sendFailRsp(id, operationType);
            return false;
        }

        QRomLog.i(TAG, "preCheck OK. id = " + id + ", operationType = " + operationType);
        return true;
    }

    private void dispatch(FileOperationReq req) {
        int id = req.getId();
        byte[] data = req.getVData();

        // vData holds the struct of the concrete operation
        JceInputStream jis = new JceInputStream(data);
        // Applied before any read so the nested path strings are decoded as UTF-8.
        jis.setServerEncoding(SERVER_ENCODING);

        int operationType = req.getEOperationType();
        switch (operationType) {
            case E_OPERATION_TYPE._EOT_DELETE: {
                handleDelete(id, operationType, jis);
                break;
            }

            case E_OPERATION_TYPE._EOT_COPY: {
                handleCopy(id, operationType, jis);
                break;
            }

            case E_OPERATION_TYPE._EOT_MOVE: {
                handleMove(id, operationType, jis);
                break;
            }

            // Any other type, _EOT_NOTHING included, gets no response even though preCheck passed.
            default:
                break;
        }
    }

    private void handleDelete(int id, int operationType, JceInputStream jis) {
        FileDelete delete = new FileDelete();
        delete.readFrom(jis);

        ArrayList<String> vPathList = delete.getVPathList();
        if (vPathList != null && !vPathList.isEmpty()) {
            int size = vPathList.size();

            String path;
            boolean suc;
            boolean result = true;
            // Every path is tried even after a failure, because & does not short-circuit and the
            // loop never breaks. Example: paths a, b, c where only b fails give true, false,
            // false, so the response is an error even though a and c were deleted.
            for (int i = 0; i < size; i++) {
                path = vPathList.get(i);
                suc = FileUtils.deleteFile(path);

                QRomLog.i(TAG, "handleDelete id = " + id + ", path = " + path + ", suc = " + suc);

                // when one fails, all fails
                result = result & suc;
            }

            sendRsp(id, operationType, result);
        } else {
            // A null or empty path list is answered as success.
            sendRsp(id, operationType, true);
        }
    }

    private void handleCopy(int id, int operationType, JceInputStream jis) {
        FileCopy copy = new FileCopy();
        copy.readFrom(jis);

        String sourcePath = copy.getSSourcePath();
        String destPath = copy.getSDestPath();
        boolean result = false;
        // Any exception from the copy leaves result false, so the requester gets an error response
        // rather than none.
        try {
            result = FileUtils.copyFile(sourcePath, destPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QRomLog
                .i(TAG, "handleCopy id = " + id + ", sourcePath = " + sourcePath + ", destPath = " + destPath
                        + ", result = " + result);
        sendRsp(id, operationType, result);
    }

    private void handleMove(int id, int operationType, JceInputStream jis) {
        FileMove move = new FileMove();
        move.readFrom(jis);

        String fromName = move.getSFromPath();
        String toName = move.getSToPath();
        boolean result = false;
        // Same handling as copy: an exception becomes an error response.
        try {
            result = FileUtils.fileRename(fromName, toName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QRomLog.i(TAG, "handleMove id = " + id + ", fromName = " + fromName + ", toName = " + toName + ", result = "
                + result);
        sendRsp(id, operationType, result);
    }

    private void sendFailRsp(int id, int operationType) {
        sendRsp(id, operationType, false);
    }

    private void sendRsp(int id, int operationType, boolean result) {
        // true maps to _EORC_SUCC (0) and false to _EORC_ERR (-1).
        int code = result ? E_OPERATION_RSP_CODE._EORC_SUCC : E_OPERATION_RSP_CODE._EORC_ERR;

        final Device device = DevMgr.getInstance().connectedDev();
        // With no connected device the response is dropped, so the requester hears nothing for
        // this id.
        if (device == null) {
            QRomLog.d(TAG, "sendRsp no connected device");
            return;
        }

        FileOperationRsp rsp = new FileOperationRsp();
        // The request's own id is echoed back; the requester matches its pending call by it.
        rsp.setId(id);
        rsp.setERspCode(code);
        rsp.setEOperationType(operationType);
        long sendReqId = MsgSender.getInstance().sendCmd(device, 9004, rsp, mSendCallBack);
        QRomLog.v(TAG, "sendRsp" + " id = " + id + ", operationType = " + operationType + ", result = " + result
                + ", msgSendId = " + sendReqId);
    }
}
