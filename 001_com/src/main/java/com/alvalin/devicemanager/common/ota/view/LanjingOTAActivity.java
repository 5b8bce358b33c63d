/*
 * Shows the firmware-update screen and serves as the DfuView for a presenter chosen by device
 * protocol. The presenter calls one screen-state method at a time, and each of those first calls
 * resetViews to hide every panel and then shows only its own views, so the screen reflects the
 * latest state call. Taps on the update button run Bluetooth, network and device-link checks
 * before asking the presenter to start. Error dialogs hand the user's choice back to the presenter
 * through retry, onOtaFailedByOne, stopOta or toReadyDfu.
 */
package com.alvalin.devicemanager.common.ota.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.TwsLottieDialog;

import com.alvalin.devicemanager.common.ota.presenter.BaseDFUPresenter;
import com.alvalin.devicemanager.common.ota.presenter.DfuGoerPresenter;
import com.alvalin.devicemanager.common.ota.presenter.LanjingOTAPresenter;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.mvp.MVPBaseActivity;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.ToastUtils;

import qrom.component.log.QRomLog;

public class LanjingOTAActivity extends MVPBaseActivity implements View.OnClickListener,DfuView{


	private String TAG = LanjingOTAActivity.class.getSimpleName();

	/**
	 * Views for the version-check state and the new-version details state.
	 */
	private View checkVersionView;
	private View downloadAndPushView;
	private TextView romVersionTextView;
	private TextView warnTextView;
	private TextView noteTextView;
	private TextView dfuUpdateTextView;

	/**
	 * upgradeView with its status image and two text lines is the status panel shared by several
	 * result states; upgradeFailView and upgradeProgressView are shown only during a failure or an
	 * update.
	 */
	private View upgradeView;
	private View upgradeFailView;
	private ImageView statusImageView;
	private TextView status1TextView;
	private TextView status2TextView;
	private TextView dfuIKnowTextView;
	private TextView upgradeFailDfuIKnowTextView;
	private TextView cancelTextView;
	private RelativeLayout upgradeProgressView;
	private ProgressBar updateProgressBar;
	private ImageView updateProgressImageView;
	private WebView webView;
	/**
	 * Holds only the dialog built by onDisconnected, so hideDialog can dismiss it later.
	 */
	private AlertDialog alertDialog;
	private TwsLottieDialog lottieDialog;



	/**
	 * mPresenter is cast to BaseDFUPresenter throughout this class, so the presenter returned here
	 * must be one; createDfuPresenter supplies it.
	 */
	@Override
	protected MVPBasePresenter createPresenter() {
		return createDfuPresenter();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QRomLog.d(TAG, "onCreate");

		// The presenter receives this activity and is created before initViews looks up the views;
		// resetViews then starts the screen with every panel hidden.
		setContentView(R.layout.activity_lanjing_ota);
		((BaseDFUPresenter)mPresenter).setActivity(this);
		((BaseDFUPresenter)mPresenter).create();
		initViews();
		resetViews();
	}

