package com.alvalin.devicemanager.band.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import qrom.component.log.QRomLog;

/**
 * Shown when the band keeps failing to connect: what to check on the band and the phone, and a
 * button that tries to connect again.
 */
public class TryConnectTipActivity extends TwsActivity implements View.OnClickListener {
    private static final String TAG = "TryConnectTipActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_connect_tip);
        getTwsActionBar().setTitle(R.string.try_connect_tip_title);
        findViewById(R.id.try_connect_retry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        QRomLog.d(TAG, "retry connect");
        PaceDeviceManager.getInstance().connect();
        finish();
    }
}
