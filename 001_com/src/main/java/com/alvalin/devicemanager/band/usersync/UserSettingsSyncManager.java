/*
 * Keeps the band user's settings in step with a remote profile service, and runs all network work
 * on one background handler thread. A broadcast receiver, registered by start, listens for
 * device-connected and connectivity broadcasts from the listed band models. A device connection
 * starts a one-time pull. A return of network retries a failed push first, or else a failed pull.
 * A pull saves the filtered server settings locally and writes them to the band a minute later,
 * while a push sends the locally stored settings only when they differ from the last map pulled or
 * pushed. start must run before pushSettings, because the handler is only created there.
 */
package com.alvalin.devicemanager.band.usersync;

import TRom.paceprofile.UserSetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.band.activity.plugin.ActivityPluginManager;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbConfig;
import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.NetworkUitls;

import java.util.Map;

import tws.component.log.TwsLog;

/**
 * 负责向服务器同步响应的用户的Userconfig
 */

public class UserSettingsSyncManager {
    private static final String TAG = "UserSettingsSyncManager";
    /**
     * Message codes that SyncMessageCallback dispatches on the handler thread.
     */
    private static final int MSG_PULL = 0;
    private static final int MSG_PUSH = 1;
    private static final int MSG_APPLY = 2;
    /**
     * Delay before pulled settings are written to the band: 60 × 1000 ms, which is one minute.
     */
    private static final long APPLY_DELAY_MS = 60 * 1000;

    //默认true,拉取服务器数据失败时置为false
    private boolean pulled = true;

    // 推送失败时为false, 网络恢复后会重新推送
    private boolean pushed = true;

    //记录最近的一次拉取或push到服务器的map
    private Map<String, String> lastSettings = null;

    /**
     * Bound to handlerThread's looper and null until start runs, so every method that sends a
     * message relies on start having been called first.
     */
    private Handler handler;

    private HandlerThread handlerThread;

    private Handler.Callback callback;

    /**
     * Kept so that stop can unregister the same instance; it is reset to null afterwards, so a
     * second stop skips unregistering.
     */
    private BandStatusReceiver connectionReceiver;

    private UserSettingsWupHelper wupHelper = new UserSettingsWupHelper();

    private UserSettingsSyncManager(){

    }

