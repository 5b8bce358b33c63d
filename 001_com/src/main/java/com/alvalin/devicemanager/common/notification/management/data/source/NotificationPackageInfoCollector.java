/*
 * Keeps AppNotifyRegistry in step with the apps installed on the phone. Scans and package
 * broadcasts are queued as messages on a lazily built WorkHandler and handled in
 * handleWorkMessage. A full scan, queued by startScan, a locale change or a first login, records
 * each launchable app, prunes entries for apps no longer installed and makes sure the fixed
 * special switches exist. A single package add, change or removal updates one entry and may push
 * it to the watch through NotificationDataSender. After each change NotificationDataSourceProvider
 * is told to reload. The singleton registers its receivers and its account observer in its
 * constructor.
 */
package com.alvalin.devicemanager.common.notification.management.data.source;

import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.notification.management.data.NotificationDataSender;
import com.tencent.tws.assistant.support.v4.util.ArrayMap;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountTokenRefreshListener;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AccountHelper;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.DeviceUtils;

import java.util.List;
import java.util.Set;

import qrom.component.log.QRomLog;

/**
 * 该类为，应用信息采集类
 * 通过包管理器获取应用的label、packageName等信息
 */
public class NotificationPackageInfoCollector extends AccountTokenRefreshListener implements
        WorkHandler.Callback {
    private static final String TAG = "NotificationPackageInfoCollector";
    /**
     * These are the message codes read by handleWorkMessage: one for a full scan of installed
     * apps, one for a single queued package broadcast.
     */
    private static final int MSG_SCAN_APPS = 1;
    private static final int MSG_PACKAGE_BROADCAST = 2;

    // 手表默认的开关
    private static final String[] SPECIAL_SWITCH_KEYS = new String[] {
            "system_notification_permission",
            "notification_switch",
            "notification_switch_when_using_phone",
            "com.tencent.dialer", "com.tencent.mms"
    };

    private Context context;

    private PackageManager packageManager;

    /**
     * Built on first use by startScan, enqueueBroadcast or onFirstLoginSuccess. Each of these
     * checks for null first, so whichever runs first creates it.
     */
    private WorkHandler<WorkHandler.Callback> workHandler;

    /**
     * 广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // A locale change triggers a full rescan so that stored labels are read again in the new
        // language. Every other broadcast this receiver gets is a package event from the other
        // filter and is queued.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                onLocaleChanged();
            } else {
                enqueueBroadcast(intent);
            }
        }

    };

    /**
     * Holder idiom: the instance, and with it the receiver and observer registration, is created
     * only when getInstance is first called.
     */
    private static class SingletonHolder {
        private static NotificationPackageInfoCollector INSTANCE = new NotificationPackageInfoCollector();
    }

    public static NotificationPackageInfoCollector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses the application context from GlobalObj, so that context must already be set when
     * getInstance is first called.
     */
    private NotificationPackageInfoCollector() {
        context = GlobalObj.g_appContext;
        packageManager = context.getPackageManager();

        // Registering as an account observer lets onFirstLoginSuccess queue a scan once a user
        // logs in.
        AccountManager.getInstance().addAccountObserver(this);

        registerReceivers();
    }

    /**
     * 手动扫描一次
     */
    public void startScan() {

        // A scan requires a logged-in user. With an empty login id the request is dropped, not
        // deferred.
        String uin = AccountHelper.getLoginUin();
        if (TextUtils.isEmpty(uin)) {
            QRomLog.w(TAG, "initScanPhoneApp uin is EMPTY");
            return;
        }

        QRomLog.w(TAG, "initScanPhoneApp uin = " + uin);

        if (workHandler == null) {
            workHandler = WorkHandler.build(TAG, this);
        }

        // The scan itself runs later, when handleWorkMessage receives MSG_SCAN_APPS, not inside
        // this call.
        workHandler.sendEmptyMessage(MSG_SCAN_APPS);
    }

    /**
     * 注册广播接收器
     */
    private void registerReceivers() {
        // 注册接收应用安装、删除、变更广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so the filter must declare this scheme or
        // none of them would match.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);

        // Locale broadcasts carry no data, so they need a separate filter without a scheme.
        IntentFilter localeChangefilter = new IntentFilter();
        localeChangefilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(receiver, localeChangefilter);
    }

    /**
     * 语言切换时重新扫描应用，更新应用名称
     */
    private void onLocaleChanged() {
        startScan();
    }

    /**
     * 将广播添加到消息队列
     * 
     * @param intent
     */
    public void enqueueBroadcast(Intent intent) {
        if (workHandler == null) {
            workHandler = WorkHandler.build(TAG, this);
        }

        // The Intent travels in msg.obj, and handleWorkMessage casts it back for
        // MSG_PACKAGE_BROADCAST.
        workHandler.obtainMessage(MSG_PACKAGE_BROADCAST, intent).sendToTarget();
    }

    @Override
    public void handleWorkMessage(Message msg) {
        // Message codes other than the two defined ones are ignored.
        switch (msg.what) {
            case MSG_SCAN_APPS:
                scanInstalledApps();
                break;
            case MSG_PACKAGE_BROADCAST:
                handleActionPackageBroadcast((Intent) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 扫描所有应用信息
     */
    private void scanInstalledApps() {
        QRomLog.v(TAG, "------ scanInstalledApp -------");

        // Each returned entry is filtered later by ignoreApplicationInfo, so this query is wider
        // than the set of apps actually stored.
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(
                PackageManager.GET_UNINSTALLED_PACKAGES |
                        PackageManager.GET_SHARED_LIBRARY_FILES |
                        PackageManager.GET_META_DATA);

        // An empty result ends the scan before pruning, special switches and reload, so the stored
        // data stays exactly as it was.
        if (applications == null || applications.isEmpty()) {
            QRomLog.v(TAG, "scanWatchApp applications is NULL or EMPTY");
            return;
        }

        for (ApplicationInfo appInfo : applications) {
            handleApplicationInfo(appInfo);
        }

        // The order matters. Installed apps are recorded first, then stale entries are pruned,
        // then the special switches are ensured. The data source is reloaded only once, for the
        // whole scan.
        removeUninstalledApps();

        createSpecialSwitchs();

        notifyDataChanged();
    }

    /**
     * 检测数据库之前保存过的应用,看看是否已经卸载了
     */
    private void removeUninstalledApps() {

        // The map is keyed by package name. Special switch keys and entries of platform type 11
        // are skipped without any installation check.
        ArrayMap<String, AppNotificationInfo> apps = AppNotifyRegistry.getAllApps();
        Set<String> packageNames = apps.keySet();

        for (String key : packageNames) {
            if (NotificationUtils.isSpecialSwitchKey(key)) {
                continue;
            }

            AppNotificationInfo app = apps.get(key);

            if (app.appPlatformType == 11) {
                continue;
            }

            // An app no longer on the phone with type 13 is kept but changed to 11 and saved. Any
            // other missing app, such as one of type 12, is deleted.
            if (!DeviceUtils.checkAppInstalled(GlobalObj.g_appContext, key)) {
                // 手机侧已不存在，但手表侧仍有该应用时只修改平台类型
                if (app.appPlatformType == 13) {
                    app.appPlatformType = 11;
                    AppNotifyRegistry.saveApp(app);
                    continue;
                }

                // 检测到已经卸载就删除
                AppNotifyRegistry.deleteApp(key);
            }
        }
    }

    /**
     * 将app信息保存到数据库
     *
     * @param appInfo
     */
    private AppNotificationInfo handleApplicationInfo(ApplicationInfo appInfo) {

        // Returns null for an ignored app, so callers must treat null as not recorded. A new
        // package is built by buildAppData and saved. A known package keeps its switch and other
        // stored fields, and only its label is refreshed.
        if (ignoreApplicationInfo(context, appInfo)) {
            return null;
        }

        final String packageName = appInfo.packageName;

        AppNotificationInfo app = AppNotifyRegistry.getApp(packageName);
        if (app == null) {
            // 数据库中不存在，插入数据
            AppNotificationInfo data = buildAppData(appInfo);
            QRomLog.d(TAG, "handleApplicationInfo insert to db. app = " + data.toString());
            AppNotifyRegistry.saveApp(data);
            app = data;
        } else {
            // 已存在则更新应用名称
            String label = NotificationUtils.getApplicationLabel(packageManager, appInfo);
            // The new label is set on the returned object as well as written through updateLabel,
            // so callers see it without another lookup.
            app.label = label;
            QRomLog.i(TAG, "handleApplicationInfo updateLabel packageName = " + packageName +
                    ", label = " + label);
            AppNotifyRegistry.updateLabel(packageName, label);
        }
        return app;
    }

    private AppNotificationInfo buildAppData(ApplicationInfo appInfo) {
        final String packageName = appInfo.packageName;
        AppNotificationInfo data = new AppNotificationInfo();
        data.packageName = packageName;
        data.label = NotificationUtils.getApplicationLabel(packageManager, appInfo);
        data.switchStatus = NotificationUtils.getDefaultWhiteListValue(packageName);

        // The signature is derived from the package name by NotificationUtils.getMd5String, not
        // from the app's signing data.
        data.signature = NotificationUtils.getMd5String(data.packageName);

        // 判断映射应用包名
        data.mappingWatchAppPackageName = NotificationUtils.getMappingWatchAppPackageName(appInfo);

        data.isTwsWatchApp = NotificationUtils.isTwsWatchApp(appInfo);

        // 判断映射应用是否有TWS Notification权限
        data.hasTwsNotificationPermission = NotificationUtils.checkTwsNotificationPermission(
                packageManager, packageName);

        // A freshly scanned app always starts with platform type 12 and sync command 1. Its switch
        // comes from the per-package default in NotificationUtils.
        data.appPlatformType = 12;
        data.syncCommandType = 1;

        return data;
    }

    /**
     * 判断应用ApplicationInfo是否忽略
     *
     * @param context
     * @param appInfo
     * @return
     */
    private boolean ignoreApplicationInfo(Context context, ApplicationInfo appInfo) {
        // The checks run in order and stop at the first hit: null info, empty package name, no
        // launcher activity, or the app is itself a launcher. A system app is excluded only when
        // NotificationUtils also classes it as an SMS or dialer app; being a system app alone is
        // not enough.
        if (appInfo == null) {
            QRomLog.w(TAG, "ignoreApplicationInfo appInfo is NULL");
            return true;
        }

        String packageName = appInfo.packageName;
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "ignoreApplicationInfo packageName is empty");
            return true;
        }

        // 没有启动Activity的应用忽略
        if (NotificationUtils.hasNoLauncherActivity(packageManager, packageName)) {
            QRomLog.w(TAG,
                    "ignoreApplicationInfo haveNotActionMainAndCategoryLauncherForPackage packageName = "
                            + packageName);
            return true;
        }

        // 判断是否是Launcher应用
        if (NotificationUtils.isLauncherApp(packageManager, packageName)) {
            QRomLog.w(TAG, "ignoreApplicationInfo isLauncherApp packageName = " + packageName);
            return true;
        }

        // 判断是否是需要忽略的系统应用
        if (NotificationUtils.isSystemApp(appInfo, packageName)
                && NotificationUtils.isSmsOrDialerAppV3(context, packageName)) {
            QRomLog.w(TAG, "ignoreApplicationInfo isSystemApp packageName = " + packageName);
            return true;
        }

        return false;
    }

    /**
     * 处理包管理器广播
     *
     * @param intent
     */
    private void handleActionPackageBroadcast(Intent intent) {
        final String action = intent.getAction();
        // The package name is the scheme-specific part of the data URI; for example,
        // package:com.example.app gives com.example.app.
        final String packageName = intent.getData().getSchemeSpecificPart();

        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "handleActionPackageBroadcast packageName is NULL, action = " + action);
            return;
        }

        QRomLog.v(TAG, "handleActionPackageBroadcast packageName = " + packageName + ", action = "
                + action);

        // ACTION_PACKAGE_CHANGED is handled like an add, which refreshes the label of a known app.
        // A removal with EXTRA_REPLACING set is part of an app update and is skipped, so the entry
        // survives the update.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            handlePackageAdded(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            handlePackageRemoved(packageName);
        }
    }

    /**
     * 处理应用包安装广播
     *
     * @param packageName
     */
    private void handlePackageAdded(String packageName) {
        QRomLog.v(TAG, "handlePackageAdded packageName = " + packageName);

        ApplicationInfo appInfo = null;

        // If the package is not found, the exception is only printed and appInfo stays null, which
        // handleApplicationInfo treats as ignored.
        try {
            appInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppNotificationInfo app = handleApplicationInfo(appInfo);
        // The reload happens even when nothing was recorded. The app is sent to the watch only
        // when it was stored or updated.
        notifyDataChanged();

        if (app != null) {
            NotificationDataSender.sendAppToWatch(app);
        }
    }

    /**
     * 处理应用包卸载的广播
     *
     * @param packageName
     */
    private void handlePackageRemoved(String packageName) {
        QRomLog.v(TAG, "handlePackageRemoved packageName = " + packageName);

        // Packages that are not in the registry are ignored.
        AppNotificationInfo app = AppNotifyRegistry.getApp(packageName);
        if (app == null) {
            QRomLog.i(TAG, "handlePackageRemoved packageName = " + packageName
                    + ", data is NULL");
            return;
        }

        QRomLog.i(TAG,
                "handlePackageRemoved packageName = " + packageName + ", data = " + app.toString());

        // Type 11 is left alone and type 12 is deleted locally. Any other type is kept, switched
        // to type 11 with sync command 2, saved, and sent to the watch as a one-item sync type 2
        // batch.
        if (app.appPlatformType == 11) {
            // 手表侧的app直接忽略
            QRomLog.d(TAG, "handlePackageRemoved packageName = " + packageName +
                    ", mAppPlatformType = PLATFORM_TYPE_WATCH ignore");

        } else if (app.appPlatformType == 12) {
            // 没有手表映射应用，直接删除

            QRomLog.d(TAG, "handlePackageRemoved packageName = " + packageName +
                    ", mMappingWatchAppPackageName is EMPTY, delete from database.");

            AppNotifyRegistry.deleteApp(packageName);

            notifyDataChanged();
        } else {
            // 手表侧也有该应用：更新数据库，并通知手表侧

            app.syncCommandType = 2;
            app.appPlatformType = 11;

            AppNotifyRegistry.saveApp(app);

            NotificationDataSender.sendAppToWatch(app);

            notifyDataChanged();
        }
    }

    /**
     * 通知数据发生变化
     */
    private void notifyDataChanged() {
        // Every local change ends here so that readers going through
        // NotificationDataSourceProvider see fresh data.
        NotificationDataSourceProvider.getInstance().reload();
    }

    /**
     * 构建一些特殊的开关
     */
    private void createSpecialSwitchs() {

        // An existing special entry keeps its switch status. Only the message and phone labels are
        // reset from string resources, which also picks up a new locale, and the entry is saved
        // again.
        for (int i = 0; i < SPECIAL_SWITCH_KEYS.length; i++) {
            final String key = SPECIAL_SWITCH_KEYS[i];

            AppNotificationInfo data = AppNotifyRegistry.getApp(key);

            if (data != null) {
                QRomLog.w(TAG, "createSpecialSwitchs already exsit.");

                // 更新短信、电话的名称
                if (key.equals("com.tencent.mms")) {
                    data.label = GlobalObj.g_appContext
                            .getString(R.string.notification_message_title);
                }
                if (key.equals("com.tencent.dialer")) {
                    data.label = GlobalObj.g_appContext
                            .getString(R.string.notification_phone_title);
                }

                AppNotifyRegistry.saveApp(data);

                continue;
            }

            // A missing entry is created by createSpecialSwitch with type 13. Its default switch
            // is false for the system permission key, the NotificationUtils defaults for the two
            // notification_switch keys, and true for the message and phone keys.
            data = createSpecialSwitch(key);

            boolean defaultSwitchValue = false;
            if (key.equals("system_notification_permission")) {
                defaultSwitchValue = false;
            }
            if (key.equals("notification_switch")) {
                defaultSwitchValue = NotificationUtils.getDefaultMasterNotificationSwitch();
            }
            if (key.equals("notification_switch_when_using_phone")) {
                defaultSwitchValue = NotificationUtils.getDefaultNotificationSwitchWhenUsingPhone();
                // This key alone is changed to type 12 after creation; the other special keys keep
                // type 13.
                data.appPlatformType = 12;
            }

            if (key.equals("com.tencent.mms")) {
                data.label = GlobalObj.g_appContext
                        .getString(R.string.notification_message_title);
                defaultSwitchValue = true;
            }

            if (key.equals("com.tencent.dialer")) {
                // 电话通知，默认开关为On。
                data.label = GlobalObj.g_appContext
                        .getString(R.string.notification_phone_title);
                defaultSwitchValue = true;
            }

            // The boolean default is stored through NotificationUtils.booleanToInt.
            data.switchStatus = NotificationUtils.booleanToInt(defaultSwitchValue);

            QRomLog.w(TAG, "createSpecialSwitchs key = " + key + ", defaultSwitchValue= "
                    + defaultSwitchValue + ", app = "
                    + data.toString());

            AppNotifyRegistry.saveApp(data);
        }

    }

    /**
     * 构建特殊的应用开关，例如系统通知开关、手机应用开关等等
     *
     * @param key
     * @return
     */
    private AppNotificationInfo createSpecialSwitch(String key) {
        // The mapping name equals the key, so sendSwitchChangeToWatch addresses the watch by the
        // key itself. Label and signature start empty and the sync command is 0.
        AppNotificationInfo app = new AppNotificationInfo();
        app.packageName = key;
        app.mappingWatchAppPackageName = key;
        app.label = "";
        app.signature = "";
        app.isTwsWatchApp = true;
        app.hasTwsNotificationPermission = true;
        app.appPlatformType = 13;
        app.syncCommandType = 0;
        return app;
    }

    /**
     * A token refresh triggers nothing here.
     */
    @Override
    public void onAccountTokenRefreshSuc() {

    }

    @Override
    public void onFirstLoginSuccess(int lastType) {
        // Queues a full scan without the login-id check that startScan makes.
        QRomLog.v(TAG, "onFirstLoginSuccess loginType = " + lastType);

        if (workHandler == null) {
            workHandler = WorkHandler.build(TAG, this);
        }

        // 扫描安装的应用
        workHandler.sendEmptyMessage(MSG_SCAN_APPS);
    }

}
