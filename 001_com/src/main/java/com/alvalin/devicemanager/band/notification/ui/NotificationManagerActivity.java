/*
 * Runs the band notification settings screen. It loads the stored notification flags from
 * NotificationSettingManager and the notification-listener permission state, then shows them on
 * the switches. Each switch change writes its flag back and builds a BandNotificationSwitchArg
 * from fresh reads. That arg is posted to the handler, so the band gets only the last change made
 * within the delay. onResume refreshes the permission panel, switches, no-disturb label and row
 * visibility in that order. onStop pushes settings through UserSettingsSyncManager.
 */
package com.alvalin.devicemanager.band.notification.ui;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbConfig;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbSettingsActivity;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.PermissionUtils;

import norvaria.BandNotificationSwitchArg;

import qrom.component.log.QRomLog;

public class NotificationManagerActivity extends TwsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String tag = NotificationManagerActivity.class.getSimpleName();
    /**
     * Result of the last listener-permission check, set by refreshSwitches and
     * updateNotificationState. setWechatNotification and setQqNotification read it before
     * onCheckedChanged refreshes it, so it reflects the previous refresh, not the moment of the
     * toggle.
     */
    private boolean listenerEnabled;

    /**
     * The what value of the pending band update; sendNotificationSwitch removes queued messages
     * with this value before posting a new one.
     */
    public static final int MSG_PROCESS_NOTIFY = 1000;

    private RelativeLayout allowAllLayout;
    private RelativeLayout noDisturbLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout smsLayout;
    private RelativeLayout repairGuideLayout;
    private TextView repairButton;

    private ConditionSwitch allowAllSwitch;
    private ConditionSwitch wechatSwitch;
    private ConditionSwitch qqSwitch;
    private ConditionSwitch phoneSwitch;
    private ConditionSwitch smsSwitch;

    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private View noDisturbLine;

    private TextView closeTipsView;
    private TextView noDisturbTimeView;

    private View authLayout;
    private View unAuthLayout;
    private Button openAuthButton;

    /**
     * Created with the activity, so it uses that thread's looper. On MSG_PROCESS_NOTIFY it
     * forwards the queued arg under command code 10056 with no callback; any other what value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROCESS_NOTIFY:
                    BandNotificationSwitchArg arg = (BandNotificationSwitchArg) msg.obj;
                    MsgSender.getInstance().sendObjectWithoutJce(10056, arg, null);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setContentView(R.layout.activity_notification_settings);
        initViews();
        initExtras();
        // Queues a send of the stored state each time the screen is created, even if the user
        // toggles nothing.
        updateNotificationState();
    }

    private void initTitle() {
        getTwsActionBar().setTitle(getResources().getString(R.string.band_home_notification));
    }


    /**
     * Listeners are attached here, before onResume calls setChecked. Any later programmatic change
     * to a switch therefore runs onCheckedChanged as well.
     */
    private void initViews() {
        allowAllLayout = (RelativeLayout) findViewById(R.id.allow_all_notification_layout);
        allowAllLayout.setOnClickListener(this);
        noDisturbLayout = (RelativeLayout) findViewById(R.id.no_disturb_layout);
        noDisturbLayout.setOnClickListener(this);
        wechatLayout = (RelativeLayout) findViewById(R.id.wechat_notification_layout);
        wechatLayout.setOnClickListener(this);
        qqLayout = (RelativeLayout) findViewById(R.id.qq_notification_layout);
        qqLayout.setOnClickListener(this);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_notification_layout);
        phoneLayout.setOnClickListener(this);
        smsLayout = (RelativeLayout) findViewById(R.id.sms_notification_layout);
        smsLayout.setOnClickListener(this);

        allowAllSwitch = (ConditionSwitch) findViewById(R.id.allow_all_notification_switch);
        allowAllSwitch.setOnCheckedChangeListener(this);
        wechatSwitch = (ConditionSwitch) findViewById(R.id.wechat_notification_switch);
        wechatSwitch.setOnCheckedChangeListener(this);
        qqSwitch = (ConditionSwitch) findViewById(R.id.qq_notification_switch);
        qqSwitch.setOnCheckedChangeListener(this);
        phoneSwitch = (ConditionSwitch) findViewById(R.id.phone_notification_switch);
        phoneSwitch.setOnCheckedChangeListener(this);
        smsSwitch = (ConditionSwitch) findViewById(R.id.sms_notification_switch);
        smsSwitch.setOnCheckedChangeListener(this);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        noDisturbLine = findViewById(R.id.no_disturb_line);

        closeTipsView = (TextView) findViewById(R.id.close_notifi_tips);

        authLayout = findViewById(R.id.auth_layout);
        unAuthLayout = findViewById(R.id.un_auth_layout);
        openAuthButton = (Button) findViewById(R.id.open_auth_setting_button);
        // The button text is set in code, overriding any text given in the layout.
        openAuthButton.setText(R.string.notification_unauth_button);
        openAuthButton.setOnClickListener(this);


        repairGuideLayout = (RelativeLayout) findViewById(R.id.repair_guide_layout);
        repairButton = (TextView) findViewById(R.id.repair_btn);
        /*
        立即修复下划线
        */
        repairButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        repairButton.setOnClickListener(this);

        noDisturbTimeView = (TextView) findViewById(R.id.no_disturb_time);
    }

    private void initExtras() {
    }

    /**
     * When no-disturb is on, the label joins start and end with a dash, e.g. start 22:00 and end
     * 07:00 give "22:00-07:00". Otherwise it shows the unopened string.
     */
    private void updateNoDisturbTime() {
        NoDisturbConfig config = NoDisturbConfig.getInstance();
        if (config.isEnabled()) {
            noDisturbTimeView.setText(config.getStartTime() + "-" + config.getEndTime());
        } else {
            noDisturbTimeView.setText(getString(R.string.unopen_title));
        }
    }

    /**
     * The wechat and qq switches show on only when their stored flag and the listener permission
     * are both true. The phone and sms switches show the call and missed-call flags directly. If a
     * switch's current state differs, setChecked fires onCheckedChanged, which stores the shown
     * value. For example, a stored-on flag with the permission revoked is written back as off if
     * that switch was checked.
     */
    private void refreshSwitches() {
        listenerEnabled = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        boolean allNotifyEnabled = NotificationSettingManager.getInstance().isAllNotificationEnabled();
        allowAllSwitch.setChecked(allNotifyEnabled);

        boolean smsNotifyEnabled = NotificationSettingManager.getInstance().isSmsNotifyEnabled();
        // The wechat switch mirrors the flag stored under the sms setter and getter.
        wechatSwitch.setChecked(smsNotifyEnabled && listenerEnabled);

        boolean phoneNotifyEnabled = NotificationSettingManager.getInstance().isPhoneNotifyEnabled();
        // The qq switch mirrors the flag stored under the phone setter and getter.
        qqSwitch.setChecked(phoneNotifyEnabled && listenerEnabled);

        boolean callNotifyEnabled = NotificationSettingManager.getInstance().isCallNotifyEnabled();
        phoneSwitch.setChecked(callNotifyEnabled);

        boolean missedCallNotifyEnabled = NotificationSettingManager.getInstance().isMissedCallNotifyEnabled();
        smsSwitch.setChecked(missedCallNotifyEnabled);
    }



    /**
     * Reads every flag fresh rather than from the switches. The phone flag, gated by the
     * permission, is passed as the qq argument. The sms flag, gated the same way, is passed as the
     * sms argument, which fills the wechat slot of the arg.
     */
    private void updateNotificationState() {
        listenerEnabled = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        boolean allNotifyEnabled = NotificationSettingManager.getInstance().isAllNotificationEnabled();
        boolean smsNotifyEnabled = NotificationSettingManager.getInstance().isSmsNotifyEnabled();
        boolean phoneNotifyEnabled = NotificationSettingManager.getInstance().isPhoneNotifyEnabled();
        boolean callNotifyEnabled = NotificationSettingManager.getInstance().isCallNotifyEnabled();
        boolean missedCallNotifyEnabled = NotificationSettingManager.getInstance().isMissedCallNotifyEnabled();
        sendNotificationSwitch(allNotifyEnabled, missedCallNotifyEnabled, callNotifyEnabled, phoneNotifyEnabled && listenerEnabled, smsNotifyEnabled && listenerEnabled);

    }


    // Sends the switch state to the band after a 2 second debounce; when everything is off only the missed-call flag is set.
    private void sendNotificationSwitch(boolean allNotifyEnabled, boolean missedCallEenable,
            boolean callNotifyEnabled, boolean qqNotifyEnabled, boolean smsNotifyEnabled) {
        int miss_callSwitch;
        int call = 0;
        int qqSwitch = 0;
        int wechatSwitch = 0;
        BandNotificationSwitchArg arg;
        // Worked case: all on, missed call off, call on, qq on, sms on but permission off gives
        // call 1, missed 0, qq 1 AND false = 0, wechat 0. That is BandNotificationSwitchArg(1, 0,
        // 0, 0).
        if (allNotifyEnabled) {
            wechatSwitch = smsNotifyEnabled ? 1 : 0;
            qqSwitch = qqNotifyEnabled ? 1 : 0;
            call = callNotifyEnabled ? 1 : 0;
            miss_callSwitch = missedCallEenable ? 1 : 0;
            arg = new BandNotificationSwitchArg(call, miss_callSwitch, qqSwitch, wechatSwitch);
        } else {
            arg = new BandNotificationSwitchArg(0,1,0,0);
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_PROCESS_NOTIFY;
        msg.obj = arg;
        // The new message has been obtained but not yet queued, so this removes only the older
        // pending send. The new one then replaces it with a fresh delay.
        handler.removeMessages(MSG_PROCESS_NOTIFY);
        handler.sendMessageDelayed(msg, 2000);
    }


    @Override
    protected void onResume() {
        // updateLayoutVisibility must run after refreshSwitches because it reads
        // allowAllSwitch.isChecked().
        super.onResume();
        updateAuthState();
        refreshSwitches();
        updateNoDisturbTime();
        updateLayoutVisibility();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the screen leaves the foreground, including when it opens the listener
        // settings, repair guide or no-disturb screen.
        UserSettingsSyncManager.getInstance().pushSettings();
    }

    /**
     * Keyed on the master switch: when it is off, every per-app row, separator and the no-disturb
     * row are hidden and the closed tip is shown. When it is on, the reverse applies.
     */
    private void updateLayoutVisibility() {
        if (!allowAllSwitch.isChecked()) {
            noDisturbLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            noDisturbLine.setVisibility(View.GONE);
            closeTipsView.setVisibility(View.VISIBLE);
        } else {
            noDisturbLayout.setVisibility(View.VISIBLE);
            wechatLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            noDisturbLine.setVisibility(View.VISIBLE);
            closeTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * The repair guide is checked only when the permission is granted. Without it, the
     * unauthorised panel with its settings button is shown instead.
     */
    private void updateAuthState() {
        if (PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext)) {
            authLayout.setVisibility(View.VISIBLE);
            unAuthLayout.setVisibility(View.GONE);

            updateRepairGuide();
        } else {
            authLayout.setVisibility(View.GONE);
            unAuthLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateRepairGuide() {
        boolean needRepair = NotificationUtils.isNotificationListenerNotRunning();
        QRomLog.d(tag, "needRepairNotificationServiceNew " + needRepair);
        // The guide stays visible only while the listener service is reported as not running.
        repairGuideLayout.setVisibility(needRepair ? View.VISIBLE : View.GONE);
    }

    private void setAllowAllNotification(boolean newValue) {
        NotificationSettingManager.getInstance().setAllNotificationEnabled(newValue);
    }

    private void setWechatNotification(boolean newValue) {
        NotificationSettingManager.getInstance().setSmsNotifyEnabled(newValue);
        // 开启需要监听的开关时，若当前无使能状态则引导到设置界面使能功能
        if (!listenerEnabled && newValue) {
            openListenerSettings();
        }
    }

    private void setQqNotification(boolean newValue) {
        NotificationSettingManager.getInstance().setPhoneNotifyEnabled(newValue);
        // 开启需要监听的开关时，若当前无使能状态则引导到设置界面使能功能
        if (!listenerEnabled && newValue) {
            openListenerSettings();
        }
    }

    private void setPhoneNotification(boolean newValue) {
        NotificationSettingManager.getInstance().setCallNotifyEnabled(newValue);
    }

    private void setSmsNotification(boolean newValue) {
        NotificationSettingManager.getInstance().setMissedCallNotifyEnabled(newValue);
    }

    private void openListenerSettings() {
        // An implicit intent for the system notification-listener settings; startActivity throws
        // ActivityNotFoundException if no activity handles the action.
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.allow_all_notification_switch:
                setAllowAllNotification(isChecked);
                updateLayoutVisibility();
                break;
            case R.id.wechat_notification_switch:
                setWechatNotification(isChecked);
                break;
            case R.id.qq_notification_switch:
                setQqNotification(isChecked);
                break;
            case R.id.sms_notification_switch:
                setSmsNotification(isChecked);
                break;
            case R.id.phone_notification_switch:
                setPhoneNotification(isChecked);
                break;
        }
        updateNotificationState();
    }

    @Override
    public void onClick(View v) {
        // Only the repair link, the no-disturb row and the permission button are handled. Clicks
        // on the other registered rows fall through and do nothing.
        switch (v.getId()) {
            case R.id.repair_btn:
                openRepairGuide();
                break;
            case R.id.no_disturb_layout:
                openNoDisturbSettings();
                break;
            case R.id.open_auth_setting_button:
                openListenerSettings();
                break;
        }
    }

    private void openRepairGuide() {
        // Launched by a custom action string, so the handling activity is resolved through intent
        // filters rather than by class.
        Intent intent = new Intent();
        intent.setAction("dm.intent.action.NOTIFICATION_REPAIR_GUIDE");
        startActivity(intent);
    }

    private void openNoDisturbSettings() {
        Intent intent = new Intent();
        intent.setClass(this, NoDisturbSettingsActivity.class);
        startActivity(intent);
    }
}
