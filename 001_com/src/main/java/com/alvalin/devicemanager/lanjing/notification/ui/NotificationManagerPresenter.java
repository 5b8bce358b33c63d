/*
 * Sits between a NotificationView and NotificationSettingManager for the band's notification
 * switches. Each setter stores one flag in NotificationSettingManager and posts a Boolean message
 * to a main-looper handler with a two-second delay. Any pending message of the same kind is
 * cancelled first, so only the last change in a burst is handled. syncSwitchesToBand instead reads
 * all flags, masks the phone and SMS ones with the notification-listener permission and schedules
 * a BandNotificationSwitchArg. The handler forwards that argument through MsgSender only for
 * devices not on the new protocol. The constructor registers the presenter with its view, and
 * detach drops the view.
 */
package com.alvalin.devicemanager.lanjing.notification.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.PermissionUtils;

import norvaria.BandNotificationSwitchArg;

import qrom.component.log.QRomLog;

public class NotificationManagerPresenter implements BasePresenter {
    private static final String TAG = "NotificationManagerPresenter";
    protected final Context context;
    protected NotificationView view;
    public static final int MSG_SWITCH_ARG = 1000;
    public static final int MSG_ALL_APP_PREFERENCE = 1002;
    public static final int MSG_NOTIFICATION_ENABLED = 1003;
    public static final int MSG_PHONE_SWITCH = 1004;
    public static final int MSG_ITEM_ENABLED = 1005;
    public static final int MSG_DEFAULT_ENABLED = 1006;
    /**
     * Cached result of the notification-listener permission check. It is refreshed by start,
     * resume and syncSwitchesToBand, and the setters read it to decide whether to open the
     * listener settings.
     */
    private boolean listenerEnabled;

    public NotificationManagerPresenter(Context context, NotificationView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        listenerEnabled = PermissionUtils.isEnabledListenerPackage
                (GlobalObj.g_appContext );
    }

