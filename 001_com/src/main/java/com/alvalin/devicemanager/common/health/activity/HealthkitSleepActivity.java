/*
 * Lets the user switch the band's sleep setting on or off and choose its start time with a 24-hour
 * picker. onCreate loads the settings from BandCommandManager and fills the text and the picker,
 * and the time row is visible only while the setting is enabled. Tapping the row reveals the
 * picker. Each picker change updates the text at once, but the save is debounced through the
 * handler, so only the last change within 1.5 s is saved. If ToastUtils.showDisconnectedToast
 * returns true when the save fires, the text and picker go back to the stored time; onPause
 * flushes any pending save.
 */
package com.alvalin.devicemanager.common.health.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.assistant.widget.TimePicker;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.ToastUtils;

import java.text.DecimalFormat;

import tws.component.log.TwsLog;

public class HealthkitSleepActivity extends TwsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TimePicker.OnTimeChangedListener {
    private static final String TAG = "HealthkitSleepActivity";

    /**
     * The "what" code of the single delayed message that triggers the debounced save of the start
     * time.
     */
    public static final int MSG_PROCESS_SLEEP_START_TIME = 1000;

    /**
     * Debounce window. For example, changes at 0 ms and 1000 ms give one save at 2500 ms, because
     * each change cancels the pending message and reposts it.
     */
    private static final long UPDATE_DELAY_MS = 1500; // ms
    /**
     * Highlight color for the time text while the picker is open; normalTextColor is restored when
     * the switch changes.
     */
    private int updateTextColor;
    private int normalTextColor;

    private ConditionSwitch sleepSwitch;
    private TextView sleepTimeText;
    private View timePickerLayout;
    private TimePicker startTimePicker;
    private View sleepTimeLayout;

