package com.alvalin.devicemanager.band.notification.nodisturb;

import android.app.TimePickerDialog;
import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

/**
 * Do-not-disturb settings of the band: the switch and the period's start and end hour. Each change
 * is stored in NoDisturbConfig and written to the band.
 */
public class NoDisturbSettingsActivity extends TwsActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "NoDisturbSettingsActivity";

    private Switch mSwitch;
    private TextView mStartText;
    private TextView mEndText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb_settings);
        getTwsActionBar().setTitle(R.string.no_disturb_title);
        mSwitch = (Switch) findViewById(R.id.no_disturb_switch);
        mStartText = (TextView) findViewById(R.id.no_disturb_start);
        mEndText = (TextView) findViewById(R.id.no_disturb_end);
        mSwitch.setChecked(NoDisturbConfig.getInstance().isEnabled());
        mSwitch.setOnCheckedChangeListener(this);
        mStartText.setOnClickListener(this);
        mEndText.setOnClickListener(this);
        updateTimes();
    }

    private void updateTimes() {
        mStartText.setText(getString(R.string.no_disturb_start, NoDisturbConfig.getInstance().getStartTime()));
        mEndText.setText(getString(R.string.no_disturb_end, NoDisturbConfig.getInstance().getEndTime()));
    }

    private void save(boolean enabled, int start, int end) {
        QRomLog.d(TAG, "save enabled=" + enabled + " " + start + "-" + end);
        NoDisturbConfig.getInstance().save(enabled, start, end);
        NoDisturbConfig.syncToBand();
        updateTimes();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NoDisturbConfig config = NoDisturbConfig.getInstance();
        save(isChecked, config.getStartTime(), config.getEndTime());
    }

    @Override
    public void onClick(View v) {
        final boolean start = v.getId() == R.id.no_disturb_start;
        final NoDisturbConfig config = NoDisturbConfig.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (start) {
                    save(config.isEnabled(), hourOfDay, config.getEndTime());
                } else {
                    save(config.isEnabled(), config.getStartTime(), hourOfDay);
                }
            }
        }, start ? config.getStartTime() : config.getEndTime(), 0, true).show();
    }
}
