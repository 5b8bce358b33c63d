/*
 * Launches the sports guide activity at most once per stored flag. The flag lives in GuideStore
 * and reads as enabled until showSportsGuideIfEnabled turns it off. It is reset by clearing the
 * store on logout or on an active-disconnect broadcast. Building the single instance registers it
 * as an account observer and registers a broadcast receiver on the application, so both happen on
 * the first getInstance call. Of the account callbacks, only onLogout changes state; the rest only
 * log.
 */
package com.alvalin.devicemanager.common.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.sharelib.util.HostProxy;

import tws.component.log.TwsLog;

public class GuideManager implements AccountManager.IAccountObserver {
    private static final String TAG = GuideManager.class.getSimpleName();
    private ConnectionReceiver connectionReceiver;

    /**
     * Initialized before the constructor body runs, so HostProxy.getApplication must already
     * return the application when the instance is first built.
     */
    private GuideStore guideStore = new GuideStore();

    private GuideManager() {
        AccountManager.getInstance().addAccountObserver(this);
        registerDisconnectReceiver();
    }

    public static GuideManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Class initialization runs once, so INSTANCE is built only on the first getInstance call and
     * only once.
     */
    private static class SingletonHolder {
        private static final GuideManager INSTANCE = new GuideManager();
    }

    /**
     * The flag is cleared right after launching, so later calls do nothing until clear resets it.
     */
    public void showSportsGuideIfEnabled() {
        // Both the check and the reset go through GuideStore's preferences, so the flag's state
        // outlives the process.
        if (isGuideEnabled()) {
            launchSportsActivity();
            setGuideEnabled(false);
        }
    }

    public boolean isGuideEnabled() {
        return guideStore.isGuideEnabled();
    }

    private void setGuideEnabled(boolean enabled) {
        guideStore.setGuideEnabled(enabled);
    }

    @Override
    public void onFirstLoginSuccess(int errorCode) {
        TwsLog.d(TAG, "[onFirstLoginSuccess]");
    }

    @Override
    public void onAccountUpdate(String uin) {
        TwsLog.d(TAG, "[onAccountUpdate] uin=" + uin + " now request romId");
    }

    @Override
    public void onNeedRelogin(int errorCode) {
        TwsLog.d(TAG, "[onNeedRelogin]");
    }

    @Override
    public void onWXRTokenExpireOfMsg() {
        TwsLog.d(TAG, "[onWXRTokenExpireOfMsg]");
    }

    @Override
    public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
        TwsLog.d(TAG, "[onWXGetUserInfoSuc]");
    }

    @Override
    public void onQQLoginFail(String s) {
        TwsLog.d(TAG, "[onQQLoginFail]");
    }

    @Override
    public void onQQRefreshToken() {
        TwsLog.d(TAG, "[onQQRefreshToken]");
    }

    @Override
    public void onWXGetAccessTokenResult(long errCode, boolean isCached) {
        TwsLog.d(TAG, "[onWXGetAccessTokenResult]");
    }

    @Override
    public void onWXCanGetATokenWithNewAccount(String scanWXCode) {
        TwsLog.d(TAG, "[onWXCanGetATokenWithNewAccount]");
    }

    @Override
    public void onWXRevMsgNotSupport() {
        TwsLog.d(TAG, "[onWXRevMsgNotSupport]");
    }

    @Override
    public void onWXAccountChanged() {
        TwsLog.d(TAG, "[onWXAccountChanged]");
    }

    @Override
    public void onLogout() {
        TwsLog.d(TAG, "[onLogout]");
        // Clearing drops the stored key, which GuideStore reads as enabled, so the next
        // showSportsGuideIfEnabled call launches the guide again.
        guideStore.clear();
    }

    private void registerDisconnectReceiver() {
        connectionReceiver = new ConnectionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_active_disconnected");
        intentFilter.addAction("Action.Tws.device_passive_disconnected");
        // Connect and passive-disconnect events are received too but only logged; only the
        // active-disconnect action clears the store.
        intentFilter.addAction("Action.Tws.device_connected");
        HostProxy.getApplication().registerReceiver(connectionReceiver, intentFilter);
    }

    private class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The device id is used only in the log line below.
            String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
            TwsLog.d(TAG, "deviceId = " + deviceId +", Action = " +
                    (intent == null ? "intent NULL" : intent.getAction()));
            if (intent != null &&
                    intent.getAction().equals("Action.Tws.device_active_disconnected")) {
                TwsLog.d(TAG, "device disConnected");
                guideStore.clear();
            }
        }
    }

    private void launchSportsActivity() {
        Intent i = new Intent("com.tencent.tws.gdevicemanager.healthkit.sports");
        // The activity is started from the application context rather than from an activity, which
        // Android requires FLAG_ACTIVITY_NEW_TASK for.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("extra_account_type", 0);
        i.putExtra("extra_ui_type", 0);
        HostProxy.getApplication().startActivity(i);
    }
}
