/*
 * Sends asynchronous upgrade-check requests for the app and for the ROM through one lazily created
 * shared instance, and reports the results and network changes to callers. Each check builds a
 * request from freshly built ROM base info and submits it through the upgrade stub with the shared
 * request options. The stub's callback turns the result into a Message on the Handler given to
 * setReceiveObserver. A broadcast receiver, once registered, turns connectivity broadcasts into a
 * connected or disconnected flag for the callback given to setINetWorkConnectCallback. If the
 * Handler or that callback is not set when a result arrives, the result is dropped without notice.
 */
package com.tencent.tws.phoneside.controller;

import TRom.CommAppUpgradeReq;
import TRom.CommAppUpgradeRsp;
import TRom.RomBaseInfo;
import TRom.UpgradeStubAndroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.utils.PreferencesUtils;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.RunEnvType;
import qrom.component.wup.base.utils.StringUtil;

/*
 * 所有Wup请求都在这里处理
 */
public class WupManager {

    private static final String SERVANT_NAME = "runtrack";
    private static final String UPDATE_SERVER_NAME = "romUpgrade";
    private static final String TAG = "WupManager";
    /**
     * Empty array used only as the lock object when the shared instance is created.
     */
    private static final byte syncCode[] = new byte[0];
    /**
     * Compile-time switch: while true, the static block logs it at class load and every request is
     * sent to the Gamma run environment.
     */
    private static final boolean RUN_TEST_ENV = true;

    private static WupManager mRunningWupManager = null;

    private RomBaseInfo mInfo = null;
    private AsyncWupOption mAsyncWupOption;

    private UpgradeStubAndroid mUpgradeStubAndroid;

    /*消息处理集中在这里*/
    private Handler mSyncHandler;

    /*网络状态观察*/
    private NetWorkListenReceiver mListenReceiver;

    static {
        if (RUN_TEST_ENV)
            QRomLog.v(TAG, "RUN_TEST_ENV = true");
    }

    private WupManager() {
        mUpgradeStubAndroid = new UpgradeStubAndroid(UPDATE_SERVER_NAME);
        // One option object is reused by every request, so its environment type is fixed here,
        // once, at construction.
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        if (RUN_TEST_ENV) {
            mAsyncWupOption.setRequestEnvType(RunEnvType.Gamma);
        }

        mListenReceiver = new NetWorkListenReceiver();
        mInfo = new RomBaseInfoBuilder().build();
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static WupManager getInstance() {
        if (mRunningWupManager == null) {
            synchronized (syncCode) {
                if (mRunningWupManager == null) {
                    mRunningWupManager = new WupManager();
                }
            }
        }

        return mRunningWupManager;
    }

    /**
     * Builds a new info object on every call, so a caller may change it without affecting other
     * requests, as the ROM request does with its package name and QUA.
     */
    public RomBaseInfo getRomBaseInfo() {
        return new RomBaseInfoBuilder().build();
    }

    public void setReceiveObserver(Handler handler) {
        mSyncHandler = handler;
    }

    public void setINetWorkConnectCallback(INetWorkConnectCallback connectCallback) {
        mConnectCallback = connectCallback;
    }

    /**
     * Registers through the application-wide context. Both actions are registered, but the
     * receiver reacts only to the connectivity action, so wifi state broadcasts reach it and are
     * ignored.
     */
    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        GlobalObj.g_appContext.registerReceiver(mListenReceiver, intentFilter);
    }

    /**
     * Delivers a result to the observer Handler, or drops it if none is set. For example, a
     * successful ROM check arrives as what 53, arg1 0, with the response as obj.
     */
    final void sendMessageToHandler(int what, int arg1, Object obj) {
        if (mSyncHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.obj = obj;
            mSyncHandler.sendMessage(msg);
        }
    }

    public interface INetWorkConnectCallback {
        void onConnectCallback(boolean isConnected);
    }


