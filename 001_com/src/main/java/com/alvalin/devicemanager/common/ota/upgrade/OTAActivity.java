/*
 * Drives the watch firmware upgrade screen as the view half of a presenter pair. It builds an
 * OtaUpgradePresenter with itself, forwards lifecycle events and clicks to it, and the presenter
 * calls the show and update methods to redraw. Those methods switch between two panels,
 * download-and-push and upgrade-result, set the progress button and status texts, and open or
 * close the loading, Wi‑Fi and ROM-check dialogs. Release notes are loaded into a web view only
 * after a background HTTP probe returns 200; otherwise a plain text note is shown.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import android.app.TwsActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.alvalin.devicemanager.common.ota.IOtaPresenter;
import com.alvalin.devicemanager.common.ota.IOtaView;
import com.tencent.tws.phoneside.ota.OTAProgressButton;
import com.alvalin.devicemanager.common.ota.OtaUpgradePresenter;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.E_OTA_RSP_CODE;
import com.tencent.tws.ota.modules.TwsOtaLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import qrom.component.log.QRomLog;

public class OTAActivity extends TwsActivity implements View.OnClickListener,
        IOtaView {

    private TextView romVersionText;
    private TextView statusText;
    private TextView warnText;
    private WebView noteWebView;
    private OTAProgressButton downloadButton;
    private TextView wifiTranslateText;

    private ImageView statusImage;
    private TextView status1Text;
    private TextView status2Text;

    /**
     * Spinner for the version check, created once in initViews and not cancelable; it stays up
     * until hideLoadDialog runs, which every layout switch does.
     */
    private TwsLottieProgressDialog loadDialog;
    private AlertDialog alertDialog;
    /**
     * Created on the first Wi‑Fi connect request and reused afterwards; since it is not
     * cancelable, only hideWifiDialog closes it.
     */
    private TwsLottieProgressDialog wifiDialog;
    /**
     * Created on first use by showCheckRomProgressDialog; closed by dismissCheckRomProgressDialog,
     * or directly when the device disconnects.
     */
    private TwsLottieProgressDialog checkRomDialog;

    /**
     * Built in onCreate and used by every lifecycle hook and click after it.
     */
    private IOtaPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);

        // Views are bound before the presenter exists, so every view field is already set when the
        // presenter's first refreshView may redraw them.
        initViews();

        presenter = new OtaUpgradePresenter(this);
        presenter.refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While this screen is in front the Wi‑Fi download flag is false, and onPause sets it back
        // to true. Each resume also cancels any pending upgrade and clears both red-point markers.
        presenter.setDownloadOnWifi(false);
        presenter.cancelUpgrade();
        OtaManager.getInstance().clearRedPointWatchManager();
        OtaManager.getInstance().clearRedPointHome();
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.setDownloadOnWifi(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        presenter.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRomVersionCheckingView() {
        // The spinner covers the screen and both panels stay hidden until the presenter reports a
        // result; the next layout switch closes the spinner.
        showLoadDialog(R.string.ota_watch_upgrade_state_checking);
        findViewById(R.id.downloadAndPushView).setVisibility(View.GONE);
        findViewById(R.id.upgradeView).setVisibility(View.GONE);
    }

    @Override
    public void showLastVersionView(String nextOrCurVer) {
        showUpgradeLayout();
        statusImage.setImageResource(R.drawable.ic_paceos_big);
        status1Text.setText(nextOrCurVer);
        status2Text.setVisibility(View.VISIBLE);
        status2Text.setText(R.string.ota_watch_upgrade_state_newest);
    }

    @Override
    public void showNewVersionFoundView() {
        showDownloadLayout();
        // The pair (true, false) appears in every state here that waits for a tap, (false, true)
        // in downloading and pushing, and (false, false) only on disconnect.
        downloadButton.setDownloadState(true, false);
        downloadButton.setProgress(0);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_download));
        statusText.setText(R.string.ota_watch_upgrade_can_download);
    }

    @Override
    public void showForceFullVersionView() {
        // Unlike showNewVersionFoundView, this leaves the button state and progress as they were
        // and changes only the label and the status text.
        showDownloadLayout();
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_download_full));
        statusText.setText(R.string.ota_watch_upgrade_can_download);
    }

    @Override
    public void showDMVersionLowView() {
        showDownloadLayout();
        downloadButton.setDownloadState(true, false);
        downloadButton.setProgress(0);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_upgrade_dm));
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_state_new_version);
        warnText.setText(R.string.ota_watch_upgrade_phoneapp_version_low);
    }

    @Override
    public void showDownloadingView() {
        showDownloadLayout();
        downloadButton.setDownloadState(false, true);
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_downloading);
    }

    @Override
    public void showDownloadFailedView() {
        showDownloadLayout();
        downloadButton.setDownloadState(true, false);
        // The failed and paused states use the same button label; the status line is what tells
        // them apart.
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_check_not_cancel_text));
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_downloading);
        setWarningInfo(R.string.ota_watch_upgrade_download_error);
    }

    @Override
    public void showDownloadPausedView() {
        showDownloadLayout();
        downloadButton.setDownloadState(true, false);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_check_not_cancel_text));
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_download_pause);
    }

    @Override
    public void showDownloadCompletedView() {
        showDownloadLayout();
        downloadButton.setDownloadState(true, false);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_begin));
        // The Wi‑Fi transfer text becomes visible, and a tap on it reaches
        // presenter.onUpgradeClick through onClick.
        wifiTranslateText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.ota_watch_upgrade_downloadend);
    }

    @Override
    public void showPushingView(boolean isWifi, int progress) {
        showDownloadLayout();
        downloadButton.setDownloadState(false, true);
        downloadButton.setProgress(progress);
        warnText.setText(R.string.ota_watch_upgrade_donot_close_dm);
        if (isWifi) {
            wifiTranslateText.setVisibility(View.GONE);
            statusText.setText(R.string.ota_watch_upgrade_pushing_wifi);
        } else {
            wifiTranslateText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.ota_watch_upgrade_pushing);
        }
    }

    /**
     * Builds a fresh alert on every call. For code 11 the positive button resumes the download
     * through the presenter; for any other code the button has no click action.
     */
    protected void showTransferErrorDialog(int errorNo, int msgId) {
        TwsOtaLog.logError("showTransferErrDialog mActivity=" + this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgId);
        // 11: not enough storage on the watch
        if (errorNo == 11) {
            builder.setPositiveButton(
                    R.string.ota_watch_upgrade_check_storage,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.resumeDownload();
                        }
                    });
        } else {
            builder.setPositiveButton(R.string.ota_watch_upgrade_i_know, null);
        }
        builder.show();
    }

    @Override
    public void showPushError(int errorNo) {
        showDownloadLayout();
        dismissCheckRomProgressDialog();
        downloadButton.setDownloadState(true, false);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_file_start_transfer));
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_file_transfer_fail);
        setWarningInfo(R.string.ota_watch_upgrade_tranfering_not_quit_watch_assistant);
        if (errorNo == 11) {
            showTransferErrorDialog(errorNo,
                    R.string.ota_watch_upgrade_space_full_note);
        }
    }

    @Override
    public void showPushCompletedView() {
        showDownloadLayout();
        dismissCheckRomProgressDialog();
        downloadButton.setDownloadState(true, false);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_upgrade_immedia));
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_push_complete);
    }

    @Override
    public void showUpgradingView() {
        // Each upgrade outcome closes the ROM-check dialog first, so it does not stay over the
        // result panel.
        dismissCheckRomProgressDialog();
        showUpgradeLayout();
        statusImage.setImageResource(R.drawable.ota_upgrading);
        status1Text.setText(R.string.ota_watch_upgrading);
        status2Text.setText(R.string.ota_watch_upgrading_summary);
        status2Text.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpgradeError(int errorNo) {
        dismissCheckRomProgressDialog();
        showUpgradeLayout();
        statusImage.setImageResource(R.drawable.ota_upgrade_fail);
        status1Text.setText(R.string.ota_watch_upgrade_fail);
        status2Text.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only a file-check failure or a missing file produces a dialog. Any other code returns
        // here, after the failure panel has already been drawn.
        if (errorNo == E_OTA_RSP_CODE.RET_FAILED_FILECHECK.value()) {
            builder.setMessage(R.string.ota_watch_upgrade_ota_file_check_fail);
        } else if (errorNo == E_OTA_RSP_CODE.RET_FILE_NOT_EXIST.value()) {
            builder.setMessage(R.string.ota_watch_upgrade_ota_file_deleted);
        } else {
            return;
        }
        builder.setPositiveButton(R.string.ota_watch_upgrade_i_know, null);
        builder.show();
    }

    @Override
    public void showUpgradeCompletedView(String curVersion) {
        showUpgradeLayout();
        statusImage.setImageResource(R.drawable.ota_upgrade_success);
        status1Text.setText(R.string.ota_watch_upgrade_success);
        status2Text.setVisibility(View.VISIBLE);
        status2Text.setText(curVersion);
    }

    @Override
    public void showROMCheckingView() {
        showCheckRomProgressDialog();
    }

    @Override
    public void showWiFiDisabledView() {
        Toast.makeText(this, R.string.ota_watch_upgrade_wifi_diable, 0).show();
    }

    @Override
    public void updateViewWhenDevDisconnectInUIThread() {
        downloadButton.setDownloadState(false, false);
        setWarningInfo(R.string.ota_watch_upgrade_dev_offline);
        if (checkRomDialog != null) {
            checkRomDialog.dismiss();
        }
    }

    @Override
    public void updateWhenNetInvalidEx() {
        downloadButton.setDownloadState(true, false);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_checkversion));
        statusText.setText(R.string.ota_watch_upgrade_check_invalid);
        setWarningInfo(R.string.ota_watch_upgrade_net_or_dev_invalid);
    }

    @Override
    public void showBluetoothClosedView() {
        showDownloadLayout();
        downloadButton.setDownloadState(true, false);
        downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_file_start_transfer));
        wifiTranslateText.setVisibility(View.GONE);
        statusText.setText(R.string.ota_watch_upgrade_file_transfer_fail);
        warnText.setText(R.string.ota_watch_upgrade_Blutool_close_not_transger);
    }

    /**
     * Version and detail text are set at once, while the note page waits for a network probe. The
     * probe runs off the main thread because Android rejects network I/O there. Each outcome is
     * posted back with runOnUiThread because views may only be touched on the UI thread. A null
     * URL skips the probe and shows the text note.
     */
    @Override
    public void updateVersionInfoView(String devVer, String detail,
                                      String webOtaDetailURL) {
        romVersionText.setText(devVer);
        warnText.setText(detail);
        final String url = webOtaDetailURL;
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (url != null && isUrlReachable(url)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noteWebView.loadUrl(url);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noteWebView.setVisibility(View.GONE);
                            findViewById(R.id.noteTextView)
                                    .setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void setOTAButtonEnable(boolean isEnable) {
        downloadButton.setDownloadEnabled(isEnable);
    }

    @Override
    public void showWiFiConnectProgressDialog() {
        // The dialog is built once and kept; the isShowing check makes repeated calls leave a
        // single visible dialog.
        if (wifiDialog == null) {
            wifiDialog = new TwsLottieProgressDialog(this);
            wifiDialog.setMessage(getString(R.string.ota_watch_upgrade_setwifi));
            wifiDialog.setCancelable(false);
        }
        if (!wifiDialog.isShowing()) {
            wifiDialog.show();
        }
    }

    @Override
    public void showWifiConnectSuccessfully() {
        hideWifiDialog();
        // INVISIBLE keeps the link's space in the layout, unlike the GONE used in the other
        // states.
        wifiTranslateText.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.ota_watch_upgrade_pushing_wifi);
    }

    @Override
    public void showWifiConnectFailed() {
        hideWifiDialog();
        wifiTranslateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLowPowerView() {
        Toast.makeText(this, R.string.ota_watch_upgrade_watch_battery_low, 0).show();
    }

    private void initViews() {
        statusText = (TextView) findViewById(R.id.statusTextView);
        romVersionText = (TextView) findViewById(R.id.romVersionTextView);
        warnText = (TextView) findViewById(R.id.warnTextView);
        noteWebView = (WebView) findViewById(R.id.webView);
        downloadButton = (OTAProgressButton) findViewById(R.id.btn_download_update);
        wifiTranslateText = (TextView) findViewById(R.id.wifiTranslateTextView);

        // Links tapped inside the note page load in the same view. A load error swaps the web view
        // for the text note, the same fallback as a failed probe.
        noteWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                QRomLog.d("mWebView", "shouldOverrideUrlLoading");
                return true;
            }

            @Override
            public void onReceivedError(
                    com.tencent.smtt.sdk.WebView arg0, int arg1, String arg2,
                    String arg3) {
                QRomLog.e("mWebView", "onReceivedError");
                noteWebView.setVisibility(View.GONE);
                findViewById(R.id.noteTextView).setVisibility(View.VISIBLE);
            }
        });

        wifiTranslateText.setOnClickListener(this);
        // The progress button exposes its inner button and progress bar, and both are routed to
        // this activity's onClick.
        downloadButton.downloadButton.setOnClickListener(this);
        downloadButton.progressBar.setOnClickListener(this);

        statusImage = (ImageView) findViewById(R.id.statusImageView);
        status1Text = (TextView) findViewById(R.id.status1TextView);
        status2Text = (TextView) findViewById(R.id.status2TextView);

        getTwsActionBar().setTitle(R.string.watchos_version);

        loadDialog = new TwsLottieProgressDialog(this);
        loadDialog.setCancelable(false);
    }

    /**
     * The two panels are mutually exclusive, and each switch also closes the loading spinner, so
     * any result view ends the checking state.
     */
    private void showDownloadLayout() {
        hideLoadDialog();
        findViewById(R.id.downloadAndPushView).setVisibility(View.VISIBLE);
        findViewById(R.id.upgradeView).setVisibility(View.GONE);
    }

    private void showUpgradeLayout() {
        hideLoadDialog();
        findViewById(R.id.downloadAndPushView).setVisibility(View.GONE);
        findViewById(R.id.upgradeView).setVisibility(View.VISIBLE);
    }

    /**
     * loadDialog is set in initViews, so the null check only matters if this runs before onCreate
     * has bound the views.
     */
    public void showLoadDialog(int msgId) {
        if (loadDialog != null) {
            loadDialog.setMessage(getString(msgId));
            loadDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (loadDialog != null&&loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void setRomVersion(String version) {
        romVersionText.setText(version);
    }

    public void setStatusMessage(int msgId) {
        statusText.setText(msgId);
    }

    public void setWarningInfo(int warning) {
    }

    @Override
    public void updateProgressView(int proceed) {
        downloadButton.setProgress(proceed);
    }

    /**
     * This uses the same lazy-create and show-once pattern as the Wi‑Fi dialog.
     */
    public void showCheckRomProgressDialog() {
        if (checkRomDialog == null) {
            checkRomDialog = new TwsLottieProgressDialog(
                    this);
            checkRomDialog.setMessage(getString(R.string.ota_watch_upgrade_checking_rom));
            checkRomDialog.setCancelable(false);
        }
        if (!checkRomDialog.isShowing()) {
            checkRomDialog.show();
        }
    }

    /**
     * Swaps in the completion message and closes the dialog 200 ms later, so the message is
     * briefly visible. new Handler() binds to the calling thread's Looper, so this must run on a
     * thread that has one, such as the UI thread.
     */
    public void dismissCheckRomProgressDialog() {
        if (checkRomDialog != null&&checkRomDialog.isShowing()) {
            checkRomDialog.setMessage(getString(R.string.ota_watch_upgrade_check_rom_complete));
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    checkRomDialog.dismiss();
                }
            }, 200);
        }
    }

    @Override
    public void onClick(View v) {
        // Both progress-button ids lead to the same presenter action, and any other id is ignored.
        switch (v.getId()) {
            case R.id.rom_download_btn:
            case R.id.rom_progress_bar:
                presenter.onButtonClick();
                break;
            case R.id.wifiTranslateTextView:
                presenter.onUpgradeClick();
                break;
        }
    }

    private void hideWifiDialog() {
        if (wifiDialog != null&&wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
    }

    public void dismissAlertWhenUserCancel() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    /**
     * Returns true only for HTTP 200, so a 404, for example, gives false. A malformed URL leaves
     * connection null. A timeout or other IOException in connect or getResponseCode leaves the
     * result false. Each timeout is 5000 ms, so a silent host can block the caller for about 10 s.
     */
    private boolean isUrlReachable(String urlStr) {
        boolean reachAble = false;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
        } catch (Exception exception) {
            TwsOtaLog.logError("==EXCEP=" + exception);
            exception.printStackTrace();
        }

        if (connection == null) {
            reachAble = false;
        } else {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                connection.connect();
                int responseCode = connection.getResponseCode();
                // 只有返回码成功才显示H5页面
                TwsOtaLog.logError("==code=" + responseCode);
                if (responseCode == 200) {
                    reachAble = true;
                    connection.disconnect();
                } else {
                    reachAble = false;
                    connection.disconnect();
                }

            } catch (IOException e) {
            }
        }

        return reachAble;
    }
}
