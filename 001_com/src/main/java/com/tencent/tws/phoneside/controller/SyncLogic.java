/*
 * Pushes the phone's time settings and locale to the connected device from a background
 * HandlerThread, and checks the device's answers. syncTimeToWatch and the private
 * syncLanguageToWatch only queue a message. handleMessage then builds a SyncTimeReq or
 * SyncLanguageReq, sends it as command 28 or 30 and remembers the returned request id. Answers
 * reach SyncResultReceiver as broadcasts, and a result is only logged when its CmdIdRespondTo
 * equals the stored id. init registers that receiver, so results broadcast before init are not
 * seen; unInit stops the thread and unregisters the receiver.
 */
package com.tencent.tws.phoneside.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SyncLanguageReq;
import com.tencent.tws.proto.SyncLanguageResult;
import com.tencent.tws.proto.SyncTimeReq;
import com.tencent.tws.proto.SyncTimeResult;

import java.util.TimeZone;

import qrom.component.log.QRomLog;

public class SyncLogic implements Handler.Callback {
    public static final String ACTION_SYNC_TIME_RESULT   = "com.tencent.tws.devicemanager.sync_time_result";
    public static final String ACTION_SYNC_LANGUAGE_RESULT   = "com.tencent.tws.devicemanager.sync_language_result";
    public static final String KEY_RESULT = "com.tencent.tws.devicemanager.key_result";
    private final String TAG = this.getClass().getSimpleName();
    private final String WORK_THREAD = "syncLogic_work_thread";
    /**
     * The what codes handled by handleMessage; unInit removes the same values from the queue.
     */
    private static final int MSG_SYNC_TIME = 0X1;
    private static final int MSG_SYNC_LANGUAGE = 0X2;
    private static volatile SyncLogic instance = null;
    private static Object gInstanceLock = new Object();
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Id of the last SyncTimeReq that sendCmd accepted, 0 until then; a result whose
     * CmdIdRespondTo differs is dropped.
     */
    private long reqIdOfSyncTime;
    private long reqIdOfSyncLanguage;
    /**
     * Guards init and unInit so that repeated calls neither register the receiver twice nor
     * unregister it when it is not registered.
     */
    private boolean mIsInit = false;
    // 接收同步时间和语言的结果
    private SyncResultReceiver syncResultReceiver;

    /**
     * Lazily creates the shared instance; the method is synchronized and also locks gInstanceLock,
     * while the public constructor still allows other instances.
     */
    public static synchronized SyncLogic getInstance() {
        if (instance == null) {
            synchronized (gInstanceLock) {
                if (instance == null) {
                    instance = new SyncLogic();
                }
            }
        }
        return instance;
    }

    public SyncLogic() {
    }

    public void init() {
        QRomLog.d(TAG, "SyncLogic init mIsInit = " + mIsInit);
        if (!mIsInit) {
            ensureHandler();
            registSyncResultReceiver();
            mIsInit = true;
        }
    }

    public void unInit() {
        QRomLog.d(TAG, "SyncLogic unInit mIsInit = " + mIsInit);
        if (mIsInit) {
            if (mHandlerThread != null) {
                // quit ends the looper and drops messages still queued; the handler is then
                // cleared so that the next ensureHandler builds a fresh thread.
                mHandlerThread.quit();
                mHandlerThread = null;
            }
            if (mHandler != null) {
                mHandler.removeMessages(MSG_SYNC_TIME);
                mHandler.removeMessages(MSG_SYNC_LANGUAGE);
                mHandler = null;
            }
            unRregistSyncResultReceiver();
            mIsInit = false;
        }
    }

