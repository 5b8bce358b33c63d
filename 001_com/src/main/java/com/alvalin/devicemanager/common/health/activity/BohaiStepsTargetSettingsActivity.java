/*
 * Lets the user pick a daily step goal on a picker and sends it to the band through
 * BandCommandManager. onCreate reads the stored goal and shows it on the picker and in the
 * preference caption. Each picker change updates targetSteps and the caption, then restarts a
 * delayed MSG_SAVE_TARGET, so only the last value is sent once the picker rests. onPause sends a
 * still-pending value at once. Both send paths go through showDisconnectedToast and send only when
 * it returns false.
 */
package com.alvalin.devicemanager.common.health.activity;

import android.app.TwsActivity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.common.settings.sports.ui.view.DMSettingNonArrowPreference;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.ToastUtils;

public class BohaiStepsTargetSettingsActivity extends TwsActivity implements NumberPicker.Formatter,
		NumberPicker.OnValueChangeListener {

	private static final String LOG_TAG = "BohaiStepsTargetSettingsActivity";

	private static final int MSG_SAVE_TARGET = 0;
	/**
	 * Picker units are thousands of steps, so picker value 10 stands for 10000 steps.
	 */
	private static final int STEPS_PER_UNIT = 1000;
	/**
	 * Debounce window: a save fires only after 2000 ms with no further picker change.
	 */
	private static final long SAVE_DELAY_MS = 2000;

	private DMSettingNonArrowPreference stepTargetPreference;

	/**
	 * Placeholder until loadTargetSettings overwrites it with the stored goal.
	 */
	private int targetSteps = 10000;

	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SAVE_TARGET: {
					// Sends the goal when showDisconnectedToast returns false; otherwise nothing
					// is sent and only the caption is redrawn.
					if (!ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(),
						DeviceModelHelper.getInstance().isWatch())) {
						BandCommandManager.setStepTarget(targetSteps);
					} else {
						updateCaption(targetSteps);
					}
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
		setContentView(R.layout.activity_settings_sports_steps_target);

		setupActionBar();
		loadTargetSettings();
	}

	private void setupActionBar() {
		ActionBar actionBar = getTwsActionBar();
		int actionBarBgColor = getResources().getColor(R.color.my_action_bar_bg_color);
		actionBar.setTitle(getResources().getString(R.string.settings_sports_steps_target_title));
		actionBar.setBackgroundDrawable(new ColorDrawable(actionBarBgColor));
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(
			R.drawable.ab_solid_light_holo_opacity));
	}

	private void loadTargetSettings() {
		this.targetSteps = BandCommandManager.getStepTarget();

		stepTargetPreference = (DMSettingNonArrowPreference) findViewById(R.id.preference_steps_target);
		setupPicker();
	}

	private void setupPicker() {
		NumberPicker picker = (NumberPicker) findViewById(R.id.step_target_picker);
		picker.setFormatter(this);
		picker.setOnValueChangedListener(this);
		// The range 2 to 25 maps to 2000 to 25000 steps through STEPS_PER_UNIT.
		picker.setMaxValue(25);
		picker.setMinValue(2);
		// Integer division drops the remainder, so a stored goal of 10500 shows as picker value
		// 10, while the caption still shows 10500 from targetSteps.
		picker.setValue(targetSteps / STEPS_PER_UNIT);
		updateCaption(targetSteps);
	}

	@Override
	public String format(int value) {
		// Displays the step count instead of the index, so value 7 is shown as 7000.
		return String.valueOf(value * STEPS_PER_UNIT);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		targetSteps = newVal * STEPS_PER_UNIT;
		updateCaption(targetSteps);

		// Removing the queued message first restarts the 2000 ms window, so a quick scroll from 5
		// to 12 sends only 12000.
		handler.removeMessages(MSG_SAVE_TARGET);
		handler.sendEmptyMessageDelayed(MSG_SAVE_TARGET, SAVE_DELAY_MS);
	}

	private void updateCaption(int targetSteps) {
		String content = this.getString(com.tencent.tws.sharelib.R.string.settings_sports_steps_target_value,
			String.valueOf(targetSteps));
		stepTargetPreference.setCaption(content);
	}

	protected void onPause() {
		super.onPause();
		// Only a save still waiting in the debounce window is flushed; it is removed first so it
		// cannot fire after the screen is left.
		if (handler.hasMessages(MSG_SAVE_TARGET)) {
			handler.removeMessages(MSG_SAVE_TARGET);
			if (!ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(),
				DeviceModelHelper.getInstance().isWatch())) {
				BandCommandManager.setStepTarget(targetSteps);
			}
		}
	}

}
