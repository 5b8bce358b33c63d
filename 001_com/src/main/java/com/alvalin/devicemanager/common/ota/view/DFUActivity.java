/*
 * Screen that takes the user through a firmware update of the watch, driven by a presenter chosen
 * at creation from the device protocol. The presenter calls back through the DfuView methods. Each
 * of them first calls hideAllViews and then reveals one panel: the version check, the found
 * version with its update button, the progress bar, or a status panel for latest, check failed,
 * success, no network or failure. Low battery, Bluetooth off, disconnection and network errors
 * open dialogs. Their buttons either retry through the presenter or call returnToReadyState, which
 * asks the presenter to go back to its ready state.
 */
package com.alvalin.devicemanager.common.ota.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ota.presenter.BaseDFUPresenter;
import com.alvalin.devicemanager.common.ota.presenter.DfuGoerPresenter;
import com.alvalin.devicemanager.common.ota.presenter.LanjingOTAPresenter;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.mvp.MVPBaseActivity;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class DFUActivity extends MVPBaseActivity implements View.OnClickListener, DfuView {

    private String TAG = "DFUActivity";
    //check version
    private View checkVersionView;
    //rom download and push rom
    private View downloadAndPushView;
    /**
     * Parts of the found-version panel filled by findNewVersion: the version label, the size text,
     * the release notes and the update button.
     */
    private TextView romVersionTextView;
    private TextView warnTextView;
    private TextView noteTextView;
    private TextView dfuUpdateTextView;
    /**
     * Shared status panel reused by nothingNewVersion, checkoutNewVersionFail, updateSuccess and
     * onNetNoConnect, each of which sets its icon and text lines.
     */
    private View upgradeView;
    private View upgradeFailView;
    private ImageView statusImageView;
    private TextView status1TextView;
    private TextView status2TextView;
    private TextView iKnowTextView;
    private TextView upgradeFailIKnowTextView;

    private TextView cancelTextView;

    private ProgressBar updateProgressBar;
    private RelativeLayout upgradeProgressView;
    /**
     * Holds the dialog from onDisconnected so that onBtClosed can dismiss it before showing its
     * own.
     */
    private AlertDialog notifyDialog;

    @Override
    protected MVPBasePresenter createPresenter() {
        // Delegates to createDfuPresenter, which subclasses may override.
        return createDfuPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QRomLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_dfu);

        ((BaseDFUPresenter) mPresenter).setActivity(this);
        ((BaseDFUPresenter) mPresenter).create();

        // Views are looked up after the presenter's create call and then all hidden, so the screen
        // starts empty until the presenter calls a view method.
        initViews();
        hideAllViews();
    }

    private void initViews() {
        checkVersionView = findViewById(R.id.checkVersionView);
        downloadAndPushView = findViewById(R.id.downloadAndPushView);
        romVersionTextView = (TextView) findViewById(R.id.romVersionTextView);
        warnTextView = (TextView) findViewById(R.id.warnTextView);
        noteTextView = (TextView) findViewById(R.id.noteTextView);
        dfuUpdateTextView = (TextView) findViewById(R.id.dfu_update_tv);
        // Taps on the update button go through onClick below, which starts the update.
        dfuUpdateTextView.setOnClickListener(this);
        getTwsActionBar().setTitle(getResources().getString(R.string.band_dfu_title));

        //upgrade status
        upgradeView = findViewById(R.id.upgradeView);
        upgradeFailView = findViewById(R.id.upgradeView_fail);
        statusImageView = (ImageView) findViewById(R.id.statusImageView);
        status1TextView = (TextView) findViewById(R.id.status1TextView);
        status2TextView = (TextView) findViewById(R.id.status2TextView);
        cancelTextView = (TextView) findViewById(R.id.cancelTextView);
        // Cancel only finishes the activity; the presenter is torn down in onDestroy.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iKnowTextView = (TextView) findViewById(R.id.dfu_i_know);
        upgradeFailIKnowTextView = (TextView) findViewById(R.id.upgradeView_fail_dfu_i_know);
        //upgrade progress
        upgradeProgressView = (RelativeLayout) findViewById(R.id.upgradeProgressView);
        updateProgressBar = (ProgressBar) findViewById(R.id.update_progress);


        // The empty listener makes this view clickable, so its taps are consumed without any
        // action.
        findViewById(R.id.dfu_pace_os).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Resets the screen: shows the action bar again, since startUpdate and updateFail hide it, and
     * sets every panel and its parts to GONE.
     */
    private void hideAllViews() {
        if (getTwsActionBar() != null) {
            getTwsActionBar().show();
        }
        hideView(checkVersionView);
        hideView(downloadAndPushView);

        hideView(romVersionTextView);
        hideView(warnTextView);
        hideView(noteTextView);
        hideView(dfuUpdateTextView);

        hideView(upgradeView);
        hideView(statusImageView);
        hideView(status1TextView);
        hideView(status2TextView);
        hideView(upgradeProgressView);

        hideView(iKnowTextView);
        hideView(cancelTextView);
        hideView(upgradeFailView);

        getTwsActionBar().show();
    }

    /**
     * GONE rather than INVISIBLE, so hidden panels take no layout space; null views are skipped.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QRomLog.d(TAG, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        QRomLog.d(TAG, "onDestroy ");
        // The presenter is destroyed after the activity's own teardown.
        super.onDestroy();
        ((BaseDFUPresenter) mPresenter).destroy();
    }

    protected BaseDFUPresenter createDfuPresenter() {
        // Chooses LanjingOTAPresenter when DeviceModelHelper reports the new protocol and
        // DfuGoerPresenter otherwise; both are BaseDFUPresenter, which every cast of mPresenter in
        // this class relies on.
        return DeviceModelHelper.getInstance().isNewProtocal() ? new LanjingOTAPresenter() : new DfuGoerPresenter();
    }

    @Override
    public void checkView() {
        QRomLog.d(TAG, "checkView");
        hideAllViews();
        checkVersionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void nothingNewVersion(String version) {
        QRomLog.d(TAG, "nothingNewVersion");
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        // Shows the up-to-date icon, the given version on the first line and the newest-version
        // text on the second.
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hardware_updated));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(version);
        status2TextView.setVisibility(View.VISIBLE);
        status2TextView.setText(getString(R.string.ota_watch_upgrade_state_newest));
    }

    @Override
    public void checkoutNewVersionFail() {
        QRomLog.d(TAG, "checkoutNewVersionFail");
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        // Only the first line is set, so the second stays hidden from hideAllViews.
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_fail));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.ota_watch_upgrade_check_invalid));
    }

    @Override
    public void findNewVersion(RomInfo info, boolean isContinue) {
        QRomLog.d(TAG, "findNewVersion");
        hideAllViews();
        downloadAndPushView.setVisibility(View.VISIBLE);
        romVersionTextView.setVisibility(View.VISIBLE);
        warnTextView.setVisibility(View.VISIBLE);
        noteTextView .setVisibility(View.VISIBLE);
        dfuUpdateTextView.setVisibility(View.VISIBLE);

        // Version and build number are joined behind a V; for example, version "1.0" and build
        // "20" display as "V1.0.20".
        romVersionTextView.setText("V" + info.getVersion() + "." + info.getBuildNo());
        warnTextView.setText(info.getShowSize());
        noteTextView.setText(info.getText());

        dfuUpdateTextView.setVisibility(View.VISIBLE);
        // isContinue only switches the label between continue and update now; either way a tap
        // starts the update through onClick.
        if (isContinue) {
            dfuUpdateTextView.setText(getText(R.string.dfu_continue_update));
        } else {
            dfuUpdateTextView.setText(getText(R.string.dfu_now_update));
        }
    }

    /**
     * The methods left empty here change nothing on screen when the presenter calls them: download
     * and push progress, left time, loading, and the Wi-Fi, push, power and space notices.
     */
    @Override
    public void updateDownloadUI() {

    }

    @Override
    public void updatePushRomUI(boolean isUpdating) {

    }

    @Override
    public void startUpdate(int progress) {
        QRomLog.d(TAG, "startUpdate:" + progress);
        hideAllViews();
        // The action bar is hidden while updating, leaving only the progress view.
        if (getTwsActionBar() != null) {
            getTwsActionBar().hide();
        }
        upgradeProgressView.setVisibility(View.VISIBLE);
        // Progress is drawn against BaseDFUPresenter.DFU_FINISH_PCT as its maximum, not a fixed
        // 100.
        updateProgressBar.setMax(BaseDFUPresenter.DFU_FINISH_PCT);
        updateProgressBar.setProgress(progress);
    }

    @Override
    public void updateLeftTime(String leftTime) {

    }

    @Override
    public void updateSuccess(String watchVersion) {
        QRomLog.d(TAG, "updateSuccess");
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_success));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.dfu_pair_success_text));
        status2TextView.setVisibility(View.VISIBLE);
        status2TextView.setText(watchVersion);
    }

    @Override
    public void updateFail() {
        QRomLog.d(TAG, "updateFail");
        hideAllViews();
        getTwsActionBar().hide();
        upgradeFailView.setVisibility(View.VISIBLE);
        // The listener is attached each time the panel is shown; tapping sends the presenter back
        // to its ready state.
        upgradeFailIKnowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToReadyState();
            }
        });
    }

    @Override
    public void onNetNoConnect() {
        QRomLog.d(TAG, "updateFail");
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        // This icon comes from the shared library's resources, not from this module's R.
        statusImageView.setImageDrawable(getResources().getDrawable(com.tencent.tws.sharelib.R.drawable.ic_wifi));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(R.string.dfu_no_net_tips1);
        status2TextView.setVisibility(View.VISIBLE);
        status2TextView.setText(R.string.dfu_no_net_tips2);
    }

    @Override
    public void showNotWifiDialog() {

    }

    @Override
    public void showFilePushSuccess() {

    }

    @Override
    public void showDeviceUpdating() {

    }

    @Override
    public void showReadPowerFail() {

    }

    @Override
    public void showSpaceInsufficient() {

    }

    @Override
    public void goToWifiSetActivity() {
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideDialog() {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        QRomLog.w(TAG, "onClick");
        // All three ids start the update the same way.
        switch(v.getId()) {
            case R.id.rom_download_btn:
            case R.id.rom_progress_bar:
            case R.id.dfu_update_tv:
                requestStartUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the presenter to start the update, passing true for each user tap.
     */
    private void requestStartUpdate() {
        ((BaseDFUPresenter) mPresenter).startUpdate(true);
    }

    @Override
    public void onBackPressed() {
        QRomLog.d(TAG, "onBackPressed " + ((BaseDFUPresenter) mPresenter).getState());
        //不能取消，直接回到主界面
        if (((BaseDFUPresenter) mPresenter).getState() == 1001) {
            // A NEW_TASK intent for ACTION_MAIN with CATEGORY_HOME brings up the launcher instead
            // of finishing this activity, and it carries a back_to_launcher extra.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.putExtra("back_to_launcher", "GoerHomeActivity");
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirms leaving an update: the button labelled Cancel only closes the dialog, while the
     * other stops the OTA in the presenter and returns to the ready state.
     */
    private void showBackConfirmDialog() {
        // No dialog is built once the activity is destroyed, because it would have no window to
        // attach to.
        if (isDestroyed()) {
            return ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dfu_back_notify_msg);
        builder.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(R.string.positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((BaseDFUPresenter) mPresenter).stopOta();
                returnToReadyState();
            }
        });
        builder.show();
    }

    @Override
    public void onBatLow() {
        // Has a single OK button, which reports the failure through onOtaFailedByOne and then
        // returns to the ready state.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dfu_bat_low_title);
        builder.setMessage(R.string.dfu_bat_low_msg);
        builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "showNetErrorDialog onClick positive");
                ((BaseDFUPresenter) mPresenter).onOtaFailedByOne();
                returnToReadyState();
            }
        });
        builder.show();
    }

    /**
     * 出现升级失败的对话框
     */
    @Override
    public void onBtClosed() {
        if (isDestroyed()) {
            return ;
        }

        // A disconnect dialog still open from onDisconnected is closed first, so the Bluetooth
        // message does not stack on top of it.
        if (notifyDialog != null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dfu_bt_close_msg);
        builder.setPositiveButton(R.string.dfu_error_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "onBtClosed");
                ((BaseDFUPresenter )mPresenter).onOtaFailedByOne();
                returnToReadyState();
            }
        });
        builder.show();
    }

    /**
     * 出现升级失败的对话框
     */
    @Override
    public void onDisconnected() {
        if (isDestroyed()) {
            return ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dfu_disconnect_title);
        builder.setMessage(R.string.dfu_disconnect_msg);
        // Retry lets the presenter try again and leaves the screen as it is; only the other button
        // returns to the ready state.
        builder.setPositiveButton(R.string.dfu_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "onDisconnected retry");
                ((BaseDFUPresenter) mPresenter).retry();
            }
        });
        builder.setNegativeButton(R.string.dfu_not_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "onDisconnected not_update");
                returnToReadyState();
            }
        });
        notifyDialog = builder.show();
    }

    /**
     * 出现升级失败的对话框
     */
    @Override
    public void onNetError() {
        if (isDestroyed()) {
            return ;
        }
        // Offers the same retry or give-up choice as onDisconnected, but this dialog is not kept
        // in notifyDialog, so onBtClosed will not dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dfu_net_msg);
        builder.setPositiveButton(R.string.dfu_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "onDisconnected retry");
                ((BaseDFUPresenter) mPresenter).retry();
            }
        });
        builder.setNegativeButton(R.string.dfu_not_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "onDisconnected not_update");
                returnToReadyState();
            }
        });
        builder.show();
    }

    /**
     * Shared exit of the failure dialogs and the failure panel: asks the presenter, through
     * toReadyDfu, to return to its ready state.
     */
    private void returnToReadyState() {
        ((BaseDFUPresenter) mPresenter).toReadyDfu();
    }
}
