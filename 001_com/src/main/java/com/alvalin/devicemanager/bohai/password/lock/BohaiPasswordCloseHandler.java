package com.alvalin.devicemanager.bohai.password.lock;

import com.alvalin.devicemanager.lanjing.devicepassword.handler.PasswordCloseHandler;
import com.tencent.tws.gdevicemanager.R;

/**
 * The Bohai watch's password handler: as the Lanjing band's (same BLE commands), with the watch's input limit.
 */
public class BohaiPasswordCloseHandler extends PasswordCloseHandler {

    public BohaiPasswordCloseHandler(LockView view) {
        super(view);
    }

    @Override
    public void onShow() {
        super.onShow();
        view.setInputLimit(getString(R.string.password_input_limit_bohai));
    }
}
