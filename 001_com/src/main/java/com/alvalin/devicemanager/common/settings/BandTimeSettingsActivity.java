/*
 * Lets the user pick one of two band time display modes, simple (0) or complex (1), and pushes the
 * choice to the connected device. On creation it reads the saved mode from the health band
 * preferences and replays it through the same refresh path a click uses. A click first passes the
 * disconnected-toast check. Then refreshModeViews updates which layout looks selected, and
 * sendBandTimeMode stores and sends the mode, but only while a device is connected.
 */
package com.alvalin.devicemanager.common.settings;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.ToastUtils;
import com.tencent.tws.util.TypefaceManager;

import norvaria.BandMainInterface;

import qrom.component.log.QRomLog;

public class BandTimeSettingsActivity extends TwsActivity implements View.OnClickListener {

    private static final String TAG = BandTimeSettingsActivity.class.getSimpleName();

    /**
     * Preference key for the chosen mode int. sendBandTimeMode writes it and onCreate reads it
     * back.
     */
    private static final String BAND_TIME_MODE_KEY = "band_time_mode";
    private static final int MODE_SIMPLE = 0;
    private static final int MODE_COMPLEX = 1;
    private View simpleModeLayout;
    private View complexModeLayout;
    private TextView simpleModeStatus;
    private TextView complexModeStatus;
    private TextView simpleTime;
    private TextView complexTime;
    private TextView complexDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_band_time_settings);
        initViews();

        // With nothing stored yet, the screen starts in MODE_SIMPLE.
        int bandTimeMode = SharedPreferencesUtils.getHealthBandSP(this).getInt(BAND_TIME_MODE_KEY, MODE_SIMPLE);
        // This goes through refreshModeViews, so besides restoring the highlight it also saves and
        // sends the stored mode again whenever a device is connected.
        restoreMode(bandTimeMode);
    }

    private void setupActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.band_time_settings));
    }

    private void initViews() {
        simpleModeLayout = findViewById(R.id.simple_mode_layout);
        simpleModeLayout.setOnClickListener(this);
        complexModeLayout = findViewById(R.id.complex_mode_layout);
        complexModeLayout.setOnClickListener(this);
        simpleModeStatus = (TextView)findViewById(R.id.simple_mode_status);
        complexModeStatus = (TextView)findViewById(R.id.complex_mode_status);
        simpleTime = (TextView)findViewById(R.id.simple_time);
        simpleTime.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        complexTime = (TextView)findViewById(R.id.complex_time);
        complexTime.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        complexDate = (TextView)findViewById(R.id.complex_date);
        complexDate.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.simple_mode_layout:
                // The mode is selected only when showDisconnectedToast returns false. When it
                // returns true the click stops here.
                if (!ToastUtils.showDisconnectedToast(
                        BDeviceManager.getInstance().ismConnectStatus(),
                        DeviceModelHelper.getInstance().isWatch())) {
                    selectSimpleMode();
                }
                break;
            case R.id.complex_mode_layout:
                if (!ToastUtils.showDisconnectedToast(
                        BDeviceManager.getInstance().ismConnectStatus(),
                        DeviceModelHelper.getInstance().isWatch())) {
                    selectComplexMode();
                }
                break;
        }
    }

    private void selectSimpleMode() {
        refreshModeViews(MODE_SIMPLE);
    }

    private void selectComplexMode() {
        refreshModeViews(MODE_COMPLEX);
    }

    private void refreshModeViews(int mode) {
        switch (mode) {
            case MODE_SIMPLE:
                showSimpleModeSelected();
                break;
            case MODE_COMPLEX:
                showComplexModeSelected();
                break;
            // Any other value leaves the views unchanged. It still reaches sendBandTimeMode below,
            // so an unexpected stored int would be saved and sent as is.
            default:
                break;
        }

        // The send comes after the UI update. The highlight therefore changes even when no device
        // is connected and nothing gets saved.
        sendBandTimeMode(mode);
    }

    private void sendBandTimeMode(int mode) {
        // When not connected it returns before saving. The preference keeps the earlier mode, and
        // the next onCreate shows that one even though the UI displayed the new choice.
        if (!BDeviceManager.getInstance().ismConnectStatus()) {
            QRomLog.e(TAG, "[effectiveBandTimeMode]  connectedDev is null");
            return;
        }
        QRomLog.e(TAG, "[effectiveBandTimeMode] mode = " + mode);
        // The mode is stored as soon as the connection check passes, before the device has
        // answered. Nothing here waits for or checks a reply.
        SharedPreferencesUtils.putIntWithApply(this, "health_band", BAND_TIME_MODE_KEY, mode);

        // The command wraps the mode int and goes out with message type 10047 and a null last
        // argument. The send's outcome is not read.
        BandMainInterface cmd = new BandMainInterface(mode);
        MsgSender.getInstance().sendObjectWithoutJce(10047, cmd, null);
    }

    /**
     * This and showComplexModeSelected mirror each other: one status label visible and one layout
     * with the in-use background, so exactly one mode always looks selected.
     */
    private void showSimpleModeSelected() {
        simpleModeStatus.setVisibility(View.VISIBLE);
        complexModeStatus.setVisibility(View.INVISIBLE);
        simpleModeLayout.setBackgroundResource(R.drawable.ban_time_layout_using_mode_bg);
        complexModeLayout.setBackgroundResource(R.drawable.ban_time_layout_no_using_mode_bg);
    }

    private void showComplexModeSelected() {
        simpleModeStatus.setVisibility(View.INVISIBLE);
        complexModeStatus.setVisibility(View.VISIBLE);
        simpleModeLayout.setBackgroundResource(R.drawable.ban_time_layout_no_using_mode_bg);
        complexModeLayout.setBackgroundResource(R.drawable.ban_time_layout_using_mode_bg);
    }

    private void restoreMode(int mode) {
        refreshModeViews(mode);
    }
}
