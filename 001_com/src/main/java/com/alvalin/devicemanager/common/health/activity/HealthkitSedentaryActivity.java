/*
 * Edits the band's sedentary reminder: an on/off switch, a no-tips switch, and a start/end hour
 * range chosen on two hidden hour pickers. Settings are read once into sedentarySettings, changed
 * in place, and sent with BandCommandManager.applySedentarySettings. Switch toggles send at once,
 * while picker moves update the row text and schedule a debounced handleUpdate 1500 ms later.
 * handleUpdate and onPause both reject a start hour after the end hour and skip sending when
 * showDisconnectedToast returns true. A test input, shown when TestConfigManager enables it,
 * stores a custom sedentary time and resends the settings.
 */
package com.alvalin.devicemanager.common.health.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.ToastUtils;

import tws.component.log.TwsLog;

public class HealthkitSedentaryActivity extends TwsActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, NumberPicker.Formatter, NumberPicker.OnValueChangeListener {

	private static final String LOG_TAG = "HealthkitSedentaryActivity";

	private static final int MSG_UPDATE_SEDENTARY = 0;
	/**
	 * Every picker change restarts this 1500 ms wait in scheduleUpdate, so only the final position
	 * is handled.
	 */
	private static final long SAVE_DELAY_MS = 1500;

	/**
	 * Single working copy of the settings; every send passes this object, so edits from the
	 * switches and pickers accumulate in it.
	 */
	private BandCommandManager.SedentarySettings sedentarySettings;

	/**
	 * Colour for the time row whose picker is open; normalTextColor is used for the other row.
	 */
	private int highlightColor;
	private int normalTextColor;

	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;

	private View detailsLayout;

	private ConditionSwitch statusSwitch;

	private TextView startTimeText;
	private TextView endTimeText;

	private ConditionSwitch noTipsSwitch;

	private NumberPicker startTimePicker;
	private NumberPicker endTimePicker;

	private EditText customTimeInput;
	private Button confirmButton;

	/**
	 * Records which picker moved last; it is used only to choose the wording of the range error
	 * toast.
	 */
	private boolean isStartPickerActive = false;

	private RelativeLayout timeScopeWarnLayout;
	private TextView hintText;

