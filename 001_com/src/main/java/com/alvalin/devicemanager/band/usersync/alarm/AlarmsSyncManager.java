/*
 * Keeps alarms in step between the local store and a remote service reached through
 * UserSettingsWupHelper, doing all network work on one background HandlerThread. requestPull and
 * requestPush only queue a message, and handleMessage then runs the matching work. A pull stores
 * the remote alarms locally and passes them to AlarmSyncUtils.syncAlarms. A push uploads the
 * locally stored list when it differs from the last synced one. The pulled and pushed flags,
 * mirrored in preferences, record pending work, and a broadcast receiver retries that work when a
 * band connects or the network comes up. Requests are dropped until init has run.
 */
package com.alvalin.devicemanager.band.usersync.alarm;

import TRom.paceprofile.UserProfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.band.usersync.UserSettingsWupHelper;
import com.tencent.tws.devicemanager.alarm.AlarmDataUtils;
import com.tencent.tws.devicemanager.alarm.AlarmSyncUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class AlarmsSyncManager implements Handler.Callback {
    private static final String LOG_TAG = "UserAlarmsSyncManager";
    private static final String TAG = "UserAlarmsSyncManager";

    private static final int MSG_PULL = 1;
    private static final int MSG_PUSH = 2;

    private static AlarmsSyncManager sInstance;
    private static final Object sLock = new Object();

    private HandlerThread handlerThread;
    private Handler handler;
    private ConnectedAndNetworkStatusReceiver receiver;

    private boolean initialized = false;
    private UserSettingsWupHelper alarmsClient = new UserSettingsWupHelper();
    /**
     * pulled false means a pull is still owed. pushed false means local alarms changed and an
     * upload is still owed. Both flags are loaded in init and written through setPulled and
     * setPushed, so they survive restarts.
     */
    private boolean pulled = false;
    private boolean pushed = true;

    /**
     * The last list known to match the remote side, set after a pull or a successful push.
     * handlePushAlarms skips the upload when the local list equals it. It is null until the first
     * pull or push.
     */
    private List<NewAlarmInfo> alarmInfos;

    private AlarmsSyncManager() {

    }

    public static AlarmsSyncManager getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AlarmsSyncManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Order matters here. The flags load first, and the thread must exist before the receiver is
     * registered, because a broadcast can call requestPull or requestPush, which post to handler.
     */
    public void init() {
        if (initialized) {
            QRomLog.d(LOG_TAG, "already init");
            return;
        }
        initialized = true;
        pushed = SharedPreferencesUtils.isAlarmPush();
        pulled = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, "sp_alarm",
                "key_alarms_pull", false);
        initThread();
        registerReceiver();
    }

    /**
     * Resets both persisted flags before stopping, so after the next init a pull is owed and no
     * push is pending.
     */
    public void unInit() {
        if (!initialized) {
            QRomLog.d(LOG_TAG, "already unInit");
            return;
        }
        setPushed(true);
        setPulled(false);

        initialized = false;
        quitThread();
        unregisterReceiver();
    }

    private void initThread() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    private void quitThread() {
        // quitSafely lets messages that are already due finish and drops later ones. Further
        // requests never reach the handler, because initialized is already false.
        handlerThread.quitSafely();
    }

    private void registerReceiver() {
        receiver = new ConnectedAndNetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_connected");
        intentFilter.addAction("Action.Tws.device_active_disconnected");
        intentFilter.addAction("Action.Tws.device_connect_fail");
        intentFilter.addAction("Action.Tws.device_passive_disconnected");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        GlobalObj.g_appContext.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            GlobalObj.g_appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void requestPull() {
        if (!initialized) {
            QRomLog.d(LOG_TAG, "not init");
            return;
        }

        // Removing any queued pull first collapses repeated requests into one.
        handler.removeMessages(MSG_PULL);
        handler.sendEmptyMessage(MSG_PULL);
    }

    public void requestPushAlarms() {
        requestPush(false);
    }

    /**
     * forcePush comes from the network-retry path, where pushed is already false. An ordinary
     * request marks a push as owed before queueing it, so a failure or a restart still leaves it
     * pending.
     */
    public void requestPush(boolean forcePush) {
        if (!initialized) {
            QRomLog.d(LOG_TAG, "not init");
            return;
        }

        if (!forcePush) {
            setPushed(false);
        }

        handler.removeMessages(MSG_PUSH);
        handler.sendEmptyMessage(MSG_PUSH);
    }

    private void setPushed(boolean isPushed) {
        pushed = isPushed;
        SharedPreferencesUtils.setAlarmPush(isPushed);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PULL:
                handlePullAlarms();
                break;

            case MSG_PUSH:
                handlePushAlarms();
                break;

        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // here.
        return false;
    }

    private void handlePullAlarms() {
        // One immediate retry. If both calls return null, pulled stays false, so the next device
        // or network event asks again.
        ArrayList netAlarms = alarmsClient.getAlarmClocks();
        if (netAlarms == null) {
            QRomLog.d(LOG_TAG, "handlePullAlarms pull alarms failed pull again");
            netAlarms = alarmsClient.getAlarmClocks();
            if (netAlarms == null) {
                QRomLog.d(LOG_TAG, "handlePullAlarms pull alarms failed again");
                setPulled(false);
                return;
            }
        }
        setPulled(true);

        QRomLog.d(LOG_TAG, "handlePullAlarms pull net alarms " + netAlarms);


        List<NewAlarmInfo> netInfos = AlarmDataUtils.fromAlarmClockList(netAlarms);

        // An empty remote list still becomes the reference list, but nothing is saved or sent to
        // the device.
        alarmInfos = netInfos;
        if (alarmInfos == null || alarmInfos.isEmpty()) {
            QRomLog.d(LOG_TAG, "handlePullAlarms pull alarms 0");
            return;
        }
        QRomLog.d(LOG_TAG, "handlePullAlarms pull alarms " + netInfos);
        SharedPreferencesUtils.ayncSaveAlarmInfos(GlobalObj.g_appContext, netInfos);
        AlarmSyncUtils.syncAlarms(netInfos);
    }

    private void handlePushAlarms() {
        // The cast below fails only when the normalized value is not a List. In that case the push
        // is abandoned without touching the flags.
        Object localInfos = AlarmDataUtils.normalizeAlarmList(SharedPreferencesUtils.readAlarmInfos(GlobalObj.g_appContext));
        List<NewAlarmInfo> normalizedInfos;

        try {
            normalizedInfos = (List<NewAlarmInfo>) localInfos;
        } catch (ClassCastException e) {
            QRomLog.d(LOG_TAG, "local data error");
            return;
        }
        // Nothing is uploaded when the local list matches the last synced one, and pushed keeps
        // its current value.
        if (AlarmDataUtils.isSameAlarmList(alarmInfos, normalizedInfos)) {
            QRomLog.d(LOG_TAG, "handlePushAlarms already push");
            return;
        }
        ArrayList pushAlarmClocks = AlarmDataUtils.toAlarmClockList(normalizedInfos);
        QRomLog.d(LOG_TAG, "handlePushAlarms push alarms : " + pushAlarmClocks);
        // Same retry rule as the pull: one second try, after which pushed stays false until a
        // later network event.
        boolean isPushed = alarmsClient.pushAlarmClocks(pushAlarmClocks);


        if (!isPushed) {
            QRomLog.d(LOG_TAG, "handlePushAlarms push alarms failed push again");
            isPushed = alarmsClient.pushAlarmClocks(pushAlarmClocks);
            if (!isPushed) {
                QRomLog.d(LOG_TAG, "handlePushAlarms push alarms failed again");
                setPushed(false);
                return;
            }
        }

        QRomLog.d(LOG_TAG, "handlePushAlarms push alarms success");
        setPushed(true);
        alarmInfos = normalizedInfos;
    }

    private class ConnectedAndNetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            // Only band models react: "NORVARIA", Bohai and Lanjing. An empty or other model
            // ignores every broadcast.
            if (TextUtils.isEmpty(deviceModel) || !(deviceModel.equals("NORVARIA") || DeviceModelHelper.isBohai(deviceModel) || DeviceModelHelper.isLanjing(deviceModel))) {
                TwsLog.d(TAG, "[ConnectedAndNetworkStatusReceiver] current dev is not band, return devType=" + deviceModel);
                return;
            }
            String action = intent.getAction();
            TwsLog.d(TAG, "[ConnectedAndNetworkStatusReceiver] received action " + action);
            // Only device connection and connectivity changes are acted on; the other registered
            // device actions are just logged.
            if ("Action.Tws.device_connected".equals(action)) {
                TwsLog.d(TAG, "[ConnectedAndNetworkStatusReceiver] handle action DEVICE_CONNECTED");
                handleDeviceConnected();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                TwsLog.d(TAG, "[ConnectedAndNetworkStatusReceiver] handle action CONNECTIVITY_ACTION");
                handleNetworkConnected();
            }
        }
    }

    /**
     * A pending push outranks a pull, and no pull is requested while a push is owed, so remote
     * alarms never replace an unsent local list.
     */
    private void handleNetworkConnected() {
        if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            return;
        }

        TwsLog.d(TAG, "[handleNetworkConnected] handle action CONNECTIVITY_ACTION " + "mPulled=" + pulled + "mPushed=" + pushed);

        if (!isPushed()) {
            requestPush(true);
        } else if (isNotPulled()) {
            requestPull();
        }
    }

    private boolean isNotPulled() {
        return !pulled;
    }

    private boolean isPushed() {
        return pushed;
    }

    /**
     * A connected band triggers only a pull, and only when nothing is waiting to be pushed.
     */
    private void handleDeviceConnected() {
        if (isPushed()) {
            if (isNotPulled()) {
                requestPull();
            }
        }
    }

    public void setPulled(boolean pulled) {
        this.pulled = pulled;
        // commit writes the flag synchronously before returning.
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext, "sp_alarm", "key_alarms_pull", pulled).commit();
    }

    /**
     * If the profile's rom id differs from the one stored last time, pulled is cleared so the next
     * trigger pulls alarms again. This includes the first run, where the stored default is -1. The
     * current id is then stored. A missing profile leaves everything unchanged.
     */
    public void checkRomId() {
        QRomLog.d(LOG_TAG, "checkRomid ");
        UserProfile profile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        if (profile == null) {
            return;
        }
        long romId = profile.getRom_id();
        long lastRomId = SharedPreferencesUtils.getLong(GlobalObj.g_appContext, "sp_alarm", "key_alarms_last_rom_id", -1L);
        QRomLog.d(LOG_TAG, "checkRomid " + romId + " lastRomId " + lastRomId);
        if (romId != lastRomId) {
            setPulled(false);
        }

        SharedPreferencesUtils.putLong(GlobalObj.g_appContext, "sp_alarm", "key_alarms_last_rom_id", romId).commit();

    }

}
