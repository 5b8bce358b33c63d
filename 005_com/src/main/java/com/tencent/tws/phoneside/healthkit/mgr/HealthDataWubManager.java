/*
 * Receives WUP server replies and errors for health sync and processes them off the caller's
 * thread. Successful payloads are posted to a private HandlerThread, decoded as GBK UniPackets and
 * routed by operation type to handlers. Those handlers store device type and QR code, record sent
 * health data, mark heart-rate data delivered or refresh the login token. The singleton also
 * registers an account observer that resubmits unsent health data after token events. Resend
 * attempts for device info share one counter and stop flag between retryPushInfo, which runs on
 * the WUP callback thread, and handlePushDeviceInfo, which runs on the handler thread.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.GetDeviceQCodeRsp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.healthkit.database.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthDataArray;

import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

import tws.component.log.TwsLog;

/**
 * Receives WUP responses and errors, hands successful payloads to a private handler thread, and
 * resends device info up to three times after a failed push. Only the models "ALVALIN_HYPE_1" and
 * "PACE_HENGSHAN" are processed; responses and errors for any other model are logged and dropped.
 */
public class HealthDataWubManager extends QRomComponentWupManager {
    /**
     * Also used as the HandlerThread name in the constructor, so the worker thread and its log
     * lines carry the same label.
     */
    private static final String logTag = "HealthDataWubManager" + LogConfig.TAG_SUFFIX;
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile HealthDataWubManager instance = null;
    /**
     * Zero-length array used only as the monitor for singleton creation.
     */
    private static final byte[] instanceLock = new byte[0];
    private AccountManager.IAccountObserver accountObserver;
    /**
     * Assigned only when the worker thread yields a looper; every decoded response is handled on
     * that thread.
     */
    WupResponseHandler healthHandler;
    /**
     * Shared by retryPushInfo and handlePushDeviceInfo, so failures from either path add to one
     * count. Failures 1, 2 and 3 raise it to 1, 2 and 3 and each sends device info again; the
     * fourth sees 3, resets it to 0 and sets resendStopped.
     */
    private int resendCount = 0;
    /**
     * Once true, no further resends happen on either path until setResendStopped(false) is called.
     */
    private boolean resendStopped = false;

    /**
     * The thread is started before getLooper is called, because HandlerThread.getLooper returns
     * null for a thread that has not started. The call blocks until the looper exists.
     */
    private HealthDataWubManager() {
        HandlerThread healthDataThread = new HandlerThread(logTag);
        healthDataThread.start();
        if(healthDataThread.getLooper() != null){
            healthHandler = new WupResponseHandler(healthDataThread.getLooper());
        }
        accountObserver = new AccountEventListener();
        // The observer is added once, when the singleton is first created.
        AccountManager.getInstance().addAccountObserver(accountObserver);
    }

    /**
     * Returns null instead of throwing when decoding fails, after logging the exception message,
     * so every handler in WupResponseHandler begins with a null check.
     */
    private UniPacket parsePacket(byte[] response) {
        UniPacket value = new UniPacket();
        value.setEncodeName("GBK");
        try{
            value.decode(response);
        }catch (Exception exception){
            TwsLog.d(logTag,exception.getMessage());
            value = null;
        }

        return value;
    }

    /**
     * Double-checked locking: only the first caller pays for the lock, and that first call also
     * starts the worker thread and registers the account observer.
     */
    public static HealthDataWubManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new HealthDataWubManager();
                    TwsLog.d(logTag,"HealthDataWubManager");
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing unless the argument equals the one hard-coded code. onReceiveError passes its
     * modelType here, so a resend happens only when that value matches. Counting follows the same
     * 0–3 cycle as handlePushDeviceInfo.
     */
    public void retryPushInfo(int iret) {
        if (iret == 19911012) {
            if (resendCount == 3) {
                resendCount = 0;
                resendStopped = true;
            } else if (!resendStopped) {
                resendCount++;
                TwsLog.d(logTag, "healthsend2weixin processError4PushInfo2Srv resend count:" + resendCount);
                HealthDeviceInfoHandler2.getInstance(HealthKitApplication.appContext).sendDeviceInfo();
            }
        }
    }

