/*
 * Drives the device settings screen. It reads the paired device's name, the saved firmware version
 * and update availability from app-wide singletons and pushes them into the view. It also forwards
 * unpair, OTA and logout actions. createPresenter picks this class or a model subclass that adds
 * one extra view call after start. The view owner must call registerVersionReceiver before
 * unregisterVersionReceiver, since the receiver is what keeps the shown version current after a
 * ROM change.
 */
package com.alvalin.devicemanager.common.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.MonkeyUtils;

import qrom.component.log.QRomLog;

public class DeviceSettingPresenter implements SettingsContract.SettingsPresenter {

    private static final String TAG = "DeviceSettingPresenter";
    protected final SettingsContract.SettingsView view;
    private final Context context;
    private final static int KIND_TWO = 2;
    private final static int KIND_TEN = 10;
    private final static int KIND_ELEVEN = 11;
    private final static int KIND_TWELVE = 12;
    private int retryState = 0;

    /**
     * Registers itself with the view, so the view calls back into whichever subclass
     * createPresenter built.
     */
    public DeviceSettingPresenter(Context ctx, SettingsContract.SettingsView view) {
        this.context = ctx;
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void start() {
        // Shows the name first and then the band layout. Both shown subclasses call this and then
        // add their own view, so the band view is requested before any model-specific one.
        view.updateDeviceName(getDeviceDisplayName());
        view.showBandView();
    }

    private String getDeviceDisplayName() {
        return PaceDeviceManager.getInstance().getDisplayName();
    }

    /**
     * Refreshes the version text and the upgrade state together, whereas a version broadcast
     * refreshes only the version text.
     */
    @Override
    public void refreshVersionInfo() {
        String firmwareVersion = getFirmwareVersion();
        view.updateVersion(firmwareVersion);
        refreshUpgradeUi();
    }

    private void refreshUpgradeUi() {

        // Both the label and the visibility flag come from hasUpdate. True gives the update-found
        // string with isShow true; false gives the latest-version string with isShow false.
        String styleText = RomUpgradeManager.getInstance().hasUpdate() ?
                context.getString(R.string.update_found) : context.getString(R.string.the_latest_version);
        boolean isShow = RomUpgradeManager.getInstance().hasUpdate();
        view.updateUpgradeUI(styleText, isShow);
    }

    private String getFirmwareVersion() {
        String version = OtaConfigProvider.getConfig().getSavedVersionString();
        // An empty or missing saved version is shown as the placeholder "- -" rather than as a
        // blank field.
        return com.tencent.tws.util.TextUtils.isEmpty(version) ? "- -" : version;
    }


    @Override
    public void onUnpairClick() {
        if (MonkeyUtils.isMonkey()) {
            // user is a monkey test, ignore this click
            QRomLog.e(TAG, "showUnpairDialog, user is a monkey, ignore");
        } else {
            view.showUnpairDialog(isWatchDevice());
        }
    }


    private boolean isWatchDevice() {

        return DeviceModelHelper.getInstance().isWatch();
    }



    @Override
    public void openOtaPage() {
        view.goToOtaActivity();
    }


    /**
     * Runs only while registered. On the ROM version change action it re-reads the saved version
     * and leaves the upgrade label as it was.
     */
    private BroadcastReceiver versionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "Action.Tws.ROM_VERSION_CHANGE")) {
                QRomLog.d(TAG, "romVersionChange");
                String firmwareVersion = getFirmwareVersion();
                view.updateVersion(firmwareVersion);
            }

        }
    };


    @Override
    public void registerVersionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.ROM_VERSION_CHANGE");
        // Registers on the presenter's context, so unregistration must go through the same
        // context. Android's unregisterReceiver throws IllegalArgumentException if the receiver is
        // not currently registered.
        context.registerReceiver(versionReceiver, filter);
    }

    @Override
    public void unregisterVersionReceiver() {
        context.unregisterReceiver(versionReceiver);
    }

    @Override
    public void logout() {
        QRomLog.e(TAG, "handleLogout......... ");
        // Clears device data with the global application context rather than the presenter's
        // context.
        DeviceDataCleaner.getInstance().clean(GlobalObj.g_appContext);
    }


    public static SettingsContract.SettingsPresenter createPresenter(Context ctx, SettingsContract.SettingsView view) {
        String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // NorvaRia is tested first, so a model that matched both the NorvaRia and Bohai checks
        // would still get the base presenter. Any unrecognized model also gets the base presenter.
        return  DeviceModelHelper.isNorvaRia(model) ?
                new DeviceSettingPresenter(ctx, view) : (
                DeviceModelHelper.isBohai(model) ? new BohaiSettingPresenter(ctx, view) :
                        (DeviceModelHelper.isLanjing(model) ? new LanjingSettingPresenter(ctx,view) : new DeviceSettingPresenter(ctx, view)));

    }

}