    /**
     * The holder class is initialized on the first call, so INSTANCE is built lazily and only
     * once.
     */
    public static UserSettingsSyncManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final UserSettingsSyncManager INSTANCE = new UserSettingsSyncManager();
    }

    public void start() {
        registerReceiver();
        startHandlerThread();
    }

    public void stop() {
        unregisterReceiver();
        stopHandlerThread();
    }

    /**
     * 外部调用该API来触发私有设置的推送到服务器
     */
    public void pushSettings() {
        TwsLog.d(TAG, "[pushSettings]");
        // Only queues the work, so it returns at once even when offline; the comparison and the
        // network call run later in handlePushSettings on the handler thread.
        handler.sendEmptyMessage(MSG_PUSH);
    }

    private void handlePushSettings() {
        Map<String,String> curSettings = UserSettingsMapUtils.readUserSettingsFromSP();

        //发现设置没有发生变化，无需刷新
        if (UserSettingsMapUtils.equal(lastSettings,curSettings)) {
            TwsLog.d(TAG, "[handlePushSettingsMsg] local settings has not changed, no need push");
        } else {
            UserSetting userSetting = new UserSetting();
            userSetting.setExt(curSettings);

            TwsLog.d(TAG, "[handlePushSettingsMsg] settings=" + userSetting.getExt());

            // Two back-to-back attempts. If both fail, pushed becomes false and lastSettings is
            // left as it was, so the next push still sees a difference and resends.
            boolean ret = wupHelper.pushUserSetting(userSetting);
            if (!ret) {
                TwsLog.d(TAG, "[handlePushSettingsMsg] push user settings failed, try again");
                ret = wupHelper.pushUserSetting(userSetting);
                if (!ret) {
                    //表示重试后仍然失败，直接返回
                    TwsLog.d(TAG, "[handlePushSettingsMsg] push user settings failed again, return");
                    pushed = false;
                    return;
                }
            }
            // Reached when either attempt succeeds; with pushed true, onNetworkConnected no longer
            // re-pushes.
            pushed = true;
            //如果刷新成功，更新缓存
            lastSettings = curSettings;
        }
        return;
    }

    private void startHandlerThread(){
        // The handler is created on this thread's looper, so the pull, push and apply handlers run
        // one at a time, in the order they were queued.
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        callback = new SyncMessageCallback();
        handler = new Handler(handlerThread.getLooper(), callback);
    }

    private void stopHandlerThread(){
        // quitSafely lets messages that are already due finish but drops pending delayed ones, so
        // a queued MSG_APPLY that is not yet due never runs.
        handlerThread.quitSafely();
    }

    private void pullSettings(){
        //首先判断是否已经拉取过了，如果已经拉取过则无需再拉取
        boolean isPulled = UserSettingsMapUtils.getPullUserSettingsFlag();
        TwsLog.d(TAG, "pullSettings  isPulled = "+isPulled);
        if (isPulled) {
            return;
        }
        handler.sendEmptyMessage(MSG_PULL);
    }

    private void handlePullSettings(){
        // Same two-attempt pattern as the push. On a double failure, lastSettings is cleared so
        // the next push compares against null, and pulled is set to false so a later connectivity
        // broadcast can retry.
        UserSetting userSetting = wupHelper.getUserSetting();
        if (userSetting == null) {
            TwsLog.d(TAG, "[handlePullSettingsMsg] pull user settings failed, retry again");
            userSetting = wupHelper.getUserSetting();
            if (userSetting == null) {
                TwsLog.d(TAG, "[handlePullSettingsMsg] pull user settings failed again, return");
                lastSettings = null;
                pulled = false;
                return;
            }
        }
        // pulled is true even when the server sends an empty Ext. In that case the method returns
        // before the persistent flag is set, so the next device connection pulls again.
        pulled = true;
        lastSettings = userSetting.getExt();

        //服务器返回的Ext可能为空
        if (lastSettings == null || lastSettings.isEmpty()) {
            TwsLog.d(TAG, "[handlePullSettingsMsg] user server settings is empty");
            return;
        }
        TwsLog.d(TAG, "[handlePullSettingsMsg] origin settings=" + lastSettings);
        // The filtered map replaces lastSettings, so a later push compares the local settings
        // against the filtered server copy, not the raw one.
        lastSettings = UserSettingsMapUtils.filterUserSettings(lastSettings);
        TwsLog.d(TAG, "[handlePullSettingsMsg] filter settings=" + lastSettings);
        //保存过滤后的设置
        UserSettingsMapUtils.saveUserSettingsToSP(lastSettings);
        //延迟一分钟后再写到手环
        scheduleApplySettings();
        UserSettingsMapUtils.setPullUserSettingsFlag(true);
    }

    private void scheduleApplySettings() {
        // The plugin refresh runs now on the handler thread; only the write to the band is
        // delayed.
        ActivityPluginManager.getInstance().refresh();
        handler.sendEmptyMessageDelayed(MSG_APPLY, APPLY_DELAY_MS);
    }

    private class SyncMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PULL :
                    handlePullSettings();
                    break;
                case MSG_PUSH :
                    handlePushSettings();
                    break;
                case MSG_APPLY :
                    applySettings();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; for a plain
            // Handler like this one, that does nothing.
            return false;
        }
    }

    private void applySettings(){
        // 写到手表
        if (DeviceModelHelper.getInstance().isNewProtocal()) {
            BandCommandManager.syncNewProtocolSettings();
            BandCommandManager.applySettings(BandCommandManager.getSettings());
        }
        BandCommandManager.syncSettings();
        NoDisturbConfig.syncToBand();
    }

    private void registerReceiver() {
        connectionReceiver = new BandStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_connect_fail");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        GlobalObj.g_appContext.registerReceiver(connectionReceiver, filter);
    }

    private void unregisterReceiver() {
        if (connectionReceiver != null) {
            GlobalObj.g_appContext.unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
    }

    private class BandStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //同步只针对PACE系列的band
            String devType = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            // Only the three listed model strings get through; an empty or different model returns
            // before the action is even read.
            if (TextUtils.isEmpty(devType) || !(devType.equals("NORVARIA") ||
                    devType.equals("PACEBOHAI") || devType.equals("PACELANJING"))) {
                TwsLog.d(TAG, "[BandConnectedAndNetworkStatusReceiver] current dev is not band, return devType=" + devType);
                return;
            }
            String action = intent.getAction();
            TwsLog.d(TAG, "[BandConnectedAndNetworkStatusReceiver] received action " + action);
            if ("Action.Tws.device_connected".equals(action)) {
                TwsLog.d(TAG, "[BandConnectedAndNetworkStatusReceiver] handle action DEVICE_CONNECTED");
                onDeviceConnected();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                TwsLog.d(TAG, "[BandConnectedAndNetworkStatusReceiver] handle action CONNECTIVITY_ACTION");
                onNetworkConnected();
            }
        }
    }

    /**
     * 响应Device_connected广播
     */
    private void onDeviceConnected() {
        pullSettings();
    }

    /**
     * 响应网络CONNECTIVITY广播
     */
    private void onNetworkConnected() {
        // CONNECTIVITY_ACTION also fires when the network is lost, so nothing is retried unless
        // the network is actually up.
        boolean netOk = NetworkUitls.isNetConnected(GlobalObj.g_appContext);
        if (netOk) {
            TwsLog.d(TAG, "[handleNetworkConnected] handle action CONNECTIVITY_ACTION mPulled="+ pulled+"mPushed=" + pushed );
            //推送失败时先重新推送；推送成功但拉取失败时再重新拉取
            if (!pushed) {
                pushSettings();
            } else if (!pulled) {
                pullSettings();
            }
        }
    }
}