	/**
	 * Looks up every view once and wires the listeners; the view fields stay null until this runs.
	 */
	private void initViews(){
		checkVersionView = findViewById(R.id.checkVersionView);
		downloadAndPushView = findViewById(R.id.downloadAndPushView);
		romVersionTextView = (TextView)findViewById(R.id.romVersionTextView);
		warnTextView = (TextView)findViewById(R.id.warnTextView);
		noteTextView = (TextView)findViewById(R.id.noteTextView);
		dfuUpdateTextView = (TextView)findViewById(R.id.dfu_update_tv);
		dfuUpdateTextView.setOnClickListener(this);

		getTwsActionBar().setTitle(getResources().getString(R.string.band_dfu_title));

		upgradeView = findViewById(R.id.upgradeView);
		upgradeFailView = findViewById(R.id.upgradeView_fail);
		statusImageView = (ImageView) findViewById(R.id.statusImageView);
		status1TextView = (TextView) findViewById(R.id.status1TextView);
		status2TextView = (TextView) findViewById(R.id.status2TextView);
		cancelTextView = (TextView) findViewById(R.id.cancelTextView);
		// Cancel only finishes the activity; the presenter is torn down afterwards in onDestroy.
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		dfuIKnowTextView = (TextView) findViewById(R.id.dfu_i_know);
		upgradeFailDfuIKnowTextView = (TextView) findViewById(R.id.upgradeView_fail_dfu_i_know);

		upgradeProgressView = (RelativeLayout) findViewById(R.id.upgradeProgressView);
		updateProgressBar = (ProgressBar) findViewById(R.id.update_progress);
		updateProgressImageView = (ImageView)findViewById(R.id.update_progress_iv);

		webView = (WebView)findViewById(R.id.webView);
		// Every link is loaded in this same WebView and true is returned, so release notes never
		// open elsewhere; a load error swaps the WebView for noteTextView, which shows whatever
		// text it already holds.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				QRomLog.d("mWebView", "shouldOverrideUrlLoading");
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				QRomLog.e("mWebView", "onReceivedError");
				webView.setVisibility(View.GONE);
				noteTextView.setVisibility(View.VISIBLE);
			}
		});

		// An empty listener makes this view clickable, so taps on it are consumed and do nothing.
		findViewById(R.id.dfu_pace_os).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

	/**
	 * Hides every panel any state method can show and brings back the action bar that startUpdate
	 * and updateFail hide; each state method calls this first so views from the previous state
	 * don't linger.
	 */
	private void resetViews() {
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
		hideView(dfuIKnowTextView);
		hideView(cancelTextView);
		hideView(upgradeFailView);
		hideView(webView);
		getTwsActionBar().show();
	}

	private void hideView(View view){
		if(view!=null){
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
		super.onDestroy();
		((BaseDFUPresenter)mPresenter).destroy();
		// Dismisses a loading dialog still open from showLoading so it doesn't outlive the
		// activity.
		hideLoading();
	}

	/**
	 * Devices on the new protocol get LanjingOTAPresenter and all others DfuGoerPresenter; this
	 * class uses either one only through the BaseDFUPresenter methods.
	 */
	protected BaseDFUPresenter createDfuPresenter() {
		return DeviceModelHelper.getInstance().isNewProtocal() ? new LanjingOTAPresenter()
				: new DfuGoerPresenter();
	}

	@Override
	public void checkView() {
		QRomLog.d(TAG, "checkView");
		resetViews();
		checkVersionView.setVisibility(View.VISIBLE);
	}

	@Override
	public void nothingNewVersion(String version) {
		QRomLog.d(TAG, "nothingNewVersion");
		resetViews();
		// Uses the shared status panel: the image marks the device as up to date, line one shows
		// the version passed in and line two the newest-version message.
		upgradeView.setVisibility(View.VISIBLE);
		statusImageView.setVisibility(View.VISIBLE);
		statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_band2_updated));
		status1TextView.setVisibility(View.VISIBLE);
		status1TextView.setText(version);
		status2TextView.setVisibility(View.VISIBLE);
		status2TextView.setText(getString(R.string.ota_watch_upgrade_state_newest));
	}

	@Override
	public void checkoutNewVersionFail() {
		QRomLog.d(TAG, "checkoutNewVersionFail");
		resetViews();
		upgradeView.setVisibility(View.VISIBLE);
		statusImageView.setVisibility(View.VISIBLE);
		// Only status line one is set here; status2TextView stays hidden by resetViews.
		statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_fail));
		status1TextView.setVisibility(View.VISIBLE);
		status1TextView.setText(getString(R.string.ota_watch_upgrade_check_invalid));
	}

	@Override
	public void findNewVersion(RomInfo info, boolean isContinue) {
		QRomLog.d(TAG, "findNewVersion");
		resetViews();
		// Closes a disconnect dialog left open by onDisconnected before the version details are
		// shown.
		hideDialog();
		downloadAndPushView.setVisibility(View.VISIBLE);
		romVersionTextView.setVisibility(View.VISIBLE);
		warnTextView.setVisibility(View.VISIBLE);
		dfuUpdateTextView.setVisibility(View.VISIBLE);

		// Builds the label as V, then the version, a dot and the build number; for example,
		// version 2.1 with build 7 gives V2.1.7.
		romVersionTextView.setText(new StringBuilder().append("V")
				.append(info.getVersion()).append(".").append(info.getBuildNo()));
		warnTextView.setText(info.getShowSize());
		String text = info.getText();
		// Release notes take one of three paths: empty text shows noteTextView with its layout
		// text, an http or https URL is loaded into the WebView, and any other text goes into
		// noteTextView as plain text.
		if(TextUtils.isEmpty(text)){
			noteTextView.setVisibility(View.VISIBLE);

		}else if(URLUtil.isNetworkUrl(text)){
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(text);
		}else{
			noteTextView.setVisibility(View.VISIBLE);
			noteTextView.setText(text);
		}

		// 更新按钮
		dfuUpdateTextView.setVisibility(View.VISIBLE);
		if (isContinue) {
			dfuUpdateTextView.setText(getText(R.string.dfu_continue_update));
		} else   {
			dfuUpdateTextView.setText(getText(R.string.dfu_now_update));
		}

	}

	@Override
	public void startUpdate(int progress) {
		QRomLog.d(TAG, "startUpdate:" + progress);
		resetViews();
		// The action bar is hidden while the progress view is up; the next state's resetViews
		// shows it again.
		if(getTwsActionBar()!=null){
			getTwsActionBar().hide();
		}
		upgradeProgressView.setVisibility(View.VISIBLE);
		// The bar's maximum is BaseDFUPresenter.DFU_FINISH_PCT, so the presenter must report
		// progress on that scale, and a value equal to it fills the bar.
		updateProgressBar.setMax(BaseDFUPresenter.DFU_FINISH_PCT);
		updateProgressBar.setProgress(progress);
	}
	
	@Override
	public void updateSuccess(String versionDisplay) {
		QRomLog.d(TAG, "updateSuccess");
		resetViews();
		upgradeView.setVisibility(View.VISIBLE);
		statusImageView.setVisibility(View.VISIBLE);
		statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_success));
		status1TextView.setVisibility(View.VISIBLE);
		status1TextView.setText(getString(R.string.dfu_pair_success_text));
		status2TextView.setVisibility(View.VISIBLE);
		status2TextView.setText(versionDisplay);
	}

	@Override
	public void updateFail() {
		QRomLog.d(TAG, "updateFail");
		resetViews();
		// The action bar is hidden and the listener is set anew on each failure; the fail panel's
		// button returns the presenter to its ready state and does not close the screen.
		getTwsActionBar().hide();
		upgradeFailView.setVisibility(View.VISIBLE);
		upgradeFailDfuIKnowTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitToReadyDfu();
			}
		});
	}

	@Override
	public void onNetNoConnect() {
		QRomLog.d(TAG, "updateFail");
		resetViews();
		// Shows the no-network status in the shared panel with a Wi-Fi icon and two tip lines.
		upgradeView.setVisibility(View.VISIBLE);
		statusImageView.setVisibility(View.VISIBLE);
		statusImageView.setImageDrawable(getResources().getDrawable(com.tencent.tws.sharelib.R.drawable.ic_wifi));
		status1TextView.setVisibility(View.VISIBLE);
		status1TextView.setText(R.string.dfu_no_net_tips1);
		status2TextView.setVisibility(View.VISIBLE);
		status2TextView.setText(R.string.dfu_no_net_tips2);
	}

	@Override
	public void updatePushRomUI(boolean isWatchCharging) {
	}

	@Override
	public void updateDownloadUI() {
	}

	@Override
	public void updateLeftTime(String leftTimeString) {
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
	public void showLoading() {
		// Each call creates a new dialog and replaces the field, so hideLoading dismisses only the
		// most recent one.
		lottieDialog = TwsLottieDialog.show(this, null, false, null);

	}
	
	@Override
	public void hideLoading(){
		if(lottieDialog != null){
			lottieDialog.dismiss();
		}
	}

	@Override
	public void showSpaceInsufficient() {
	}

	@Override
	public void hideDialog() {
		// Because only onDisconnected assigns alertDialog, this closes the disconnect dialog and
		// no other.
		if(alertDialog != null && alertDialog.isShowing()){
			alertDialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		QRomLog.w(TAG,"onClick");
		// All three ids lead to the same checks in checkAndStartUpdate.
		switch (view.getId()) {
		case R.id.dfu_update_tv:
			checkAndStartUpdate();
			break;
		case R.id.rom_download_btn:
			checkAndStartUpdate();
			break;
		case R.id.rom_progress_bar:
			checkAndStartUpdate();
			break;
		default:
			break;

		}
	}

	/**
	 * Checks run in order: Bluetooth on, then network connected, then the device link; the first
	 * failure shows its message and stops. The presenter's startUpdate(true) is called only when
	 * showDisconnectedToast, given the connect status and whether the device is a watch, returns
	 * false.
	 */
	private void checkAndStartUpdate() {
		if (!BluetoothUtils.isBluetoothOpened()) {
			Toast.makeText(HostProxy.getApplication().getApplicationContext(), R.string.dfu_toast_bt_msg, Toast.LENGTH_SHORT).show();
		} else if (!NetworkUitls.isNetworkConnected()) {
			Toast.makeText(HostProxy.getApplication().getApplicationContext(), R.string.dfu_net_msg, Toast.LENGTH_SHORT).show();
		} else {
			boolean checkBTConnect = ToastUtils.showDisconnectedToast(
			        BDeviceManager.getInstance().ismConnectStatus(),
			        DeviceModelHelper.getInstance().isWatch());
			QRomLog.d(TAG, "checkBTConnect = " + checkBTConnect);
			if (!checkBTConnect) {
				((BaseDFUPresenter)mPresenter).startUpdate(true);
			}
		}

	}

	@Override
	public void onBackPressed() {
		QRomLog.d(TAG, "onBackPressed " + ((BaseDFUPresenter)mPresenter).getState());
		// When the presenter's state equals 1001, back starts the home screen in a new task with a
		// back_to_launcher extra instead of finishing this activity; any other state uses the
		// default back handling.
		if (((BaseDFUPresenter)mPresenter).getState() == 1001) {
			Intent start = new Intent(Intent.ACTION_MAIN);
			start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			start.addCategory(Intent.CATEGORY_HOME);
			start.putExtra("back_to_launcher","GoerHomeActivity");
			startActivity(start);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Asks before leaving an update: the positive button, labelled Cancel, only closes the dialog,
	 * while the negative one stops the OTA in the presenter and then returns it to the ready
	 * state.
	 */
	private void showBackConfirmDialog() {
		if (!isDestroyed()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(LanjingOTAActivity.this);
			builder.setMessage(R.string.dfu_back_notify_msg);
			builder.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setNegativeButton(R.string.positive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((BaseDFUPresenter)mPresenter).stopOta();
					exitToReadyDfu();
				}
			});
			builder.show();
		}
	}
	@Override
	public void onBatLow() {
		{
			// Confirming reports the failure with onOtaFailedByOne before the presenter returns to
			// its ready state; the dialog isn't stored, so hideDialog cannot close it.
			AlertDialog.Builder builder = new AlertDialog.Builder(LanjingOTAActivity.this);
			builder.setTitle(R.string.dfu_bat_low_title);
			builder.setMessage(R.string.dfu_bat_low_msg);
			builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QRomLog.d(TAG, "showNetErrorDialog onClick positive");
					((BaseDFUPresenter)mPresenter).onOtaFailedByOne();
					exitToReadyDfu();
				}
			});
			builder.show();
		}
	}

	@Override
	public void onBtClosed() {
		if (!isDestroyed()) {
			// Closes an open disconnect dialog first so two dialogs don't stack; confirming
			// records the failure and returns to ready, in the same order as onBatLow.
			hideDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(LanjingOTAActivity.this);
			builder.setMessage(R.string.dfu_bt_close_msg);
			builder.setPositiveButton(R.string.dfu_error_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QRomLog.d(TAG, "onBtClosed");
					((BaseDFUPresenter)mPresenter).onOtaFailedByOne();
					exitToReadyDfu();
				}
			});
			builder.show();
		}
	}

	@Override
	public void onDisconnected() {
		if (!isDestroyed()) {

			// Retry hands control back to the presenter and leaves the current panels as they are,
			// while the other button returns to the ready state; the dialog is stored so that
			// findNewVersion and onBtClosed can close it through hideDialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(LanjingOTAActivity.this);
			builder.setTitle(R.string.dfu_disconnect_title);
			builder.setMessage(R.string.dfu_disconnect_msg);
			builder.setPositiveButton(R.string.dfu_retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QRomLog.d(TAG, "onDisconnected retry");
					((BaseDFUPresenter)mPresenter).retry();


				}
			});
			builder.setNegativeButton(R.string.dfu_not_update,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							QRomLog.d(TAG, "onDisconnected not_update");
							exitToReadyDfu();
						}
					});
			alertDialog = builder.show();
		}
	}

	@Override
	public void onNetError() {
		if (!isDestroyed()) {
			// Offers the same choices as onDisconnected, but the dialog isn't stored, so
			// hideDialog leaves it open.
			AlertDialog.Builder builder = new AlertDialog.Builder(LanjingOTAActivity.this);
			builder.setMessage(R.string.dfu_net_msg);
			builder.setPositiveButton(R.string.dfu_retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QRomLog.d(TAG, "onDisconnected retry");
					((BaseDFUPresenter)mPresenter).retry();
				}
			});
			builder.setNegativeButton(R.string.dfu_not_update, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QRomLog.d(TAG, "onDisconnected not_update");
					exitToReadyDfu();
				}
			});
			builder.show();
		}
	}

	/**
	 * The fail panel and the error dialogs all end here, moving the presenter back to its ready
	 * state rather than finishing the activity.
	 */
	private void exitToReadyDfu() {
		((BaseDFUPresenter)mPresenter).toReadyDfu();
	}

	@Override
	public void goToWifiSetActivity() {
		
	}
}
