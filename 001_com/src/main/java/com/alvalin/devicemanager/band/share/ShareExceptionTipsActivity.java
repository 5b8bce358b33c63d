package com.alvalin.devicemanager.band.share;

import android.app.TwsActivity;
import android.os.Bundle;

import com.tencent.tws.gdevicemanager.R;

/**
 * Tells the user that the shared page cannot be opened with the device this phone is paired with.
 */
public class ShareExceptionTipsActivity extends TwsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_exception_tips);
    }
}
