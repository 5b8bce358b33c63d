/*
 * Shows a full-screen splash, runs version and upgrade checks on a background thread, and then
 * sends the user to login, phone binding, pairing or a home screen that depends on the device
 * model. onCreate posts MSG_START_THREAD after 250 ms. The handler starts initThread, which
 * records version changes, resumes or schedules an upgrade, sets splashFinished and posts
 * MSG_GO_NEXT after 1000 ms. MSG_GO_NEXT picks the destination from the login account type, the
 * phone number and the pair state. The static currentActivity lets the navigation helpers finish
 * the splash, and isStopped together with onStop's message removal keeps navigation from firing
 * while the screen is hidden.
 */
package com.alvalin.devicemanager.common;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alvalin.devicemanager.band.share.ShareExceptionTipsActivity;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.BohaiDeviceInfoManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.MobileDeviceInfoManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.dmupgrade.DmUpgradeService;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.UserInfoUtils;
import com.calvirio.plugin.core.PluginApplication;

import qrom.component.log.QRomLog;

public class SplashScreenActivity extends TwsActivity {
    private static final String TAG = "SplashScreenActivity";
    private static final int MSG_GO_NEXT = 1;
    private static final int MSG_START_THREAD = 3;
    public static final String SP_PAIR = "sp_pair";
    public static final String KEY_HAS_PAIR_SUCCESS = "key_has_pair_success";
    public static final String INTENT_EXTRA_BACK_TO_LAUNCHER = "back_to_launcher";
    public static final String EXTRA_SCHEME_H5 = "pacehirun";

    /**
     * Static, so it outlives this instance and is never reset to false. Once set, any later splash
     * instance's onResume posts MSG_GO_NEXT after 800 ms without waiting for its own checks.
     */
    private static boolean splashFinished = false;

    /**
     * Set in onCreate and cleared in onDestroy. Static helpers such as gotoLoginActivity use it to
     * finish the splash, and checkUpgrade hands it to the upgrade manager.
     */
    private static Activity currentActivity = null;

    /**
     * True between onStop and the next onStart. While it is true, MSG_GO_NEXT is dropped.
     */
    private boolean isStopped = false;

    private Thread initThread = new Thread(new Runnable() {
        @Override
        public void run() {
            checkVersionCode();
            checkUpgrade();
            splashFinished = true;

            // The 1000 ms delay keeps the splash on screen after the checks finish. Navigation
            // itself runs on the handler's thread, not on initThread.
            handler.sendEmptyMessageDelayed(MSG_GO_NEXT, 1000);
        }
    });

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity,
     * and messages run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GO_NEXT:
                    // A message that arrives after onStop is ignored. Navigation resumes only when
                    // onResume re-posts it, which it does only if splashFinished is set.
                    if (isStopped) {
                        break;
                    }
                    int accountType = AccountManager.getInstance().getLoginAccountType();
                    QRomLog.d(TAG, "handleMessage accountType = " + accountType);
                    QRomLog.d(TAG, "handleMessage deviceType " + DevMgr.getInstance().getDeviceType());
                    // Account type 2 goes to login; any other value continues to the phone-number
                    // and pairing checks.
                    if (accountType == 2) {// go to login
                        gotoLoginActivity();
                    } else {
                        DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
                        boolean hasPairSuccess = hasPairSuccess();
                        QRomLog.d(TAG, "hasPairSuccess = " + hasPairSuccess);
                        String phoneNumber = AccountManager.getInstance().getPhoneNumber();
                        // A null or empty phone number opens the bind-phone login flow whatever
                        // the pair state is. This path does not finish the splash, unlike the
                        // other branches.
                        if (phoneNumber == null || phoneNumber.length() <= 0) {
                            Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.MSG_LOGIN");
                            intent.putExtra("logintype","bindphonenum");
                            try {
                                startActivity(intent);
                            }catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A device already paired goes to its home screen; otherwise pairing
                            // starts.
                            if (hasPairSuccess) {
                                gotoHomeActivity();
                            } else {
                                gotoPairActivity();
                            }
                        }
                    }