    /**
     * The only way to re-enable resending after the limit is hit; it does not touch resendCount.
     */
    public void setResendStopped(boolean resendStopped){
        this.resendStopped = resendStopped;
    }


    @Override
    public void onGuidChanged(byte[] bytes) {

    }

    @Override
    public void onReceiveAllData(int modelType, int modelSeq, int nOperType, QRomWupReqExtraData reqExtraData, QRomWupRspExtraData rspExtraData, String strFuncName, byte[] data) {
        TwsLog.d(logTag, "onReceiveAllData_healthsend2weixin "+String.format("onReceiveAllData===>fromModelType: %d, reqId: %d, operType: %d", modelType, modelSeq, nOperType));
        String currentModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        TwsLog.d(logTag, "onReceiveAllData_model = " + currentModel);
        if("ALVALIN_HYPE_1".equals(currentModel) || "PACE_HENGSHAN".equals(currentModel)){
            healthHandler.enqueue(data,nOperType,modelType);
        }
    }

    @Override
    public void onReceiveError(int modelType, int modelSeq, int operType, QRomWupReqExtraData reqExtraData, QRomWupRspExtraData rspExtraData, String funcName, int retCode, String retMsg) {
        TwsLog.d(logTag, "healthsend2weixin"+String.format("onReceiveError()===>fromModelType: %d, reqId: %d, operType: %d", modelType, modelSeq, operType));
        String currentModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        TwsLog.d(logTag, "onReceiveError_model = " + currentModel);
        if("ALVALIN_HYPE_1".equals(currentModel) || "PACE_HENGSHAN".equals(currentModel)) {
            retryPushInfo(modelType);
        }
    }

    /**
     * Each handle method reads the Integer result from the packet first and returns early if the
     * packet or that result is null.
     */
    private class WupResponseHandler extends Handler{

        public WupResponseHandler(Looper looper) {
            super(looper);
        }

