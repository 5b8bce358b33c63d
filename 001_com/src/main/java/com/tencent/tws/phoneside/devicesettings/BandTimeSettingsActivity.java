/*
 * Lets the user pick one of two band time modes, simple (0) or complex (1). At creation, the saved
 * mode is read from HealthPrefs under "band_time_mode" (default 0) and applied the same way as a
 * tap. applyMode updates the two status labels and layout backgrounds, then effectiveBandTimeMode
 * saves the mode and sends it to the band as a BandMainInterface, but only while a band is
 * connected. Without a connection the screen still changes, but the choice is neither saved nor
 * sent.
 */
package com.tencent.tws.phoneside.devicesettings;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.health.HealthPrefs;

import norvaria.BandMainInterface;

import qrom.component.log.QRomLog;

public class BandTimeSettingsActivity extends TwsActivity implements View.OnClickListener {
    private static final String TAG = BandTimeSettingsActivity.class.getSimpleName();

    /**
     * The two layouts serve both as click targets and as the highlighted or dimmed mode panels.
     */
    private View simpleModeLayout, complexModeLayout;
    private TextView simpleModeStatus, complexModeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();
        setContentView(R.layout.activity_band_time_settings);

        initViews();

        // apply previously saved mode.
        int mode = HealthPrefs.getInt(this, "band_time_mode", 0);
        // Restoring goes through applyMode, so with a band connected the saved mode is written
        // back and resent each time the screen is created.
        restoreMode(mode);
    }

    private void initActionBar() {
        ActionBar bar = getTwsActionBar();
        bar.setTitle(getResources().getString(R.string.band_time_settings_title));
    }

    private void initViews() {
        simpleModeLayout = findViewById(R.id.simple_mode_layout);
        simpleModeLayout.setOnClickListener(this);

        complexModeLayout = findViewById(R.id.complex_mode_layout);
        complexModeLayout.setOnClickListener(this);

        simpleModeStatus = (TextView) findViewById(R.id.simple_mode_status);
        complexModeStatus = (TextView) findViewById(R.id.complex_mode_status);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks on any other view are ignored.
        switch (id) {
            case R.id.simple_mode_layout:
                selectSimpleMode();
                break;
            case R.id.complex_mode_layout:
                selectComplexMode();
                break;
        }
    }

    private void selectSimpleMode() {
        applyMode(0);
    }

    private void selectComplexMode() {
        applyMode(1);
    }

    private void applyMode(int mode) {
        // A value other than 0 or 1 changes no view but is still passed on to
        // effectiveBandTimeMode.
        switch (mode) {
            case 0:
                showSimpleModeState();
                break;
            case 1:
                showComplexModeState();
                break;
        }
        effectiveBandTimeMode(mode);
    }

    private void effectiveBandTimeMode(int mode) {
        // Without a connection nothing is saved, so reopening shows the last mode that was saved
        // while connected.
        if (!BDeviceManager.getInstance().ismConnectStatus()) {
            QRomLog.e(TAG, "[effectiveBandTimeMode]  connectedDev is null");
            return;
        }

        QRomLog.e(TAG, "[effectiveBandTimeMode] mode = " + mode);

        // The preference is written before the message is sent, regardless of how the send turns
        // out.
        HealthPrefs.putInt(this, "band_time_mode", mode);

        BandMainInterface bmi = new BandMainInterface(mode);
        // The mode is wrapped in a BandMainInterface and handed to MsgSender under a fixed message
        // id.
        MsgSender.getInstance().sendObjectWithoutJce(10047, bmi, null);
    }

    private void showSimpleModeState() {
        // Exactly one status label is visible; INVISIBLE keeps the hidden label's space, so the
        // layout does not shift.
        simpleModeStatus.setVisibility(View.VISIBLE);
        complexModeStatus.setVisibility(View.INVISIBLE);

        simpleModeLayout.setBackgroundResource(R.drawable.ban_time_layout_using_mode_bg);
        complexModeLayout.setBackgroundResource(R.drawable.ban_time_layout_no_using_mode_bg);
    }

    private void showComplexModeState() {
        simpleModeStatus.setVisibility(View.INVISIBLE);
        complexModeStatus.setVisibility(View.VISIBLE);

        simpleModeLayout.setBackgroundResource(R.drawable.ban_time_layout_no_using_mode_bg);
        complexModeLayout.setBackgroundResource(R.drawable.ban_time_layout_using_mode_bg);
    }

    private void restoreMode(int mode) {
        applyMode(mode);
    }
}
