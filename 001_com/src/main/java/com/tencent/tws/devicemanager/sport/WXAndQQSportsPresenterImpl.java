/*
 * Works out the WeChat and QQ sports account states and opens the sports guide screen that matches
 * them. attachUI starts a background HandlerThread and a main-looper handler. Status loads are
 * posted to the worker, which checks whether the app is installed and finds the bind state. The
 * worker posts the result to the main handler, which pushes it to the view. The check-and-open
 * entry points tag the request so that an open message follows the state update. The open handler
 * then branches on the stored state. detachUI clears the UI handler and quits the worker, and
 * guarded calls made outside attach/detach are logged and dropped.
 */
package com.tencent.tws.devicemanager.sport;

import TRom.QueryDeviceBindStatusRsp;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sport.utils.HealthDeviceWupManager;
import com.tencent.tws.devicemanager.sport.utils.SportsSettingsUtils;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountTokenRefreshListener;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

import tws.component.log.TwsLog;

public class WXAndQQSportsPresenterImpl implements WXAndQQSportsContract.Presenter {

    private static final String TAG = "WXAndQQSportsPresenterImpl";


    public static final String WX_PKG = "com.tencent.mm";
    public static final String QQ_PKG = "com.tencent.mobileqq";


    public static final String EXTRA_KEY_ACCOUNT_TYPE = "extra_account_type";
    public static final int ACCOUNT_TYPE_WEIXIN = 0;
    public static final int ACCOUNT_TYPE_QQ = 1;

    public static final String EXTRA_KEY_UI_TYPE = "extra_ui_type";

    /**
     * Values for EXTRA_KEY_UI_TYPE; the five-value sports state is narrowed to these two when the
     * guide screen is launched.
     */
    public static final int ACCOUNT_STATE_BINDED = 1;
    public static final int ACCOUNT_STATE_UNBOUNDED = 2;

    private static final String HANDLER_THREAD_NAME_PREFIX = "work_handlerThread_";

    /**
     * A UI callback only updates the view; an internal callback also posts an open message after
     * the update.
     */
    private static final int CALLBACK_TYPE_UI = 0;
    private static final int CALLBACK_TYPE_INTERNAL = 1;

    private static final int MSG_WORK_GET_WX_SPORTS_STATE = 0;
    private static final int MSG_WORK_GET_QQ_SPORTS_STATE = 1;

    private static final int MSG_UI_OPEN_WX_SPORTS = 21;
    private static final int MSG_UI_OPEN_QQ_SPORTS = 22;

    private static final int MSG_UI_UPDATE_WX_SPORTS_STATE = 24;
    private static final int MSG_UI_UPDATE_QQ_SPORTS_STATE = 25;


    /**
     * Account states delivered to the view as Message.arg1 and kept in mWXSportSate and
     * mQQSportState; getAccountStateDesc maps each one to a string.
     */
    public static final int SPORTS_ACCOUNT_STATE_UN_AUTH = 0;
    public static final int SPORTS_ACCOUNT_STATE_AUTHING = 1;
    public static final int SPORTS_ACCOUNT_STATE_UNBOUNDED = 2;
    public static final int SPORTS_ACCOUNT_STATE_BINDED = 3;
    public static final int SPORTS_ACCOUNT_STATE_APP_UNINSTALLED = 4;

    /**
     * Preference key for the last server bind state, written after a successful query and read
     * when offline.
     */
    private static final String KEY_WX_SPORTS_BIND_STATUS = "wx_sports_bind_status";


    private WXAndQQSportsContract.View mView = null;

    /**
     * Set only after init() has created both handlers, and cleared before unInit(), so guarded
     * entry points never run against missing handlers.
     */
    private volatile boolean mInit = false;

    private HandlerThread mWorkHandlerThread;
    private Handler mWorkHandler;

    /**
     * Nulled by unInit(); notify and open methods copy it locally so the null check and the send
     * use the same handler.
     */
    private volatile Handler mUIHandler;

    /**
     * Written by the notify methods on whichever thread delivers the result; read on the main
     * thread by the open handlers and launch methods.
     */
    private int mWXSportSate = SPORTS_ACCOUNT_STATE_UNBOUNDED;
    private int mQQSportState = SPORTS_ACCOUNT_STATE_UNBOUNDED;

