package com.alvalin.devicemanager.mobile.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tws.devicemanager.healthkit.mgr.SamsungHealthManager;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

/**
 * Connects the phone-only model to Samsung Health (the steps source): asks for the step permissions
 * when connected without them, and returns RESULT_CONNECTED once the steps can be read; on a
 * failure it says so and returns with the failure's state as the result.
 */
public class SamsungHealthConnectActivity extends TwsActivity implements SamsungHealthManager.OnStateChangeListener {
    private static final String TAG = "SamsungHealthConnectActivity";

    /** The result the device choice goes on with (DeviceChoosePresenter.onActivityResult). */
    public static final int RESULT_CONNECTED = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTwsActionBar().setTitle(R.string.choose_device_title);
        SamsungHealthManager manager = SamsungHealthManager.getInstance();
        manager.init(getApplicationContext());
        manager.registerStateChangeListener(this);
        manager.connectService();
    }

    @Override
    protected void onDestroy() {
        SamsungHealthManager.getInstance().unregisterStateChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onStateChange(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QRomLog.d(TAG, "onStateChange type_from=" + getIntent().getIntExtra("type_from", 0) + " state=" + state);
                switch (state) {
                    case SamsungHealthManager.State.STATE_CONNECTING:
                        break;
                    case SamsungHealthManager.State.STATE_CONNECT_SUCCESS_NO_PERMISSION:
                        SamsungHealthManager.getInstance().requestPermission(SamsungHealthConnectActivity.this);
                        break;
                    case SamsungHealthManager.State.STATE_CONNECT_SUCCESS:
                    case SamsungHealthManager.State.STATE_REQUEST_PERMISSION_SUCCESS:
                        setResult(RESULT_CONNECTED);
                        finish();
                        break;
                    default:
                        Toast.makeText(SamsungHealthConnectActivity.this, R.string.samsung_health_not_connected, Toast.LENGTH_LONG).show();
                        setResult(state);
                        finish();
                        break;
                }
            }
        });
    }
}