    /**
     * Builds the argument in the order default, item, phone, sms, each as 1 or 0. For example,
     * allEnabled true, itemEnabled true, defaultEnabled false, phoneEnabled true and smsEnabled
     * false give (0, 1, 1, 0).
     */
    private void scheduleSwitchArg(boolean allEnabled, boolean itemEnabled, boolean defaultEnabled, boolean phoneEnabled, boolean smsEnabled) {
        BandNotificationSwitchArg bandNotificationSwitchArg = null;
        if (allEnabled) {
            bandNotificationSwitchArg = new BandNotificationSwitchArg(defaultEnabled ? 1 : 0,
                    itemEnabled ? 1 : 0,
                    phoneEnabled ? 1 : 0,
                    smsEnabled ? 1 : 0);
        } else {
            // With the master switch off, the other flags are ignored and the fixed pattern (0, 1,
            // 0, 0) is sent.
            bandNotificationSwitchArg = new BandNotificationSwitchArg(0, 1, 0, 0);
        }
        Message message = handler.obtainMessage();
        message.what = MSG_SWITCH_ARG;
        message.obj = bandNotificationSwitchArg;
        // Removing before sending means that calls within two seconds replace the pending
        // argument. The new message is not queued yet, so the removal does not touch it.
        handler.removeMessages(MSG_SWITCH_ARG);
        handler.sendMessageDelayed(message, 2 * 1000);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SWITCH_ARG:{
                    //兼容旧版本
                    BandNotificationSwitchArg arg = (BandNotificationSwitchArg) msg.obj;
                    // Devices reporting the new protocol get nothing from this case, and the
                    // argument is dropped.
                    if (!DeviceModelHelper.getInstance().isNewProtocal()) {
                        MsgSender.getInstance().sendObjectWithoutJce(10056, arg, null);
                    }
                    break;
                }

                case MSG_ALL_APP_PREFERENCE:{
                    Boolean enabled = (Boolean) msg.obj;
                    if (!DeviceModelHelper.getInstance().isNewProtocal()) {
                    } else {
                    }
                    break;
                }
                case MSG_NOTIFICATION_ENABLED:{
                    Boolean enabled = (Boolean) msg.obj;
                    if (!DeviceModelHelper.getInstance().isNewProtocal()) {
                    } else {
                    }
                    break;
                }

                case MSG_PHONE_SWITCH: {
                    Boolean enabled = (Boolean) msg.obj;
                    if (!DeviceModelHelper.getInstance().isNewProtocal()) {
                    } else {
                    }
                    break;
                }
                case MSG_ITEM_ENABLED:{
                    Boolean enabled = (Boolean) msg.obj;
                    if (!DeviceModelHelper.getInstance().isNewProtocal()) {
                    } else {
                    }
                    break;
                }
                case MSG_DEFAULT_ENABLED:{
                    Boolean enabled = (Boolean) msg.obj;
                    if (!DeviceModelHelper.getInstance().isNewProtocal()) {
                    } else {
                    }
                    break;
                }


            }
        }
    };

    /**
     * Re-reads the permission first, so the mask below uses the current state rather than the
     * value cached at start or resume.
     */
    public void syncSwitchesToBand() {
        listenerEnabled = PermissionUtils.isEnabledListenerPackage
                (GlobalObj.g_appContext );
        boolean allEnabled = NotificationSettingManager.getInstance().isAllNotificationEnabled();
        boolean smsEnabled = NotificationSettingManager.getInstance().isSmsNotifyEnabled();
        boolean phoneEnabled = NotificationSettingManager.getInstance().isPhoneNotifyEnabled();
        boolean missedCallEnabled = NotificationSettingManager.getInstance().isMissedCallNotifyEnabled();
        boolean defaultEnabled = NotificationSettingManager.getInstance().isCallNotifyEnabled();
        // Phone and SMS are forced off while the listener permission is missing; phone enabled
        // with no permission sends 0 in the phone slot.
        scheduleSwitchArg(allEnabled, missedCallEnabled, defaultEnabled,
                phoneEnabled && listenerEnabled,
                smsEnabled && listenerEnabled);
    }
    public void setNotificationEnabled(boolean enabled) {
        NotificationSettingManager.getInstance().setAllNotificationEnabled(enabled);
    }

    public void setPhoneNotificationEnabled(boolean enabled) {
        NotificationSettingManager.getInstance().setSmsNotifyEnabled(enabled);
        // The system listener settings open only when turning on without permission. The view must
        // still be attached here, because detach sets it to null.
        if (!listenerEnabled && enabled) {
            view.startNotificationListenerSettings();
        }
        scheduleMessage(MSG_PHONE_SWITCH, enabled);
    }

    /**
     * Shared by the per-flag setters: it sends one message per kind, with the Boolean in obj,
     * delivered after two seconds. A newer call for the same kind cancels the older pending one.
     */
    private void scheduleMessage(int msg, boolean enabled) {
        Message message = handler.obtainMessage();
        message.what = msg;
        message.obj = enabled;
        handler.removeMessages(msg);
        handler.sendMessageDelayed(message, 2*1000);
    }



    public void setNotificationAllowed(boolean enabled) {
        NotificationSettingManager.getInstance().setPhoneNotifyEnabled(enabled);
        if (!listenerEnabled && enabled) {
            view.startNotificationListenerSettings();
        }
        scheduleMessage(MSG_NOTIFICATION_ENABLED, enabled);

    }


    public void setDefaultNotificationEnabled(boolean enabled) {
        NotificationSettingManager.getInstance().setCallNotifyEnabled(enabled);
        scheduleMessage(MSG_DEFAULT_ENABLED, enabled);
    }

    public void setItemNotificationEnabled(boolean enabled) {
        NotificationSettingManager.getInstance().setMissedCallNotifyEnabled(enabled);
        scheduleMessage(MSG_ITEM_ENABLED, enabled);
    }


    public void handleAllAppPreferenceClick(boolean check) {
        QRomLog.d(TAG, "handleAllAppPreferenceClick " + check);
        NotificationSettingManager.getInstance().setSedentaryNotifyEnabled(check);
        scheduleMessage(MSG_ALL_APP_PREFERENCE, check);
    }

    public void resume() {
        listenerEnabled = PermissionUtils.isEnabledListenerPackage
                (GlobalObj.g_appContext );
    }

    /**
     * Writes straight to the notification data source under its own key and schedules nothing for
     * the band.
     */
    public void setSwitchWhenUsingPhone(boolean check) {
        NotificationDataSourceProvider.getDataSource().saveBoolean("notification_switch_when_using_phone", check);
    }

    /**
     * Messages already queued still run after this, since the handler never reads view. Setters
     * that may call view.startNotificationListenerSettings must not be used afterwards.
     */
    public void detach() {
        this.view = null;
    }
}
