package com.alvalin.devicemanager.common.settings.sports.ui.activity;

import android.app.TwsActivity;
import android.os.Bundle;

import com.alvalin.devicemanager.common.settings.sports.ui.view.DMSettingNonArrowPreference;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.devicemanager.sport.SportsPresenterImpl;
import com.tencent.tws.devicemanager.sport.SportsSettingsContract;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.settings.DMSettingsManager;

import java.util.Map;

import tws.component.log.TwsLog;

/**
 * Edits the sleep duration goal (stored in minutes) with a picker in whole hours, 1..12; the new
 * duration is saved when scrolling stops, as the steps target screen does.
 */
public class SleepDurationSettingsActivity extends TwsActivity implements
        NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener, SportsSettingsContract.View {
    private static final String TAG = SleepDurationSettingsActivity.class.getSimpleName();

    private static final int MINUTES_PER_HOUR = 60;
    private SportsSettingsContract.Presenter sportsPresenter;
    private DMSettingNonArrowPreference durationPreference;
    private int durationMinutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            durationMinutes = Integer.parseInt(getIntent().getStringExtra(SportsSettingsActivity.EXTRA_CUR_DATA));
        } catch (NumberFormatException e) {
            durationMinutes = DMSettingsManager.DEFAULT_SLEEP_DURATION;
        }
        getTwsActionBar().setTitle(getString(R.string.sleep_title));
        setContentView(R.layout.activity_settings_sports_sleep_duration);
        sportsPresenter = new SportsPresenterImpl();

        durationPreference = (DMSettingNonArrowPreference) findViewById(R.id.preference_sleep_duration);
        NumberPicker picker = (NumberPicker) findViewById(R.id.sleep_duration_picker);
        picker.setOnValueChangedListener(this);
        picker.setOnScrollListener(this);
        picker.setMaxValue(12);
        picker.setMinValue(1);
        picker.setValue(durationMinutes / MINUTES_PER_HOUR);
        showDurationCaption();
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
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        durationMinutes = newVal * MINUTES_PER_HOUR;
        showDurationCaption();
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, int scrollState) {
        // 0: scrolling has stopped
        if (scrollState == 0) {
            TwsLog.d(TAG, "[onScrollStateChange] set sleep duration " + durationMinutes);
            sportsPresenter.changeSettingItemValue(DMSettingsManager.SLEEP_DURATION, String.valueOf(durationMinutes));
        }
    }

    @Override
    public void populateUI(Map<String, String> toPopulate) {

    }

    @Override
    public void updateUIForFeature(boolean feature) {

    }

    private void showDurationCaption() {
        durationPreference.setCaption(getString(com.tencent.tws.sharelib.R.string.settings_sports_sleep_duration_value, durationMinutes / MINUTES_PER_HOUR));
    }
}
