/*
 * Launch screen that shows a fullscreen splash while startup work runs. onCreate stores the
 * instance in a static field, reads pairing prefs and asks for the user profile. onResume posts a
 * delayed message to a shared static handler, choosing the message by loginReady. The static goto
 * methods start the next screen through the application context and finish the stored instance, so
 * onCreate must have run first. checkUpgrade and checkVersionCode keep the upgrade state in
 * OtaPrefs in step with the installed version.
 */
package com.tencent.tws.phoneside;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.dmupgrade.DmUpgradeService;
import com.tencent.tws.phoneside.ota.OtaPrefs;
import com.tencent.tws.phoneside.userInfo.UserInfoUtils;
import com.calvirio.plugin.core.PluginApplication;

import qrom.component.log.QRomLog;

public class SplashScreenActivity extends TwsActivity {
    static final String TAG = SplashScreenActivity.class.getName();
    /**
     * The instance that the static navigation methods finish and that the upgrade manager
     * receives; it is set in onCreate.
     */
    private static Activity currentActivity;
    /**
     * Static state read by onResume to choose between message 1 after 800 ms and message 3 after
     * 250 ms.
     */
    static boolean loginReady = false;
    /**
     * Set to false in onResume and true in onStop, so static code can tell whether the splash is
     * in the foreground.
     */
    static boolean stopped = false;


    /**
     * Built when the class loads; it is not started in this class.
     */
    static Thread startupThread = new Thread(new StartupTask());

    static Handler delayHandler = new SplashHandler();

    static void checkUpgrade() {
        final boolean needUpgrade = OtaPrefs.getBoolean(TheApplication.getInstance(),
                "NEED_UPGRADE", false);
        final int upgradeType = OtaPrefs.getInt(TheApplication.getInstance(),
                "PREF_UPGRADE_TYPE",
                -1);
        // A pending download is resumed only when an upgrade is flagged and the stored type is 0.
        // The type defaults to -1, so a missing type never resumes and falls to the periodic
        // check.
        if (needUpgrade && upgradeType == 0) {
            DMUpgradeWupManager.getInstance().setActivity(
                    SplashScreenActivity.currentActivity);
            DMUpgradeWupManager.getInstance().resumeDownload();
        } else {
            // With no download to resume, the upgrade service starts only when the manager says a
            // check is due.
            if (DMUpgradeWupManager.getInstance().isCheckDue()) {
                Intent upgradeServiceIntent = new Intent(
                        GlobalObj.g_appContext, DmUpgradeService.class);
                TheApplication.getInstance().startService(upgradeServiceIntent);
            }
        }
    }

