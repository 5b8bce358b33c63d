/*
 * Shows the watch OTA screen and acts as the OtaView that an OtaPresenter drives. The activity
 * forwards its lifecycle to the presenter (create in onCreate, then resume and stop), and the
 * presenter calls back the show* methods to switch the screen. Most show* methods first hide every
 * view and then reveal only the views for one state; showDownloadProgress is the exception and
 * updates the button in place. A DFU progress listener is registered in onCreate and removed in
 * onDestroy, and clicks on the download control go to the presenter.
 */
package com.tencent.tws.phoneside.ota.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.framework.mvp.MVPBaseActivity;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.phoneside.controller.RomInfo;
import com.tencent.tws.phoneside.ota.OTAProgressButton;
import com.tencent.tws.phoneside.ota.presenter.OtaPresenter;
import com.tencent.smtt.sdk.WebView;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import qrom.component.log.QRomLog;

public class DFUActivity extends MVPBaseActivity implements View.OnClickListener, OtaView {

    String className = DFUActivity.class.getName();
    private View checkVersionView;
    private View downloadAndPushView;
    private TextView romVersionView;
    private WebView webView;
    private TextView warnTextView;
    private TextView noteTextView;
    private OTAProgressButton upgradeButton;
    private View upgradeView;
    private ImageView statusImageView;
    private TextView status1TextView;
    private TextView status2TextView;
    /**
     * Final, so the listener registered in onCreate is the same instance for the whole life of
     * the activity.
     */
    private final DfuProgressListener dfuListener = new OtaDfuListener(this);

    @Override
    protected MVPBasePresenter createPresenter() {

        // Delegates to the protected newPresenter so a subclass can supply its own presenter;
        // mPresenter is later cast to OtaPresenter, so any replacement must still be one.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        setContentView(R.layout.activity_ota);
        // Registration comes before the views are looked up. The same final instance is passed to
        // unregisterProgressListener in onDestroy, so the pair always matches.
        DfuServiceListenerHelper.registerProgressListener(this, dfuListener);
        ((OtaPresenter) mPresenter).create();
        // initViews must run before hideAllViews, because hideAllViews reads the fields that
        // initViews fills; until then they are null.
        initViews();
        // Leaves every view gone until the presenter picks a state.
        hideAllViews();
    }

    private void initViews() {
        checkVersionView = findViewById(R.id.checkVersionView);
        downloadAndPushView = findViewById(R.id.downloadAndPushView);
        romVersionView = (TextView) findViewById(R.id.romVersionTextView);
        warnTextView = (TextView) findViewById(R.id.warnTextView);
        noteTextView = (TextView) findViewById(R.id.noteTextView);
        webView = (WebView) findViewById(R.id.webView);
        upgradeButton = (OTAProgressButton) findViewById(R.id.btn_download_update);
        // The listener is set on the button's inner downloadButton, not on the OTAProgressButton
        // itself; onClick then reacts only to the ids rom_download_btn and rom_progress_bar.
        upgradeButton.downloadButton.setOnClickListener(this);
        upgradeView = findViewById(R.id.upgradeView);
        statusImageView = (ImageView) findViewById(R.id.statusImageView);
        status1TextView = (TextView) findViewById(R.id.status1TextView);
        status2TextView = (TextView) findViewById(R.id.status2TextView);

    }


    private void hideAllViews() {
        hideView(checkVersionView);
        hideView(downloadAndPushView);
        hideView(romVersionView);
        hideView(warnTextView);
        hideView(noteTextView);
        hideView(webView);
        hideView(upgradeButton);
        hideView(upgradeView);
        hideView(statusImageView);
        hideView(status1TextView);
        hideView(status2TextView);
    }

    /**
     * The null check lets hideAllViews tolerate a layout that lacks one of the ids. The show*
     * methods call setVisibility on the fields directly, so they still need every view to be
     * present.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((OtaPresenter) mPresenter).resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((OtaPresenter) mPresenter).stop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the listener is removed while the activity is
        // still valid.
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuListener);
        super.onDestroy();
    }

    protected OtaPresenter newPresenter() {
        return new OtaPresenter();
    }


    @Override
    public void showCheckVersionView() {
        hideAllViews();
        checkVersionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewestVersion() {
        // Hides the other states first so only the status panel stays visible.
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_fail));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.ota_watch_upgrade_state_newest));
    }

    @Override
    public void showCheckInvalid() {
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_fail));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.ota_watch_upgrade_check_invalid));
    }

    @Override
    public void showRomInfo(RomInfo romInfo) {
        hideAllViews();
        downloadAndPushView.setVisibility(View.VISIBLE);
        romVersionView.setVisibility(View.VISIBLE);
        warnTextView.setVisibility(View.VISIBLE);
        noteTextView.setVisibility(View.VISIBLE);
        upgradeButton.setVisibility(View.VISIBLE);

        // Builds the label from two parts, for example version 2 and build 15 give "V2.15".
        romVersionView.setText("V" + romInfo.getVersion() + "." + romInfo.getBuildNo());
        // This size text is constant and is not read from romInfo.
        warnTextView.setText("79 K");
        noteTextView.setText(romInfo.getText());
        upgradeButton.setVisibility(View.VISIBLE);
        // This flag pair is the reverse of the (false, true) used in showDownloadProgress, which
        // switches the button from its download mode to its progress mode.
        upgradeButton.setDownloadState(true, false);
        upgradeButton.setDownloadText(getResources().getString(R.string.ota_watch_upgrade_download));
    }

    @Override
    public void showDownloadProgress(int progerss) {
        // Does not call hideAllViews, so the ROM info shown by showRomInfo stays on screen while
        // the progress updates.
        upgradeButton.setVisibility(View.VISIBLE);
        upgradeButton.setDownloadState(false, true);
        upgradeButton.setProgress(progerss);
    }

    public void showUpgradeSuccess() {
        // Uses the same status panel as showUpgradeFailed, differing only in the drawable and the
        // text.
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_success));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.ota_watch_upgrade_installed));
    }

    public void showUpgradeFailed() {
        hideAllViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_fail));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.ota_watch_upgrade_install_failed));
    }

    @Override
    public void onClick(View v) {
        QRomLog.w("otadev", "点击");
        // Only these two ids trigger a download, so clicks from any other view are ignored.
        if (v.getId() == R.id.rom_download_btn || v.getId() == R.id.rom_progress_bar) {
            QRomLog.w("otadev", "点击");
            ((OtaPresenter) mPresenter).onDownloadClick();
        }
    }


}