    @Override
    public void attachUI(WXAndQQSportsContract.View view) {
        if (view != null) {
            mView = view;
            init();
            mInit = true;
        }
    }

    @Override
    public void detachUI(WXAndQQSportsContract.View view) {
        mInit = false;
        unInit();
        mView = null;
    }

    @Override
    public void openWechatSports() {
        Handler uiHandler = mUIHandler;
        if (!mInit || uiHandler == null) {
            TwsLog.d(TAG, "[openWechatSports] has not init, return");
            return;
        }
        uiHandler.sendEmptyMessage(MSG_UI_OPEN_WX_SPORTS);
    }

    @Override
    public void openQQSports() {
        Handler uiHandler = mUIHandler;
        if (!mInit || uiHandler == null) {
            TwsLog.d(TAG, "[openQQSports] has not init, return");
            return;
        }
        uiHandler.sendEmptyMessage(MSG_UI_OPEN_QQ_SPORTS);
    }

    @Override
    public void checkAndOpenWechatSports() {
        if (!mInit) {
            TwsLog.d(TAG, "[checkAndOpenWechatSports] has not init, return");
            return;
        }
        loadWXSportsStatus(CALLBACK_TYPE_INTERNAL);
    }

    @Override
    public void checkAndOpenQQSports() {
        if (!mInit) {
            TwsLog.d(TAG, "[checkAndOpenQQSports] has not init, return");
            return;
        }
        loadQQSportsStatus(CALLBACK_TYPE_INTERNAL);
    }

    @Override
    public void loadWXSportsStatus() {
        if (!mInit) {
            TwsLog.d(TAG, "[loadWXSportsStatus] has not init, return");
            return;
        }
        loadWXSportsStatus(CALLBACK_TYPE_UI);
    }

    private void loadWXSportsStatus(int callback) {
        // arg1 carries the callback type through the worker queue; WorkThreadCallBack passes it on
        // to the handler method.
        mWorkHandler.obtainMessage(MSG_WORK_GET_WX_SPORTS_STATE, callback, 0).sendToTarget();
    }

    @Override
    public void loadQQSportsStatus() {
        if (!mInit) {
            TwsLog.d(TAG, "[loadQQSportsStatus] has not init, return");
            return;
        }
        loadQQSportsStatus(CALLBACK_TYPE_UI);
    }

    private void loadQQSportsStatus(int callback) {
        mWorkHandler.obtainMessage(MSG_WORK_GET_QQ_SPORTS_STATE, callback, 0).sendToTarget();
    }

    private void init() {
        initWorkHandler();
        initUIHandler();
    }

    private void initUIHandler() {
        mUIHandler = new Handler(Looper.getMainLooper(), new UIThreadCallBack());
    }

    private void initWorkHandler() {
        // The thread name is the prefix plus TAG, e.g.
        // "work_handlerThread_WXAndQQSportsPresenterImpl".
        mWorkHandlerThread = new HandlerThread(HANDLER_THREAD_NAME_PREFIX + TAG);
        mWorkHandlerThread.start();
        mWorkHandler = new Handler(mWorkHandlerThread.getLooper(), new WorkThreadCallBack());
    }

    private void quickWorkHandlerThread() {
        if(mWorkHandlerThread != null) {
            // quitSafely lets messages already due finish and drops later ones, so a status query
            // in progress can still complete.
            mWorkHandlerThread.quitSafely();
        }
    }

    private void unInit() {
        // With the UI handler gone, notify and open calls return early, so late results never
        // reach a detached view.
        mUIHandler = null;

        quickWorkHandlerThread();
    }

    private void handleGetQQSportsState(int callback) {
        boolean qqInstalled = DeviceUtils.checkAppInstalled(HostProxy.getApplication(), QQ_PKG);
        if (!qqInstalled) {
            notifyQQSportsStateCallback(callback, SPORTS_ACCOUNT_STATE_APP_UNINSTALLED);
            return;
        }
            // QQ needs no network query: a pending relogin counts as unbound, otherwise bound.
            mQQSportState = SportsSettingsUtils.isQQNeedRelogin() ? SPORTS_ACCOUNT_STATE_UNBOUNDED : SPORTS_ACCOUNT_STATE_BINDED;
            notifyQQSportsStateCallback(callback, mQQSportState);
    }

