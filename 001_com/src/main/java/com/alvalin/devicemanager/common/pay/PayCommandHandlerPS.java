/*
 * Answers pay-code requests from a watch (command 9050) by checking the installed mobile QQ
 * version, then sends the resulting pay code messages back to the last connected device as command
 * 9051. Replies go into a static queue and are posted to one background HandlerThread. That thread
 * sends each reply and records it in a map keyed by the send request ID. Send-result callbacks are
 * posted to the same thread, which looks the reply up by ID and re-posts it while its retry count
 * lasts. The queue and the map are static, each guarded by synchronizing on itself.
 */
package com.alvalin.devicemanager.common.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.util.LongSparseArray;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.qq.QQMsgManager;
import com.tencent.tws.proto.PayCodeMsg;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import qrom.component.log.QRomLog;

public class PayCommandHandlerPS implements ICommandHandler {

    /**
     * Minimum mobile QQ version, compared part by part in isVersionSupport.
     */
    private final static String THE_MININUM_VERSION = "6.5.5";

    /**
     * FIFO of replies waiting to be posted to the handler thread; drained from the head by
     * handleMsgsToWatch.
     */
    private static final Queue<PayCodeMsg> mPayMsgRspQueue = new LinkedList<PayCodeMsg>();
    /**
     * Replies already handed to MsgSender, keyed by the request ID it returned, so a send result
     * can find the message to retry.
     */
    private static final LongSparseArray<PayCodeMsg> mPayMsgRspMap = new LongSparseArray<>();

    private static final int MSG_HANDLE_SEND_DATA = 1;
    private static final int MSG_HANDLE_SEND_RESULT = 2;

    private static final String MSG_BUNDLE_B_SUC = "bSuc";
    private static final String MSG_BUNDLE_L_SENDREQID = "lSendReqId";

    // 变量都要求在业务级中同步
    private static Handler mBussinessSyncHandler = null;

    private static final String TAG = PayCommandHandlerPS.class.getSimpleName();

    private static PayCommandHandlerPS g_instance = null;
    private static Object g_instance_lock = new Object();

    /**
     * The handler thread is created only when the static handler is still null, so later instances
     * reuse it and every send and send result runs serially on that one thread.
     */
    public PayCommandHandlerPS() {
        if (null == mBussinessSyncHandler) {
            HandlerThread thread = new HandlerThread("PayCommandHandlerPS");
            thread.start();
            mBussinessSyncHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // A send message carries the reply in obj; a result message carries success
                    // and request ID in its data Bundle under the two keys above.
                    switch (msg.what) {
                        case MSG_HANDLE_SEND_DATA: {
                            PayCodeMsg payCodeMsg = (PayCodeMsg) msg.obj;
                            sendMsgToWatch(payCodeMsg);
                        }
                        break;
                        case MSG_HANDLE_SEND_RESULT: {
                            Bundle bundle = msg.getData();
                            if (bundle != null) {
                                boolean bSuc = bundle.getBoolean(MSG_BUNDLE_B_SUC);
                                long lSendReqId = bundle.getLong(MSG_BUNDLE_L_SENDREQID);
                                handleSendResult(bSuc, lSendReqId);
                            }
                        }
                        break;
                    }
                }
            };
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PayCommandHandlerPS getInstance() {
        if (g_instance == null) {
            synchronized (g_instance_lock) {
                if (g_instance == null) {
                    g_instance = new PayCommandHandlerPS();
                }
            }
        }
        return g_instance;
    }

    /**
     * Returns the versionName of com.tencent.mobileqq, or null when the package is not found;
     * handleReqData reads null as not installed.
     */
    private static String getMobileQQVersion(Context context) {
        String version = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        return version;
    }

