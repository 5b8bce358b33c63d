/*
 * Buffers outgoing messages and releases them in batches. Callers hand a MsgBufferPack to
 * addMsgBuffer, which posts it to a put thread. There handleAddMsg either merges it into a queued
 * pack with the same command id and custom id or appends it, then decides whether to schedule a
 * flush. Flushes run on a separate get thread and are triggered by a delayed timeout, by the list
 * reaching LIST_CAN_SEND_SIZE, or by the realtime-send listener registered on MsgSender. Each
 * flush drains the whole list under lockObject and passes every pack to the
 * ISendMsgFromBufferCallback. init must run before addMsgBuffer, and the callback must be set
 * before the first flush.
 */
package com.tencent.tws.framework.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qq.taf.jce.JceStruct;

import java.util.LinkedList;

import qrom.component.log.QRomLog;

public class MsgSenderMgr {

    /**
     * Guards singleton creation and every read or change of mBufferPackList, which the put and get
     * threads share.
     */
    private static Object lockObject = new Object();//锁
    public static int LIST_CAN_SEND_SIZE = 20;//可发送送size
    public static int LIST_MAX_SIZE = 30;//队列允许最大size
    public static int TIMEOUT_PARAMS = 300;//单位S
    /**
     * Milliseconds, computed once when the class initializes: 300 s gives 300000 ms. Changing
     * TIMEOUT_PARAMS later does not update it.
     */
    public static int TIMEOUT = TIMEOUT_PARAMS * 1000;
    private final String TAG = "MsgSenderMgr";
    private final int INVALID_POSITION = -1;
    private final String TAG_PUT_HANDLER = "MsgSenderStrategy_putHandler";
    private final String TAG_GET_HANDLER = "MsgSenderStrategy_getHandler";

    private HandlerThread mPutHandlerThread;
    private HandlerThread mGetHandlerThread;
    private Handler mPutHandler;
    private Handler mGetHandler;
    private boolean mIsInit = false;

    /**
     * Packs waiting to be sent, in arrival order. It is created by init and set to null by unInit,
     * so it exists only between those calls.
     */
    private LinkedList<MsgBufferPack> mBufferPackList;//未发送队列

    public interface ISendMsgFromBufferCallback {
        void onSendMsgFromBuffer(Device nPeerDevIP, int nMsgCmd, JceStruct oBusinessContent,
                MsgSender.MsgSendCallBack oMsgSendCallBack, long lMsgId);
    }

    private ISendMsgFromBufferCallback mSendMsgFromBufferCallback;
    private MsgSender.IRealtimeMsgSendListener mRealtimeMsgSendListener;

    /**
     * Reasons passed to notifyGetMsgsToSend and handleGetMsgToSend. Reason 1 maps to get-handler
     * code 2, reason 2 to code 4, and reason 3 to code 3.
     */
    private static final int REASON_TO_GET_MSG_SEND_IS_CAN_SEND_VALUE = 1;
    private static final int REASON_TO_GET_MSG_SEND_IS_TIMEOUT = 2;
    private static final int REASON_TO_GET_MSG_SEND_IS_FREE_RIDE = 3;

    private static final int MSG_PUT_HANDLER_ADD_MSG = 1;

    private static final int MSG_GET_HANDLER_GET_MSG_BECAUSE_CAN_SEND_VALUE = 2;
    private static final int MSG_GET_HANDLER_GET_MSG_BECAUSE_FREE_RIDE = 3;
    private static final int MSG_GET_HANDLER_GET_MSG_BECAUSE_TIMEOUT = 4;

    private static volatile MsgSenderMgr instance = null;

    private MsgSenderMgr() {

    }

