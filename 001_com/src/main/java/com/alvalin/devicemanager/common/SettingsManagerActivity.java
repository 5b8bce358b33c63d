/*
 * Shows a settings hub for a paired band: the account header, device name, band firmware and app
 * version status, the target-step reminder state and a screen-on switch, plus rows that open other
 * settings screens. onCreate binds the views, reads account info once and registers two broadcast
 * receivers. onResume calls refreshAll each time, so band, reminder, switch and app-version state
 * are reread from their managers. Band firmware status first comes from cached RomUpgradeManager
 * flags; when connected, an asynchronous band-info request and update check follow, and the
 * listener posts view changes through handler. A connection broadcast reruns the band refresh, an
 * unpair broadcast closes the screen, and onDestroy unregisters both receivers.
 */
package com.alvalin.devicemanager.common;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webview.util.WebActivity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.health.activity.HealthkitTargetStepReminderActivity;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.ota.view.DFUActivity;
import com.alvalin.devicemanager.common.plugindebug.DebugPluginActivity;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.rom.UpgradeListener;
import com.alvalin.devicemanager.common.settings.BandTimeSettingsLRActivity;
import com.alvalin.devicemanager.common.settings.DeviceSettingsActivity;
import com.alvalin.devicemanager.common.settings.RunningProtectionHelper;
import com.alvalin.devicemanager.common.userInfo.UserInfoActivity;
import com.tencent.tws.phoneside.AboutAppActivity;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.BandInfo;
import com.tencent.tws.util.DebugConstant;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

/**
 * Acts as its own click, checked-change and Handler callback, so this one instance receives every
 * row click and the switch toggle handled below.
 */
