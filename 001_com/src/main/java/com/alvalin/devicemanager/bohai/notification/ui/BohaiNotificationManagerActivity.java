/*
 * Shows the phone-side settings screen for band notifications. onCreate builds a presenter, starts
 * it and asks the shared data source to load the app list. Each onResume re-reads the listener
 * permission and the stored switch states, then shows or hides rows. Switch toggles go to the
 * presenter, and onStop pushes the settings through UserSettingsSyncManager. The NotificationView
 * list callbacks are left empty because this screen shows no per-app list; tapping the app row
 * opens AppNotificationManagerActivity for that.
 */
package com.alvalin.devicemanager.bohai.notification.ui;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.alvalin.devicemanager.bohai.notification.model.AppNotificationItem;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSource;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.lanjing.notification.ui.AppNotificationManagerActivity;
import com.alvalin.devicemanager.lanjing.notification.ui.NotificationManagerPresenter;
import com.alvalin.devicemanager.lanjing.notification.ui.NotificationView;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.PermissionUtils;

import java.util.List;

import qrom.component.log.QRomLog;

public class BohaiNotificationManagerActivity extends TwsActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, NotificationView {
    private static final String TAG = BohaiNotificationManagerActivity.class.getSimpleName();

    public static final int MSG_PROCESS_NOTIFY = 1000;

