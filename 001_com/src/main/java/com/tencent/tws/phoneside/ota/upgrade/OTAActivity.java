/*
 * Shows the phone-side screen for upgrading the watch's system. It acts as the OTAView that an
 * OTAPresenterImpl, created in onCreate, drives, and it forwards lifecycle events, back presses
 * and clicks on the Wi-Fi link and the progress button back to that presenter. Three layout panels
 * (version check, download/push and upgrade result) are switched so that one is visible at a time,
 * and each show* callback sets the button, status text and warning to match. Two progress dialogs
 * are created lazily and reused, and URL reachability is probed with a blocking HTTP request.
 */
package com.tencent.tws.phoneside.ota.upgrade;

import android.app.TwsActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.E_OTA_RSP_CODE;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.phoneside.ota.OTAPresenter;
import com.tencent.tws.phoneside.ota.OTAPresenterImpl;
import com.tencent.tws.phoneside.ota.OTAProgressButton;
import com.tencent.tws.phoneside.ota.OTAView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OTAActivity extends TwsActivity implements View.OnClickListener,
		OTAView {
	private TextView statusTextView;
	private TextView romVersionTextView;
	private TextView warnTextView;
	private OTAProgressButton downloadButton;
	private TextView wifiTranslateTextView;
	/**
	 * This is the com.tencent.smtt WebView, not android.webkit's, and initViews gives it an
	 * OTAWebViewClient bound to this activity.
	 */
	WebView webView;
	private ImageView statusImageView;
	private TextView status1TextView;
	private TextView status2TextView;
	/**
	 * Null until the first showCheckingDialog call and reused afterwards, which is why every
	 * dismiss path checks it for null.
	 */
	ProgressDialog checkRomDialog;
	private ProgressDialog setWifiDialog;
	/**
	 * Created in onCreate; every lifecycle and click handler below forwards to it, so they rely on
	 * onCreate having run first.
	 */
	OTAPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ota);
		initViews();
		presenter = new OTAPresenterImpl(this);
		presenter.start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is unpaused before resume() runs, and UpgradeManager's prepareState is
		// called before restoreState; this happens on every return to the foreground, not only the
		// first.
		presenter.setPaused(false);
		presenter.resume();

		UpgradeManager upgradeManager = UpgradeManager.getInstance();
		upgradeManager.prepareState();
		upgradeManager.restoreState();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only marks the presenter as paused; nothing is torn down until onDestroy calls
		// presenter.destroy().
		presenter.setPaused(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.destroy();
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, and the presenter is notified afterwards.
		super.onBackPressed();
		presenter.onBackPressed();
	}

	private void initViews(){
		statusTextView = (TextView) findViewById(R.id.statusTextView);
		romVersionTextView = (TextView) findViewById(R.id.romVersionTextView);
		warnTextView = (TextView) findViewById(R.id.warnTextView);
		downloadButton = (OTAProgressButton) findViewById(R.id.btn_download_update);
		wifiTranslateTextView = (TextView) findViewById(R.id.wifiTranslateTextView);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new OTAWebViewClient(this));
		wifiTranslateTextView.setOnClickListener(this);
		// Both the inner button and the progress bar of the OTAProgressButton get this listener;
		// onClick expects them to carry the ids rom_download_btn and rom_progress_bar.
		downloadButton.downloadButton.setOnClickListener(this);
		downloadButton.progressBar.setOnClickListener(this);
		statusImageView = (ImageView) findViewById(R.id.statusImageView);
		status1TextView = (TextView) findViewById(R.id.status1TextView);
		status2TextView = (TextView) findViewById(R.id.status2TextView);
		// This is only the initial title; showRomInfo replaces it with the ROM version once that
		// is known.
		getTwsActionBar().setTitle(UpgradeManager.getInstance().getTitleText());
	}

	/**
	 * Each of the three panel helpers makes exactly one of checkVersionView, downloadAndPushView
	 * and upgradeView visible and hides the other two with GONE.
	 */
	private void showDownloadAndPushView(){
		findViewById(R.id.checkVersionView).setVisibility(View.GONE);
		findViewById(R.id.downloadAndPushView).setVisibility(View.VISIBLE);
		findViewById(R.id.upgradeView).setVisibility(View.GONE);
	}

	private void showUpgradeView(){
		findViewById(R.id.checkVersionView).setVisibility(View.GONE);
		findViewById(R.id.downloadAndPushView).setVisibility(View.GONE);
		findViewById(R.id.upgradeView).setVisibility(View.VISIBLE);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showCheckVersionView() {
		findViewById(R.id.checkVersionView).setVisibility(View.VISIBLE);
		findViewById(R.id.downloadAndPushView).setVisibility(View.GONE);
		findViewById(R.id.upgradeView).setVisibility(View.GONE);
	}

	@Override
	public void showNewestVersion(String version) {
		showUpgradeView();
		statusImageView.setImageResource(R.drawable.ota_paceos_big);
		status1TextView.setText(version);
		status2TextView.setVisibility(View.VISIBLE);
		status2TextView.setText(R.string.ota_watch_upgrade_state_newest);
	}

	@Override
	public void showReadyToDownload() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(true, false);
		// Progress is reset to 0 so that a bar left over from an earlier download does not carry
		// into the new one.
		downloadButton.setProgress(0);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_download));
		statusTextView.setText(R.string.ota_watch_upgrade_can_download);
	}

	@Override
	public void showNewVersionFound() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(true, false);
		downloadButton.setProgress(0);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_upgrade_dm));
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_state_new_version);
		warnTextView.setText(R.string.ota_watch_upgrade_phoneapp_version_low);
	}

	@Override
	public void showDownloading() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(false, true);
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_downloading);
	}

	@Override
	public void showDownloadError() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(true, false);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_check_not_cancel_text));
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_downloading);
		showErrorTip(R.string.ota_watch_upgrade_download_error);
	}

	@Override
	public void showDownloadPaused() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(true, false);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_check_not_cancel_text));
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_download_pause);
	}

	@Override
	public void showDownloadEnd() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(true, false);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_begin));
		wifiTranslateTextView.setVisibility(View.VISIBLE);
		statusTextView.setText(R.string.ota_watch_upgrade_downloadend);
	}

	@Override
	public void showPushing(boolean pushModePhone, int progress) {
		showDownloadAndPushView();
		downloadButton.setDownloadState(false, true);
		downloadButton.setProgress(progress);
		downloadButton.setProgressBarEnabled(false);
		warnTextView.setText(R.string.ota_watch_upgrade_donot_close_dm);
		if(pushModePhone){
			wifiTranslateTextView.setVisibility(View.GONE);
			statusTextView.setText(R.string.ota_watch_upgrade_pushing_wifi);
		}else{
			wifiTranslateTextView.setVisibility(View.VISIBLE);
			statusTextView.setText(R.string.ota_watch_upgrade_pushing);
		}
	}

	@Override
	public void updateProgress(int progress) {
		this.downloadButton.setProgress(progress);
	}

	/**
	 * errorMsg is a string resource id, not text. Code 11 gets a positive button wired to a
	 * StorageCheckListener; any other code gets an acknowledge button with a null listener, which
	 * only closes the dialog.
	 */
	protected void showTransferErrorDialog(int errCode, int errorMsg){
		TwsOtaLog.log("showTransferErrDialog mActivity=" + this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(errorMsg);
		// 11: 手表存储空间不足
		if(errCode == 11){
			builder.setPositiveButton(R.string.ota_watch_upgrade_check_storage, new StorageCheckListener(this));
		}else{
			builder.setPositiveButton(R.string.ota_watch_upgrade_i_know, null);
		}
		builder.show();
	}

	@Override
	public void showTransferFailed(int errCode) {
		showDownloadAndPushView();
		dismissCheckingDialog();
		this.downloadButton.setDownloadState(true, false);
		this.downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_file_start_transfer));
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_file_transfer_fail);
		showErrorTip(R.string.ota_watch_upgrade_tranfering_not_quit_watch_assistant);

		// Only code 11 raises a dialog, with the space-full message. For example, errCode 5 leaves
		// just the failed status and the restart-transfer button.
		if(errCode == 11){
			showTransferErrorDialog(errCode, R.string.ota_watch_upgrade_space_full_note);
		}
	}

	@Override
	public void showPushComplete() {
		showDownloadAndPushView();
		dismissCheckingDialog();
		downloadButton.setDownloadState(true, false);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_upgrade_immedia));
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_push_complete);
	}

	@Override
	public void showUpgrading() {
		dismissCheckingDialog();
		showUpgradeView();
		statusImageView.setImageResource(R.drawable.ota_upgrading);
		status1TextView.setText(R.string.ota_watch_upgrading);
		status2TextView.setVisibility(View.GONE);
	}

	@Override
	public void showUpgradeFailed(int errorCode) {
		dismissCheckingDialog();
		showUpgradeView();
		statusImageView.setImageResource(R.drawable.ota_upgrade_fail);
		status1TextView.setText(R.string.ota_watch_upgrade_fail);
		status2TextView.setVisibility(View.GONE);

		// A dialog appears only for RET_FAILED_FILECHECK or RET_FILE_NOT_EXIST; for any other code
		// the method returns after showing the fail panel, with no dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if (errorCode == E_OTA_RSP_CODE.RET_FAILED_FILECHECK.value()) {
			builder.setMessage(R.string.ota_watch_upgrade_ota_file_check_fail);
		} else if (errorCode == E_OTA_RSP_CODE.RET_FILE_NOT_EXIST.value()) {
			builder.setMessage(R.string.ota_watch_upgrade_ota_file_deleted);
		} else {
			return;
		}

		builder.setPositiveButton(R.string.ota_watch_upgrade_i_know, null);
		builder.show();

	}

	@Override
	public void showUpgradeSuccess(String version) {
		showUpgradeView();
		statusImageView.setImageResource(R.drawable.ota_upgrade_success);
		status1TextView.setText(R.string.ota_watch_upgrade_success);
		status2TextView.setVisibility(View.VISIBLE);
		status2TextView.setText(version);
	}

	/**
	 * The dialog is not cancelable, so back cannot close it. A call while it is already showing
	 * does nothing, so repeated checks never stack dialogs.
	 */
	public void showCheckingDialog() {
		if (checkRomDialog == null) {
			checkRomDialog = new ProgressDialog(this);
			checkRomDialog.setMessage(getString(R.string.ota_watch_upgrade_checking_rom));
			checkRomDialog.setCancelable(false);
		}
		if (!checkRomDialog.isShowing()) {
			checkRomDialog.show();
		}
	}

	/**
	 * This does nothing unless the dialog is showing. Otherwise the message switches to the
	 * completion text and DismissCheckingRunnable is posted 200 ms later, so that text is seen
	 * briefly. new Handler() binds to the calling thread's Looper, so this must be called from a
	 * thread that has one, normally the main thread.
	 */
	public void dismissCheckingDialog() {
		if(checkRomDialog != null && checkRomDialog.isShowing()){
			checkRomDialog.setMessage(getString(R.string.ota_watch_upgrade_check_rom_complete));
			new Handler().postDelayed(new DismissCheckingRunnable(this), 200);
		}
	}
	@Override
	public void showCheckingRom() {
		showCheckingDialog();
	}

	@Override
	public void showWifiDisabled() {
		Toast.makeText(this, R.string.ota_watch_upgrade_wifi_diable, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showBatteryLowToast() {
		Toast.makeText(this, R.string.ota_watch_upgrade_watch_battery_low, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showDeviceOffline() {
		downloadButton.setDownloadState(false, false);
		showErrorTip(R.string.ota_watch_upgrade_dev_offline);
		// The dialog is dismissed at once here, without the completion message and 200 ms delay
		// that dismissCheckingDialog uses.
		if(checkRomDialog != null){
			checkRomDialog.dismiss();
		}
	}

	@Override
	public void showCheckInvalid() {
		downloadButton.setDownloadState(true, false);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_checkversion));
		statusTextView.setText(R.string.ota_watch_upgrade_check_invalid);
		showErrorTip(R.string.ota_watch_upgrade_net_or_dev_invalid);
	}

	@Override
	public void showBlutoolCloseWarning() {
		showDownloadAndPushView();
		downloadButton.setDownloadState(true, false);
		downloadButton.setDownloadText(getString(R.string.ota_watch_upgrade_file_start_transfer));
		wifiTranslateTextView.setVisibility(View.GONE);
		statusTextView.setText(R.string.ota_watch_upgrade_file_transfer_fail);
		warnTextView.setText(R.string.ota_watch_upgrade_Blutool_close_not_transger);
	}

	// 不显示错误提示
	public void showErrorTip(int msgId){

	}

	@Override
	public void showRomInfo(String version, String desc, String romUrl) {
		// The version overrides the action-bar title set in initViews. Each call starts a new
		// thread running UrlCheckTask with romUrl, keeping network work off the main thread.
		romVersionTextView.setText(version);
		getTwsActionBar().setTitle(version);
		warnTextView.setText(desc);
		Thread thread = new Thread(new UrlCheckTask(this, romUrl));
		thread.start();
	}

	@Override
	public void setButtonEnabled(boolean enabled) {
		downloadButton.setDownloadEnabled(enabled);
	}

	@Override
	public void showSetWifiDialog() {
		// Created once and reused like checkRomDialog; showWifiPushing and showWifiTranslateText
		// close it through dismissSetWifiDialog.
		if (setWifiDialog == null) {
			setWifiDialog = new ProgressDialog(this);
			setWifiDialog.setMessage(getString(R.string.ota_watch_upgrade_setwifi));
			setWifiDialog.setCancelable(false);
		}
		if (!setWifiDialog.isShowing()) {
			setWifiDialog.show();
		}
	}

	@Override
	public void showWifiPushing() {
		dismissSetWifiDialog();
		// INVISIBLE keeps the link's layout space, unlike the GONE used in the other states.
		wifiTranslateTextView.setVisibility(View.INVISIBLE);
		statusTextView.setText(R.string.ota_watch_upgrade_pushing_wifi);
	}

	private void dismissSetWifiDialog(){
		if(setWifiDialog != null && setWifiDialog.isShowing()){
			setWifiDialog.dismiss();
		}
	}

	@Override
	public void showWifiTranslateText() {
		dismissSetWifiDialog();
		wifiTranslateTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wifiTranslateTextView:
			presenter.onWifiTranslateClick();
			break;
		// Both parts of the progress button lead to the same presenter call.
		case R.id.rom_download_btn:
		case R.id.rom_progress_bar:
			presenter.onDownloadButtonClick();
			break;
		default:
			break;
		}
	}

	// 检查指定网址是否可连接
	boolean checkUrlReachable(String url) {
		// Returns true only when the server answers HTTP 200. A malformed URL or a failed
		// openConnection leaves con null and returns false, and any IOException during connect or
		// while reading the code also returns false. The call blocks, so it must not run on the
		// main thread.
		HttpURLConnection con = null;

		try {
			URL url2 = new URL(url);
			con = (HttpURLConnection) url2.openConnection();
		} catch (Exception e) {
			TwsOtaLog.log("==EXCEP=" + e);
			e.printStackTrace();
		}

		if (con == null) {
			return false;
		} else {
			// Each phase is capped at 5000 ms, so an unreachable host fails after about 5 s to
			// connect, plus up to 5 s to read.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
		}

		boolean bRet;
		try {
			con.connect();
			int code = con.getResponseCode();
			TwsOtaLog.log("==code=" + code);
			// Any other status, such as 404 or 500, counts as unreachable.
			if (code == HttpURLConnection.HTTP_OK) {
				bRet = true;
			} else {
				bRet = false;
			}

			// 关闭连接
			con.disconnect();
		} catch (IOException e1) {
			bRet = false;
		}
		return bRet;
	}

}