	/**
	 * Runs handleUpdate on the main thread once the debounce window ends.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_SEDENTARY: {
					handleUpdate();
				}
				break;
				default:
				break;
			}
			return false;
		}
	});

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		setContentView(R.layout.activity_healthkit_sedentary_settings);
		loadColors();
		loadSettings();
		initViews();
	}

	private void setupActionBar() {
		ActionBar actionBar = getTwsActionBar();
		actionBar.setTitle(getResources().getString(R.string.sedentary_title));
	}

	private void loadColors() {
		highlightColor = getResources().getColor(R.color.time_update_text_color);
		normalTextColor = getResources().getColor(R.color.item_text_third_color);
	}

	private void loadSettings() {
		sedentarySettings = BandCommandManager.getSedentarySettings();
	}

	private void initViews() {
		detailsLayout = findViewById(R.id.sedentary_details_settings_layout);
		// Stays hidden until the enable switch turns on; applySedentaryEnabled is what shows it.
		detailsLayout.setVisibility(View.GONE);

		statusSwitch = ((ConditionSwitch) findViewById(R.id.sedentary_status_switch));
		statusSwitch.setOnCheckedChangeListener(this);

		startTimeLayout = ((RelativeLayout) findViewById(R.id.healthkit_sedentary_starttime_layout));
		startTimeLayout.setOnClickListener(this);

		endTimeLayout = ((RelativeLayout) findViewById(R.id.healthkit_sedentary_endtime_layout));
		endTimeLayout.setOnClickListener(this);

		startTimeText = ((TextView) findViewById(R.id.tv_sedentary_starttime));
		startTimeText.setText(this.sedentarySettings.getStartTime());

		endTimeText = ((TextView) findViewById(R.id.tv_sedentary_endtime));
		endTimeText.setText(this.sedentarySettings.getEndTime());

		noTipsSwitch = ((ConditionSwitch) findViewById(R.id.sedentary_notips_switch));
		noTipsSwitch.setOnCheckedChangeListener(this);

		hintText = (TextView) findViewById(R.id.sendentary_hint);
		timeScopeWarnLayout = (RelativeLayout) findViewById(R.id.sedentary_time_scope_warn_switch);

		// The pickers are built before the switches are set, because a switch change can reach
		// applyNoTips, which touches both pickers.
		setupTimePickers();

		// The listeners are already attached, so a state change made here goes through
		// onCheckedChanged; that is how the details become visible for an enabled reminder.
		statusSwitch.setChecked(this.sedentarySettings.isEnabled());
		noTipsSwitch.setChecked(this.sedentarySettings.isNoTips());

		// For a disabled reminder, the hint and warning rows are hidden here directly.
		if(!this.sedentarySettings.isEnabled()) {
			hintText.setVisibility(View.GONE);
			timeScopeWarnLayout.setVisibility(View.GONE);
		}

		customTimeInput = (EditText) findViewById(R.id.et_test_sedentary_time);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String time = customTimeInput.getText().toString().trim();
				// Empty input stops here with a toast, and nothing is stored or sent.
				if (TextUtils.isEmpty(time)) {
					Toast.makeText(HealthkitSedentaryActivity.this, "久坐时间不能设置为空", 1).show();
					return;
				}
				int testSedentaryTime = Integer.parseInt(time);
				TestConfigManager.setTestSedentaryTime(testSedentaryTime);
				// Resends the current settings after the test time has been stored.
				BandCommandManager.applySedentarySettings(sedentarySettings);
			}
		});

		customTimeInput.setText("" + TestConfigManager.getTestSedentaryTime());
		// Moves the cursor to the end of the prefilled value.
		customTimeInput.setSelection(customTimeInput.getText().length());

		boolean useCustomSedentaryTime = TestConfigManager.getUseCustomSedentaryTime();
		// The test input and its button appear only when the custom sedentary time flag is on.
		if (useCustomSedentaryTime) {
			customTimeInput.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			customTimeInput.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		}
	}

	private void setupTimePickers() {
		startTimePicker = ((NumberPicker) findViewById(R.id.start_time_picker));
		startTimePicker.setFormatter(this);
		startTimePicker.setOnValueChangedListener(this);
		// Indexes 0 to 23 are whole hours; timeToIndex turns the saved time into an index, so the
		// picker opens on the stored hour.
		startTimePicker.setMaxValue(23);
		startTimePicker.setMinValue(0);
		startTimePicker.setVisibility(View.GONE);
		startTimePicker.setValue(BandCommandManager.timeToIndex(this.sedentarySettings.getStartTime()));

		endTimePicker = ((NumberPicker) findViewById(R.id.end_time_picker));
		endTimePicker.setFormatter(this);
		endTimePicker.setOnValueChangedListener(this);
		endTimePicker.setMaxValue(23);
		endTimePicker.setMinValue(0);
		endTimePicker.setVisibility(View.GONE);
		endTimePicker.setValue(BandCommandManager.timeToIndex(this.sedentarySettings.getEndTime()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Flushes a pending debounced update when leaving. It uses the picker values and sends
		// only when start is not after end and showDisconnectedToast returns false.
		if (handler.hasMessages(MSG_UPDATE_SEDENTARY)) {
			handler.removeMessages(MSG_UPDATE_SEDENTARY);
			TwsLog.d(LOG_TAG, "[onPause] has MSG_UI_UPDATE_SEDENTARY, now set");
			if (startTimePicker.getValue() <= endTimePicker.getValue()
				&& !ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(),
				DeviceModelHelper.getInstance().isWatch())) {
				// Hours come from the pickers here, not from the row texts used by handleUpdate;
				// both hold the same hour, since onValueChange writes format(newVal) into the
				// text.
				this.sedentarySettings.setStartTime(BandCommandManager.indexToTime(startTimePicker.getValue()));
				this.sedentarySettings.setEndTime(BandCommandManager.indexToTime(endTimePicker.getValue()));
				BandCommandManager.applySedentarySettings(this.sedentarySettings);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Tapping a time row opens its picker and highlights its text while closing the other row,
		// so at most one picker is visible.
		switch (view.getId()) {
			case R.id.healthkit_sedentary_starttime_layout: {
				startTimePicker.setVisibility(View.VISIBLE);
				startTimeText.setTextColor(highlightColor);
				endTimePicker.setVisibility(View.GONE);
				endTimeText.setTextColor(normalTextColor);
			}
			break;
			case R.id.healthkit_sedentary_endtime_layout: {
				startTimePicker.setVisibility(View.GONE);
				startTimeText.setTextColor(normalTextColor);
				endTimePicker.setVisibility(View.VISIBLE);
				endTimeText.setTextColor(highlightColor);
			}
			break;
			default:
			break;
		}
	}

	private void onStatusSwitchToggled() {
		applySedentaryEnabled(statusSwitch.isChecked());
	}

	/**
	 * Updates the shared settings and shows or hides the details, hint and warning rows together,
	 * then sends at once without the debounce.
	 */
	private void applySedentaryEnabled(boolean enabled) {
		sedentarySettings.setEnabled(enabled);
		if (enabled) {
			detailsLayout.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			timeScopeWarnLayout.setVisibility(View.VISIBLE);
		} else {
			detailsLayout.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			timeScopeWarnLayout.setVisibility(View.GONE);
		}

		BandCommandManager.applySedentarySettings(sedentarySettings);
	}

