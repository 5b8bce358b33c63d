/*
 * Implements HomeView with dialogs on a given activity. The forced dialog is a non-cancelable
 * alert whose only button opens the OTA activity, while the optional prompt is launched as
 * DeviceUpgradeDialogActivity with a title. create() picks a subclass by device model, and the
 * protected text getters let subclasses change the wording. After dismissAllDialogs the activity
 * reference is null, so the show methods have no activity to use.
 */
package com.alvalin.devicemanager.common.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.alvalin.devicemanager.bohai.home.BohaiUpgradeDialog;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.lanjing.home.LowVersionTipPresenter;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

/**
 * Shows and dismisses the watch upgrade dialogs on the home screen.
 */

public class UpgradeDialogView implements HomeContract.HomeView {
    protected Activity activity;
    public UpgradeDialogView(@NonNull Activity activity) {
        this.activity = activity;
    }

    private AlertDialog upgradeDialog;
    private AlertDialog forceUpgradeDialog;

    @Override
    public void showForceUpgradeDialog() {
        String message;
        String title;
        // Avoids stacking a second forced dialog while one is showing.
        if (forceUpgradeDialog == null || !forceUpgradeDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            message = getForceUpgradeMessage();
            title = getForceUpgradeTitle();
            forceUpgradeDialog = builder
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.start_upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the OTA screen on top of the stored activity and closes the
                            // dialog; the activity itself stays open.
                            OtaConfigProvider.getConfig().startOtaActivity(activity);
                            dialog.dismiss();
                        }
                    }).create();
            forceUpgradeDialog.setCancelable(false);
            forceUpgradeDialog.show();
        }
    }

    @NonNull
    protected String getForceUpgradeMessage() {
        String romFilePath = RomUpgradeManager.getInstance().getRomFilePath();
        // The message is formatted with the ROM file path from RomUpgradeManager.
        return GlobalObj.g_appContext.getString(R.string.watch_version_too_low_des, romFilePath);
    }

    @NonNull
    protected String getForceUpgradeTitle() {
        return GlobalObj.g_appContext.getString(R.string.watch_version_too_low_title);
    }

    @Override
    public void dismissForceUpgradeDialog() {
        if (forceUpgradeDialog != null) {
            forceUpgradeDialog.dismiss();
        }
    }

    @Override
    public void dismissAllDialogs() {
        dismissForceUpgradeDialog();
        dismissUpgradeDialog();
        // Drops the activity reference after closing both dialogs.
        activity = null;
    }

    /**
     * Picks the upgrade dialog view that matches the connected device model.
     */
    public static UpgradeDialogView create(@NonNull Activity activity) {
		// Lanjing is checked first, then Bohai, and any other model gets this base class; the
		// device model is read again on every call.
		if (DeviceModelHelper.isLanjing(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))) {
			return new LowVersionTipPresenter(activity);
		}else if(DeviceModelHelper.isBohai(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))){
		    return new BohaiUpgradeDialog(activity);
        }else {
			return new UpgradeDialogView(activity);
		}
    }

    @Override
    public void showUpgradeActivity(RomInfo romInfo) {
        String title = getUpgradeTipText();
        Intent intent = new Intent(activity, DeviceUpgradeDialogActivity.class);
        intent.putExtra(DeviceUpgradeDialogActivity.DIALOG_TITLE, title);
        // Starts the prompt from the stored activity, passing the title through the DIALOG_TITLE
        // extra.
        activity.startActivity(intent);
    }

    @Override
    public void dismissUpgradeDialog() {
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
    }



    @NonNull
    protected String getUpgradeTipText() {
        return GlobalObj.g_appContext.getString(R.string.watch_has_upgrade_version);
    }
}
