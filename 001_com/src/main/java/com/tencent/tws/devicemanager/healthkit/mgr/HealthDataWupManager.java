/*
 * Takes server responses delivered through the QRomComponentWupManager callbacks, moves each one
 * onto a private background HandlerThread, decodes it as a GBK UniPacket and routes it by
 * operation type to one of four handlers: device QR code, health data push, device and account
 * info push, and heart-rate push. The handlers read a result code from the packet. Depending on
 * that code they save device info to preferences, mark health data as delivered, or call
 * HealthKitManager to refresh a token. One shared instance holds a failure counter and an overflow
 * flag across responses. The handlers use the context stored by the most recent getInstance call.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import TRom.GetDeviceQCodeRsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.util.TimeUtils;

import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

import tws.component.log.TwsLog;

public class HealthDataWupManager extends QRomComponentWupManager {
    private final String TAG = "HealthDataWubManager";
    private static Context sContext = null;
    /**
     * These two values are not referenced anywhere in this class.
     */
    public static final int FROM_MODE_ITYPE = 19911011;
    public static final int FROM_MODE_ITYPE_PUSH_INFO = 19911012;
    /**
     * The four operation types are matched against the operType the framework hands to
     * onReceiveAllData, and they select the handler in WorkerHandler.handleMessage. A value
     * matching none of them is decoded and then ignored.
     */
    public static final int OPERATE_TYPE_SYNC_GET_DEVICE_QCODE = 0x1;
    public static final int OPERATE_TYPE_SYNC_PUSH_HEALTH_DATA = 0x2;
    public static final int OPERATE_TYPE_SYNC_PUSH_DEVICE_ACCOUNT_INFO = 0x3;
    public static final int OPERATE_TYPE_SYNC_PUSH_HEARTRATE_DATA = 0x3E9;

    /**
     * Result code 0 means success for every handler, not only the device-info request. It is also
     * passed as the first argument to updateDeliveryStatus.
     */
    public static final int HEALTH_GET_DEVICE_INFO_OK = 0;
    /**
     * EDRT_TIKET_TIMEOUT triggers a token refresh only in the device and account info handler.
     * ERT_OPEN_TOKEN_TIMEOUT does so in the health data and heart-rate handlers.
     */
    public static final int EDRT_TIKET_TIMEOUT = -4;
    public static final int ERT_OPEN_TOKEN_TIMEOUT = -101;
    public static final String CHARSET_GBK = "GBK";
    public static final String CHARSET_UFT8 = "UTF8";
    public static final String REQ_KEY = "stReq";
    public static final String RSP_KEY = "stRsp";
    public static final String RSP_HEALTH_KEY = "rsp";

    /**
     * Counts failed device and account info pushes. It is only changed on the worker thread,
     * inside handlerProcess4PushDeviceAndInfo.
     */
    private int mCountSendDeviceInfo2Srv = 0;
    private static final int RESEND_OVER_COUNT = 3;
    /**
     * Once set, it stops mCountSendDeviceInfo2Srv from growing until clearOverFlowCountFlag(false)
     * is called.
     */
    private boolean isOverFlowCount3 = false;
    /**
     * An empty array used only as the lock object for creating the singleton.
     */
    private static final byte[] gSyncCode = new byte[0];
    private static volatile HealthDataWupManager instance;
    private AccountManager.IAccountObserver mIAccountObserver;
    WorkerHandler workerHandler;

    private static final int HEALTH_DATA_SEND_STATUS_DEPENDING = 0;
    private static final int HEALTH_DATA_SEND_STATUS_SUC = 1;


    /**
     * Private so that getInstance is the only way to build an instance. The worker thread it
     * starts is never quit, so it lives as long as the process.
     */
    private HealthDataWupManager() {
        HandlerThread worderHandlerThread = new HandlerThread("HealthDataWubManager");
        worderHandlerThread.start();

        // If no looper is available, workerHandler stays null.
        if (worderHandlerThread.getLooper() != null) {
            workerHandler = new WorkerHandler(worderHandlerThread.getLooper());
        }
        mIAccountObserver = new HealthWupAccountObserver();
        // The observer is registered once per instance. Since the instance is a singleton, it is
        // registered only once overall.
        AccountManager.getInstance().addAccountObserver(mIAccountObserver);
    }


    /**
     * Passing false lets the failure counter in handlerProcess4PushDeviceAndInfo count again.
     * Passing true stops it.
     */
    public void clearOverFlowCountFlag(boolean f) {
        isOverFlowCount3 = f;
    }


    /**
     * Double-checked locking: the volatile read avoids the lock once the instance exists. The
     * second read inside the lock keeps two racing threads from building two instances. Each call
     * replaces sContext, even when the instance already exists, so the handlers use whichever
     * context was passed last.
     */
    public static HealthDataWupManager getInstance(Context context) {
        sContext = context;
        HealthDataWupManager inst = instance;
        if (inst == null) {
            synchronized (gSyncCode) {
                inst = instance;
                if (inst == null) {
                    instance = inst = new HealthDataWupManager();
                }
            }
        }
        return inst;
    }


    /**
     * Only onWXGetAccessTokenResult with refresh set, and onQQRefreshToken, do anything, and what
     * they do is write a log line. The other callbacks are empty.
     */
    private class HealthWupAccountObserver implements AccountManager.IAccountObserver {
        @Override
        public void onAccountUpdate(String newAccount) {

        }

        @Override
        public void onNeedRelogin(int errCode) {

        }

        @Override
        public void onFirstLoginSuccess(int accountType) {

        }

        @Override
        public void onWXAccountChanged() {

        }

        @Override
        public void onWXGetAccessTokenResult(long errCode, boolean refresh) {
            if (refresh) {
                TwsLog.d(TAG, "onWXGetAccessTokenResult---->commitAllNotSendHealthData");
            }
        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String oldAccount) {

        }

        @Override
        public void onWXRTokenExpireOfMsg() {

        }

        @Override
        public void onWXRevMsgNotSupport() {

        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo wxUserInfo) {

        }

        @Override
        public void onQQLoginFail(String errString) {

        }

        @Override
        public void onQQRefreshToken() {
            TwsLog.d(TAG, "onQQRefreshToken---->commitAllNotSendHealthData");
        }

        @Override
        public void onLogout() {

        }
    }

    /**
     * Runs on the framework's callback thread. The body is passed to the worker thread so that
     * decoding and preference writes happen off that thread.
     */
    @Override
    public void onReceiveAllData(int fromModelType, int reqID, int operType, QRomWupReqExtraData reqExtraData,
                                 QRomWupRspExtraData rspExtraData, String usid, byte[] rspBody) {
        TwsLog.d(TAG, String.format("onReceiveAllData===>fromModelType: %d, reqId: %d, operType: %d", fromModelType, reqID, operType));
        workerHandler.msgDispatch(rspBody, operType, fromModelType);
    }

    /**
     * Errors are only logged. No handler runs, so the failure counter and the delivery status stay
     * unchanged on a transport error.
     */
    @Override
    public void onReceiveError(int fromModelType, int reqID, int operType, QRomWupReqExtraData reqExtraData,
                               QRomWupRspExtraData rspExtraData, String usid, int errorCode, String errorMsg) {

        TwsLog.d(TAG, String.format("onReceiveError()===>fromModelType: %d, reqId: %d, operType: %d, errorCode: %d", fromModelType, reqID, operType, errorCode));
    }

    @Override
    public void onGuidChanged(byte[] oldGuid) {

    }


    /**
     * Handles messages one at a time on the worker looper, so the handlers and the failure counter
     * are never touched by two responses at once.
     */
    private class WorkerHandler extends Handler {
        static final int MSG_DISPATCH = 1;

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        /**
         * The Message carries arg1 = operType, arg2 = fromType and obj = the body. handleMessage
         * reads only arg1 and obj.
         */
        public void msgDispatch(byte[] bytes, int operType, int fromType) {
            Message m = obtainMessage(MSG_DISPATCH, operType, fromType, bytes);
            m.sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty body is logged and dropped without decoding.
            if (((byte[]) msg.obj).length == 0) {
                TwsLog.d(TAG, "((byte[])msg.obj).length == 0 ");
            } else {
                // The packet may be null if decoding failed. Each handler checks for that before
                // reading it.
                UniPacket packet = decodePacket(((byte[]) msg.obj));
                switch (msg.arg1) {
                    case OPERATE_TYPE_SYNC_GET_DEVICE_QCODE:
                        handleProcess4GetDeviceInfo(packet);
                        break;
                    case OPERATE_TYPE_SYNC_PUSH_HEALTH_DATA:
                        handleProcess4SendHealthInfo(packet);
                        break;
                    case OPERATE_TYPE_SYNC_PUSH_DEVICE_ACCOUNT_INFO:
                        TwsLog.d(TAG, "handleMessage receive device and info ");
                        handlerProcess4PushDeviceAndInfo(packet);
                        break;
                    case OPERATE_TYPE_SYNC_PUSH_HEARTRATE_DATA:
                        TwsLog.d(TAG, "heartrate push return... ");
                        handle4SendHeartRateInfo(packet);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Saves the device type and QR code only when the stored device type is missing or differs
         * from the response. If the device type matches, a changed QR code is not written.
         */
        private void handleProcess4GetDeviceInfo(UniPacket packet) {
            if (null == packet) {
                TwsLog.d(TAG, "handleProcess4GetDeviceInfo packet = null ");
                return;
            }

            Integer s = (Integer) packet.get("");
            if (s == null) {
                TwsLog.d(TAG, "handleProcess4GetDeviceInfo s == null");
                return;
            }
            int iRet = s;
            TwsLog.d(TAG, "sendGetDeviceQCodeReq result code:" + iRet + " time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            if (iRet == HEALTH_GET_DEVICE_INFO_OK) {
                GetDeviceQCodeRsp rsp = (GetDeviceQCodeRsp) packet.get(RSP_HEALTH_KEY);
                if (rsp != null) {

                    String deviceType = rsp.getSDeviceType();
                    String spType = HealthDeviceInfoPreference.getString(sContext, "health_sp_sdevicetype");
                    if (spType == null || !spType.equals(deviceType)) {
                        // The same two values go both to HealthDeviceInfoPreference and to the
                        // "health_band" SharedPreferences. commit() writes the latter
                        // synchronously, so the read-back in the log that follows sees the new
                        // values.
                        HealthDeviceInfoPreference.putString(sContext, "health_sp_sdevicetype", deviceType);
                        HealthDeviceInfoPreference.putString(sContext, "health_sp_qrcode", rsp.getSQRcode());
                        TwsLog.d(TAG, "handleProcess4GetDeviceInfo deviceType = " + deviceType + ", qrcode = " + rsp.getSQRcode());

                        SharedPreferences sharedPreferences = GlobalObj.g_appContext.getSharedPreferences("health_band", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("health_sp_sdevicetype", deviceType)
                                .putString("health_sp_qrcode", rsp.getSQRcode()).commit();
                        TwsLog.d(TAG, "handleProcess4GetDeviceInfo deviceTypeTest = " + sharedPreferences.getString("health_sp_sdevicetype", "")
                                + ", qrcodeTest = " + sharedPreferences.getString("health_sp_qrcode", ""));

                    }
                }
            }
        }

        /**
         * On success it records the send time and marks delivery as successful. On
         * ERT_OPEN_TOKEN_TIMEOUT it asks for a token refresh. Any other code is only logged.
         */
        private void handleProcess4SendHealthInfo(UniPacket packet) {
            if (null == packet) {
                TwsLog.d(TAG, "handleProcess4SendHealthInfo packet = null ");
                return;
            }

            Integer s = (Integer) packet.get("");
            if (s == null) {
                TwsLog.d(TAG, "handleProcess4SendHealthInfo s = null");
                return;
            }
            int iRet = s;

            TwsLog.d(TAG, "handleProcess4SendHealthInfo health data send ok time:" +
                    TimeUtils.getTimeDayString(System.currentTimeMillis()) + " iHealthRet:" + iRet);

            switch (iRet) {
                case HEALTH_GET_DEVICE_INFO_OK:
                    HealthSendSvrReceiversManager.getInstance(sContext).updateSendLastTime();
                    HealthDataHandler.getInstance().updateDeliveryStatus(HEALTH_GET_DEVICE_INFO_OK, HEALTH_DATA_SEND_STATUS_SUC);
                    break;
                case ERT_OPEN_TOKEN_TIMEOUT:
                    TwsLog.e(TAG, "get version info, account token invalid");
                    HealthKitManager.getInstance().doRefreshToken();
                    break;
                default:
                    break;
            }
        }

        /**
         * On success it sets the banding flag. On failure it may refresh the token. Then it either
         * returns early, if the flag was already saved, or updates the failure counter.
         */
        private void handlerProcess4PushDeviceAndInfo(UniPacket packet) {
            if (null == packet) {
                TwsLog.d(TAG, "handlerProcess2PushDeviceAndInfo packet = null ");
                return;
            }
            Integer s = (Integer) packet.get("");
            if (s == null) {
                TwsLog.d(TAG, "handlerProcess2PushDeviceAndInfo s = null");
                return;
            }
            int iRet = s;
            // The flag is read before the success branch may set it. Only the failure branch uses
            // this old value.
            boolean isSavedBandingFlag = HealthDeviceInfoPreference.getBoolean(sContext, "health_sp_fresh_banding_flag", false);
            if (iRet == HEALTH_GET_DEVICE_INFO_OK) {
                TwsLog.d(TAG, "handlerProcess4PushDeviceAndInfo push device and info to srv suc");
                HealthDeviceInfoPreference.putBoolean(sContext, "health_sp_fresh_banding_flag", true);
            } else {
                TwsLog.d(TAG, "handlerProcess2PushDeviceAndInfo iret:" + iRet);
                if (iRet == EDRT_TIKET_TIMEOUT) {
                    HealthKitManager.getInstance().doRefreshToken();
                }
                // Returning here skips both the counter update and the final log line.
                if (isSavedBandingFlag) {
                    TwsLog.d(TAG, "handlerProcess4PushDeviceAndInfo already save banding flag");
                    return;
                }
                // After RESEND_OVER_COUNT failures, stop counting until the flag is cleared
                if (mCountSendDeviceInfo2Srv == RESEND_OVER_COUNT) {
                    mCountSendDeviceInfo2Srv = 0;
                    isOverFlowCount3 = true;
                } else if (!isOverFlowCount3) {
                    mCountSendDeviceInfo2Srv++;
                    TwsLog.d(TAG, "handlerProcess2PushDeviceAndInfo resend count:" + mCountSendDeviceInfo2Srv);
                }
            }
            TwsLog.d(TAG, "handlerProcess4PushDeviceAndInfo push device and info ok:" +
                    TimeUtils.getTimeDayString(System.currentTimeMillis()) + " iHealthRet:" + iRet);
        }

        /**
         * Only ERT_OPEN_TOKEN_TIMEOUT leads to an action, a token refresh. Success and every other
         * code are only logged.
         */
        private void handle4SendHeartRateInfo(UniPacket packet) {
            if (null == packet) {
                TwsLog.d(TAG, "handle4SendHeartRateInfo packet = null ");
                return;
            }

            Integer s = (Integer) packet.get("");
            if (s == null) {
                TwsLog.d(TAG, "handle4SendHeartRateInfo s = null");
                return;
            }
            int iRet = s;

            TwsLog.d(TAG, "handle4SendHeartRateInfo health data send ok time:" +
                    TimeUtils.getTimeDayString(System.currentTimeMillis()) + " iHealthRet:" + iRet);

            switch (iRet) {
                case ERT_OPEN_TOKEN_TIMEOUT:
                    TwsLog.d(TAG, "get version info, account token invalid");
                    HealthKitManager.getInstance().doRefreshToken();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Decodes with the GBK charset. Any exception during decode is logged, and null is returned
     * instead of a partly filled packet.
     */
    private UniPacket decodePacket(byte[] body) {
        UniPacket packet = new UniPacket();
        packet.setEncodeName(CHARSET_GBK);
        try {
            packet.decode(body);
        } catch (Exception e) {
            TwsLog.d(TAG, e.getMessage());
            return null;
        }
        return packet;
    }

}