	private void onNoTipsSwitchToggled() {
		applyNoTips(noTipsSwitch.isChecked());
	}

	private void applyNoTips(boolean noTips) {
		sedentarySettings.setNoTips(noTips);

		// Sets the switch to the value it already reports, then closes both pickers and resets the
		// row colours before sending.
		if (noTips) {
			noTipsSwitch.setChecked(true);
		} else {
			noTipsSwitch.setChecked(false);
		}

		startTimePicker.setVisibility(View.GONE);
		startTimeText.setTextColor(normalTextColor);
		endTimePicker.setVisibility(View.GONE);
		endTimeText.setTextColor(normalTextColor);

		BandCommandManager.applySedentarySettings(sedentarySettings);
	}

	@Override
	public String format(int value) {
		// Turns an hour index into row text: 9 becomes "9:00", which handleUpdate later splits
		// back into hour 9.
		return value + ":00";
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == startTimePicker) {
			this.startTimeText.setText(format(newVal));
			this.isStartPickerActive = true;
		} else if (picker == endTimePicker) {
			this.endTimeText.setText(format(newVal));
			this.isStartPickerActive = false;
		}
		// The row text changes at once; the send waits for the debounce.
		scheduleUpdate();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		switch (button.getId()) {
			case R.id.sedentary_status_switch: {
				onStatusSwitchToggled();
			}
			break;
			case R.id.sedentary_notips_switch: {
				onNoTipsSwitchToggled();
			}
			break;
			default:
			break;
		}
	}

	private void scheduleUpdate() {
		// Dropping the queued message restarts the window, so scrolling through several hours
		// yields one handleUpdate.
		handler.removeMessages(MSG_UPDATE_SEDENTARY);
		handler.sendEmptyMessageDelayed(MSG_UPDATE_SEDENTARY, SAVE_DELAY_MS);
	}

	private void handleUpdate() {
		// The hour is parsed from the text before the colon, so "14:00" gives 14.
		String[] startTime = String.valueOf(this.startTimeText.getText()).split(":");
		String[] endTime = String.valueOf(this.endTimeText.getText()).split(":");

		TwsLog.d(LOG_TAG, "onValueChange startTime==" + startTime + "endTime==" + endTime);

		int startTimeIntHour = Integer.parseInt(startTime[0]);
		int endTimeIntHour = Integer.parseInt(endTime[0]);

		TwsLog.d(LOG_TAG, "[handleUpdateSedentaryMsg] ");

		// When showDisconnectedToast returns true, the texts and pickers go back to the last saved
		// times and nothing is sent.
		if (ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(),
			DeviceModelHelper.getInstance().isWatch())) {
			this.startTimeText.setText(this.sedentarySettings.getStartTime());
			this.startTimePicker.setValue(BandCommandManager.timeToIndex(this.sedentarySettings.getStartTime()));

			this.endTimeText.setText(this.sedentarySettings.getEndTime());
			this.endTimePicker.setValue(BandCommandManager.timeToIndex(this.sedentarySettings.getEndTime()));
			return;
		}

		// Equal hours pass; only a start later than the end is rejected. For example, start 18 and
		// end 9 restores the saved times and shows a toast.
		if (startTimeIntHour > endTimeIntHour) {

			this.startTimeText.setText(this.sedentarySettings.getStartTime());
			this.startTimePicker.setValue(BandCommandManager.timeToIndex(this.sedentarySettings.getStartTime()));

			this.endTimeText.setText(this.sedentarySettings.getEndTime());
			this.endTimePicker.setValue(BandCommandManager.timeToIndex(this.sedentarySettings.getEndTime()));

			// The toast wording depends on which picker moved last.
			if (isStartPickerActive) {
				Toast.makeText(HealthkitSedentaryActivity.this, "开始时间需早于结束时间", 0).show();
			} else {
				Toast.makeText(HealthkitSedentaryActivity.this, "结束时间需晚于开始时间", 0).show();
			}

		} else {
			// Only here do the picker values reach the saved settings; indexToTime converts each
			// index back into the stored time form.
			this.sedentarySettings.setStartTime(BandCommandManager.indexToTime(startTimePicker.getValue()));
			this.sedentarySettings.setEndTime(BandCommandManager.indexToTime(endTimePicker.getValue()));
			BandCommandManager.applySedentarySettings(this.sedentarySettings);
		}
	}
}
