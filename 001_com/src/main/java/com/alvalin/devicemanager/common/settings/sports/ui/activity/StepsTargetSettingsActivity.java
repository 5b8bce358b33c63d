/*
 * Lets the user pick a daily step goal in steps of 1000, with picker indexes 2 to 25, shown as
 * 2000 to 25000. The starting goal comes from EXTRA_CUR_DATA. The picker holds goal / 1000 and its
 * formatter shows index × 1000. Every value change updates the caption at once, but the presenter
 * only receives the goal when scrolling stops. The presenter is attached in onStart and detached
 * in onStop, and this screen ignores the presenter's populateUI and updateUIForFeature callbacks.
 */
package com.alvalin.devicemanager.common.settings.sports.ui.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.alvalin.devicemanager.common.settings.sports.ui.view.DMSettingNonArrowPreference;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.devicemanager.sport.SportsPresenterImpl;
import com.tencent.tws.devicemanager.sport.SportsSettingsContract;
import com.tencent.tws.gdevicemanager.R;

import java.util.Map;

import tws.component.log.TwsLog;

public class StepsTargetSettingsActivity extends TwsActivity implements
        NumberPicker.Formatter , NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener, SportsSettingsContract.View {
    private static final String TAG = StepsTargetSettingsActivity.class.getSimpleName();

    /**
     * Factor between a picker index and a step count, used both ways: index 12 shows "12000", and
     * a goal of 12000 selects index 12.
     */
    private static final int STEP_UNIT = 1000;
    private SportsSettingsContract.Presenter sportsPresenter;

    private DMSettingNonArrowPreference stepsTargetPreference;
    /**
     * Goal in steps, kept in sync with the picker by onValueChange.
     */
    private int stepsTarget = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentData(getIntent());
        setupActionBar();
        setContentView(R.layout.activity_settings_sports_steps_target);
        createPresenter();
        findViews();
    }

    /**
     * Detaching here pairs with attaching in onStart, so the presenter is only attached while the
     * screen is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        sportsPresenter.detachUI(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sportsPresenter.attachUI(this);
    }

    private void createPresenter() {
        sportsPresenter = new SportsPresenterImpl();
    }

    /**
     * A missing extra makes parseInt(null) throw NumberFormatException, so it ends up at the 10000
     * fallback, as does any non-numeric text. A parseable value such as "-1" is kept as it is.
     */
    private void parseIntentData(Intent intent) {
        if (intent == null) {
            return;
        }

        String data = intent.getStringExtra(SportsSettingsActivity.EXTRA_CUR_DATA);
        try {
            stepsTarget = Integer.parseInt(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            stepsTarget = 10000;
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getTwsActionBar();
        int colorBg = getResources().getColor(R.color.my_action_bar_bg_color);
        actionBar.setTitle(
                getResources().getString(R.string.settings_sports_steps_target_title));
        actionBar.setBackgroundDrawable(new ColorDrawable(colorBg));
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
    }

    private void findViews() {
        stepsTargetPreference = (DMSettingNonArrowPreference) findViewById(R.id.preference_steps_target);
        setupPicker();
    }

    private void setupPicker() {
        NumberPicker picker = (NumberPicker) findViewById(R.id.step_target_picker);

        picker.setFormatter(this);
        picker.setOnValueChangedListener(this);
        picker.setOnScrollListener(this);
        picker.setMaxValue(25);
        picker.setMinValue(2);
        // Integer division selects the index: 10500 becomes 10. The caption below shows the
        // unrounded stepsTarget until the picker is moved.
        picker.setValue(stepsTarget / STEP_UNIT);
        showStepsTargetCaption(stepsTarget);
    }

    @Override
    public String format(int value) {
        return String.valueOf(value * STEP_UNIT);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // For example, index 12 gives 12000, which replaces any unrounded starting value.
        stepsTarget = newVal * STEP_UNIT;
        showStepsTargetCaption(stepsTarget);
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, int scrollState) {
        // 0: scrolling has stopped
        if (scrollState == 0) {
            TwsLog.d(TAG, "[onScrollStateChange] set daily steps target " + stepsTarget);
            sportsPresenter.changeSettingItemValue("daily_steps_num_target", String.valueOf(stepsTarget));
        }
    }

    @Override
    public void populateUI(Map<String, String> toPopulate) {

    }

    @Override
    public void updateUIForFeature(boolean feature) {

    }

    private void showStepsTargetCaption(int target) {
        String stepsCaption = getString(com.tencent.tws.sharelib.R.string.settings_sports_steps_target_value, target);
        stepsTargetPreference.setCaption(stepsCaption);
    }
}
