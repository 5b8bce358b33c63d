/*
 * Hosts the optional upgrade prompt as its own activity. The title comes from the DIALOG_TITLE
 * extra, the action bar is hidden, and a non-cancelable dialog is shown from onCreate. "Update
 * now" starts the OTA activity from OtaConfigProvider, and both buttons dismiss the dialog and
 * finish the activity. UpgradeDialogView.showUpgradeActivity launches it.
 */
package com.alvalin.devicemanager.common.home;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class DeviceUpgradeDialogActivity extends TwsActivity {

    /**
     * Intent extra key for the dialog title, set by UpgradeDialogView.showUpgradeActivity.
     */
    public static final String DIALOG_TITLE = "dialog_title";
    private AlertDialog upgradeDialog;
    //升级提示
    private String dialogTitle = "";

    private final static String TAG = DeviceUpgradeDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getStringExtra returns null and the dialog has no title
            // text.
            dialogTitle = intent.getStringExtra(DIALOG_TITLE);
        }
        getTwsActionBar().hide();
        QRomLog.d(TAG, "onCreate " + dialogTitle);
        //show upgrade dialog
        RomInfo romInfo = new RomInfo();
        romInfo.readFromLocal();
        showUpgradeDialog(romInfo);

    }

    public void showUpgradeDialog(RomInfo romInfo) {
        // Avoids stacking a second dialog while one is already showing.
        if (upgradeDialog == null || !upgradeDialog.isShowing()) {
            upgradeDialog = new AlertDialog.Builder(this)
                    .setTitle(dialogTitle)
                    .setCancelable(false)
                    .setNegativeButton(R.string.dfu_not_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Finishing closes the host activity together with its dialog, so the
                            // user returns to the previous screen.
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.dfu_now_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Launches the OTA screen first and then finishes, so the OTA activity
                            // replaces this one.
                            OtaConfigProvider.getConfig().startOtaActivity(DeviceUpgradeDialogActivity.this);
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
            // Not cancelable, so back and outside touches do nothing and only the two buttons
            // close the prompt.
            upgradeDialog.setCancelable(false);
            upgradeDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QRomLog.d(TAG, "onDestroy ");
        // Dismisses a dialog still showing when the activity is destroyed so its window does not
        // outlive the activity.
        if (upgradeDialog != null)
            upgradeDialog.dismiss();
    }
}
