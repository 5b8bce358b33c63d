/*
 * Stores the user's chosen wearing hand and sends it to the connected watch, both when it is
 * changed and again on each device connection. sendSetHandTypeReq hands the value to a private
 * worker thread, where it is saved to preferences and sent as command 7600, and the returned
 * message id is kept. Replies come in through doCommand as command 7601 and count only when their
 * response id matches the kept id. A broadcast receiver, registered when the singleton is first
 * created, resends the saved value on connection, but only to a watch whose vendor name is ingenic
 * and only if a value has been saved.
 */
package com.tencent.tws.phoneside.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.proto.SetHandTypeReq;
import com.tencent.tws.proto.SetHandTypeRsp;

import qrom.component.log.QRomLog;

/**********************************************************************
 * 提供给用户调整佩戴方向（左右手）
 *<p>
 *功能描述：
 * 1、负责检测当前设备的厂商是否为ingenic，是才进行调整方向
 * 2、本地保存设置过的方向，并提供给外界
 * 3、每次连接设备的时候，统一向智能表端发送方向设置信息
 *</p>
 */

public class LRHandMgr implements ICommandHandler {
    private final String TAG = "LRHandMgr";

    /**
     * 用来存储是左手还是右手的preferences
     */

    private final String LRH_PREFER_NAME = "LRH";
    /**
     * 是左手还是右手的key
     */
    private final String KEY_LEFT_RIGHT = "left_right";

    /**
     * Stored value meaning no hand has been chosen; getLRH returns it when the key is absent, and
     * clearLRHOfLocal writes it.
     */
    private final int HAND_TYPE_INVALID = -1;

    private static final int MSG_ASYNC_SET_HAND_TYPE = 1;

    private Handler mWorkHanlder;

    private HandlerThread mHandlerThread;

    private SharedPreferences mPreferences;

    /**
     * 记录用户修改方向后，对应的请求ID
     */
    private long mReqId = -1;

    private static volatile LRHandMgr instance;
    private static Object lockObject = new Object();
    private ConnectionReceiver connectionReceiver;

    /**
     * The worker thread and preferences are set up before the receiver is registered, because a
     * connection broadcast leads to getLRH and sendSetHandTypeReq, which need both.
     */
    private LRHandMgr() {
        initWorkHandler();
        mPreferences = GlobalObj.g_appContext.getSharedPreferences(LRH_PREFER_NAME, Context.MODE_PRIVATE);
        registerConnectionReceiver();
    }

    /**
     * Double-checked lazy creation; the volatile field lets a thread that skips the lock see a
     * fully built object.
     */
    public static LRHandMgr getInstance() {
        if(instance == null) {
            synchronized(lockObject) {
                if(instance == null) {
                    instance = new LRHandMgr();
                }
            }
        }
        return instance;
    }

    private void registerConnectionReceiver() {
        connectionReceiver = new ConnectionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_connected");
        GlobalObj.g_appContext.registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * Uses the last connected watch's vendor name, compared ignoring case, so "Ingenic" also
     * qualifies; a null or empty name gives false.
     */
    public boolean isSupportLeftRightHand() {
        boolean isSupport = false;
        String vendorName = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strVendorName;
        if(TextUtils.isEmpty(vendorName)) {
            QRomLog.e(TAG, "isSupportLeftRightHand(), vendorName is empty");
        } else if(vendorName.equalsIgnoreCase("ingenic")) {
            isSupport = true;
        }
        return isSupport;
    }

    /**
     * After this, connections no longer resend a hand setting until a new one is chosen.
     */
    public void clearLRHOfLocal() {
        saveLRH(HAND_TYPE_INVALID);
    }

    private void saveLRH(int lr) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(KEY_LEFT_RIGHT, lr);
        editor.commit();
    }

    /**
     * 获取左右手的数据
     * @return 保存的左右手类型，没有设置过时为-1
     */
    public int getLRH() {
        return mPreferences.getInt(KEY_LEFT_RIGHT, HAND_TYPE_INVALID);
    }