    public static MsgSenderMgr getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new MsgSenderMgr();
                }
            }
        }
        return instance;
    }

    /**
     * Does its work only while not yet initialized: it starts both handler threads, builds
     * handlers on their loopers, creates the buffer list and registers the realtime listener with
     * MsgSender. A second call before unInit only logs.
     */
    public void init() {
        QRomLog.d(TAG, "MsgSenderMgr init mIsInit = " + mIsInit);
        if (!mIsInit) {
            mPutHandlerThread = new HandlerThread(TAG_PUT_HANDLER);
            mPutHandlerThread.start();
            mPutHandler = new Handler(mPutHandlerThread.getLooper(), new PutHanlderCallback());

            mGetHandlerThread = new HandlerThread(TAG_GET_HANDLER);
            mGetHandlerThread.start();
            mGetHandler = new Handler(mGetHandlerThread.getLooper(), new GetHandlerCallback());

            mBufferPackList = new LinkedList<MsgBufferPack>();

            setOnRealtimeMsgSenderListener();
            mIsInit = true;
        }
    }

    /**
     * Quitting the threads drops any messages still queued, including a pending timeout flush.
     * Clearing the list discards unsent packs without calling their callbacks.
     */
    public void unInit() {
        QRomLog.d(TAG, "MsgSenderMgr unInit mIsInit = " + mIsInit);
        if (mIsInit) {
            if (mPutHandlerThread != null) {
                mPutHandlerThread.quit();
                mPutHandlerThread = null;
            }
            if (mGetHandlerThread != null) {
                mGetHandlerThread.quit();
                mGetHandlerThread = null;
            }
            if (mBufferPackList != null) {
                mBufferPackList.clear();
                mBufferPackList = null;
            }
            MsgSender.getInstance().setOnRealtimeMsgSendListener(null);
            mRealtimeMsgSendListener = null;
            mIsInit = false;
        }
    }

    private void setOnRealtimeMsgSenderListener() {
        mRealtimeMsgSendListener = new MsgSender.IRealtimeMsgSendListener() {

            @Override
            public void onRealtimeMsgSend() {
                // A realtime send through MsgSender queues an immediate flush of whatever is
                // buffered.
                notifyGetMsgsToSend(REASON_TO_GET_MSG_SEND_IS_FREE_RIDE);

            }
        };
        MsgSender.getInstance()
                .setOnRealtimeMsgSendListener(mRealtimeMsgSendListener);
    }

    public void setOnSendMsgFromBufferCallback(
            ISendMsgFromBufferCallback oSendMsgFromBufferCallback) {
        mSendMsgFromBufferCallback = oSendMsgFromBufferCallback;
    }

    /**
     * Returns at once. The pack is processed later on the put thread, so the caller's thread does
     * not touch mBufferPackList.
     */
    public void addMsgBuffer(MsgBufferPack msgBufferPack) {
        if (null == msgBufferPack) {
            QRomLog.e(TAG, "addMsgBuffer, msgBufferPack is null, return");
            return;
        }
        Message.obtain(mPutHandler, MSG_PUT_HANDLER_ADD_MSG, msgBufferPack)
                .sendToTarget();
    }

    /**
     * Runs on the put thread. The merge and every size check happen under lockObject, so the get
     * thread cannot drain the list between them.
     */
    private void handleAddMsg(Message msg) {
        MsgBufferPack bufferPack = (MsgBufferPack) msg.obj;
        synchronized (lockObject) {
            updateMsg(bufferPack);
            // The first pack in an empty list starts the timeout clock, unless a timeout flush is
            // already pending, for example one left over after a flush by the realtime listener.
            if (mBufferPackList.size() == 1
                    && !mGetHandler.hasMessages(MSG_GET_HANDLER_GET_MSG_BECAUSE_TIMEOUT)) {
                QRomLog.d(TAG, "mBufferPackList size = 1, and send first timeoutMsg");
                notifyGetMsgsToSend(REASON_TO_GET_MSG_SEND_IS_TIMEOUT);

            } else if (mBufferPackList.size() == LIST_CAN_SEND_SIZE) {
                QRomLog.i(TAG, "handleAddMsg, bufferPackList size = LIST_CAN_SEND_SIZE, "
                        + "and get all msg from buffer to send");
                // Reached when the list holds exactly LIST_CAN_SEND_SIZE packs (20). The pending
                // timeout is cancelled and an immediate flush is queued, unless one is already
                // queued. Because the check is equality, sizes 21 to 30 trigger nothing new.
                if (mGetHandler.hasMessages(MSG_GET_HANDLER_GET_MSG_BECAUSE_CAN_SEND_VALUE)) {
                    QRomLog.i(TAG, "handleAddMsg, mGetHandler queue has msg "
                            + "MSG_GET_HANDLE_GET_MSG, ignore!");

                } else {
                    if (mGetHandler.hasMessages(MSG_GET_HANDLER_GET_MSG_BECAUSE_TIMEOUT)) {
                        mGetHandler.removeMessages(MSG_GET_HANDLER_GET_MSG_BECAUSE_TIMEOUT);
                    }
                    notifyGetMsgsToSend(REASON_TO_GET_MSG_SEND_IS_CAN_SEND_VALUE);
                }
            } else if (mBufferPackList.size() > LIST_MAX_SIZE) {
                // Reachable only while the get thread has not yet drained the list. The pack just
                // appended, the last element, is removed and its callback gets onLost with code 1,
                // so the list is back at LIST_MAX_SIZE after the call.
                mBufferPackList.remove(mBufferPackList.size() - 1);
                QRomLog.d(TAG, "handleAddMsg, bufferPackList size > LIST_MAX_SIZE, lost this msg, "
                        + "reqId = " + bufferPack.getlMsgId() + ", cmdId = "
                        + bufferPack.getnCmdId() + ", buffer size after lost = "
                        + mBufferPackList.size());
                if (bufferPack.getoMsgSendCallBack() != null) {
                    bufferPack.getoMsgSendCallBack()
                            .onLost(1, bufferPack.getlMsgId());
                }
            }
        }
    }

    /**
     * The timeout reason posts a message delayed by TIMEOUT ms (300000 by default), while the
     * other reasons post for immediate handling. Any reason other than 1 or 2 is treated as the
     * realtime-listener flush.
     */
    private void notifyGetMsgsToSend(int reason) {
        Message msg;
        if (reason == REASON_TO_GET_MSG_SEND_IS_TIMEOUT) {
            QRomLog.i(TAG, "notifyGetMsgsToSend, reason is timeout! TIMEOUT = " + TIMEOUT);
            msg = Message.obtain(mGetHandler, MSG_GET_HANDLER_GET_MSG_BECAUSE_TIMEOUT);
            mGetHandler.sendMessageDelayed(msg, TIMEOUT);
        } else {
            if (reason == REASON_TO_GET_MSG_SEND_IS_CAN_SEND_VALUE) {
                QRomLog.i(TAG, "notifyGetMsgsToSend, reason is reach can_send_value!");
                msg = Message.obtain(mGetHandler,
                        MSG_GET_HANDLER_GET_MSG_BECAUSE_CAN_SEND_VALUE);
            } else {
                QRomLog.i(TAG, "notifyGetMsgsToSend, reason is free_ride!");
                msg = Message.obtain(mGetHandler, MSG_GET_HANDLER_GET_MSG_BECAUSE_FREE_RIDE);
            }
            mGetHandler.sendMessage(msg);
        }
    }

    /**
     * Searches linearly for a queued pack with the same command id and custom id. On a match, the
     * old pack's callback gets onLost with code 2 for its old id, then the old entry takes the new
     * id, content and callback while keeping its list position and device. For example, queued A
     * (cmd 5, custom 1, id 7) plus new B (cmd 5, custom 1, id 9) leaves one entry with id 9 and
     * fires onLost(2, 7). Without a match the new pack is appended.
     */
    private void updateMsg(MsgBufferPack msgBufferPack) {
        int oldMsgPosition = INVALID_POSITION;
        MsgBufferPack oldMsgBufferPack = null;
        int size = mBufferPackList.size();
        for (int i = 0; i < size; i++) {
            oldMsgBufferPack = mBufferPackList.get(i);
            if (msgBufferPack.getnCmdId() == oldMsgBufferPack.getnCmdId() &&
                    msgBufferPack.getnCustomId() == oldMsgBufferPack.getnCustomId()) {
                oldMsgPosition = i;
                break;
            }
        }
        if (oldMsgPosition != INVALID_POSITION && oldMsgBufferPack != null) {
            if (oldMsgBufferPack.getoMsgSendCallBack() != null) {
                oldMsgBufferPack.getoMsgSendCallBack()
                        .onLost(2, oldMsgBufferPack.getlMsgId());
            }
            oldMsgBufferPack.setlMsgId(msgBufferPack.getlMsgId());
            oldMsgBufferPack.setoBusinessConent(msgBufferPack.getoBusinessConent());
            oldMsgBufferPack.setoMsgSendCallBack(msgBufferPack.getoMsgSendCallBack());
            QRomLog.d(TAG, "updateMsg, this msg can merge, msg cmd : " + msgBufferPack.getnCmdId()
                    + ", msgId : " + msgBufferPack.getlMsgId() + ", old msg position is : "
                    + oldMsgPosition + ", update old msg, old msg id = "
                    + oldMsgBufferPack.getlMsgId() + ", buffer size = " + mBufferPackList.size());
        } else {
            mBufferPackList.add(msgBufferPack);
            QRomLog.d(TAG, "updateMsg, this msg can merge, but msg buffer do not have same cmd, "
                    + "just add! msg cmd = " + msgBufferPack.getnCmdId() + ", msgId = "
                    + msgBufferPack.getlMsgId() + ", buffer size = " + mBufferPackList.size());
        }
    }

    /**
     * Returning true marks the message handled. Codes other than MSG_PUT_HANDLER_ADD_MSG are
     * ignored.
     */
    private class PutHanlderCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PUT_HANDLER_ADD_MSG:
                    handleAddMsg(msg);
                    break;
            }
            return true;
        }

    }

    /**
     * Copies and clears the list inside the lock, then sends outside it, so callbacks do not hold
     * lockObject and the put thread can keep adding while a batch goes out. An empty list, such as
     * when a timeout fires after another flush emptied it, just returns.
     */
    private void handleGetMsgToSend(int reason) {
        QRomLog.i(TAG, "handleGetMsgToSend, reason is = " + reason);
        LinkedList<MsgBufferPack> list = null;
        synchronized (lockObject) {
            if (mBufferPackList.size() == 0) {
                QRomLog.d(TAG, "handleGetMsgToSend, mBufferPackList size is 0, return");
                return;
            }
            list = (LinkedList<MsgBufferPack>) mBufferPackList.clone();
            mBufferPackList.clear();
        }
        sendMsgs(list);
    }

    /**
     * Calls the buffer callback once per pack in list order on the get thread. Each pack carries
     * the id and callback left by any merge.
     */
    private void sendMsgs(LinkedList<MsgBufferPack> list) {
        MsgBufferPack msgBufferPack;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            msgBufferPack = list.get(i);
            QRomLog.d(TAG, "sendMsgs, msg cmd = " + msgBufferPack.getnCmdId() + ", msgId = "
                    + msgBufferPack.getlMsgId());
            mSendMsgFromBufferCallback.onSendMsgFromBuffer(msgBufferPack.getoDevice(),
                    msgBufferPack.getnCmdId(), msgBufferPack.getoBusinessConent(),
                    msgBufferPack.getoMsgSendCallBack(), msgBufferPack.getlMsgId());
        }
    }

    /**
     * Maps each get-handler code back to its reason. The reason only affects logging, since
     * handleGetMsgToSend flushes the same way for all three.
     */
    private class GetHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_HANDLER_GET_MSG_BECAUSE_CAN_SEND_VALUE:
                    handleGetMsgToSend(REASON_TO_GET_MSG_SEND_IS_CAN_SEND_VALUE);
                    break;
                case MSG_GET_HANDLER_GET_MSG_BECAUSE_FREE_RIDE:
                    handleGetMsgToSend(REASON_TO_GET_MSG_SEND_IS_FREE_RIDE);
                    break;
                case MSG_GET_HANDLER_GET_MSG_BECAUSE_TIMEOUT:
                    handleGetMsgToSend(REASON_TO_GET_MSG_SEND_IS_TIMEOUT);
                    break;
            }
            return true;
        }

    }
}
