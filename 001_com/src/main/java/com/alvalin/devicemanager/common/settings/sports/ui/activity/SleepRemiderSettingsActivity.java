package com.alvalin.devicemanager.common.settings.sports.ui.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.assistant.widget.TimePicker;
import com.tencent.tws.devicemanager.sport.SportsPresenterImpl;
import com.tencent.tws.devicemanager.sport.SportsSettingsContract;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.settings.DMSettingsManager;

import java.util.Locale;
import java.util.Map;

import tws.component.log.TwsLog;

/**
 * Edits the sleep reminder of the watch: its switch and its time ("HH:mm"), both handed in by
 * SportsSettingsActivity and saved at once through the sports presenter.
 */
public class SleepRemiderSettingsActivity extends TwsActivity implements SportsSettingsContract.View,
        CompoundButton.OnCheckedChangeListener, TimePicker.OnTimeChangedListener {
    private static final String TAG = SleepRemiderSettingsActivity.class.getSimpleName();

    private SportsSettingsContract.Presenter sportsPresenter;
    private TimePicker remindTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTwsActionBar().setTitle(getString(R.string.sleep_title));
        setContentView(R.layout.activity_settings_sports_sleep_remind);
        sportsPresenter = new SportsPresenterImpl();

        Intent intent = getIntent();
        // "-1" (no value loaded) or anything not "HH:mm" shows the default time
        String[] time = String.valueOf(intent.getStringExtra(SportsSettingsActivity.EXTRA_CUR_DATA)).split(":");
        if (time.length != 2) {
            time = DMSettingsManager.DEFAULT_SLEEP_REMIND_TIME.split(":");
        }
        remindTimePicker = (TimePicker) findViewById(R.id.sleep_remind_time_picker);
        remindTimePicker.setIs24HourView(true);
        try {
            remindTimePicker.setCurrentHour(Integer.parseInt(time[0]));
            remindTimePicker.setCurrentMinute(Integer.parseInt(time[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        remindTimePicker.setOnTimeChangedListener(this);

        ConditionSwitch remindSwitch = (ConditionSwitch) findViewById(R.id.sleep_remind_switch);
        remindSwitch.setChecked(!"0".equals(intent.getStringExtra(SportsSettingsActivity.EXTRA_CUR_SWITCH)));
        remindSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sportsPresenter.attachUI(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sportsPresenter.detachUI(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        sportsPresenter.changeSettingItemValue(DMSettingsManager.SLEEP_REMIND_SWITCH, isChecked ? "1" : "0");
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        TwsLog.d(TAG, "[onTimeChanged] set sleep remind time " + time);
        sportsPresenter.changeSettingItemValue(DMSettingsManager.SLEEP_REMIND_TIME, time);
    }

    @Override
    public void populateUI(Map<String, String> toPopulate) {

    }

    @Override
    public void updateUIForFeature(boolean feature) {

    }
}