public class SettingsManagerActivity extends TwsActivity implements Handler.Callback, View.OnClickListener,
CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "SettingsManagerActivity";
    private RelativeLayout accountLayout;
    private RelativeLayout deviceManagerLayout;
    private RelativeLayout healthkitSettingsLayout;
    private RelativeLayout assistantLayout;
    private ImageView accountHeadImg;
    private TextView nickNameText;
    private TextView accountTypeText;
    private RelativeLayout bandTimeSettingsLayout;
    private RelativeLayout bandVersionLayout;
    private ImageView bandVersionRedPoint;
    private TextView bandVersionTipsText;
    private static final String KEY_LAST_RED_POINT_VERSION = "KEY_LAST_RED_POINT_VERSION";
    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper;
     * upgradeListener posts Runnables through it so view updates run there. Only post is used, and
     * posted Runnables run without reaching handleMessage.
     */
    private Handler handler = new Handler(this);
    private long lastTime;
    private TextView versionNumText;
    private RelativeLayout targetStepsReminderLayout;
    private TextView targetStepReminderStatus;
    private TextView deviceNameText;
    private ConditionSwitch screenOnSwitch;
    /**
     * Registered on the application context rather than the activity, so it outlives this screen
     * unless onDestroy unregisters it. It reacts only when the paired model is "NORVARIA".
     */
    BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.d(TAG, "connectStateReciever action =" + intent.getAction());
            
            // All four connection actions are treated alike: the action is only logged, and
            // refreshBandState reads the current connection status itself instead of trusting the
            // broadcast.
            if("NORVARIA".equals(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))){
                refreshBandState();
            }
        }
    };
    private TextView dmVersionTipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setContentView(R.layout.activity_settings_manager);
        initViews();
        // Account info is read only here, not in refreshAll, so the header reflects the values
        // present when the activity was created.
        refreshAccountInfo();

        // 注册广播接收器
        IntentFilter mFilter = new IntentFilter();
        // Unlike the connection actions, this receiver is registered on the activity context, so
        // onDestroy must unregister it through the activity.
        mFilter.addAction("action_unpair_device");
        registerReceiver(mReceiver, mFilter);
        //注册广播接受者，监听手环连接状态变化
        registerConnectStateReceiver();
        
        
        // The debug plugin row and its divider line are shown or hidden together, based on the
        // static DebugConstant.debug_plugin_mode flag.
        if(DebugConstant.debug_plugin_mode){
            findViewById(R.id.debugPluginView).setVisibility(View.VISIBLE);
            findViewById(R.id.debugPluginViewLine).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.debugPluginView).setVisibility(View.GONE);
            findViewById(R.id.debugPluginViewLine).setVisibility(View.GONE);
        }
        // Band settings are loaded after the views are bound; the step-reminder and screen-on
        // values read in onResume come from the same BandCommandManager.
        loadBandSettings();
    }

    private void initTitle() {
        getTwsActionBar().setTitle(getResources().getString(R.string.about_tencent_os_watch));
    }

    private void initViews() {
        accountLayout = (RelativeLayout) findViewById(R.id.about_watch_assistant_account_layout);
        accountLayout.setOnClickListener(this);
        deviceManagerLayout = (RelativeLayout) findViewById(R.id.about_device_manager_layout);
        deviceManagerLayout.setOnClickListener(this);
        healthkitSettingsLayout = (RelativeLayout) findViewById(R.id.about_healthkit_settings_layout);
        healthkitSettingsLayout.setOnClickListener(this);
        assistantLayout = (RelativeLayout) findViewById(R.id.about_assistant_layout);
        assistantLayout.setOnClickListener(this);
        nickNameText = (TextView) findViewById(R.id.about_watch_assistant_account_nicname);
        accountHeadImg = (ImageView) findViewById(R.id.about_watch_assistant_account_img);
        accountTypeText = (TextView) findViewById(R.id.accountTypeTextView);
        bandTimeSettingsLayout = (RelativeLayout) findViewById(R.id.device_band_time_settings_layout);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);

        bandVersionLayout = (RelativeLayout) findViewById(R.id.about_band_version_layout);
        
        bandVersionRedPoint = (ImageView) findViewById(R.id.about_band_version_redpoint_img);
        bandVersionTipsText = (TextView) findViewById(R.id.about_band_version_tips_text);
        versionNumText = (TextView) findViewById(R.id.tv_version_num);
        
        dmVersionTipsText = (TextView) findViewById(R.id.about_dm_version_tips_text);

        targetStepsReminderLayout = (RelativeLayout) findViewById(R.id.target_steps_reminder_layout);
        targetStepsReminderLayout.setOnClickListener(this);
        targetStepReminderStatus = (TextView) findViewById(R.id.target_step_reminder_status);

        bandTimeSettingsLayout.setOnClickListener(this);
        bandVersionLayout.setOnClickListener(this);

        screenOnSwitch = (ConditionSwitch) findViewById(R.id.screen_on_switch);
        // The listener is attached before onResume runs, so the setChecked in
        // refreshScreenOnSwitch can also reach onCheckedChanged when it changes the switch state.
        screenOnSwitch.setOnCheckedChangeListener(this);
        findViewById(R.id.running_protection_layout).setOnClickListener(this);
    }

    private void refreshAccountInfo() {
        // A null bitmap falls back to the default avatar, set as a background resource rather than
        // as the image.
        Bitmap bitmap = AccountManager.getInstance().getHeadImgBitmap();
        if (bitmap == null) {
            QRomLog.d(TAG, "setHeadimg, bitmap is empty, use default headimg");
            accountHeadImg.setBackgroundResource(R.drawable.settings_avatar);
        } else {
            accountHeadImg.setImageBitmap(bitmap);
        }

        String customNickname = UserInfoUtils.getUserProfile(SettingsManagerActivity.this).getNick_name();
        // A non-empty nickname from the local user profile wins; a null or empty one falls back to
        // the account's nickname.
        if (customNickname != null && customNickname.length() > 0) {
            nickNameText.setText(customNickname);
        } else {
            String nickName = AccountManager.getInstance().getNickName();
            nickNameText.setText(nickName);
        }

        String typeString = "";
        int accountType = AccountManager.getInstance().getLoginAccountType();
        // Account types 0 and 32 share one label, type 1 has another, and type 3 or any other
        // value leaves typeString empty.
        if (accountType == 1) {
            typeString = getString(R.string.notification_preference_title_wechat);
        } else if (accountType == 0 || accountType == 32) {
            typeString = getString(R.string.notification_preference_title_qq);
        } else if (accountType == 3) {
            typeString = "";
        }
        // An empty type label hides the text view entirely instead of showing a blank line.
        if (TextUtils.isEmpty(typeString)) {
            accountTypeText.setVisibility(View.GONE);
        } else {
            accountTypeText.setVisibility(View.VISIBLE);
            accountTypeText.setText(typeString);
        }

        deviceNameText.setText(BDeviceManager.getInstance().getDisplayName());
    }

    private void registerConnectStateReceiver() {
        QRomLog.d(TAG, "connectStateReciever initBTReciever");
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("Action.Tws.device_connected");
        mFilter.addAction("Action.Tws.device_active_disconnected");
        mFilter.addAction("Action.Tws.device_passive_disconnected");
        mFilter.addAction("Action.Tws.device_connect_fail");
        // Registered on the application context with the same object that
        // unregisterConnectStateReceiver later removes from that context.
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver, mFilter);
    }

    private void unregisterConnectStateReceiver() {
        QRomLog.d(TAG, "connectStateReciever unInitBTReciever");
        GlobalObj.g_appContext.unregisterReceiver(connectStateReceiver);
    }

    // Band info is fetched once after each connection before checking for ROM updates
    private boolean needGetBandInfo = true;

    /**
     * Shows the cached firmware status first, then either continues the update check when
     * connected or overwrites the tip with the not-connected text. It is called from refreshAll on
     * each resume and from connectStateReceiver on each connection broadcast.
     */
    private void refreshBandState() {
        refreshBandVersionState();
        
        BDeviceManager bdevice = BDeviceManager.getInstance();
        if (bdevice.ismConnectStatus()) {
            QRomLog.d(TAG, "ismConnectStatus get band info");
            // While the flag is true, the update check waits for a band-info reply; after a 306
            // reply clears it, later refreshes call checkRomUpdateIfNeeded directly.
            if (needGetBandInfo){
                BDeviceManager.getInstance().getNowBandInfo(new BDeviceManager.BDevicesInfoCallback() {
                    @Override
                    public void onGetBDevicesInfo(int errorcode,BandInfo info){
                        QRomLog.d(TAG, "onGetBDevicesInfo:"+errorcode+",info:"+ info.toString());
                        // Only error code 306 clears the flag and starts the update check; any
                        // other code leaves needGetBandInfo true, so the next refresh asks for
                        // band info again.
                        if (errorcode == 306) {
                            needGetBandInfo = false;
                            RomUpgradeManager.getInstance().checkRomUpdateIfNeeded(upgradeListener);
                        }
                    }
                });
            }else{
                RomUpgradeManager.getInstance().checkRomUpdateIfNeeded(upgradeListener);
            }
        } else {
            // Resetting the flag on disconnect makes the next connected refresh fetch band info
            // again before checking for updates.
            needGetBandInfo = true;
            bandVersionRedPoint.setVisibility(View.INVISIBLE);
            bandVersionTipsText.setText(getString(R.string.band_no_connect_tips));
        }
    }

    /**
     * The tip text and the red dot are decided separately: hasUpdate picks the text and
     * shouldShowRedDot the dot, so after onClick clears the dot flag the update text can still
     * show without a dot.
     */
    private void refreshBandVersionState() {

        if (RomUpgradeManager.getInstance().hasUpdate()) {
            bandVersionTipsText.setText(R.string.update_found);
        } else {
            bandVersionTipsText.setText(getString(R.string.the_latest_version));
        }

        if (RomUpgradeManager.getInstance().shouldShowRedDot()) {
            bandVersionRedPoint.setVisibility(View.VISIBLE);
        } else {
            bandVersionRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the result of checkRomUpdateIfNeeded and moves every view change onto the main
     * thread through handler.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {

        @Override
        public void onHasNewVersion(RomInfo versionInfo) {
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The activity may already be closing when the posted Runnable runs; this
                        // check skips the view refresh in that case.
                        if (!SettingsManagerActivity.this.isDestroyed() && !SettingsManagerActivity.this.isFinishing()) {
                            refreshBandVersionState();
                        }

                    }
                });
            }
        }

        @Override
        public void nothingVersion(int errorCode) {
            // No update: shows the latest-version text and hides the red dot, whatever errorCode
            // holds.
            handler.post(new Runnable() {
                
                @Override
                public void run() {
                    bandVersionTipsText.setText(getString(R.string.the_latest_version));
                    bandVersionRedPoint.setVisibility(View.INVISIBLE);
                }
            });

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_band_version_layout:
                // The red dot flag is cleared before the firmware screen opens, so the
                // refreshBandVersionState call in onResume can hide the dot when the user returns.
                RomUpgradeManager.getInstance().clearRedDotFlag();
                startActivity(new Intent(this, DFUActivity.class));
                break;

            case R.id.about_watch_assistant_account_layout:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;

            case R.id.about_assistant_layout:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;

            case R.id.about_device_manager_layout:
                startActivity(new Intent(this, DeviceSettingsActivity.class));
                break;

            case R.id.device_band_time_settings_layout:
                startActivity(new Intent(this, BandTimeSettingsLRActivity.class));
                break;
            case R.id.target_steps_reminder_layout:
                startActivity(new Intent(this, HealthkitTargetStepReminderActivity.class));
                break;

            case R.id.about_healthkit_settings_layout:
                startActivity(new Intent(this, HealthkitSettingsActivity.class));
                break;
            case R.id.running_protection_layout:
                openRunningProtection();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog until the URL callback arrives; the dialog is dismissed and the web
     * screen started only inside the callback.
     */
    private void openRunningProtection() {
        final TwsLottieProgressDialog progressDialog = new TwsLottieProgressDialog(this);
        progressDialog.setMessage(getString(com.tencent.tws.sharelib.R.string.loading));
        progressDialog.show();
        RunningProtectionHelper.getInstance().fetchRunningProtectionUrl(new RunningProtectionHelper.UrlCallback() {
            @Override
            public void onUrlLoaded(String url) {
                progressDialog.dismiss();
                Intent intent = new Intent(SettingsManagerActivity.this, WebActivity.class);
                QRomLog.d(TAG, "onGetURL : " + url);
                // An empty or null URL falls back to a fixed forum page; WebActivity receives the
                // page under the "url" extra and its title under "title".
                intent.putExtra("url", TextUtils.isEmpty(url) ?
                        "http://forum.example/thread-101037-1-1.html" : url);
                intent.putExtra("title", getString(R.string.running_protection_title));
                startActivity(intent);
            }
        });
    }

    /**
     * Takes a View argument so it can serve as a click handler; ActivityManager.isUserAMonkey
     * blocks the launch during automated monkey test runs.
     */
    public void onOpenDebugPluginClick(View v){
        if (!ActivityManager.isUserAMonkey()) {
            startActivity(new Intent(this, DebugPluginActivity.class));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        refreshAll();

    }

    /**
     * Runs on every resume so that changes made on the screens opened from here appear when the
     * user returns.
     */
    private void refreshAll() {
        refreshBandState();
        refreshTargetStepStatus();
        refreshScreenOnSwitch();
        refreshDmVersionState();
    }

    private void refreshDmVersionState() {
        // The red point and the tip text follow two separate DMUpgradeWupManager checks, so each
        // can be shown without the other.
        findViewById(R.id.about_dm_version_redpoint_img).setVisibility(
                DMUpgradeWupManager.getInstance().shouldShowRedPoint() ? View.VISIBLE : View.INVISIBLE);
        if (DMUpgradeWupManager.getInstance().isUpgradeNeeded()) {
            findViewById(R.id.about_dm_version_tips_text).setVisibility(View.VISIBLE);
            dmVersionTipsText.setText(R.string.settings_have_update);
        } else {
            findViewById(R.id.about_dm_version_tips_text).setVisibility(View.INVISIBLE);
        }
    }

    private void refreshTargetStepStatus() {
        // Displays the open or not-open label depending on the reminder flag, with no other
        // detail.
        boolean remind = BandCommandManager.isTargetStepReminderEnabled();
        if (remind) {
            targetStepReminderStatus.setText(getString(R.string.open_title));
        } else {
            targetStepReminderStatus.setText(getString(R.string.unopen_title));
        }
    }

    private void refreshScreenOnSwitch() {
        // Mirrors the stored screen-on value into the switch on each resume, so the switch shows
        // what BandCommandManager holds.
        boolean result = BandCommandManager.isScreenOn();
        screenOnSwitch.setChecked(result);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Settings are pushed each time the screen stops, so a screen-on change made here is
        // synced once the user leaves the screen.
        UserSettingsSyncManager.getInstance().pushSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is removed from the same context it was registered on: the connection
        // receiver from the application context and mReceiver from the activity.
        unregisterConnectStateReceiver();
        unregisterReceiver(mReceiver);
    }

    /**
     * Closes this screen when the unpair broadcast arrives; any other action that reaches it is
     * ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_unpair_device".equals(action)) {
                QRomLog.d(TAG, "mReceiver, ACTION_UNPAIR_DEVICE!");
                finish();
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports that no message was handled; handler is used here only for
        // posting Runnables.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch is matched by its view id, and toggles from any other view are ignored.
        switch (buttonView.getId()) {
            case R.id.screen_on_switch:
                saveScreenOnSetting();
                break;

            default:
                break;
        }
    }

    private void saveScreenOnSetting() {
        // Writes the switch's current checked state instead of the isChecked argument; both match
        // when called from onCheckedChanged.
        BandCommandManager.setScreenOn(screenOnSwitch.isChecked());
    }
    
    /**
     * Called once at the end of onCreate, after the views and receivers are set up.
     */
    private void loadBandSettings(){
        BandCommandManager.loadSettings();
    }
}