    private void notifyQQSportsStateCallback(int callback, int sportsAccountState) {
        Handler uiHandler = mUIHandler;
        if (!mInit || uiHandler == null) {
            TwsLog.d(TAG, "[notifyQQSportsStateCallback] has not init, return");
            return;
        }
        // The state is stored before the update and open messages are posted, so
        // handleOpenQQSports reads the value just delivered.
        mQQSportState = sportsAccountState;
        Message m = uiHandler.obtainMessage(MSG_UI_UPDATE_QQ_SPORTS_STATE);
        m.arg1 = sportsAccountState;
        m.sendToTarget();
        // The open message is queued on the same main looper after the update message, so the view
        // shows the new state before the guide opens.
        if (callback == CALLBACK_TYPE_INTERNAL) {
            openQQSports();
        }
    }

    /**
     * Decides in order: not installed gives APP_UNINSTALLED, empty union id gives UN_AUTH, empty
     * device id gives UNBOUNDED, offline gives the cached state, otherwise the server is queried.
     * For example, a union id with an empty device id yields UNBOUNDED with no query.
     */
    private void handleGetWXSportsState(final int callback) {
        boolean wxInstalled = DeviceUtils.checkAppInstalled(HostProxy.getApplication(), WX_PKG);
        TwsLog.d(TAG, "[handleGetWXSportsState] wxInstalled=" + wxInstalled);
        if (!wxInstalled) {
            notifyWXSportsStateCallback(callback, SPORTS_ACCOUNT_STATE_APP_UNINSTALLED);
            return;
        }
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        String devType = DeviceModelHelper.getInstance().getDeviceModel(HostProxy.getApplication());
        String unionid = SportsSettingsUtils.getWXUnionId();
        TwsLog.d(TAG, "[handleGetWXSportsState] unionId = " + unionid + "deviceId=" + deviceId + "devType=" + devType);
            if (TextUtils.isEmpty(unionid)) {
                notifyWXSportsStateCallback(callback, SPORTS_ACCOUNT_STATE_UN_AUTH);
            } else if (TextUtils.isEmpty(deviceId)) {
                notifyWXSportsStateCallback(callback, SPORTS_ACCOUNT_STATE_UNBOUNDED);
            } else {
                if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
                    // Offline: fall back to the last bind state cached from the server
                    int bindState = SharedPreferencesUtils.getInt(GlobalObj.g_appContext, getSpHealthSettingsName(),
                        KEY_WX_SPORTS_BIND_STATUS, SPORTS_ACCOUNT_STATE_UNBOUNDED);
                    TwsLog.d(TAG, "[handleGetWXSportsState] now no net, using cache state =" + bindState);
                    notifyWXSportsStateCallback(callback, bindState);
                    return;
                }
                // The result is reported asynchronously; notifyWXSportsStateCallback posts to the
                // main handler, so the view is updated on the main thread whichever thread runs
                // these callbacks.
                HealthDeviceWupManager.getInstance().queryDeviceBindStatus(unionid, deviceId,
                    new HealthDeviceWupManager.QueryDeviceBindStatusCallBack() {
                        @Override
                        public void onGetMessageSuc(QueryDeviceBindStatusRsp rsp) {
                            TwsLog.d(TAG, "[handleGetWXSportsState] onGetMessageSuc bindStatus=" + rsp.iBindStatus);
                            // Only iBindStatus 1 means bound; 0 or any other value maps to
                            // UNBOUNDED. The result is cached for the offline path.
                            int sportsStatus = rsp.iBindStatus == 1 ? SPORTS_ACCOUNT_STATE_BINDED : SPORTS_ACCOUNT_STATE_UNBOUNDED;
                            SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext, getSpHealthSettingsName(),
                                KEY_WX_SPORTS_BIND_STATUS, sportsStatus);
                            notifyWXSportsStateCallback(callback, sportsStatus);
                        }

                        @Override
                        public void onGetMessageFail(int errorCode, String errorMsg) {
                            TwsLog.d(TAG, "[handleGetWXSportsState] onGetMessageFail errorCode=" + errorCode + "errorMsg=" + errorMsg);
                            // A failed query leaves the cached value as it was and reports
                            // UNBOUNDED.
                            notifyWXSportsStateCallback(callback, SPORTS_ACCOUNT_STATE_UNBOUNDED);
                        }
                    });
            }
    }

    @NonNull
    private String getSpHealthSettingsName() {
        return SettingSpFactory.getSettingSpName();
    }

    private void notifyWXSportsStateCallback(int callback, int sportsAccountState) {
        Handler uiHandler = mUIHandler;
        if (!mInit || uiHandler == null) {
            TwsLog.d(TAG, "[notifyWXSportsStateCallback] has not init, return");
            return;
        }
        mWXSportSate = sportsAccountState;
        Message m = uiHandler.obtainMessage(MSG_UI_UPDATE_WX_SPORTS_STATE);
        m.arg1 = sportsAccountState;
        m.sendToTarget();
        if (callback == CALLBACK_TYPE_INTERNAL) {
            openWechatSports();
        }
    }

    /**
     * The string starts as the unbound text, so a state outside the five known codes also reads as
     * unbound.
     */
    public static String getAccountStateDesc(int state){
        String stateDesc = HostProxy.getApplication().getString(R.string.settings_sports_account_status_unbounded);
        switch (state){
            case SPORTS_ACCOUNT_STATE_APP_UNINSTALLED:
                stateDesc = HostProxy.getApplication().getString(R.string.settings_sports_account_status_un_installed);
                break;
            case SPORTS_ACCOUNT_STATE_UN_AUTH:
                stateDesc = HostProxy.getApplication().getString(R.string.settings_sports_account_status_un_auth);
                break;
            case SPORTS_ACCOUNT_STATE_AUTHING:
                stateDesc = HostProxy.getApplication().getString(R.string.settings_sports_account_status_authing);
                break;
            case SPORTS_ACCOUNT_STATE_UNBOUNDED:
                stateDesc = HostProxy.getApplication().getString(R.string.settings_sports_account_status_unbounded);
                break;
            case SPORTS_ACCOUNT_STATE_BINDED:
                stateDesc = HostProxy.getApplication().getString(R.string.settings_sports_account_status_binded);
                break;
        }
        return stateDesc;
    }

    /**
     * Runs on the main thread. Bound and unbound both open the guide and differ only in the UI
     * type extra. AUTHING has no case, so repeated opens while authorizing do nothing.
     */
    private void handleOpenWXSports() {
        switch (mWXSportSate) {
            case WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_UNBOUNDED:
                launchWXSportsGuide();
                break;
            case WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_BINDED:
                launchWXSportsGuide();
                break;
            case WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_UN_AUTH:
                // Sent as a UI callback so it only shows AUTHING and posts no further open
                // message. The observer is added before the token request so the result has a
                // listener. The result reloads the status through mAccountTokenRefreshListener.
                notifyWXSportsStateCallback(CALLBACK_TYPE_UI, WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_AUTHING);
                AccountManager.getInstance().addAccountObserver(mAccountTokenRefreshListener);
                AccountManager.getInstance().clearLoginReq();
                AccountManager.getInstance().getNewRefreshTokenForMsg();
                break;
            case WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_APP_UNINSTALLED:
                if (mView == null) {
                    TwsLog.d(TAG, "[handleOpenWXSports] mView is null, return");
                    return;
                }
                mView.showWXUninstalledDlg();
                break;
        }

    }

    /**
     * Only bound, unbound and uninstalled are handled, which are the only states
     * handleGetQQSportsState produces.
     */
    private void handleOpenQQSports() {
        switch (mQQSportState) {
            case SPORTS_ACCOUNT_STATE_BINDED:
                launchQQSportsGuide();
                break;
            case SPORTS_ACCOUNT_STATE_UNBOUNDED:
                launchQQSportsGuide();
                break;
            case SPORTS_ACCOUNT_STATE_APP_UNINSTALLED:
                if (mView == null) {
                    TwsLog.d(TAG, "[handleOpenQQSports] mView is null, return");
                    return;
                }
                mView.showQQUninstalledDlg();
                break;
        }
    }


    /**
     * Runs on the main looper. Returning false lets the Handler's own handleMessage run as well,
     * which does nothing for a plain Handler.
     */
    private class UIThreadCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            TwsLog.d(TAG, "[UIThreadCallBack.handleMessage] msg=" + msg.what);
            switch (msg.what) {
                case MSG_UI_OPEN_WX_SPORTS:
                    handleOpenWXSports();
                    break;
                case MSG_UI_OPEN_QQ_SPORTS:
                    handleOpenQQSports();
                    break;
                case MSG_UI_UPDATE_WX_SPORTS_STATE:
                    if (mView == null) {
                        TwsLog.d(TAG, "[UIThreadCallBack.handleMessage] mView is null, return");
                        break;
                    }
                    mView.updateWXSportsState(msg.arg1);
                    break;
                case MSG_UI_UPDATE_QQ_SPORTS_STATE:
                    if (mView == null) {
                        TwsLog.d(TAG, "[UIThreadCallBack.handleMessage] mView is null, return");
                        break;
                    }
                    mView.updateQQSportsState(msg.arg1);
                    break;
            }
            return false;
        }

    }

    /**
     * Runs on the worker thread, so the install check, preference read and query setup stay off
     * the main thread.
     */
    private class WorkThreadCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            TwsLog.d(TAG, "[WorkThreadCallBack.handleMessage] msg=" + msg.what + "callback type=" + msg.arg1);
            switch (msg.what) {
                case MSG_WORK_GET_WX_SPORTS_STATE:
                    handleGetWXSportsState(msg.arg1);
                    break;
                case MSG_WORK_GET_QQ_SPORTS_STATE:
                    handleGetQQSportsState(msg.arg1);
                    break;
            }
            return false;
        }
    }

    private void launchWXSportsGuide() {

        Intent intent = new Intent("com.tencent.tws.gdevicemanager.healthkit.sports");
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY_ACCOUNT_TYPE, ACCOUNT_TYPE_WEIXIN);
        // Narrows the sports state: BINDED (3) becomes ACCOUNT_STATE_BINDED (1), and UNBOUNDED
        // (2), the only other state that reaches here, becomes ACCOUNT_STATE_UNBOUNDED (2).
        intent.putExtra(EXTRA_KEY_UI_TYPE, (mWXSportSate == WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_BINDED) ? ACCOUNT_STATE_BINDED : ACCOUNT_STATE_UNBOUNDED);
        HostProxy.getApplication().startActivity(intent);
    }

    private void launchQQSportsGuide() {

        Intent intent = new Intent("com.tencent.tws.gdevicemanager.healthkit.sports");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(EXTRA_KEY_ACCOUNT_TYPE, ACCOUNT_TYPE_QQ);
        intent.putExtra(EXTRA_KEY_UI_TYPE, (mQQSportState == WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_BINDED) ? ACCOUNT_STATE_BINDED : ACCOUNT_STATE_UNBOUNDED);
        HostProxy.getApplication().startActivity(intent);
    }


    /**
     * Registered in the UN_AUTH branch of handleOpenWXSports. Each WeChat outcome below removes
     * the listener first, so it fires once per authorization attempt.
     */
    private AccountTokenRefreshListener mAccountTokenRefreshListener = new AccountTokenRefreshListener() {

        @Override
        public void onAccountTokenRefreshSuc() {

        }

        @Override
        public void onWXGetAccessTokenResult(long delay, boolean bSuc) {
            AccountManager.getInstance().removeAccountObserver(mAccountTokenRefreshListener);
            TwsLog.w(TAG, "[onWXGetAccessTokenResult] bSuc=" + bSuc);
            // On success the status is reloaded as an internal callback, so the guide opens once
            // the new state arrives. On failure the reload only refreshes the view.
            if (bSuc) {
                loadWXSportsStatus(CALLBACK_TYPE_INTERNAL);
            } else {
                loadWXSportsStatus(CALLBACK_TYPE_UI);
            }
        }


        @Override
        public void onWXRTokenExpireOfMsg() {
            AccountManager.getInstance().removeAccountObserver(mAccountTokenRefreshListener);
            TwsLog.w(TAG, "[onWXRTokenExpireOfMsg]");
            // When the refresh token has expired, the reload only refreshes the view; with the
            // state recomputed, a union id that is still empty shows UN_AUTH instead of AUTHING.
            loadWXSportsStatus(CALLBACK_TYPE_UI);
        }

        @Override
        public void onWXAccountChanged() {
            AccountManager.getInstance().removeAccountObserver(mAccountTokenRefreshListener);
            TwsLog.w(TAG, "[onWXAccountChanged]");
            // After an account change the state is recomputed for the new account without opening
            // anything.
            loadWXSportsStatus(CALLBACK_TYPE_UI);
        }
    };
}