    /**
     * Compares dotted numeric versions against the minimum; null or empty gives false.
     */
    private static final boolean isVersionSupport(String version) {
        if (null == version || version.length() == 0) {
            return false;
        }
        String refArr[] = THE_MININUM_VERSION.split("\\.");
        String srcArr[] = version.split("\\.");
        // Only the parts both versions have are compared; the first differing part decides.
        int ilength = srcArr.length <= refArr.length ? srcArr.length : refArr.length;
        for (int i = 0; i < ilength; ++i) {
            if (Integer.parseInt(srcArr[i]) > Integer.parseInt(refArr[i])) {
                return true;
            }
            if (Integer.parseInt(srcArr[i]) < Integer.parseInt(refArr[i])) {
                return false;
            }
        }
        return (srcArr.length >= refArr.length);
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        try {
            QRomLog.d(TAG, "doCommand|cmd=" + msg.cmd());
            switch (msg.cmd()) {
                // pay code request from the watch
                case 9050: {
                    PayCodeMsg payCodeMsg = new PayCodeMsg();
                    payCodeMsg.readFrom(msg.getInputStreamUTF8());

                    handleReqData(payCodeMsg);
                    return false;
                }
                default:
                    return false;
            }
        } catch (Exception e) {
            QRomLog.e(TAG, "doCommand|exp:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null message is not queued and gives false.
     */
    private static final boolean queueRspMsg(PayCodeMsg msg) {
        QRomLog.d(TAG, "queueRspMsg");
        if (null == msg) {
            return false;
        }
        synchronized (mPayMsgRspQueue) {
            int size = mPayMsgRspQueue.size();
            // Size is checked before the add, so at 201 or more the queue is emptied and holds
            // only this message afterwards.
            if (size > 200) {
                QRomLog.e(TAG, "Error, Pay rsp queue is full, auto clear it or may oom!");
                mPayMsgRspQueue.clear();
            } else if (size > 50) {
                QRomLog.i(TAG, "Pay rsp queue size:" + size);
            }
            mPayMsgRspQueue.add(msg);
        }
        return true;
    }

    /**
     * A null or empty list returns false with nothing queued.
     */
    private static final boolean queueRspMsgs(List<PayCodeMsg> payCodeMsgs) {
        QRomLog.d(TAG, "queueRspMsgs");
        if (null == payCodeMsgs || payCodeMsgs.size() <= 0) {
            return false;
        }

        for (PayCodeMsg msg : payCodeMsgs) {
            queueRspMsg(msg);
        }
        return true;
    }

    /**
     * Queues one reply, then tries to post everything queued, including replies left by an earlier
     * failed post.
     */
    private final boolean handleRspMsg(PayCodeMsg msg) {
        QRomLog.d(TAG, "handleRspMsg");
        queueRspMsg(msg);
        return handleMsgsToWatch();
    }

    private final boolean handleRspMsgs(List<PayCodeMsg> payCodeMsgs) {
        QRomLog.d(TAG, "handleRspMsgs");
        queueRspMsgs(payCodeMsgs);
        return handleMsgsToWatch();
    }

    /**
     * Send results are posted to the handler thread rather than handled here, keeping map updates
     * and retries on that thread.
     */
    private final MsgSender.MsgSendCallBack mMsgSendCallBack = new MsgSender.MsgSendCallBack() {
        @Override
        public void onSendResult(boolean bSuc, long lSendReqId) {
            QRomLog.d(TAG, "onSendResult lSendReqId:" + lSendReqId + " bSuc:" + bSuc);
            handleSendResultWrapper(bSuc, lSendReqId);
        }

        @Override
        public void onLost(int cmd, long reqId) {

        }
    };

    /**
     * Packs both callback values into a Bundle for the MSG_HANDLE_SEND_RESULT case.
     */
    private final void handleSendResultWrapper(boolean bSuc, long lSendReqId) {
        Message msg = new Message();
        msg.what = MSG_HANDLE_SEND_RESULT;
        Bundle bundle = new Bundle();
        bundle.putBoolean(MSG_BUNDLE_B_SUC, bSuc);
        bundle.putLong(MSG_BUNDLE_L_SENDREQID, lSendReqId);
        msg.setData(bundle);
        mBussinessSyncHandler.sendMessage(msg);
    }

    /**
     * Unknown request IDs are ignored, e.g. ones removed when the map overflowed. The entry is
     * removed before any retry because the resend gets a new ID.
     */
    private final void handleSendResult(boolean bSuc, long lSendReqId) {
        PayCodeMsg msgReq = null;
        synchronized (mPayMsgRspMap) {
            msgReq = mPayMsgRspMap.get(lSendReqId);
            if (null == msgReq) {
                return;
            }
            mPayMsgRspMap.remove(lSendReqId);
        }

        if (!bSuc) {
            // With iRetry 2, the same object is re-posted at most twice, its count dropping 2→1→0,
            // and each resend is stored under its new ID.
            if (msgReq.iRetry > 0) {
                QRomLog.d(TAG, "Retry:" + msgReq.iRetry);
                msgReq.iRetry--;
                sendMsgToWatchWrapper(msgReq);
            } else {
                QRomLog.e(TAG, "!Send failed for Retry:" + msgReq.iRetry);
            }
        } else {
            int iRemain = 0;
            synchronized (mPayMsgRspMap) {
                iRemain = mPayMsgRspMap.size();
            }
            QRomLog.d(TAG, "Send succeed, and remain:" + iRemain);
        }
    }

    /**
     * Returns Handler.sendMessage's result, which is false if the handler thread's looper is
     * exiting.
     */
    private static final boolean sendMsgToWatchWrapper(PayCodeMsg msg) {
        Message mesg = new Message();
        mesg.what = MSG_HANDLE_SEND_DATA;
        mesg.obj = msg;
        return mBussinessSyncHandler.sendMessage(mesg);
    }

    /**
     * Runs on the handler thread. With no last connected device it returns false, and the reply is
     * not stored in the queue or the map.
     */
    private final boolean sendMsgToWatch(PayCodeMsg payCodeMsg) {
        QRomLog.d(TAG, "sendMsgToWatch");
        if (null == payCodeMsg) {
            return false;
        }
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (null == device) {
            return false;
        }

        // pay code response to the watch
        long lSendReqId = MsgSender.getInstance().sendCmd(device, 9051, payCodeMsg, mMsgSendCallBack);
        // Same cap as the queue: 201 or more entries are cleared before this one is added, so
        // results for cleared IDs are ignored.
        synchronized (mPayMsgRspMap) {
            int size = mPayMsgRspMap.size();
            if (size > 200) {
                QRomLog.e(TAG, "Error, Pay rsp map is full, auto clear it or may oom!");
                mPayMsgRspMap.clear();
            } else if (size > 50) {
                QRomLog.i(TAG, "Pay rsp map size:" + size);
            }
            mPayMsgRspMap.put(lSendReqId, payCodeMsg);
        }
        return true;
    }

    /**
     * Peeks first and polls only after a successful post, so a reply that fails to post stays at
     * the head. The first failure returns false and leaves the rest queued for the next call.
     */
    private final boolean handleMsgsToWatch() {
        QRomLog.d(TAG, "handleMsgsToWatch");
        synchronized (mPayMsgRspQueue) {
            while (!mPayMsgRspQueue.isEmpty()) {
                PayCodeMsg payCodeMsg = mPayMsgRspQueue.peek();
                if (sendMsgToWatchWrapper(payCodeMsg)) {
                    mPayMsgRspQueue.poll();
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * iCode 5 means mobile QQ is missing and 6 means its version is below the minimum; either
     * reply is sent back at once, and the method returns true only for a supported version.
     */
    private boolean handleReqData(PayCodeMsg payCodeMsg) {
        QRomLog.d(TAG, "handleReqData");

        String mqqVersion = getMobileQQVersion(GlobalObj.g_appContext);
        if (null == mqqVersion) {
            // mobile QQ is not installed
            payCodeMsg.iCode = 5;
            handleRspMsg(payCodeMsg);
        } else if (!isVersionSupport(mqqVersion)) {
            // mobile QQ version is below the minimum
            payCodeMsg.iCode = 6;
            handleRspMsg(payCodeMsg);
        } else {
            // A null result list sends nothing.
            List<PayCodeMsg> rspMsgs = QQMsgManager.getInstance(GlobalObj.g_appContext).queryPayCodeMsg(payCodeMsg);
            if (null != rspMsgs) {
                handleRspMsgs(rspMsgs);
            }
            return true;
        }
        return false;
    }

    /**
     * Queries with a null request instead of a watch's request and sends whatever list comes back
     * through the same queue and handler thread.
     */
    public final void onPayCodeRcv() {
        QRomLog.d(TAG, "onPayCodeRcv");
        List<PayCodeMsg> rspMsgs = QQMsgManager.getInstance(GlobalObj.g_appContext).queryPayCodeMsg((PayCodeMsg) null);
        if (null != rspMsgs) {
            handleRspMsgs(rspMsgs);
        }
    }
}
