/*
 * Edits one alarm's time and repeat days and returns it to the caller. AlarmActivity starts it
 * with an alarm index and, when editing, with extra_type 1 plus the current hour, minute and
 * repeat value. Picking repeat days goes through SelectAlarmRepeatActivity and comes back through
 * onActivityResult. Done builds an AlarmInfo, returns it under "new_alarm" with RESULT_OK and
 * closes; Back returns RESULT_CANCELED.
 */
package com.tencent.tws.phoneside.alarm;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.common.alarm.repeat.WeekRepeat;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.utils.ClickFilter;
import com.tencent.tws.pipe.ring.model.AlarmInfo;
import com.tencent.tws.util.DensityUtils;

import java.util.Calendar;

import tws.component.log.TwsLog;

public class AddAlarmActivity extends TwsActivity implements View.OnClickListener{
    protected String TAG                    = "AddAlarmActivity";
    private int alarmIndex                  = 0;
    private int repeatRequestCode           = 1;
    private NumberPicker hourPicker         = null;
    private NumberPicker minutePicker       = null;
    private View repeatLayout              = null;
    private TextView repeatTypeText         = null;
    /**
     * Repeat value kept in step with repeatHelper; 0 makes submitAlarm build a one-time alarm with
     * a real date.
     */
    private int repeatType                  = 0;
    private ToggleButton doneButton         = null;
    private ActionBar actionBar             = null;
    private WeekRepeat repeatHelper         = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_alarm);
        initActionBar();
        findViews();
        // findViews must run before initFromIntent, which uses the pickers and repeat views; in
        // edit mode initFromIntent also replaces the add title set by initActionBar.
        initFromIntent();
    }

    private void initFromIntent(){
        Calendar calendar = Calendar.getInstance();
        int defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
        // The current time is the default for a new alarm and the fallback when edit extras are
        // missing.
        int defaultMinute = calendar.get(Calendar.MINUTE);

        Intent intent = getIntent();
        int type = intent.getIntExtra("extra_type", 0);

        // type 1 means an existing alarm is being edited
        if(type == 1){
            defaultHour = intent.getIntExtra("extra_hour", defaultHour);
            defaultMinute = intent.getIntExtra("extra_minute", defaultMinute);
            repeatType = intent.getIntExtra("extra_repeat", 0);

            actionBar = getTwsActionBar();
            actionBar.setTitle(getString(R.string.edit_alarm_title));
        }
        //repeat
        repeatHelper = new WeekRepeat(repeatType);
        repeatTypeText.setText(repeatHelper.getRepeatText());
        repeatLayout.setOnClickListener(this);
        //hour
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // Each array has one entry per picker value, so value i shows as two-digit i, for example
        // 5 as "05".
        hourPicker.setDisplayedValues(buildHourValues());
        hourPicker.setValue(defaultHour);
        //minute
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setDisplayedValues(buildMinuteValues());
        minutePicker.setValue(defaultMinute);

        // A missing index falls back to 1.
        alarmIndex = intent.getIntExtra("alarm_index", 1);
    }

    private String[] buildHourValues(){
        String[] values = new String[24];
        for (int i = 0; i <= 23; ++i) {
            values[i] = formatTwoDigits(i);
        }
        return values;
    }

    private String[] buildMinuteValues(){
        String[] values = new String[60];
        for (int i = 0; i < 60; ++i) {
            values[i] = formatTwoDigits(i);
        }
        return values;
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 42 stays "42".
     */
    private String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    private void findViews(){
        hourPicker = (NumberPicker)findViewById(R.id.dp_hour);
        minutePicker = (NumberPicker)findViewById(R.id.dp_minute);
        repeatLayout = (View) findViewById(R.id.rl_repeat_type);
        repeatTypeText = (TextView) findViewById(R.id.repeat_type);
    }

    private void initActionBar(){
        actionBar = this.getTwsActionBar();
        actionBar.setTitle(getString(R.string.clock_add));

        doneButton =  (ToggleButton) actionBar.getMultiChoiceView(false);
        doneButton.setPadding(0, 0, DensityUtils.dip2px(this, 20), 0);
        doneButton.setTextColor(getResources().getColor(R.color.item_text_primary_color));
        doneButton.setText(getString(R.string.done_title));
        doneButton.setTextOn(getString(R.string.done_title));
        doneButton.setTextOff(getString(R.string.done_title));
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickFilter reports as repeated are dropped, so a quick double tap cannot
        // submit twice or open the repeat screen twice.
        if(!ClickFilter.isMultiClick()){
            if(v.equals(doneButton)){
                submitAlarm();
            } else if(v.equals(repeatLayout)){
                Intent selectRepeatIntent = new Intent(this, SelectAlarmRepeatActivity.class);
                // The current repeat value is passed so the day list opens with those days already
                // checked.
                selectRepeatIntent.putExtra("extra_repeat", repeatType);
                startActivityForResult(selectRepeatIntent, repeatRequestCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void submitAlarm(){
        AlarmInfo alarmInfo;
        // A one-time alarm gets today's date at the picked time, or tomorrow's if that time is not
        // in the future: at 22:10, picking 07:00 gives tomorrow 07:00. Seconds and milliseconds
        // stay those of the current moment, so picking the current minute also counts as passed.
        if(repeatType == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
            boolean isPassed = calendar.getTimeInMillis() <= System.currentTimeMillis();
            if(isPassed){
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            TwsLog.d(TAG, "[onSubmit] Alarm is " + calendar.toString());
            // Calendar.MONTH is zero-based, hence the +1 to store a month from 1 to 12.
            alarmInfo = new AlarmInfo(alarmIndex, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), repeatType, true);
        } else {
            // Repeating alarms get fixed date fields (2000, 0, 0); only the picked hour, minute
            // and repeat value come from the screen.
            alarmInfo = new AlarmInfo(alarmIndex, 2000, 00, 0,
                    hourPicker.getValue(), minutePicker.getValue(), repeatType, true);
        }

        Intent intent = new Intent();
        intent.putExtra("new_alarm",alarmInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if(requestCode == repeatRequestCode){
            if(resultCode == RESULT_OK){
                // A cancelled selection keeps the previous repeat value; on OK the helper and its
                // label are refreshed to match.
                repeatType = data.getIntExtra("extra_repeat", 0);
                repeatHelper.setDays(repeatType);
                repeatTypeText.setText(repeatHelper.getRepeatText());
            }
        }
    }
}
