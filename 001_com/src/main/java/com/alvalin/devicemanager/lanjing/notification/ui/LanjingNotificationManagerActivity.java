/*
 * Drives the phone-side notification settings screen, with a master switch, a few fixed per-source
 * switches and links to the no-disturb and per-app screens. The NotificationManagerPresenter
 * created in onCreate registers itself back through setPresenter, and every switch change is then
 * sent to it by view id. onResume rebuilds the screen in a fixed order: it chooses the authorized
 * or unauthorized layout, reloads switch states from stored settings, refreshes the no-disturb
 * time, then shows or hides rows from the master switch's state. onStop pushes the user settings
 * through UserSettingsSyncManager.
 */
package com.alvalin.devicemanager.lanjing.notification.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbConfig;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbSettingsActivity;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.alvalin.devicemanager.bohai.notification.model.AppNotificationItem;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.notification.management.fragment.UnauthorizedNotificationFragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.PermissionUtils;

import java.util.List;

import qrom.component.log.QRomLog;

public class LanjingNotificationManagerActivity extends TwsFragmentActivity implements View
        .OnClickListener, CompoundButton.OnCheckedChangeListener, NotificationView {

    /**
     * Public message code; nothing in this activity handles a message with it.
     */
    public static final int MSG_PROCESS_NOTIFY = 1000;
    private static final String TAG = LanjingNotificationManagerActivity.class.getSimpleName();
    private NotificationManagerPresenter mPresenter;
    private RelativeLayout mAllowAllNotifiLayout;
    private ConditionSwitch mAllowAllNotifiSwitch;
    private RelativeLayout mWechatNotifiLayout;
    private ConditionSwitch mWechatNotifiSwitch;
    private RelativeLayout mQQNotifiLayout;
    private ConditionSwitch mQQNotifiSwitch;
    private RelativeLayout mPhoneNotifiLayout;
    private ConditionSwitch mPhoneNotifiSwitch;
    private RelativeLayout mSmsNotificationLayout;
    private ConditionSwitch mSmsNotifcationSwitch;
    private View mLine1;
    private View mLine2;
    private View mLine3;
    private View mLine4;
    private View mLine6;
    private View mNoDisturbLine;
    private View mAuthLayout;
    private View mUnAuthLayout;
    private Button mOpenAuthSettingButton;
    private boolean mIsEnabledListenerPackage;
    private RelativeLayout mRepairGuideLayout;
    private View mAppNotificationLayout;
    private RelativeLayout mNoDisturbLayout;
    private View mUsePhoneNotifiLayout;
    private TextView mCloseAllNotifiTips;
    private TextView mRepairBtn;
    private TextView mNoDisturbTime;
    private ConditionSwitch mUsePhoneSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.activity_notification_settings_lanjing);
        // the presenter hands itself back through setPresenter()
        new NotificationManagerPresenter(getApplicationContext(), this);
        // Depends on the constructor call above having already assigned mPresenter.
        mPresenter.start();
        initView();
        initViewData();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.band_home_notification));
    }

    private void initView() {
        mAllowAllNotifiLayout = (RelativeLayout) findViewById(R.id.allow_all_notification_layout);
        mAllowAllNotifiLayout.setOnClickListener(this);
        mUsePhoneNotifiLayout = findViewById(R.id.use_phone_notification_layout);
        mNoDisturbLayout = (RelativeLayout) findViewById(R.id.no_disturb_layout);
        mNoDisturbLayout.setOnClickListener(this);
        mWechatNotifiLayout = (RelativeLayout) findViewById(R.id.wechat_notification_layout);
        mWechatNotifiLayout.setOnClickListener(this);
        mQQNotifiLayout = (RelativeLayout) findViewById(R.id.qq_notification_layout);
        mQQNotifiLayout.setOnClickListener(this);
        mPhoneNotifiLayout = (RelativeLayout) findViewById(R.id.phone_notification_layout);
        mPhoneNotifiLayout.setOnClickListener(this);
        mSmsNotificationLayout = (RelativeLayout) findViewById(R.id.sms_notification_layout);
        mSmsNotificationLayout.setOnClickListener(this);
        mAllowAllNotifiSwitch = (ConditionSwitch) findViewById(R.id.allow_all_notification_switch);
        mAllowAllNotifiSwitch.setOnCheckedChangeListener(this);
        mWechatNotifiSwitch = (ConditionSwitch) findViewById(R.id.wechat_notification_switch);
        mWechatNotifiSwitch.setOnCheckedChangeListener(this);
        mQQNotifiSwitch = (ConditionSwitch) findViewById(R.id.qq_notification_switch);
        mQQNotifiSwitch.setOnCheckedChangeListener(this);
        mPhoneNotifiSwitch = (ConditionSwitch) findViewById(R.id.phone_notification_switch);
        mPhoneNotifiSwitch.setOnCheckedChangeListener(this);
        mSmsNotifcationSwitch = (ConditionSwitch) findViewById(R.id.sms_notification_switch);
        mSmsNotifcationSwitch.setOnCheckedChangeListener(this);
        mAppNotificationLayout = findViewById(R.id.app_notification_layout);
        mAppNotificationLayout.setOnClickListener(this);
        mUsePhoneSwitch = (ConditionSwitch)findViewById(R.id.use_phone_notification_switch);
        mUsePhoneSwitch.setOnCheckedChangeListener(this);

        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
        mLine3 = findViewById(R.id.line3);
        mLine4 = findViewById(R.id.line4);
        mLine6 = findViewById(R.id.line6);
        mNoDisturbLine = findViewById(R.id.no_disturb_line);
        mCloseAllNotifiTips = (TextView)findViewById(R.id.close_notifi_tips);

        // Shown when the notification-listener permission is granted. mUnAuthLayout is shown
        // otherwise.
        mAuthLayout = findViewById(R.id.auth_layout);
        // The unauthorized state uses the shared fragment container, which showUnAuthFragment
        // fills with an UnauthorizedNotificationFragment.
        mUnAuthLayout = findViewById(com.tencent.tws.sharelib.R.id.fragment_container);
        mOpenAuthSettingButton = (Button) findViewById(R.id.open_auth_setting_button);
        mOpenAuthSettingButton.setText(R.string.notification_unauth_button);
        mOpenAuthSettingButton.setOnClickListener(this);
        mRepairGuideLayout = (RelativeLayout) findViewById(R.id.repair_guide_layout);

        mRepairBtn = (TextView) findViewById(R.id.repair_btn);
        // Underlines the text so the repair action reads as a link.
        mRepairBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mRepairBtn.setOnClickListener(this);
        mNoDisturbTime = (TextView)findViewById(R.id.no_disturb_time);
    }

    private void initViewData() {
        NotificationDataSourceProvider.getDataSource().queryAll(null);
    }

    /**
     * Shows the start and end time joined by a hyphen when no-disturb is on, and the "unopen"
     * string when it is off.
     */
    private void updateNoDisturbTimeUI() {
        NoDisturbConfig config = NoDisturbConfig.getInstance();
        if (config.isEnabled()) {
            mNoDisturbTime.setText(config.getStartTime() + "-" + config.getEndTime());
        } else {
            mNoDisturbTime.setText(getString(R.string.unopen_title));
        }

    }

    /**
     * The switch listeners are already attached, so a checked state that changes here goes through
     * onCheckedChanged and back to the presenter.
     */
    private void updateSwitchUI() {
        mIsEnabledListenerPackage =  PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        boolean isEnabled =
                NotificationSettingManager.getInstance().isAllNotificationEnabled();

        mAllowAllNotifiSwitch.setChecked(isEnabled);
        boolean phoneEnabled = NotificationSettingManager.getInstance().isCallNotifyEnabled();
        mPhoneNotifiSwitch.setChecked(phoneEnabled);
        boolean isUsePhoneEnabled = AppNotifyRegistry.isSwitchEnabled("notification_switch_when_using_phone");
        mUsePhoneSwitch.setChecked(isUsePhoneEnabled);
    }

    /**
     * updateSwitchUI must run before showView, because showView decides visibility from
     * mAllowAllNotifiSwitch.isChecked().
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
        updateContent();
        updateSwitchUI();
        updateNoDisturbTimeUI();
        showView();
    }

    @Override
    protected void onStop() {
        // Pushes settings on every stop, so changes made on this screen or the screens it opens
        // are sent once it leaves the foreground.
        super.onStop();
        UserSettingsSyncManager.getInstance().pushSettings();
    }

    /**
     * Off: every row and divider is hidden and only the "closed" tip stays. On: the use-phone,
     * phone and app-notification rows show with line1, line6 and the no-disturb divider. The
     * no-disturb, WeChat, QQ and SMS rows stay hidden in both states.
     */
    private void showView() {
        if (!mAllowAllNotifiSwitch.isChecked()) {
            mNoDisturbLayout.setVisibility(View.GONE);
            mUsePhoneNotifiLayout.setVisibility(View.GONE);
            mWechatNotifiLayout.setVisibility(View.GONE);
            mQQNotifiLayout.setVisibility(View.GONE);
            mPhoneNotifiLayout.setVisibility(View.GONE);
            mSmsNotificationLayout.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mNoDisturbLine.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mAppNotificationLayout.setVisibility(View.GONE);
            mCloseAllNotifiTips.setVisibility(View.VISIBLE);
        } else {
            mNoDisturbLayout.setVisibility(View.GONE);

            mUsePhoneNotifiLayout.setVisibility(View.VISIBLE);
            mWechatNotifiLayout.setVisibility(View.GONE);
            mQQNotifiLayout.setVisibility(View.GONE);
            mPhoneNotifiLayout.setVisibility(View.VISIBLE);
            mSmsNotificationLayout.setVisibility(View.GONE);

            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mNoDisturbLine.setVisibility(View.VISIBLE);
            mCloseAllNotifiTips.setVisibility(View.GONE);
            mAppNotificationLayout.setVisibility(View.VISIBLE);
            mLine6.setVisibility(View.VISIBLE);
        }
    }

    private void updateContent() {
        // Re-checked on every resume, so granting the permission in system settings and returning
        // switches the screen to the authorized layout.
        if (PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext)) {
            mAuthLayout.setVisibility(View.VISIBLE);
            mUnAuthLayout.setVisibility(View.GONE);
            updateRepairGuideTips();
        } else {
            mAuthLayout.setVisibility(View.GONE);
            mUnAuthLayout.setVisibility(View.VISIBLE);
            showUnAuthFragment();
        }
    }

    private void showUnAuthFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks up an existing fragment first, so repeated onResume calls while unauthorized add
        // it only once.
        UnauthorizedNotificationFragment fragment = (UnauthorizedNotificationFragment)fragmentManager
                .findFragmentById(com.tencent.tws.sharelib.R.id.fragment_container);
        if (null == fragment) {
            fragment = new UnauthorizedNotificationFragment();
            fragmentManager.beginTransaction().add(com.tencent.tws.sharelib.R.id.fragment_container,
                    fragment).commit();
        }

    }

    private void updateRepairGuideTips() {
        // The repair guide appears only while the permission is granted but the listener service
        // is reported as not running.
        boolean needRepair = NotificationUtils.isNotificationListenerNotRunning();
        QRomLog.d(TAG, "needRepairNotificationServiceNew " + needRepair);
        mRepairGuideLayout.setVisibility(needRepair ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startNotificationListenerSettings() {
        // The RuntimeException is passed only to log the caller's stack trace; it is never thrown.
        QRomLog.d(TAG, " startNotificationListenerSettings ", new RuntimeException());
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Override
    public void updateListData(List<AppNotificationItem> items) {
        // unused in this activity
    }

    @Override
    public void updateAddListData(List<AppNotificationItem> items, boolean loadAll) {
        // unused in this activity
    }

    /**
     * Dispatches on the id of the switch that changed. Each case maps one switch to one presenter
     * setter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.allow_all_notification_switch: {
                // Order matters: the presenter stores the new state, showView then re-lays out
                // from the already-toggled switch, and only then are the switches synced to the
                // band.
                mPresenter.setNotificationEnabled(isChecked);
                showView();
                mPresenter.syncSwitchesToBand();
                break;
            }
            case R.id.wechat_notification_switch: {
                mPresenter.setPhoneNotificationEnabled(isChecked);
                break;
            }
            case R.id.qq_notification_switch: {
                mPresenter.setNotificationAllowed(isChecked);
                break;
            }
            case R.id.sms_notification_switch: {
                mPresenter.setItemNotificationEnabled(isChecked);
                break;
            }
            case R.id.phone_notification_switch: {
                mPresenter.setDefaultNotificationEnabled(isChecked);
                break;
            }
            case R.id.use_phone_notification_switch:{
                mPresenter.setSwitchWhenUsingPhone(isChecked);
                break;
            }
            default:
                break;
        }

    }

    private void goToAppNotificationManagerActivity() {
        startActivity(new Intent(this, AppNotificationManagerActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The per-source and allow-all layouts also register this listener, but their ids fall to
        // the default case. Those settings change only through their switches.
        switch (v.getId()) {
            case R.id.repair_btn:
                launchNotificationRepairGuide();
                break;
            case R.id.no_disturb_layout:
                launchNoDisturbSettingsActivity();
                break;
            case R.id.open_auth_setting_button:
                startNotificationListenerSettings();
                break;
            case R.id.app_notification_layout:
                goToAppNotificationManagerActivity();
                break;
            default:
                break;
        }
    }

    private void launchNotificationRepairGuide() {
        // An implicit intent by action string, so whichever activity declares that action handles
        // it.
        Intent intent = new Intent();
        intent.setAction("dm.intent.action.NOTIFICATION_REPAIR_GUIDE");
        startActivity(intent);
    }

    private void launchNoDisturbSettingsActivity() {
        Intent intent = new Intent();
        intent.setClass(this, NoDisturbSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Called from the NotificationManagerPresenter constructor during onCreate, before
     * mPresenter.start().
     */
    @Override
    public void setPresenter(NotificationManagerPresenter presenter) {
        mPresenter = presenter;
    }


}
