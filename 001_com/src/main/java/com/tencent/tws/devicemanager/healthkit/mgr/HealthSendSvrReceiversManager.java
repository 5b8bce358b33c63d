/*
 * Keeps one process-wide manager that listens for connectivity changes and schedules repeating
 * alarms for sending health data. Building the manager registers the connectivity receiver at
 * once. When a network comes up, the receiver asks HealthDeviceInfoHandler for a device code if
 * none is stored. Unless a stored flag is set, it also clears the overflow flag in
 * HealthDataWupManager and resends device info. setSendSrvAlarm arms a five-minute repeating alarm
 * plus a daily heart-rate alarm and marks sending as started, which gates updateSendLastTime;
 * cancelAlarm clears both alarms and the mark.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDeviceInfoHandler;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.util.TimeUtils;

import tws.component.log.TwsLog;

public class HealthSendSvrReceiversManager {
    private static final String TAG = "HealthSendSvrReceiversManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile HealthSendSvrReceiversManager mHealthSendSvrReceiversManager;
    /**
     * Android's connectivity-change broadcast, the only action the net receiver is registered for.
     */
    private static final String ACTION_NET_CHANGED = ConnectivityManager.CONNECTIVITY_ACTION;
    private static final String ACTION_ALARM_SEND_DATA = "android.alarm.send.data";
    private static final String ACTION_ALARM_SEND_HEARTRATE_DATA = "android.alarm.send.heartrate.data";
    /**
     * Five minutes, 300000 ms: the repeat period of the send alarm and the window used by
     * getTimeInterValSend2Srv.
     */
    private static final Long SEND_TO_SRV_PERIOD = 60000 * 5L;
    /**
     * 1000 ms; it is also the default when reading the last-send stamp, so a stored value equal to
     * it is treated as no previous send.
     */
    private static final Long SEND_TO_DM_DELAY = 1000L;
    /**
     * The first send alarm fires this many ms after setSendSrvAlarm.
     */
    private static final Long SEND_TO_SERVER_DELAY = 5000L;

    private static final Long SEND_HEARTRATE_DATA_DELAY_1MINS = 1 * 60 * 1000L;
    private static final Long SEND_HEARTRATE_DATA_PERIOD_24HOURS = 1000 * 3600 * 24L;

    /**
     * Preference file and key of the last-send stamp, written by updateSendLastTime and read by
     * getTimeInterValSend2Srv.
     */
    public static final String SP_HEALTH_LAST_SEND_NAME = "sp_health_last_send";
    public static final String SP_HEALTH_LAST_SEND_KEY = "sp_health_last_send_key";

    private Context mContext;
    private HealthDataNetStateReceiver mNetStateReceiver;
    private AlarmManager mAlarmManager;
    /**
     * PendingIntent of the five-minute alarm, kept so cancelAlarm can cancel exactly it; null when
     * not armed.
     */
    private PendingIntent mOperation;
    private HealthSendDataAlarmReceiver mAlarmReceiver;
    private PendingIntent mHeartRateOperation;
    /**
     * Set by setSendSrvAlarm and cleared by cancelAlarm; updateSendLastTime records a timestamp
     * only while it is true.
     */
    private boolean isStartSendSrv = false;

    /**
     * Once the instance exists, the context passed on later calls is ignored, and the first
     * caller's context is kept until unInit.
     */
    public static HealthSendSvrReceiversManager getInstance(Context context) {
        if (mHealthSendSvrReceiversManager == null) {
            synchronized (HealthSendSvrReceiversManager.class) {
                if (mHealthSendSvrReceiversManager == null) {
                    mHealthSendSvrReceiversManager = new HealthSendSvrReceiversManager(context);
                }
            }
        }
        return mHealthSendSvrReceiversManager;
    }

    /**
     * Registers the connectivity receiver immediately, so just obtaining the instance starts
     * listening.
     */
    private HealthSendSvrReceiversManager(Context context) {
        mContext = context;
        registerAllReceiver();
    }

    private void registerNetChangedReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new HealthDataNetStateReceiver();
        }
        IntentFilter intent_filter = new IntentFilter();
        intent_filter.addAction(ACTION_NET_CHANGED);
        mContext.registerReceiver(mNetStateReceiver, intent_filter);
    }

    /**
     * Nulling the field makes a repeated call a no-op; Android's unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private void unregisterNetChangedReceiver() {
        if (mNetStateReceiver != null) {
            mContext.unregisterReceiver(mNetStateReceiver);
            mNetStateReceiver = null;
        }
    }

    private class HealthDataNetStateReceiver extends BroadcastReceiver {
        private static final String TAG = "HealthDataNetStateReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the live network state rather than the intent extras, so every connectivity
            // broadcast is judged on the current wifi and mobile state.
            if (isNetConnect()) {
                TwsLog.d(TAG, "HealthDataNetStateReceiver net on time: " + TimeUtils.getTimeDayString(System.currentTimeMillis()));
                String qcode = HealthDeviceInfoPreference.getString(mContext, "health_sp_sdevicetype");
                // Only a missing stored value triggers a new request; an empty string stored under
                // the key does not.
                if (qcode == null) {
                    HealthDeviceInfoHandler.getInstance(mContext).sendGetDeviceQCodeReq();
                }
                boolean freshBanding = HealthDeviceInfoPreference.getBoolean(mContext, "health_sp_fresh_banding_flag", false);
                TwsLog.d(TAG, "HealthDataNetStateReceiver banding flag: " + freshBanding);
                // The resend runs while the stored flag is false or absent, because false is the
                // default passed in.
                if (!freshBanding) {
                    TwsLog.d(TAG, "HealthDataNetStateReceiver net on resend");
                    HealthDataWupManager.getInstance(mContext).clearOverFlowCountFlag(false);
                    HealthDeviceInfoHandler.getInstance(mContext).sendDeviceInfo();
                }
            } else {
                TwsLog.d(TAG, "HealthDataNetStateReceiver net off time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            }
        }
    }

    private void registerSendDataAlarmReceiver() {
        if (mAlarmReceiver == null) {
            mAlarmReceiver = new HealthSendDataAlarmReceiver();
        }
        IntentFilter intent_filter = new IntentFilter();
        intent_filter.addAction(ACTION_ALARM_SEND_DATA);
        intent_filter.addAction(ACTION_ALARM_SEND_HEARTRATE_DATA);
        mContext.registerReceiver(mAlarmReceiver, intent_filter);
    }

    private void unregisterSendDataAlarmReceiver() {
        if (mAlarmReceiver != null) {
            mContext.unregisterReceiver(mAlarmReceiver);
            mAlarmReceiver = null;
        }
    }

    /**
     * Only logs the action and the time; both alarm actions reach this receiver once
     * registerSendDataAlarmReceiver has registered it.
     */
    private class HealthSendDataAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_ALARM_SEND_DATA.equals(intent.getAction())) {
                TwsLog.d(TAG, "HealthSendDataAlarmReceiver time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            } else if (ACTION_ALARM_SEND_HEARTRATE_DATA.equals(intent.getAction())) {
                TwsLog.d(TAG, "heartratesend2back HealthSendDataAlarmReceiver receive time:"
                        + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Returns true when wifi is connected, or when both states are known and mobile is connected
     * while wifi is not. With wifi DISCONNECTED and mobile CONNECTED, the first branch gives true.
     * With null wifi info and mobile CONNECTED, control falls through to the last branch and gives
     * false.
     */
    public boolean isNetConnect() {
        ConnectivityManager conn = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State wifi = networkInfo == null ? null : networkInfo.getState();
        networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        State mobile = networkInfo == null ? null : networkInfo.getState();

        if (wifi != null && mobile != null && State.CONNECTED != wifi && State.CONNECTED == mobile) {
            return true;
        } else if (wifi != null && mobile != null && State.CONNECTED != wifi && State.CONNECTED != mobile) {
            return false;
        } else if (wifi != null && State.CONNECTED == wifi) {
            return true;
        } else {
            return false;
        }
    }

    public void setSendSrvAlarm() {
        // Cancelling first lets a repeated call replace the existing alarms rather than add to
        // them.
        if (mAlarmManager != null) {
            cancelAlarm();
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_ALARM_SEND_DATA);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent for this action and request code
        // instead of creating a second one.
        mOperation = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device; the first fire comes 5000 ms from now, then every 300000
        // ms.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SEND_TO_SERVER_DELAY, SEND_TO_SRV_PERIOD, mOperation);
        isStartSendSrv = true;
        TwsLog.d(TAG, "HealthSendDataAlarmReceiver setSendSrvAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));

        // Relies on mAlarmManager having just been assigned above.
        setSendHeartRateAlarm();
    }

    //heart rate alarm: first after one minute, then repeating every 24 hours
    public void setSendHeartRateAlarm() {
        Intent intent = new Intent();
        intent.setAction(ACTION_ALARM_SEND_HEARTRATE_DATA);
        // Uses the same request code 0 as the send alarm but a different action, so the two
        // PendingIntents stay distinct and can be cancelled separately.
        mHeartRateOperation = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Plain RTC does not wake the device, so a fire due while it sleeps waits until it next
        // wakes; the first fire comes after 60000 ms, then every 86400000 ms.
        mAlarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + SEND_HEARTRATE_DATA_DELAY_1MINS, SEND_HEARTRATE_DATA_PERIOD_24HOURS, mHeartRateOperation);
        TwsLog.d(TAG, "heartratesend2back HealthSendDataAlarmReceiver setSendHeartRateAlarm time:"
                + TimeUtils.getTimeDayString(System.currentTimeMillis()));
    }

    /**
     * Clears the flag even when nothing was armed, so updateSendLastTime stops recording at once.
     */
    public void cancelAlarm() {
        isStartSendSrv = false;
        if (mAlarmManager != null) {
            if (mOperation != null) {
                TwsLog.d(TAG, "cancelAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
                mAlarmManager.cancel(mOperation);
                mOperation = null;
            }
            if (mHeartRateOperation != null) {
                mAlarmManager.cancel(mHeartRateOperation);
                mHeartRateOperation = null;
                TwsLog.d(TAG, "heartratesend2back cancelAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            }
        }
    }

    public void registerAllReceiver() {
        registerNetChangedReceiver();
    }

    public void unInit() {
        unregisterAllReceiver();
        // Dropping the static reference makes the next getInstance build a new manager and
        // register again; alarms are left as they are.
        mHealthSendSvrReceiversManager = null;
    }

    public void unregisterAllReceiver() {
        unregisterNetChangedReceiver();
    }

    /**
     * Returns the wait before the next send: 1000 when nothing was stored or a full period has
     * passed, otherwise what remains of the 300000 period. A stored stamp 120000 behind now gives
     * 300000 - 120000 = 180000; one 400000 behind gives 1000.
     */
    private long getTimeInterValSend2Srv() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_HEALTH_LAST_SEND_NAME, Context.MODE_PRIVATE);
        long last_send = sp.getLong(SP_HEALTH_LAST_SEND_KEY, SEND_TO_DM_DELAY);
        long current_time = TimeUtils.getCurrentTimestamp();
        if (last_send == SEND_TO_DM_DELAY) {
            return SEND_TO_DM_DELAY;
        } else {
            long delay = current_time - last_send;
            if (delay >= SEND_TO_SRV_PERIOD) {
                return SEND_TO_DM_DELAY;
            } else {
                return SEND_TO_SRV_PERIOD - delay;
            }
        }
    }

    public void updateSendLastTime() {
        if (isStartSendSrv) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_HEALTH_LAST_SEND_NAME,
                    Context.MODE_PRIVATE);
            // commit writes synchronously, so the stamp is saved before this returns.
            sp.edit().putLong(SP_HEALTH_LAST_SEND_KEY, TimeUtils.getCurrentTimestamp()).commit();
        }
    }

    public boolean isStartSendSrv() {
        return isStartSendSrv;
    }
}