    static void checkVersionCode() {
        int versionCode = OtaPrefs.getInt(TheApplication.getInstance(),
                "LAST_VERSION_CODE",
                0);

        PackageManager packageManager = TheApplication.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager
                    .getPackageInfo(TheApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, the current version stays 0, and the checks below treat
        // the app as not newer.
        int currentVersionCode = 0;
        if (packageInfo != null) {
            currentVersionCode = packageInfo.versionCode;
        }
        // Worked example: a stored 0 only records the installed code. A stored 100 with installed
        // 101 clears NEED_UPGRADE and the cancel flag, then stores 101. An equal or lower
        // installed code changes nothing.
        if (versionCode == 0) {// 第一次
            OtaPrefs.putInt(TheApplication.getInstance(), "LAST_VERSION_CODE",
                    currentVersionCode);
        } else if (currentVersionCode > versionCode) {// 版本更新
            QRomLog.d(TAG + ".dmVersionCheck", "currentVersionCode:"
                    + currentVersionCode + "|versionCode:" + versionCode);
            OtaPrefs.putBoolean(TheApplication.getInstance(), "NEED_UPGRADE",
                    false);
            OtaPrefs.putBoolean(TheApplication.getInstance(),
                    "IS_UPGRADE_NOTIFY_CANCEL", false);
            OtaPrefs.putInt(TheApplication.getInstance(), "LAST_VERSION_CODE",
                    currentVersionCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any goto method runs, since they call finish on this field.
        currentActivity = this;
        PluginApplication.getInstance().setIsSplashScreenActivityOnCreateFlag(true);
		QRomLog.d("startTime.onCreate", "SplashScreenActivity start " + System.currentTimeMillis());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getTwsActionBar().hide();
        setContentView(R.layout.activity_splash_screen);
        initUserInfo();
    }

    @Override
    protected void onResume() {
        QRomLog.d(TAG, "SplashScreenActivity onResume");
        super.onResume();
        stopped = false;
        if (loginReady) {
            // Message 1 after 800 ms when login is ready, otherwise message 3 after 250 ms. Only
            // message 1 is removed in onStop.
            delayHandler.sendEmptyMessageDelayed(1, 800);
        } else {
            delayHandler.sendEmptyMessageDelayed(3, 250);
        }
    }

    @Override
    public void finish() {
        // The RuntimeException is logged only for its stack trace, which shows who called finish.
        QRomLog.d(TAG, "SplashScreenActivity finish", new RuntimeException());
        super.finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        QRomLog.d(TAG, "SplashScreenActivity onStop");
        super.onStop();
        stopped = true;
        // Drops a pending message 1 so it cannot fire while the splash is stopped; a pending
        // message 3 is left in the queue.
        delayHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of calling super, so the splash is not
        // finished by Back.
        Intent backIntent = new Intent(Intent.ACTION_MAIN);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.addCategory(Intent.CATEGORY_HOME);
        backIntent.putExtra("back_to_launcher", "true");
        startActivity(backIntent);
    }

    //进入登录Activity
    static void gotoLoginActivity() {
        QRomLog.d(TAG, "===gotoLoginActivity===");
        Intent itSplash = new Intent("com.tencent.tws.gdevicemanager.action.LOGIN");
        itSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        itSplash.putExtra("showanimation", true);
        try {
            TheApplication.getInstance().startActivity(itSplash);
            // Runs only if startActivity did not throw, so a missing login screen leaves the
            // splash open.
            currentActivity.finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    //根据手表类型(type)的不同，进入不同的Homeactivity
    public static void gotoHomeActivity() {
        Intent itSplash = null;
        String type = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        QRomLog.d(TAG, "===gotoHomeActivity==type=" + type);
        // Only the two listed model strings have a home screen. Any other value, or null, starts
        // nothing and leaves the splash open.
        if (type != null && type.equals("ALVALIN_HYPE_1")) {
            itSplash = new Intent("com.tencent.tws.gdevicemanager.action.HOME");
            itSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (type != null && type.equals("NORVARIA")) {
            itSplash = new Intent("com.tencent.tws.gdevicemanager.action.band.HOME");
            itSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (itSplash != null) {
            try {
                TheApplication.getInstance().startActivity(itSplash);
                currentActivity.finish();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    //进入配对页面
    static void gotoPairActivity() {
        QRomLog.d(TAG, "===gotoPairActivity===");
        Intent itPair = new Intent("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        itPair.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            TheApplication.getInstance().startActivity(itPair);
            // As with the other targets, the splash is finished only after the start succeeded.
            currentActivity.finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initUserInfo() {
        checkPairStatus();


        //拉取用户资料
        UserInfoUtils.getUserProfile(GlobalObj.g_appContext);

        boolean hasSetupUserInfo = UserInfoUtils
                .hasSetUp(GlobalObj.g_appContext);
        QRomLog.i(TAG, "user info hasSetUp=" + hasSetupUserInfo);

    }


    private void checkPairStatus() {
        SharedPreferences preferences;
        preferences = GlobalObj.g_appContext.getSharedPreferences("sp_pair", MODE_PRIVATE);

        boolean hasPairSuccess = preferences.getBoolean("key_has_pair_success", false);
        boolean hasGuidNotification = preferences.getBoolean("key_has_guide_notification", false);
        QRomLog.i(TAG, "hasPairSuccess=" + hasPairSuccess + ",hasGuidNotification=" + hasGuidNotification);

        // The commit writes synchronously and returns only after the "sp_pair" file is updated.
        preferences.edit().putBoolean("test", true).commit();
    }

    public static boolean hasPairSuccess() {

        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences("sp_pair", MODE_PRIVATE);
        // Defaults to false when the key has never been written.
        return preferences.getBoolean("key_has_pair_success", false);

    }
}