    /**
     * Creates the thread and handler only when mHandler is null. syncTimeToWatch also calls it, so
     * a sync can be sent before init, though its result is only caught after init has registered
     * the receiver.
     */
    private void ensureHandler() {
        if (mHandler == null) {
            Log.d(TAG, "ensureHandler() mHandler == null");
            mHandlerThread = new HandlerThread(WORK_THREAD);
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper(), this);
        }
    }

    private void registSyncResultReceiver() {
        syncResultReceiver = new SyncResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SYNC_LANGUAGE_RESULT);
        filter.addAction(ACTION_SYNC_TIME_RESULT);
        GlobalObj.g_appContext.registerReceiver(syncResultReceiver, filter);
    }

    private void unRregistSyncResultReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; unInit only reaches this while mIsInit is true.
        GlobalObj.g_appContext.unregisterReceiver(syncResultReceiver);
        syncResultReceiver = null;
    }

    public void syncTimeToWatch() {
        ensureHandler();
        // Returns at once; the request is built and sent later on syncLogic_work_thread.
        mHandler.sendEmptyMessage(MSG_SYNC_TIME);
    }
    
    private void syncLanguageToWatch(){
        ensureHandler();
        mHandler.sendEmptyMessage(MSG_SYNC_LANGUAGE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SYNC_TIME:
                handleSyncTimeReq();
                break;
            case MSG_SYNC_LANGUAGE:
                handleSyncLanguageReq();
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    private void handleSyncTimeReq() {
        String strTimeZoneId = getSysTimeZone();
        // getRawOffset gives milliseconds without daylight saving, e.g. 28800000 for a UTC+8 zone.
        int iPositiveOffsetSec = getTimeZoneOffset();
        long uiCurTimeMilliSeconds = getSysTimeMillisecond();
        boolean f24HourSystem = DateFormat.is24HourFormat(GlobalObj.g_appContext);
        QRomLog.d(TAG, "handleSyncTimeReq()");
        // Nothing is sent when the zone id is empty or no device is connected, and reqIdOfSyncTime
        // then keeps its earlier value.
        if (TextUtils.isEmpty(strTimeZoneId)) {
            QRomLog.d(TAG, "system timeZone is empty");
            return;
        }
        QRomLog.d(TAG, "timeZone = " + strTimeZoneId +", offset = " + iPositiveOffsetSec + ", sysMills = " + uiCurTimeMilliSeconds + ", is24Hour = " + f24HourSystem);
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.e(TAG, " handleSyncTimeReq : no connected device");
            return;
        }
        SyncTimeReq syncTimeReq = new SyncTimeReq(strTimeZoneId, uiCurTimeMilliSeconds, iPositiveOffsetSec,
                f24HourSystem);
        long reqIdOfWechat = MsgSender.getInstance().sendCmd(device, 28, syncTimeReq, null);
        QRomLog.d(TAG, "send SyncTimeReq");
        // A negative id means sendCmd did not send. reqIdOfSyncTime stays unchanged, so a late
        // result for the previous request still matches.
        if (reqIdOfWechat < 0) {
            QRomLog.e(TAG, "send SyncTimeReq fail, mReqIdOfWechat < 0");
        } else {
            reqIdOfSyncTime = reqIdOfWechat;
        }
    }
    
    private void handleSyncLanguageReq(){
        Configuration configuration = GlobalObj.g_appContext.getResources().getConfiguration();
        String strLanguage = configuration.locale.getLanguage();
        String strCountry = configuration.locale.getCountry();
        if (TextUtils.isEmpty(strLanguage)) {
            QRomLog.e(TAG, "language is empty");
            return;
        }
        // A null country is only logged; the request is still built and sent with it.
        if (strCountry == null) {
            QRomLog.e(TAG, "country is null");
        }
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.e(TAG, " handleSyncLanguageReq : no connected device");
            return;
        }
        
        SyncLanguageReq syncLanguageReq = new SyncLanguageReq(strLanguage, strCountry);
        long reqIdOfWechat = MsgSender.getInstance().sendCmd(device, 30, syncLanguageReq, null);
        QRomLog.d(TAG, "send SyncLanguageReq");
        if (reqIdOfWechat < 0) {
            QRomLog.e(TAG, "send SyncTimeReq fail, mReqIdOfWechat < 0");
        } else {
            // Kept for matching in recvSyncLanguageResult; a negative id leaves the previous value
            // in place.
            reqIdOfSyncLanguage = reqIdOfWechat;
        }
        
    }

    private String getSysTimeZone() {
        String strTimeZoneId = TimeZone.getDefault().getID();
        QRomLog.d(TAG, "strTimeZoneId = " + strTimeZoneId);
        return strTimeZoneId;
    }

    private int getTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset();
    }

    private long getSysTimeMillisecond() {
        return System.currentTimeMillis();
    }

    public void recvSyncTimeResult(Intent intent) {
        // The result object is put into the broadcast by SyncResultHandler under KEY_RESULT; a
        // missing extra gives null.
        SyncTimeResult syncTimeResult = (SyncTimeResult) intent.getSerializableExtra(KEY_RESULT);
        if (syncTimeResult == null) {
            QRomLog.e(TAG, "syncTimeResult is null");
            return;
        }
        long rspResId = syncTimeResult.getOInternalRespondHead().CmdIdRespondTo;
        // A result answering any request but the last one sent is dropped, e.g. a stored id of 42
        // and a CmdIdRespondTo of 41.
        if (rspResId != reqIdOfSyncTime) {
            QRomLog.e(TAG, "rspResId != reqId");
            return;
        }

        // Error code 0 means success and 1 means failure; both are only logged, and other codes do
        // nothing.
        switch (syncTimeResult.enumErrCode) {
            case 0:
                QRomLog.d(TAG, "sycn time result suc!");
                break;
            case 1: {
                QRomLog.d(TAG, "syncTime result fail");
            }
                break;
            default: {
            }
                break;
        }
    }
    
    public void recvSyncLanguageResult(Intent intent){
        SyncLanguageResult syncLanageResult = (SyncLanguageResult) intent.getSerializableExtra(KEY_RESULT);
        if (syncLanageResult == null) {
            QRomLog.e(TAG, "syncLanguageResult is null");
            return;
        }
        long rspResId = syncLanageResult.getOInternalRespondHead().CmdIdRespondTo;
        if (rspResId != reqIdOfSyncLanguage) {
            QRomLog.e(TAG, "rspResId != reqId");
            return;
        }

        // Same handling as the time result: codes 0 and 1 are logged, and other codes are ignored.
        switch (syncLanageResult.enumErrCode) {
            case 0:
                QRomLog.d(TAG, "sync language result suc!");
                break;
            case 1: {
                QRomLog.d(TAG, "sync language result fail!");
            }
                break;
            default: {
            }
                break;
        }
        
    }

    /**
     * Inner class, so it calls the outer instance's methods and compares against its last request
     * ids; callbacks run on the main thread because no Handler is passed to registerReceiver.
     */
    private class SyncResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_SYNC_TIME_RESULT)) {
                recvSyncTimeResult(intent);
            } else if (intent.getAction().equals(ACTION_SYNC_LANGUAGE_RESULT)){
                recvSyncLanguageResult(intent);
            }

        }
    }
}
