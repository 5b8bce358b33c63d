/*
 * Health settings hub for the connected band, with rows for two sports-account links, heart rate,
 * sedentary reminder, sleep, step-sync reminder and step goal. onCreate takes the bar title from
 * the TITLE extra, binds views and listeners, loads the heart-rate and reminder state, attaches a
 * WXAndQQSportsContract presenter, and calls BandCommandManager's sync methods. onStart asks the
 * presenter for both account states, which come back through the update and show-dialog callbacks.
 * onResume redraws the sedentary, sleep and step-goal summaries, so edits made in the
 * sub-activities show on return.
 */
package com.alvalin.devicemanager.common.health.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.activity.plugin.ActivityPluginManager;
import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsPresenterImpl;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class HealthkitSettingsActivity extends TwsActivity
	implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, WXAndQQSportsContract.View {
	/**
	 * Preference key for the step-sync reminder switch, read with a default of true from the store
	 * named by getSettingsSpName.
	 */
	public static final String KEY_STEP_SYNC_REMINDER = "key_step_sync_reminder";
	/**
	 * Intent extra that overrides the bar title.
	 */
	public static final String TITLE = "title";
	public static final String MM_PKG = "com.tencent.mm";
	private static final String LOG_TAG = "HealthkitSettingsActivity";
	public static final int MSG_CHANGE_WX_STATE = 1;
	private TextView tvWachatStatus;
	private TextView tvQQStatus;
	private TextView tvSedentaryTime;
	private TextView tvSleepTip;
	private TextView tvStepTargetTip;
	private ConditionSwitch switchHeartatrOpen;

	private RelativeLayout wachatLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout heartartLayout;
	private RelativeLayout sedentaryTime;
	private RelativeLayout sleepTime;
	private RelativeLayout stepsSyncReminderLayout;
	private RelativeLayout stepTargetLayout;
	private Switch stepsSyncReminderSwitch;
	/**
	 * Single worker thread for the install calls started from the dialogs, keeping them off the
	 * main thread.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	/**
	 * Heart-rate state read in loadPreferences; after that, the switch itself is the source for
	 * sends.
	 */
	private boolean bandHeartart = true;
	private WXAndQQSportsContract.Presenter mSampleChatPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QRomLog.d(LOG_TAG, "HealthkitSettingsActivity onCreate ========");
		setupTitle();
		setContentView(R.layout.activity_healthkit_settings);
		bindViews();
		loadPreferences();
		// The presenter must exist before onStart, which calls its load methods.
		initPresenter();
		syncBandSettings();
	}

	private void initPresenter() {
		mSampleChatPresenter = new WXAndQQSportsPresenterImpl();
		mSampleChatPresenter.attachUI(this);
	}

	private void setupTitle() {
		Intent intent = getIntent();
		String title = intent.getStringExtra(TITLE);

		ActionBar actionBar = getTwsActionBar();
		// A missing or empty TITLE extra falls back to the default title string.
		if (TextUtils.isEmpty(title)) {
			actionBar.setTitle(getResources().getString(R.string.healthkit_settings_title));
		} else {
			actionBar.setTitle(title);
		}
	}

	private void bindViews() {
		wachatLayout = ((RelativeLayout) findViewById(R.id.healthkit_settings_wechat_layout));
		wachatLayout.setOnClickListener(this);
		qqLayout = ((RelativeLayout) findViewById(R.id.healthkit_settings_qq_layout));
		qqLayout.setOnClickListener(this);
		heartartLayout = ((RelativeLayout) findViewById(R.id.healthkit_settings_heartrate_layout));
		heartartLayout.setOnClickListener(this);
		sedentaryTime = ((RelativeLayout) findViewById(R.id.healthkit_settings_sedentary_layout));
		sedentaryTime.setOnClickListener(this);
		sleepTime = ((RelativeLayout) findViewById(R.id.healthkit_settings_sleep_layout));
		sleepTime.setOnClickListener(this);
		stepsSyncReminderLayout = ((RelativeLayout) findViewById(R.id.healthkit_settings_steps_sync_reminder_layout));
		stepsSyncReminderLayout.setOnClickListener(this);
		stepTargetLayout = ((RelativeLayout) findViewById(R.id.healthkit_settings_step_target_layout));
		stepTargetLayout.setOnClickListener(this);
		tvWachatStatus = ((TextView) findViewById(R.id.tv_wechat_bind_status));
		tvQQStatus = ((TextView) findViewById(R.id.tv_qq_bind_status));
		switchHeartatrOpen = ((ConditionSwitch) findViewById(R.id.heartare_open_status));
		switchHeartatrOpen.setOnCheckedChangeListener(this);
		tvSedentaryTime = ((TextView) findViewById(R.id.tv_sedentary_time));
		tvSleepTip = ((TextView) findViewById(R.id.tv_sleep_tip));
		tvStepTargetTip = ((TextView) findViewById(R.id.tv_step_target_tip));
		stepsSyncReminderSwitch = ((Switch) findViewById(R.id.steps_sync_reminder_switch));
		stepsSyncReminderSwitch.setOnCheckedChangeListener(this);
		View largeSpace = findViewById(R.id.large_space);

		String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		// Only these two models show the step-goal row; for them the account rows and spacer are
		// also made visible, otherwise those keep their layout visibility.
		if (DeviceModelHelper.isLanjing(model) || DeviceModelHelper.isBohai(model)) {
			qqLayout.setVisibility(View.VISIBLE);
			wachatLayout.setVisibility(View.VISIBLE);
			largeSpace.setVisibility(View.VISIBLE);
			stepTargetLayout.setVisibility(View.VISIBLE);
		} else {
			stepTargetLayout.setVisibility(View.GONE);
		}
	}

	private void loadPreferences() {
		bandHeartart = BandCommandManager.isHeartRateEnabled();
		switchHeartatrOpen.setChecked(bandHeartart);

		// Defaults to true when the key has never been written.
		boolean isStepSyncReminderEnabled = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
			this.getSettingsSpName(), KEY_STEP_SYNC_REMINDER, true);
		stepsSyncReminderSwitch.setChecked(isStepSyncReminderEnabled);
	}

	@NonNull
	private String getSettingsSpName() {
		return SettingSpFactory.getSettingSpName();
	}

	@Override
	public void onClick(View v) {
		// Account rows go to the presenter; the goal, sedentary and sleep rows open their
		// activities; the heart-rate and reminder rows flip their switches.
		switch (v.getId()) {
			case R.id.healthkit_settings_wechat_layout:
				mSampleChatPresenter.openWechatSports();
				break;
			case R.id.healthkit_settings_qq_layout:
				mSampleChatPresenter.openQQSports();
				break;
			case R.id.healthkit_settings_step_target_layout: {
				Intent intent = new Intent(this, BohaiStepsTargetSettingsActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.healthkit_settings_heartrate_layout: {
				toggleHeartRate();
			}
			break;
			case R.id.healthkit_settings_sedentary_layout: {
				Intent intent = new Intent(this, HealthkitSedentaryActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.healthkit_settings_sleep_layout: {
				Intent intent = new Intent(this, HealthkitSleepActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.healthkit_settings_steps_sync_reminder_layout: {
				// The reminder is saved in onCheckedChanged for this switch, not here.
				stepsSyncReminderSwitch.toggle();
			}

		}
	}

	private void toggleHeartRate() {
		// Flips and sends only when showDisconnectedToast returns false; otherwise the switch is
		// left as it is.
		if (!ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(),
			DeviceModelHelper.getInstance().isWatch())) {
			switchHeartatrOpen.setChecked(!switchHeartatrOpen.isChecked());
			syncHeartRateSetting();
		}
	}

	private void syncHeartRateSetting() {
		// Sends whatever the switch shows now, so it must run after the switch has been flipped.
		BandCommandManager.setHeartRateEnabled(switchHeartatrOpen.isChecked());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.heartare_open_status: {
				syncHeartRateSetting();
			}
			break;
			case R.id.steps_sync_reminder_switch: {
				// Saved with apply, then ActivityPluginManager is told to refresh the reminder.
				SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext, getSettingsSpName(),
					KEY_STEP_SYNC_REMINDER, isChecked);
				ActivityPluginManager.getInstance().refreshStepSyncReminder();
			}
			break;
			default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshStatus();
	}

	/**
	 * Runs on every onResume, so values changed in the sedentary, sleep or goal screens appear on
	 * return.
	 */
	private void refreshStatus() {
		updateSedentaryUI();
		updateSleepUI();
		refreshExtraStatus();
		updateStepTargetUI();
	}

	private void updateStepTargetUI() {
		int targetValue = BandCommandManager.getStepTarget();
		QRomLog.d(LOG_TAG, "updateStepTargetUI targetValue = " + targetValue);
		// Shown as the number followed by the steps title string, for example 10000 followed by
		// that text.
		tvStepTargetTip.setText(targetValue + getResources().getString(R.string.settings_sports_steps_title));
	}

	private void updateSedentaryUI() {
		BandCommandManager.SedentarySettings sedentarySettings = BandCommandManager.getSedentarySettings();
		// The row shows only on or off; the start and end times go only to the log.
		if (sedentarySettings.isEnabled()) {
			TwsLog.d(LOG_TAG, "updateSedentaryTimeUI  " + "getStartTime==" + sedentarySettings.getStartTime() + "   "
				+ "getEndTime==" + sedentarySettings.getEndTime());
			tvSedentaryTime.setText(getString(R.string.open_title));
		} else {
			tvSedentaryTime.setText(getString(R.string.unopen_title));
		}
	}

	private void updateSleepUI() {
		BandCommandManager.SleepSettings sleepSettings = BandCommandManager.getSleepSettings();
		// When enabled, the row shows the sleep time from the settings instead of the off text.
		if (sleepSettings.isEnabled()) {
			tvSleepTip.setText(sleepSettings.getSleepTime());
		} else {
			tvSleepTip.setText(getString(R.string.unopen_title));
		}
	}

	private void refreshExtraStatus() {

	}

	@Override
	protected void onStart() {
		QRomLog.d(LOG_TAG, "[onStart]");
		super.onStart();

		// Both account states are reloaded each time the screen starts; results arrive through
		// updateQQSportsState and updateWXSportsState.
		mSampleChatPresenter.loadQQSportsStatus();
		mSampleChatPresenter.loadWXSportsStatus();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops UserSettingsSyncManager whenever the screen leaves view, not only when it is
		// destroyed.
		UserSettingsSyncManager.getInstance().stop();
	}

	@Override
	protected void onDestroy() {
		QRomLog.d(LOG_TAG, "[onDestroy]");
		// Detaches the view that initPresenter attached.
		mSampleChatPresenter.detachUI(this);
		super.onDestroy();
	}

	private void showInstallWechatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.login_download_mm));
		builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The install call runs on the executor, and the dialog is dismissed without
				// waiting for it.
				executor.execute(new Runnable() {
					@Override
					public void run() {
						TMAssistantUtil.openTMAssistantBySDK(MM_PKG, 100, false, false, HealthkitSettingsActivity.this);
					}
				});

				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void updateQQSportsState(int state) {
		// getAccountStateDesc maps the state code to the row text.
		tvQQStatus.setText(WXAndQQSportsPresenterImpl.getAccountStateDesc(state));
	}

	@Override
	public void updateWXSportsState(int state) {
		tvWachatStatus.setText(WXAndQQSportsPresenterImpl.getAccountStateDesc(state));
	}

	@Override
	public void showWXUninstalledDlg() {
		// Presenter callbacks for a missing app lead to the matching install dialog.
		showInstallWechatDialog();
	}

	@Override
	public void showQQUninstalledDlg() {
		showInstallQqDialog();
	}

	private void showInstallQqDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.login_download_qq));
		builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				executor.execute(new Runnable() {
					@Override
					public void run() {
						// Same flow as the first install dialog, with the other package name.
						TMAssistantUtil.openTMAssistantBySDK("com.tencent.mobileqq", 100, false, false, HealthkitSettingsActivity.this);
					}
				});
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Called once from onCreate after the presenter is set up; it runs the heart-rate, sedentary,
	 * sleep and step-goal sync calls in that order.
	 */
	private void syncBandSettings() {
		QRomLog.d(LOG_TAG, "setBandHealthkitSettings  ");
		BandCommandManager.syncHeartRateSettings();
		BandCommandManager.syncSedentarySettings();
		BandCommandManager.syncSleepSettings();
		BandCommandManager.syncStepTargetSettings();
	}
}