    /**
     * Returns true once the request is handed to the stub, not when the check succeeds, and false
     * when the stub throws WupException. The outcome comes later on the Handler: what 53 with the
     * response, or what 54 with the error code in arg1 and the ret value as obj.
     */
    public boolean checkCommRomUpgrade() {
        boolean bRet = false;

        CommAppUpgradeReq commAppUpgradeReq = buildCommRomUpgradeReq();
        if (commAppUpgradeReq == null) {
            QRomLog.d(TAG, "commAppUpgradeReq is null");
        } else {
            try {
                mUpgradeStubAndroid.asyncCheckCommAppUpgrade(commAppUpgradeReq, new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                    @Override
                    public void onCheckCommAppUpgradeCallback(UpgradeStubAndroid.CheckCommAppUpgradeResult result) {
                        int iRet = result.getRet();
                        result.getRequestId();
                        int iErrorCode = result.getErrorCode();
                        result.getErrorMsg();

                        QRomLog.d(TAG, "checkCommAppUpgrade errorCode:" + iErrorCode + ",ret:" + iRet);
                        // Success needs both a zero error code and a zero ret; any other pair
                        // counts as failure.
                        if (iErrorCode == 0 && iRet == 0) {
                            CommAppUpgradeRsp commAppUpgradeRsp = result.getRsp();
                            QRomLog.d(TAG, "CheckCommAppUpgradeResult OK URL:" + commAppUpgradeRsp.getSPackageURL());
                            sendMessageToHandler(53, 0, commAppUpgradeRsp);
                        } else {
                            QRomLog.d(TAG, "CheckCommAppUpgradeResult fail");
                            // The ret int is boxed into obj, so the receiver gets both values from
                            // one message.
                            sendMessageToHandler(54, iErrorCode, iRet);
                        }
                    }
                }, mAsyncWupOption);
                bRet = true;
            } catch (WupException wupException) {
                wupException.printStackTrace();
            }
        }

