/*
 * Shows one switch for the band's target-step reminder. The initial state comes from
 * BandCommandManager.isTargetStepReminderEnabled. Either tapping the surrounding row or toggling
 * the switch writes the value back through setReminderEnabled. A row tap acts only when
 * ToastUtils.showDisconnectedToast returns false, while a direct switch change has no such check.
 */
package com.alvalin.devicemanager.common.health.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.ToastUtils;

public class HealthkitTargetStepReminderActivity extends TwsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ConditionSwitch stepReminderSwitch;
    private RelativeLayout switchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.activity_healthkit_target_step_reminder_settings);
        initViews();
        loadReminderState();
    }

    private void initActionBar() {
        this.getTwsActionBar().setTitle(getResources().getString(R.string.band_breathe_led));
    }

    private void initViews() {
        switchLayout = (RelativeLayout) findViewById(R.id.target_step_remider_switch_layout);
        switchLayout.setOnClickListener(this);
        stepReminderSwitch = (ConditionSwitch) findViewById(R.id.target_step_reminder_switch);
        stepReminderSwitch.setOnCheckedChangeListener(this);
    }

    private void loadReminderState() {
        // The checked-change listener is attached in initViews before this, so if setChecked fires
        // onCheckedChanged, the same value is written back.
        stepReminderSwitch.setChecked(BandCommandManager.isTargetStepReminderEnabled());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.target_step_remider_switch_layout:
                toggleReminder();
                break;
            default:
                break;
        }
    }

    private void toggleReminder() {
        // Nothing changes when showDisconnectedToast returns true; the switch keeps its old state.
        if (!ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(), DeviceModelHelper.getInstance().isWatch())) {
            // Flipping the switch here may also fire onCheckedChanged, in which case
            // setReminderEnabled runs for both the listener and the next line.
            stepReminderSwitch.setChecked(!stepReminderSwitch.isChecked());
            setReminderEnabled(stepReminderSwitch.isChecked());
        }
    }

    private void onSwitchChanged() {
        setReminderEnabled(stepReminderSwitch.isChecked());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single point where both the row tap and the switch listener write the new state to the band
     * command layer.
     */
    private void setReminderEnabled(boolean newValue) {
        BandCommandManager.setTargetStepReminderEnabled(newValue);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.target_step_reminder_switch:
                onSwitchChanged();
                break;
            default:
                break;
        }
    }
}
