/*
 * Holds the band's notification switches in one NotificationConfig behind a process-wide singleton
 * and forwards every get and set to it. Sedentary-reminder changes work differently.
 * setSedentaryReminder writes the new state to the band over SmartBle and copies it into the
 * config only when the write's success callback or onSendResult reports success. A pending flag
 * allows only one such write at a time. isUsingPhone combines a stored registry switch with a
 * phone-usage check.
 */
package com.alvalin.devicemanager.band.notification;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.band.notification.common.NotificationConfig;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.util.PhoneUsingUtils;

import norvaria.SedentarySettings;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class NotificationSettingManager implements MsgSender.MsgSendCallBack{
    private static final String TAG = NotificationSettingManager.class.getSimpleName();
    private NotificationSettingManager() {
    }
    /**
     * The holder class defers construction until the first getInstance call, and JVM class
     * initialization makes it happen once.
     */
    private static class NotificationSettingManagerHolder {
        private static final NotificationSettingManager instance = new NotificationSettingManager();
    }
    public static NotificationSettingManager getInstance() {
        return NotificationSettingManagerHolder.instance;
    }
    /**
     * Every accessor reads this field at call time, so after resetConfig all switches report the
     * NotificationConfig defaults.
     */
    private NotificationConfig settings = new NotificationConfig();
    /**
     * A sedentary success callback still in flight writes into the new config, since it reads this
     * field when it runs.
     */
    public void resetConfig() {
        settings = new NotificationConfig();
    }

    public boolean isCallNotifyEnabled() {
        return settings.isCallNotifyEnabled();
    }
    public boolean isMissedCallNotifyEnabled() {
        return settings.isMissedCallNotifyEnabled();
    }
    public boolean isSmsNotifyEnabled() {
        return settings.isSmsNotifyEnabled();
    }
    public boolean isPhoneNotifyEnabled() {
        return settings.isPhoneNotifyEnabled();
    }
    public boolean isAllNotificationEnabled() {
        return settings.isAllNotificationEnabled();
    }
    public boolean isSedentaryNotifyEnabled() {
        return settings.isSedentaryNotifyEnabled();
    }

    public void setCallNotifyEnabled(boolean enable) {
        settings.setCallNotifyEnabled(enable);
    }
    public void setMissedCallNotifyEnabled(boolean enable) {
        settings.setMissedCallNotifyEnabled(enable);
    }
    public void setSmsNotifyEnabled(boolean enable) {
        settings.setSmsNotifyEnabled(enable);
    }
    public void setPhoneNotifyEnabled(boolean enable) {
        settings.setPhoneNotifyEnabled(enable);
    }
    public void setAllNotificationEnabled(boolean enable) {
        settings.setAllNotificationEnabled(enable);
    }
    public void setSedentaryNotifyEnabled(boolean enable) {
        settings.setSedentaryNotifyEnabled(enable);
    }
    public void setLastSyncTime(long time) {
        settings.setLastSyncTime(time);
    }
    public long getLastSyncTime() {
        return settings.getLastSyncTime();
    }
    public boolean isOnlyNotifyWhenIdle() {
        return settings.isOnlyNotifyWhenIdle();
    }


    /**
     * Only one sedentary write at a time. Further calls return early until the write completes or
     * fails, or onSendResult or onLost clears this flag.
     */
    private boolean sedentaryTaskPending = false;
    /**
     * Last requested sedentary state; it is read only by the success paths, so
     * isSedentaryNotifyEnabled keeps the old value until the band confirms.
     */
    private boolean sedentaryEnabled = true;
    /**
     * The requested value is held in sedentaryEnabled and copied into settings only when
     * the write or onSendResult reports success.
     */
    public void setSedentaryReminder(boolean enable) {
        // Calls made while a write is in flight are dropped, not queued; e.g. true then false in
        // quick succession sends only true to the band.
        if(sedentaryTaskPending) {
            QRomLog.d(TAG, "[setUserData] has a set sedentary task");
            return;
        }
        sedentaryTaskPending = true;
        sedentaryEnabled = enable;
        SedentarySettings data = new SedentarySettings();
        data.setEnable(enable ? 1 : 0);
        data.setStartTime(8);
        data.setEndTime(23);
        data.setExclude(1);
        // The fail and success callbacks log and clear the pending flag.
        SmartBle.getInstance().getProtocal().writeSedentary(127, 23, 8, 60, 1000, enable, true)
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        QRomLog.d(TAG, "设置久坐提醒失败");
                        sedentaryTaskPending = false;
                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                QRomLog.d(TAG, "成功设置久坐提醒");
                settings.setSedentaryNotifyEnabled(sedentaryEnabled);
                sedentaryTaskPending = false;
            }
        });
    }

    /**
     * On failure the requested value is not applied, so isSedentaryNotifyEnabled keeps the prior
     * state; the pending flag clears either way so a retry can start.
     */
    @Override
    public void onSendResult(boolean isSendSuccess, long durationMs) {
        if(isSendSuccess) {
            settings.setSedentaryNotifyEnabled(sedentaryEnabled);
        }
        sedentaryTaskPending = false;
    }

    /**
     * A lost message applies nothing and only frees the pending flag.
     */
    @Override
    public void onLost(int tid, long durationMs) {
        sedentaryTaskPending = false;
    }

    /**
     * Returns false without checking usage while the registry switch is off; otherwise
     * PhoneUsingUtils decides the result.
     */
    public boolean isUsingPhone() {
        boolean usingPhone = false;
        if (!AppNotifyRegistry.getBoolean(
                "notification_switch_when_using_phone")) {
            TwsLog.d(TAG, "[checkPhoneUsing] UsingPhoneSwitch is false");
        } else {
            usingPhone = PhoneUsingUtils.isUsingPhone(GlobalObj.g_appContext);
        }
        return  usingPhone;
    }
}