        return bRet;
    }

    /**
     * Same flow as the ROM check, but built from the app's own package info; success arrives as
     * what 47 and failure as what 48.
     */
    public boolean checkCommAppUpgrade() {
        boolean bRet = false;

        CommAppUpgradeReq commAppUpgradeReq = buildCommAppUpgradeReq();
        if (commAppUpgradeReq == null) {
            QRomLog.d(TAG, "commAppUpgradeReq is null");
        } else {
            try {
                mUpgradeStubAndroid.asyncCheckCommAppUpgrade(commAppUpgradeReq, new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                    @Override
                    public void onCheckCommAppUpgradeCallback(UpgradeStubAndroid.CheckCommAppUpgradeResult result) {
                        int iRet = result.getRet();
                        result.getRequestId();
                        int iErrorCode = result.getErrorCode();
                        result.getErrorMsg();

                        QRomLog.d(TAG, "checkCommAppUpgrade errorCode:" + iErrorCode + ",ret:" + iRet);
                        if (iErrorCode == 0 && iRet == 0) {
                            CommAppUpgradeRsp commAppUpgradeRsp = result.getRsp();
                            QRomLog.d(TAG, "CheckCommAppUpgradeResult OK URL:" + commAppUpgradeRsp.getSPackageURL());
                            sendMessageToHandler(47, 0, commAppUpgradeRsp);
                        } else {
                            QRomLog.d(TAG, "CheckCommAppUpgradeResult fail");
                            sendMessageToHandler(48, iErrorCode, iRet);
                        }
                    }
                }, mAsyncWupOption);
                bRet = true;
            } catch (WupException wupException) {
                wupException.printStackTrace();
            }
        }

        return bRet;
    }

    private CommAppUpgradeReq buildCommAppUpgradeReq() {
        CommAppUpgradeReq commAppUpgradeReq = null;

        RomBaseInfo info = getRomBaseInfo();

        QRomLog.d(TAG, "buildCommAppUpgradeReq qua: " +info.getSQUA());
        QRomLog.d(TAG, "buildCommAppUpgradeReq guid: " +StringUtil.byteToHexString(info.getVGUID()));
        QRomLog.d(TAG, "buildCommAppUpgradeReq IMEI: " +info.getSIMEI());
        QRomLog.d(TAG, "buildCommAppUpgradeReq pkg: " +info.getSPackName());
        commAppUpgradeReq = new CommAppUpgradeReq(info);

        return commAppUpgradeReq;
    }

    /**
     * Rewrites the package name and QUA of a fresh info object so that the request describes the
     * ROM instead of the app.
     */
    private CommAppUpgradeReq buildCommRomUpgradeReq() {
        CommAppUpgradeReq commAppUpgradeReq = null;

        RomBaseInfo info = getRomBaseInfo();

        info.setSPackName("com.alvalin.devicemanager.bandrom");

        String qua = info.getSQUA();
        // Keeps the QUA from the VC field on and drops the ampersand before it, so "A=1&VC=2&B=3"
        // becomes "VC=2&B=3". If "&VC" is absent, indexOf gives -1, the start becomes 0 and the
        // whole QUA is kept.
        String ROMQUA = qua.substring(qua.indexOf("&VC") + 1, qua.length());
        QRomLog.d(TAG, "buildCommAppUpgradeReq ROMQUA1: " + ROMQUA);
        // The ROM prefix ends with "&", so joining gives, e.g.,
        // "SN=BANDROM10_DD&VN=10170101&BN=1&VC=2&B=3".
        ROMQUA = getRomInfo() + ROMQUA;
        QRomLog.d(TAG, "buildCommAppUpgradeReq ROMQUA2: " + ROMQUA);
        info.setSQUA(ROMQUA);

        QRomLog.d(TAG, "buildCommAppUpgradeReq ROMQUA: " + info.getSQUA());
        QRomLog.d(TAG, "buildCommAppUpgradeReq guid: " + StringUtil.byteToHexString(info.getVGUID()));
        QRomLog.d(TAG, "buildCommAppUpgradeReq IMEI: " + info.getSIMEI());
        QRomLog.d(TAG, "buildCommAppUpgradeReq pkg: " + info.getSPackName());

        commAppUpgradeReq = new CommAppUpgradeReq(info);

        return commAppUpgradeReq;
    }

    /**
     * Turns the stored ROM version into QUA fields. The version is read by index, so it must have
     * at least three dot-separated parts. With the default "DD.170101.1" the parts are DD, 170101
     * and 1, which gives "SN=BANDROM10_DD&VN=10170101&BN=1&".
     */
    private String getRomInfo() {
        String nowVersionInfo = PreferencesUtils.getString(GlobalObj.g_appContext, "rom_version", "DD.170101.1");
        String[] version = nowVersionInfo.split("\\.");
        String SN = "SN=" + "BANDROM10_" + version[0];
        String VN = "10" + version[1];
        String BN = version[2];

        String romInfo = SN + "&VN=" + VN + "&BN=" + BN + "&";
        QRomLog.d(TAG, "buildCommAppUpgradeReq getRomInfo: " + romInfo);

        return romInfo;
    }


    /**
     * Receives connectivity changes from the receiver; while it is null, those changes are
     * ignored.
     */
    private INetWorkConnectCallback mConnectCallback;

    private void onConnectCallback(boolean isConnected) {
        if (mConnectCallback != null) {
            mConnectCallback.onConnectCallback(isConnected);
        }
    }


    /**
     * Reports disconnected only when neither the mobile nor the wifi network is connected, and
     * connected when either one is. It fires on every connectivity broadcast, so the callback may
     * see the same state several times in a row.
     */
    class NetWorkListenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // a device without a mobile or wifi radio reports no info for that type
                if ((network == null || !network.isConnected()) && (wifi == null || !wifi.isConnected())) {
                    onConnectCallback(false);
                } else {
                    onConnectCallback(true);
                }

            }
        }
    }

}