    private BandCommandManager.SleepSettings sleepSettings;
    private DecimalFormat timeFormat;
    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROCESS_SLEEP_START_TIME:
                    handleUpdateSleepReminderTime();
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initFormats();
        setContentView(R.layout.activity_healthkit_sleep_settings);
        // initViews must run before loadSettings, which writes into the switch, text and layout
        // found here.
        initViews();
        loadSettings();
    }

    private void initFormats() {
        // Pads to two digits, so hour 7 and minute 5 render as "07:05".
        timeFormat = new DecimalFormat("00");
        updateTextColor = getResources().getColor(R.color.time_update_text_color);
        normalTextColor = getResources().getColor(R.color.item_text_third_color);
    }

    private void initActionBar() {
        this.getTwsActionBar().setTitle(getResources().getString(R.string.sleep_title));
    }

    private void initViews() {
        sleepTimeLayout = findViewById(R.id.healthkit_sleep_time_layout);
        sleepTimeLayout.setOnClickListener(this);
        sleepSwitch = (ConditionSwitch) findViewById(R.id.sleep_status_switch);
        sleepSwitch.setOnCheckedChangeListener(this);
        sleepTimeText = (TextView) findViewById(R.id.tv_sleep_time);
    }

    private void loadSettings() {
        sleepSettings = BandCommandManager.getSleepSettings();
        // Shows the stored string as it is, not reformatted through timeFormat.
        sleepTimeText.setText(sleepSettings.getStartTime());
        initTimePicker();
        // The checked-change listener is already attached, so if this call fires onCheckedChanged,
        // applySleepEnabled saves the settings back.
        sleepSwitch.setChecked(sleepSettings.isEnabled());
        sleepTimeLayout.setVisibility(sleepSettings.isEnabled() ? View.VISIBLE : View.GONE);
    }

    private void initTimePicker() {
        Pair<Integer, Integer> startTime = parseStartTime();
        startTimePicker = (TimePicker) findViewById(R.id.sleep_start_time_picker);
        // 24-hour mode keeps hours in 0–23, matching the "HH:mm" string that formatStartTime
        // builds.
        startTimePicker.setIs24HourView(true);
        startTimePicker.setCurrentHour(startTime.first);
        startTimePicker.setCurrentMinute(startTime.second);
        // The listener is attached only after the initial hour and minute are set, so filling the
        // picker does not schedule a save.
        startTimePicker.setOnTimeChangedListener(this);

        timePickerLayout = findViewById(R.id.time_picker_layout);
        // The picker stays hidden until the time row is tapped in onClick.
        timePickerLayout.setVisibility(View.GONE);
    }

    /**
     * Splits the stored "HH:mm" string and falls back to 22:00. For example, "23:30" gives (23,
     * 30), and "abc" (one part) gives (22, 0). If the hour parses but the minute does not, the
     * parsed hour is kept with minute 0, so "7:xx" gives (7, 0). The numbers are not
     * range-checked.
     */
    private Pair<Integer, Integer> parseStartTime() {
        int defaultStartHour = 22;
        int defaultStartMinute = 0;

        String[] sleepTime = sleepSettings.getStartTime().split(":");
        if (sleepTime != null && sleepTime.length == 2) {
            try {
                defaultStartHour = Integer.parseInt(sleepTime[0]);
                defaultStartMinute = Integer.parseInt(sleepTime[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return new Pair<Integer, Integer>(defaultStartHour, defaultStartMinute);
    }

    /**
     * Reads the picker, not the text view, so the saved value is the picker's current state.
     */
    private String formatStartTime() {
        return timeFormat.format(startTimePicker.getCurrentHour()) + ":" + timeFormat.format(startTimePicker.getCurrentMinute());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.healthkit_sleep_time_layout:
                // Opening the picker also colors the time text to show that it is being edited.
                timePickerLayout.setVisibility(View.VISIBLE);
                sleepTimeText.setTextColor(updateTextColor);
                break;
            default:
                break;
        }
    }

    private void onSwitchChanged() {
        boolean newValue = sleepSwitch.isChecked();
        applySleepEnabled(newValue);
    }

    /**
     * Hides the picker and restores the text color in both branches. It saves immediately with no
     * connection check, unlike the start-time path.
     */
    private void applySleepEnabled(boolean newValue) {
        if (newValue) {
            sleepTimeLayout.setVisibility(View.VISIBLE);
        } else {
            sleepTimeLayout.setVisibility(View.GONE);
        }
        timePickerLayout.setVisibility(View.GONE);
        sleepTimeText.setTextColor(normalTextColor);
        sleepSettings.setEnabled(newValue);
        BandCommandManager.saveSleepSettings(sleepSettings);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flushes a pending debounced save so a time picked less than 1.5 s before leaving is not
        // lost. Unlike the handler path, the picker is not reverted when the save is skipped.
        if (handler.hasMessages(MSG_PROCESS_SLEEP_START_TIME)) {
            TwsLog.d(TAG, "[onPause] has MSG_PROCESS_SLEEP_START_TIME, now set");
            handler.removeMessages(MSG_PROCESS_SLEEP_START_TIME);
            sleepSettings.setStartTime(formatStartTime());
            if (!ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(), DeviceModelHelper.getInstance().isWatch())) {
                BandCommandManager.saveSleepSettings(sleepSettings);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Updates the text right away for feedback; the actual save is deferred by
        // updateSleepTime.
        String hour = timeFormat.format(hourOfDay);
        String minu = timeFormat.format(minute);
        sleepTimeText.setText(hour + ":" + minu);
        updateSleepTime();
    }

    private void updateSleepTime() {
        // Removing first keeps at most one pending message, so each change restarts the 1.5 s
        // window.
        handler.removeMessages(MSG_PROCESS_SLEEP_START_TIME);
        handler.sendEmptyMessageDelayed(MSG_PROCESS_SLEEP_START_TIME, UPDATE_DELAY_MS);
    }

    private void handleUpdateSleepReminderTime() {
        TwsLog.d(TAG, "[handleUpdateSleepReminderTime] ");

        // Runs from the handler after the debounce. If the save is skipped, the text and picker
        // are reset from sleepSettings, which still holds the last saved start time.
        if (!ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(), DeviceModelHelper.getInstance().isWatch())) {
            sleepSettings.setStartTime(formatStartTime());
            BandCommandManager.saveSleepSettings(sleepSettings);
        } else {
            sleepTimeText.setText(sleepSettings.getStartTime());
            Pair<Integer, Integer> startTime = parseStartTime();
            startTimePicker.setCurrentHour(startTime.first);
            startTimePicker.setCurrentMinute(startTime.second);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the sleep switch is handled; other buttons sharing this listener are ignored.
        switch (buttonView.getId()) {
            case R.id.sleep_status_switch:
                onSwitchChanged();
                break;
            default:
                break;
        }
    }
}