    /**
     * Returns at once: the value is boxed into Message.obj and saved and sent later on the worker
     * thread, so getLRH may still return the old value right after this call.
     */
    public void sendSetHandTypeReq(int lr) {
        Message.obtain(mWorkHanlder, MSG_ASYNC_SET_HAND_TYPE, lr).sendToTarget();
    }

    private void initWorkHandler() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();

        mWorkHanlder = new Handler(mHandlerThread.getLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_ASYNC_SET_HAND_TYPE:
                    handleSetHandType(msg);
                    break;
                default:
                    break;
                }

                return false;
            }
        });
    }

    private void handleSetHandType(Message msg) {
        QRomLog.d(TAG, "handleSetHandType");
        int lr = (Integer) msg.obj;
        // Saved before the device check, so a choice made while disconnected is kept and the
        // connection receiver sends it on the next connect.
        saveLRH(lr); // 保存到本地
        Device device = DevMgr.getInstance().connectedDev();
        if(device == null) {
            QRomLog.e(TAG, " handleSetHandType : no connected device");
            return;
        }
        SetHandTypeReq setHandTypeReq = new SetHandTypeReq(lr);
        long id = MsgSender.getInstance().sendCmd(device, 7600, setHandTypeReq, new MsgSender.MsgSendCallBack() {

            @Override
            public void onLost(int reason, long msgID) {
            }

            @Override
            public void onSendResult(boolean suc, long msgID) {
                if(!suc) {
                    QRomLog.e(TAG, "MsgSendCallBack, send result is fail");
                }
            }
        });
        QRomLog.d(TAG, "send setHandTypeReq, msgId = " + id);
        // A negative id is taken as a failed send; mReqId keeps its earlier value, so a late reply
        // to the previous request can still match.
        if(id < 0) {
            QRomLog.e(TAG, "handleSetHandType fail, mReqId < 0");
        } else {
            mReqId = id;
        }
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        int cmd = msg.cmd();
        switch(cmd) {
        case 7601:
            handleSetHandTypeResult(msg);
            break;
        default:
            break;
        }
        // Returns false for every command, 7601 included.
        return false;
    }

    private void handleSetHandTypeResult(TwsMsg msg) {
        QRomLog.d(TAG, "handleSetHandTypeResult");
        SetHandTypeRsp setHandTypeRsp = new SetHandTypeRsp();
        setHandTypeRsp.readFrom(msg.getInputStreamUTF8());
        long rspId = setHandTypeRsp.getRspMsgId();
        QRomLog.d(TAG, "rspId = " + rspId + ", reqId = " + mReqId);
        // Example: the user picks left, then right. mReqId now holds the second request's id, so a
        // reply to the first is logged and dropped.
        if(rspId != mReqId) {
            QRomLog.d(TAG, "rspId is not equal to reqId, ignore");
        } else {
            // A non-zero errCode produces no log and no further action.
            if(setHandTypeRsp.errCode == 0){
                QRomLog.d(TAG, "handleSetHandTypeResult, set left right hand success!");
            }
        }
    }

    private class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("Action.Tws.device_connected")) {
                handleDeviceConnected();
            }
        }

        /**
         * Runs on the main thread, since the receiver was registered without a handler;
         * sendSetHandTypeReq moves the work to the worker thread, where the same value is saved
         * again before it is sent.
         */
        private void handleDeviceConnected() {
            if(!isSupportLeftRightHand()) { // not support left right handed
                QRomLog.d(TAG, "handleDeviceConnected, not support left right hand, ignore");
                return;
            }
            int value = getLRH();
            if(value == HAND_TYPE_INVALID) { // 之前没有设置过
                QRomLog.d(TAG, "handleDeviceConnected, have set left right hand, ignore");
                return;
            }
            sendSetHandTypeReq(value);
        }
    }


}