        /**
         * Acts only on a zero result with a response body. If the stored device type already
         * equals the reply's type, nothing is written and the stored QR code is kept. Otherwise
         * the type and the QR code are both overwritten, including when no type was stored before.
         */
        private void handleDeviceInfo(UniPacket packet) {
            if (packet == null) {
                TwsLog.d(logTag, "handleProcess4GetDeviceInfo packet = null ");
                return;
            }
            Integer s = (Integer) packet.get("");
            if(s == null) {
                TwsLog.d(logTag, "handleProcess4GetDeviceInfo s == null");
                return;
            }
            int iret = s.intValue();
            TwsLog.d(logTag, "healthsend2weixin sendGetDeviceQCodeReq result code:" + iret + " time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
            if (iret == 0) {
                GetDeviceQCodeRsp mDeviceQCodeRsp = ((GetDeviceQCodeRsp) packet.get("rsp"));
                if(mDeviceQCodeRsp != null){
                    String deviceType = mDeviceQCodeRsp.getSDeviceType();
                    String spDeviceType = HealthSpStore.getString(HealthKitApplication.appContext,"health_sp_sdevicetype");
                    TwsLog.d(logTag,"handleProcess4GetDeviceInfo_deviceType = "+deviceType+", spDeviceType = "+spDeviceType);
                    // A null stored value falls through to the write branch, so the first
                    // successful reply always stores both keys.
                    if(spDeviceType != null && spDeviceType.equals(deviceType)){
                        return;
                    }else{
                        HealthSpStore.putString(HealthKitApplication.appContext,"health_sp_sdevicetype",deviceType);
                        HealthSpStore.putString(HealthKitApplication.appContext,"health_sp_qrcode",mDeviceQCodeRsp.getSQRcode());
                        TwsLog.d(logTag, " mDeviceQCodeRsp.getSQRcode()" + mDeviceQCodeRsp.getSQRcode());
                    }
                }
            }
        }

        /**
         * A zero result records the batch of not-yet-sent data with the current time as sent
         * history, saves the last send time, and then updates the delivery status. The batch is
         * read before updateDeliveryStatus runs. A result of -101 refreshes the login token; any
         * other code is ignored without a retry.
         */
        private void handleSendHealthInfo(UniPacket packet){
            if (packet == null) {
                TwsLog.d(logTag, "handleProcess4SendHealthInfo packet = null ");
                return;
            }
            Integer s = (Integer) packet.get("");
            if(s == null) {
                TwsLog.d(logTag, "handleProcess4SendHealthInfo s = null");
                return;
            }
            int iret = s.intValue();
            TwsLog.d("STEP", "HealthDataWubManager send ok time =  " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
            TwsLog.d(logTag, "healthsend2weixin health data send ok time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()) + " iHealthRet:" + iret);
            switch (iret) {
                case 0:
                    long sendTime = System.currentTimeMillis();
                    // A null batch skips the history write, but the last send time and delivery
                    // status are still updated.
                    HealthDataArray healthDataArray = com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2.getInstance().getNotSentHealthData();
                    if (healthDataArray != null) {
                        HealthHistoryManager.getInstance().savePhone2ServerHistory(sendTime, healthDataArray, true);
                    }
                    HealthSendReceiversManager.getInstance(HealthKitApplication.appContext).saveLastSendTime();
                    TwsLog.d(logTag, "HealthDataHandler.getInstance()  " + logTag+"  handleProcess4SendHealthInfo() ");
                    com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2.getInstance().updateDeliveryStatus(0, 1);
                    break;


                case -101:
                    TwsLog.e(logTag, "get version info, account token invalid");
                    AccountManager.getInstance().refreshLoginAccessToken();
                    break;

                default:
                    break;
            }

        }

        /**
         * The saved binding flag is read before the result is checked. A zero result sets the
         * flag. A non-zero result refreshes the token on -4 and resends only if no earlier push
         * has set the flag.
         */
        private void handlePushDeviceInfo(UniPacket packet){
            if (packet == null) {
                TwsLog.d(logTag, "handlerProcess2PushDeviceAndInfo packet = null ");
                return;
            }
            Integer s = (Integer) packet.get("");
            if(s == null) {
                TwsLog.d(logTag, "handlerProcess2PushDeviceAndInfo s = null");
                return;
            }
            int iret = s.intValue();
            boolean saved = HealthSpStore.getBoolean(HealthKitApplication.appContext,"health_sp_fresh_banding_flag",false);
            if (iret == 0) {
                TwsLog.d(logTag, "healthsend2weixin push device and info to srv suc");
                HealthSpStore.putBoolean(HealthKitApplication.appContext,"health_sp_fresh_banding_flag",true);

            } else {
                TwsLog.d(logTag, "healthsend2weixin handlerProcess2PushDeviceAndInfo iret:" + iret);
                if (iret == -4) {
                    AccountManager.getInstance().refreshLoginAccessToken();
                }

                // Returning here also skips the final log line at the end of the method.
                if(saved){
                    TwsLog.d(logTag,"healthsend2weixin already save banding flag");
                    return;
                }

                if (resendCount == 3) {
                    resendCount = 0;
                    resendStopped = true;
                } else if (!resendStopped) {
                    resendCount++;
                    TwsLog.d(logTag, "healthsend2weixin handlerProcess2PushDeviceAndInfo resend count:" + resendCount);
                    HealthDeviceInfoHandler2.getInstance(HealthKitApplication.appContext).sendDeviceInfo();
                }
            }
            TwsLog.d(logTag, "healthsend2weixin push device and info ok:"+TimeUtils2.formatTimestamp(System.currentTimeMillis())+" iHealthRet:"+iret);
        }

        /**
         * A zero result marks heart-rate data delivered through updateDeliveryStatus(0, 1) and
         * returns. A result of -101 refreshes the login token; other codes are dropped.
         */
        private void handleHeartRateInfo(UniPacket packet) {
            if (packet == null) {
                TwsLog.d(logTag, "handle4SendHeartRateInfo packet = null ");
                return;
            }
            Integer s = (Integer) packet.get("");
            if(s == null) {
                TwsLog.d(logTag, "handle4SendHeartRateInfo s = null");
                return;
            }
            int iret = s.intValue();
            TwsLog.d(logTag, "handle4SendHeartRateInfo health data send ok time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()) + " iHealthRet:" + iret);

            if (iret == 0) {
                HeartRateDataHandler.getInstance().updateDeliveryStatus(0,1);
                return;
            }

            switch (iret) {
                case -101:
                    TwsLog.d(logTag, "get version info, account token invalid");
                    AccountManager.getInstance().refreshLoginAccessToken();
                    break;

                default:
                    break;
            }
        }



        /**
         * Packs the operation type into arg1, the model type into arg2 and the bytes into obj.
         * handleMessage reads only arg1 and obj, so what and arg2 are not used for routing.
         */
        public void enqueue(byte[] data, int nOperType, int fromModelType) {
            Message msg = this.obtainMessage(1, nOperType, fromModelType, data);
            msg.sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // An empty payload is dropped before decoding, so no handler is called for it.
            if (((byte[]) msg.obj).length == 0) {
                TwsLog.d(logTag, "((byte[])msg.obj).length == 0 ");
                return;
            }

            // The packet may be null here; each handler checks for that itself.
            UniPacket packet = parsePacket((byte[]) msg.obj);
            int nOperType = msg.arg1;
            // Operation types other than the four cases are decoded and then discarded.
            switch (nOperType) {
                // get device info
                case 1:
                    handleDeviceInfo(packet);
                    break;

                // send health info
                case 2:
                    TwsLog.d("STEP", "HealthDataWubManager  handleProcess4SendHealthInfo");
                    handleSendHealthInfo(packet);
                    break;

                // push device and info
                case 3:
                    TwsLog.d(logTag, "healthsend2weixin receive device and info ");
                    handlePushDeviceInfo(packet);
                    break;

                // push heart rate data
                case 1001:
                    TwsLog.d(logTag, "heartrate push return... ");
                    TwsLog.d("STEPALARM", "OPERATE_TYPE_SYNC_PUSH_HEARTRATE_DATA time  =  " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
                    handleHeartRateInfo(packet);
                    break;

                default:
                    break;
            }
        }
    }



    /**
     * Only the two token-related callbacks act; every other callback is an empty implementation.
     */
    private class AccountEventListener implements AccountManager.IAccountObserver{

        @Override
        public void onLogout() {

        }

        @Override
        public void onFirstLoginSuccess(int loginType) {

        }

        @Override
        public void onWXAccountChanged() {

        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo wxUserInfo) {

        }

        /**
         * For the two accepted models, resubmits all unsent health data once a token refresh is
         * reported, using the same model check as the WUP callbacks.
         */
        @Override
        public void onQQRefreshToken() {
            TwsLog.d(logTag, "healthsend2weixin: onQQRefreshToken---->commitAllNotSendHealthData");
            String currentModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            TwsLog.d(logTag, "onQQRefreshToken_model = " + currentModel);
            if("ALVALIN_HYPE_1".equals(currentModel) || "PACE_HENGSHAN".equals(currentModel)){
                HealthDataSendUtil2.getInstance().commitAllNotSendHealthData();
            }
        }

        @Override
        public void onQQLoginFail(String errorMsg) {

        }

        @Override
        public void onAccountUpdate(String qqId) {

        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String wxId) {

        }

        @Override
        public void onWXRevMsgNotSupport() {

        }

        @Override
        public void onWXRTokenExpireOfMsg() {

        }

        @Override
        public void onNeedRelogin(int errCode) {

        }

        /**
         * Resubmits only when the result is reported as handled; an unhandled result does nothing.
         */
        @Override
        public void onWXGetAccessTokenResult(long requestId, boolean handled) {
            if(handled){
                TwsLog.d(logTag, "onWXGetAccessTokenResult: onWXGetAccessTokenResult---->commitAllNotSendHealthData");
                String currentModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
                TwsLog.d(logTag, "onWXGetAccessTokenResult_model = " + currentModel);
                if("ALVALIN_HYPE_1".equals(currentModel) || "PACE_HENGSHAN".equals(currentModel)){
                    TwsLog.d(logTag, "onWXGetAccessTokenResult  HealthDataSendUtil.getInstance().commitAllNotSendHealthData() ");
                    HealthDataSendUtil2.getInstance().commitAllNotSendHealthData();
                }
            }
        }
    }


}