                    break;
                case MSG_START_THREAD:
                    // If the thread cannot be started, for example because it was already started,
                    // the checks are skipped and navigation follows after 800 ms.
                    try {
                        initThread.start();
                    } catch (Exception e) {
                        handler.sendEmptyMessageDelayed(MSG_GO_NEXT, 800);
                    }
                    break;

            }
        }
    };

    /**
     * Reads the pending-upgrade flag and type from the OTA preferences. When NEED_UPGRADE is true
     * and the type is 0, it resumes the download with the splash as the manager's activity.
     * Otherwise it starts DmUpgradeService, but only when the manager reports that a check is due.
     * The default type is -1, so a missing entry never takes the resume branch.
     */
    private static void checkUpgrade() {

        boolean needUpgrade = SharedPreferencesUtils
                .getBoolean(TheApplication.getInstance(), SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "NEED_UPGRADE");
        int upgradeType = SharedPreferencesUtils
                .getInt(TheApplication.getInstance(), SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "PREF_UPGRADE_TYPE", -1);
        if (needUpgrade && upgradeType == 0) {
            DMUpgradeWupManager.getInstance().setActivity(currentActivity);
            DMUpgradeWupManager.getInstance().resumeDownload();
        } else {
            if (DMUpgradeWupManager.getInstance().isCheckDue()) {
                Intent intent = new Intent(GlobalObj.g_appContext, DmUpgradeService.class);
                TheApplication.getInstance().startService(intent);
            }
        }
    }

    /**
     * Compares the stored LAST_VERSION_CODE with the installed versionCode. A stored 0 (the
     * default) means nothing was recorded, so the current code is saved. Example: with 120 stored
     * and 121 installed, NEED_UPGRADE and IS_UPGRADE_NOTIFY_CANCEL are cleared and 121 is stored.
     * With equal or lower values nothing changes. If the package lookup fails, the current code
     * stays 0.
     */
    private static void checkVersionCode() {
        int versionCode = SharedPreferencesUtils
                .getInt(TheApplication.getInstance(), SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "LAST_VERSION_CODE", 0);
        int currentVersionCode = 0;
        PackageManager manager = TheApplication.getInstance().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(TheApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info != null) {
            currentVersionCode = info.versionCode;
        }

        if (versionCode == 0) {
            SharedPreferencesUtils.putIntWithApply(TheApplication.getInstance(),
                    SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                    "LAST_VERSION_CODE", currentVersionCode);
        } else if (currentVersionCode > versionCode) {

            QRomLog.d(TAG + ".dmVersionCheck",
                    "currentVersionCode:" + currentVersionCode + "|versionCode:" + versionCode);
            // All three writes share one editor and are applied together.
            SharedPreferencesUtils.putBoolean(TheApplication.getInstance(),
                     SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "NEED_UPGRADE", false)
                    .putBoolean("IS_UPGRADE_NOTIFY_CANCEL", false)
                    .putInt("LAST_VERSION_CODE", currentVersionCode)
                    .apply();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window is built with it.
        setTheme(R.style.Theme_tws_Second);
        super.onCreate(savedInstanceState);
        // An instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT closes at once. The return
        // skips setting currentActivity and posting messages, so this instance triggers no checks
        // or navigation.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        currentActivity = this;
        // Marks for the plugin application that the splash's onCreate has run.
        PluginApplication.getInstance().setIsSplashScreenActivityOnCreateFlag(true);
        QRomLog.d(TAG, "SplashScreenActivity onCreate  start " + System.currentTimeMillis());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getTwsActionBar().hide();

        setContentView(com.tencent.tws.gdevicemanager.R.layout.activity_splash_screen);
        initUserInfo();
        // The checks start 250 ms after the layout is set, through the handler rather than
        // directly.
        handler.sendEmptyMessageDelayed(MSG_START_THREAD, 250);
    }

    @Override
    protected void onStart() {
        QRomLog.d(TAG, "SplashScreenActivity onStart");
        super.onStart();
        // Clearing the flag here lets the MSG_GO_NEXT that onResume may post be handled.
        isStopped = false;
    }

    @Override
    protected void onResume() {
        QRomLog.d(TAG, "SplashScreenActivity onResume");
        super.onResume();

        // Covers returning to the splash after it was stopped, because onStop removed any pending
        // MSG_GO_NEXT.
        if (splashFinished) {
            handler.sendEmptyMessageDelayed(MSG_GO_NEXT, 800);
        }

    }

    @Override
    public void finish() {
        // The RuntimeException is logged only to record the stack of whoever called finish.
        // overridePendingTransition(0, 0) removes the exit animation.
        QRomLog.d(TAG, "SplashScreenActivity finish", new RuntimeException());
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        QRomLog.d(TAG, "SplashScreenActivity onStop");
        super.onStop();
        isStopped = true;
        // Together with isStopped, this prevents navigation from starting while the splash is not
        // visible.
        handler.removeMessages(MSG_GO_NEXT);
    }

    @Override
    public void onBackPressed() {
        // Back opens the launcher home screen instead of finishing the splash, and tags the intent
        // with the back_to_launcher extra.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.putExtra(INTENT_EXTRA_BACK_TO_LAUNCHER, "true");
        this.startActivity(intent);
    }

    /**
     * Starts the login screen through the application context, which is why FLAG_ACTIVITY_NEW_TASK
     * is added. The splash is finished only when the start did not throw.
     */
    private static void gotoLoginActivity() {

        QRomLog.d(TAG, "===gotoLoginActivity===");
        Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.LOGIN");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showanimation", true);
        try {
            TheApplication.getInstance().startActivity(intent);
            if (currentActivity != null) {
                currentActivity.finish();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void gotoHomeActivity() {
        Intent intent = null;
        String deviceType = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        QRomLog.d(TAG, "===gotoHomeActivity==type=" + deviceType);
        // Model strings are matched exactly. PACEKRONABY is sent to the pairing action even on the
        // home path, and Bohai and Lanjing models share the common home. A null or unmatched model
        // leaves intent null, so nothing is started and the splash stays open.
        if ((deviceType != null) && (deviceType.equals("ALVALIN_HYPE_1") || deviceType.equals("PACE_HENGSHAN")
                || deviceType.equals("PACE_PANGU"))) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (deviceType != null && deviceType.equals("NORVARIA")) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.band.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (deviceType != null && deviceType.equals("PACEKRONABY")) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.PAIR");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (deviceType != null && deviceType.equals("PACEMOBILE")) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.mobile.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (deviceType != null && DeviceModelHelper.isBohai(deviceType)) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.common.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (deviceType != null && DeviceModelHelper.isLanjing(deviceType)) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.common.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent != null) {
            try {
                TheApplication.getInstance().startActivity(intent);
                // Runs after the home screen is started, so any screen for the launch link opens
                // after the home screen.
                dispatchExtraActivity(deviceType);
                if (currentActivity != null) {
                    currentActivity.finish();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchExtraActivity(String deviceType) {
        Intent intent = getIntent();
        if (null != intent) {
            String scheme = intent.getScheme();
            QRomLog.d(TAG, "dispatchExtraActivity scheme = " + scheme);
            // Only launches with the pacehirun scheme are dispatched. The exact models NORVARIA,
            // PACEBOHAI and PACELANJING get the activities screen; any other or empty model gets
            // the exception tips screen.
            if (EXTRA_SCHEME_H5.equals(scheme)) {
                if ( !TextUtils.isEmpty(deviceType) && (deviceType.equals("NORVARIA")
                        || deviceType.equals("PACEBOHAI") || deviceType.equals("PACELANJING"))) {
                    gotoBandActivitiesActivity(intent);
                } else {
                    gotoExceptionTipsActivity();
                }
            }
        }
    }

    private void gotoExceptionTipsActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ShareExceptionTipsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void gotoBandActivitiesActivity(Intent venueIntent) {
        Intent intent = new Intent();
        // Forwards the launch URI unchanged to a component named by explicit package and class.
        intent.setData(venueIntent.getData());
        intent.setClassName("com.alvalin.devicemanager.band.activities",
                "com.alvalin.devicemanager.band.activities.activitiy.FindOrCreateActivitiesActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void gotoPairActivity() {
        QRomLog.d(TAG, "===gotoPairActivity===");
        Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            TheApplication.getInstance().startActivity(intent);
            if (currentActivity != null) {
                currentActivity.finish();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the pair preferences, loads the user profile and logs whether the user info is set
     * up, all before the checks are scheduled.
     */
    private void initUserInfo() {
        initPairPreferences();
        UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        QRomLog.i(TAG, "user info hasSetUp=" + UserInfoUtils.hasSetUp(GlobalObj.g_appContext));
    }

    /**
     * Reads the guide-notification flag only to log it, then writes a boolean entry with commit,
     * which blocks until it is written.
     */
    private void initPairPreferences() {
        SharedPreferences sp = GlobalObj.g_appContext
                .getSharedPreferences(SP_PAIR, 0);
        boolean hasGuidNotification = sp.getBoolean("key_has_guide_notification", false);
        QRomLog.i(TAG, "hasGuidNotification=" + hasGuidNotification);
        sp.edit().putBoolean("test", true).commit();
    }

    /**
     * The source of the pair state depends on the model. For PACEKRONABY it is the stored
     * KEY_HAS_PAIR_SUCCESS flag, defaulting to false. For PACEMOBILE it is the mobile manager's
     * selection. Bohai and Lanjing models ask their own managers. Any other model counts as paired
     * only when DevMgr returns a last connected device that is not null. Public and static, so
     * callers outside the splash can use it.
     */
    public static boolean hasPairSuccess() {
        boolean hasPair = false;
        String deviceType = DeviceModelHelper.getInstance()
                .getDeviceModel(GlobalObj.g_appContext);
        if ("PACEKRONABY".equals(deviceType)) {
            hasPair = GlobalObj.g_appContext.getSharedPreferences(SP_PAIR, 0)
                    .getBoolean(KEY_HAS_PAIR_SUCCESS, false);
        } else if ("PACEMOBILE".equals(deviceType)) {
            hasPair = MobileDeviceInfoManager.getInstance().isSelected();
        } else if(DeviceModelHelper.isBohai(deviceType)){
            hasPair = BohaiDeviceInfoManager.getInstance().hasPair();
        } else if(DeviceModelHelper.isLanjing(deviceType)){
            hasPair = LanjingDeviceInfoManager.getInstance().hasPair();
        } else {
            Device lastDevice = DevMgr.getInstance().lastConnectedDev();
            QRomLog.i(TAG, "hasPairSuccess device=" + lastDevice);
            if (lastDevice != null) {
                hasPair = true;
            }

        }
        return hasPair;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the upgrade manager's activity and the static reference so that the destroyed
        // activity is not kept.
        DMUpgradeWupManager.getInstance().setActivity(null);
        currentActivity = null;
    }
}
