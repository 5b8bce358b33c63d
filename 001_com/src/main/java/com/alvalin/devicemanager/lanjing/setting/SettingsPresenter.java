/*
 * Drives a CommonSettingContract.View2 screen such as SettingsFragment, and binds itself to that
 * view in its constructor. Its lifecycle hooks come in pairs: onCreate/onDestroy register and
 * unregister an unpair receiver on the given context, and onCreateView/onDestroyView do the same
 * for a connect-state receiver on GlobalObj.g_appContext. onCreateView also asks the band to sync
 * its settings. Each onResume reads account, screen-on and upgrade state from singletons and
 * pushes it to the view. onDestroy drops the view, so the posted upgrade callbacks check it before
 * use.
 */
package com.alvalin.devicemanager.lanjing.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.common.home.BaseHomePresenter;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.rom.UpgradeListener;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

public class SettingsPresenter extends BaseHomePresenter implements CommonSettingContract.Presenter {

    private static final String TAG = "SettingPresenter";
    private final Context context;
    private CommonSettingContract.View2 view;
    private boolean enabled = true;
    /**
     * Bound to the main looper so that runnables posted by versionCheckListener update views on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public SettingsPresenter(Context context, CommonSettingContract.View2 view) {
        this.context = context;
        this.view = view;
        // Binds before any lifecycle call, so the view already holds this presenter when
        // SettingsFragment.onCreateView calls start().
        this.view.setPresenter(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // register for device unpair event
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_unpair_device");
        // Must stay balanced with the unregisterReceiver call in onDestroy. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        context.registerReceiver(unpairReceiver, filter);
    }

    private final BroadcastReceiver unpairReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_unpair_device".equals(action)) {
                QRomLog.d(TAG, "mReceiver, ACTION_UNPAIR_DEVICE!");
                // Unpairing closes the whole host activity, not just this screen.
                view.finishActivity();
            }
        }
    };


    @Override
    public void onCreateView() {
        super.onCreateView();
        registerConnectReceiver();
        // Runs on every view creation, so recreating the view asks the band to sync again.
        syncDeviceSettings();
    }

    private void registerConnectReceiver() {
        QRomLog.d(TAG, "connectStateReciever initBTReciever");
        IntentFilter connectStateFilter = new IntentFilter();
        connectStateFilter.addAction("Action.Tws.device_connected");
        connectStateFilter.addAction("Action.Tws.device_active_disconnected");
        connectStateFilter.addAction("Action.Tws.device_passive_disconnected");
        connectStateFilter.addAction("Action.Tws.device_connect_fail");
        // Registered on the application context rather than this.context, so
        // unregisterConnectReceiver must use that same context.
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver, connectStateFilter);
    }

    @Override
    public void start() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so values changed in child screens such as user info or
        // upgrade appear on return.
        refreshAllInfo();
    }

    private void refreshAllInfo() {
        // Each refresh calls its own view setter and none depends on another, so their order only
        // affects which update lands first.
        refreshAccountInfo();
        refreshConnectState();
        refreshSportsSetting();
        refreshUpgradeInfo();
    }

    private void refreshNickname() {
        String nickName = UserInfoUtils.getUserProfile(context).getNick_name();
        // Falls back to AccountManager's nickname when the profile nickname is null or empty.
        if (nickName == null || nickName.length() == 0) {
            nickName = AccountManager.getInstance().getNickName();
        }
        view.showTitle(nickName);
    }

    private void refreshAccountInfo() {
        Bitmap bitmap = AccountManager.getInstance().getHeadImgBitmap();
        String accountType = getLoginAccountTypeName();

        String nickname = UserInfoUtils.getUserProfile(this.context).getNick_name();
        // android.text.TextUtils.isEmpty treats both null and "" as empty, so either one triggers
        // the AccountManager fallback.
        if (TextUtils.isEmpty(nickname)) {
            nickname = AccountManager.getInstance().getNickName();
        }

        view.showShareImage(bitmap, nickname, accountType);
    }

    @NonNull
    private String getLoginAccountTypeName() {
        String accountType = "";
        int loginType = AccountManager.getInstance().getLoginAccountType();
        // loginType 1 gives the WeChat-titled string and 0 or 32 give the QQ-titled one. 3, like
        // any other value, leaves the empty string, which makes the view hide the account type.
        if (loginType == 1) {
            accountType = this.context.getString(R.string.notification_preference_title_wechat);
        } else if ((loginType == 0) ||
                (loginType == 32)) {
            accountType = this.context.getString(R.string.notification_preference_title_qq);
        } else if (loginType == 3) {
            accountType = "";
        }
        return accountType;
    }

    private void refreshUpgradeInfo() {
        // The red point and the tip text come from two separate checks, so one can show without
        // the other.
        boolean hasNewVersion = DMUpgradeWupManager.getInstance().shouldShowRedPoint();
        String tips = "";
        if (DMUpgradeWupManager.getInstance().isUpgradeNeeded()) {
            tips = context.getString(R.string.settings_have_update);
        }

        view.setItemState(tips, hasNewVersion);
    }

    private void refreshSportsSetting() {
        view.setSwitchChecked(BandCommandManager.isScreenOn());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterConnectReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the view is nulled, so an unpair broadcast cannot
        // reach a null view.
        context.unregisterReceiver(unpairReceiver);
        // Cleared so posted runnables that run after destruction see null and skip their update.
        this.view = null;
    }

    private void unregisterConnectReceiver() {
        QRomLog.d(TAG, "connectStateReciever unInitBTReciever");
        GlobalObj.g_appContext.unregisterReceiver(connectStateReceiver);
    }

    BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.d(TAG, "connectStateReciever action =" + intent.getAction());
            // Connect state changes trigger a refresh only when the device model string equals
            // "NORVARIA".
            if ("NORVARIA".equals(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))) {
                // Only refreshes the ROM upgrade state shown in the version row.
                refreshConnectState();
            }
        }
    };

    private void refreshConnectState() {
        refreshUpgradeStatus();
    }

    private void refreshUpgradeStatus() {
        String status = "";
        // With an update, the row shows update_found and a visible red point; without one, it
        // shows the_latest_version and hides the red point.
        if (RomUpgradeManager.getInstance().hasUpdate()) {
            status = context.getString(R.string.update_found);
        } else {
            status = context.getString(R.string.the_latest_version);
        }
        boolean hasUpdate = RomUpgradeManager.getInstance().hasUpdate();

        view.showNameAndState(status, hasUpdate);
    }

    private void syncDeviceSettings() {
        BandCommandManager.syncSettings();
    }


    private UpgradeListener versionCheckListener = new UpgradeListener() {
        @Override
        public void onHasNewVersion(RomInfo newInfo) {
            if (SettingsPresenter.this.mainHandler != null) {
                SettingsPresenter.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post may run after onDestroy has nulled the view, so this check
                        // guards refreshUpgradeStatus.
                        if (SettingsPresenter.this.view != null) {
                            refreshUpgradeStatus();
                        }
                    }
                });
            }
        }

        @Override
        public void nothingVersion(int errorCode) {
            SettingsPresenter.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (SettingsPresenter.this.view != null) {
                        // Every error code gets the same result: the latest-version text and no
                        // red point.
                        view.showNameAndState(SettingsPresenter.this.context.getString(R.string.the_latest_version),
                                false);
                    }
                }
            });
        }
    };

}