    private NotificationManagerPresenter presenter;
    private boolean listenerEnabled;
    private RelativeLayout allowAllLayout;
    private View usePhoneLayout;
    private RelativeLayout noDisturbLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout smsLayout;
    private TextView repairButton;
    private RelativeLayout repairGuideLayout;
    private ConditionSwitch allowAllSwitch;
    private ConditionSwitch wechatSwitch;
    private ConditionSwitch qqSwitch;
    private ConditionSwitch phoneSwitch;
    private ConditionSwitch smsSwitch;
    private ConditionSwitch usePhoneSwitch;
    private View line1, line2, line3, line4, line6, userPhoneLine, noDisturbLine;
    private TextView closeNotifiTips;
    private TextView noDisturbTime;
    private View authLayout, unAuthLayout;
    private Button openAuthButton;
    private View appNotificationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.activity_notification_settings_bohai);
        // The new object is not kept here: the presenter field is assigned only in setPresenter,
        // so start() on the next line depends on that call having happened during this
        // construction.
        new NotificationManagerPresenter(getApplicationContext(), this);
        presenter.start();
        
        // Runs after setContentView so findViewById can find the rows; the switch states are
        // filled in later, in onResume.
        initViews();
        initDataSource();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.band_home_notification));
    }

    private void initViews() {
        allowAllLayout = (RelativeLayout) findViewById(R.id.allow_all_notification_layout);
        allowAllLayout.setOnClickListener(this);
        usePhoneLayout = findViewById(R.id.use_phone_notification_layout);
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
        usePhoneSwitch = (ConditionSwitch) findViewById(R.id.use_phone_notification_switch);
        usePhoneSwitch.setOnCheckedChangeListener(this);
        wechatSwitch = (ConditionSwitch) findViewById(R.id.wechat_notification_switch);
        wechatSwitch.setOnCheckedChangeListener(this);
        qqSwitch = (ConditionSwitch) findViewById(R.id.qq_notification_switch);
        qqSwitch.setOnCheckedChangeListener(this);
        phoneSwitch = (ConditionSwitch) findViewById(R.id.phone_notification_switch);
        phoneSwitch.setOnCheckedChangeListener(this);
        smsSwitch = (ConditionSwitch) findViewById(R.id.sms_notification_switch);
        smsSwitch.setOnCheckedChangeListener(this);
        appNotificationLayout = findViewById(R.id.app_notification_layout);
        appNotificationLayout.setOnClickListener(this);
        userPhoneLine = findViewById(R.id.user_phone_line);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line6 = findViewById(R.id.line6);

        noDisturbLine = findViewById(R.id.no_disturb_line);

        closeNotifiTips = (TextView) findViewById(R.id.close_notifi_tips);
        authLayout = findViewById(R.id.auth_layout);
        unAuthLayout = findViewById(R.id.un_auth_layout);
        openAuthButton = (Button) findViewById(R.id.open_auth_setting_button);
        openAuthButton.setText(R.string.notification_unauth_button);
        openAuthButton.setOnClickListener(this);
        repairGuideLayout = (RelativeLayout) findViewById(R.id.repair_guide_layout);
        repairButton = (TextView) findViewById(R.id.repair_btn);
        // setFlags replaces the paint's whole flag set with only underline, so the repair text is
        // drawn like a link.
        repairButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        repairButton.setOnClickListener(this);
        noDisturbTime = (TextView) findViewById(R.id.no_disturb_time);

    }

    private void initDataSource(){
        // The cast picks the loadAppList overload that takes an AppListCallback; passing null
        // starts a load without this screen receiving the result.
        NotificationDataSourceProvider.getInstance().loadAppList((NotificationDataSource.AppListCallback) null);
    }

    private void updateSwitchUI() {
        // True when this app is an enabled notification listener; it is only logged here.
        listenerEnabled = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        QRomLog.d(TAG, "updateSwitchUI mIsEnabledListenerPackage" + listenerEnabled);

        boolean allowNotification = NotificationSettingManager.getInstance().isAllNotificationEnabled();
        allowAllSwitch.setChecked(allowNotification);
        boolean isPhoneNotification  = NotificationSettingManager.getInstance().isCallNotifyEnabled();
        phoneSwitch.setChecked(isPhoneNotification);
        // Read straight from AppNotifyRegistry under the same key that
        // BohaiNotificationPresenter.isSystemKey filters out of the app list.
        boolean switchWhenUsingPhone = AppNotifyRegistry.isSwitchOn("notification_switch_when_using_phone");
        usePhoneSwitch.setChecked(switchWhenUsingPhone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        // Order matters: auth state first, then the switches from storage, then visibility, which
        // reads allowAllSwitch's checked state just set by updateSwitchUI.
        updateAuthState();
        updateSwitchUI();
        updateLayoutVisibility();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Settings are pushed once when the screen leaves the foreground, not on every toggle.
        UserSettingsSyncManager.getInstance().pushSettings();
    }

    private void updateLayoutVisibility() {
        // Master switch off: every option row and divider is hidden and the closed-notification
        // tip is shown instead.
        if (!allowAllSwitch.isChecked()) {
            usePhoneLayout.setVisibility(View.GONE);
            userPhoneLine.setVisibility(View.GONE);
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
            line6.setVisibility(View.GONE);
            appNotificationLayout.setVisibility(View.GONE);
            closeNotifiTips.setVisibility(View.VISIBLE);
        } else {
            usePhoneLayout.setVisibility(View.VISIBLE);
            userPhoneLine.setVisibility(View.VISIBLE);
            noDisturbLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            noDisturbLine.setVisibility(View.GONE);
            closeNotifiTips.setVisibility(View.GONE);
            appNotificationLayout.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
        }
    }

    private void updateAuthState() {
        // The permission is checked fresh rather than read from listenerEnabled, because onResume
        // calls this before updateSwitchUI refreshes that field.
        if (PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext)) {
            authLayout.setVisibility(View.VISIBLE);
            unAuthLayout.setVisibility(View.GONE);
            // The repair hint is only considered when permission is granted.
            updateRepairVisibility();
        } else {
            authLayout.setVisibility(View.GONE);
            unAuthLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateRepairVisibility() {
        // True when the listener service is not running even though permission is granted, which
        // is the case the repair guide covers.
        boolean needRepairNotificationService = NotificationUtils.isNotificationListenerNotRunning();
        QRomLog.d(TAG, "needRepairNotificationServiceNew " + needRepairNotificationService);
        if (needRepairNotificationService) {
            repairGuideLayout.setVisibility(View.VISIBLE);
        } else {
            repairGuideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void startNotificationListenerSettings() {
        // The RuntimeException is never thrown; it is passed only so the log records the caller's
        // stack trace.
        QRomLog.d(TAG, " startNotificationListenerSettings ", new RuntimeException());
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        startActivity(intent);
    }

    /**
     * Ignored: this screen holds no list view, so batches sent by a presenter are dropped.
     */
    @Override
    public void updateListData(List<AppNotificationItem> appNotificationItems) {

    }

    @Override
    public void updateAddListData(List<AppNotificationItem> appNotificationItems, boolean clearFlag) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch forwards its new state to one presenter setter. Only the master switch also
        // refreshes row visibility and sends the switch set to the band at once through
        // syncSwitchesToBand.
        switch (buttonView.getId()) {
        case R.id.allow_all_notification_switch:
            presenter.setNotificationEnabled(isChecked);
            updateLayoutVisibility();
            presenter.syncSwitchesToBand();
            break;
        case R.id.wechat_notification_switch:
            presenter.setPhoneNotificationEnabled(isChecked);
            break;
        case R.id.qq_notification_switch:
            presenter.setNotificationAllowed(isChecked);
            break;
        case R.id.sms_notification_switch:
            presenter.setItemNotificationEnabled(isChecked);
            break;
        case R.id.phone_notification_switch:
            presenter.setDefaultNotificationEnabled(isChecked);
            break;
        case R.id.use_phone_notification_switch:
            presenter.setSwitchWhenUsingPhone(isChecked);
            break;
        default:
            break;
        }
    }

    private void openAppNotifications() {
        Intent intent = new Intent(this, AppNotificationManagerActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only these three ids act. The row layouts registered in initViews reach the default
        // branch, so tapping a row outside its switch does nothing.
        switch (v.getId()) {
        case R.id.repair_btn:
            openRepairGuide();
            break;
        case R.id.open_auth_setting_button:
            startNotificationListenerSettings();
            break;
        case R.id.app_notification_layout:
            openAppNotifications();
            break;
        default:
            break;
        }
    }

    private void openRepairGuide() {
        Intent intent = new Intent();
        // Implicit intent matched by action only; if no activity declares this action,
        // startActivity throws ActivityNotFoundException.
        intent.setAction("dm.intent.action.NOTIFICATION_REPAIR_GUIDE");
        startActivity(intent);
    }

    /**
     * The only place the presenter field is set. It must run before onCreate calls start() and
     * before any onResume or switch callback uses the presenter.
     */
    @Override
    public void setPresenter(NotificationManagerPresenter presenter) {
        this.presenter = presenter;
    }
}
