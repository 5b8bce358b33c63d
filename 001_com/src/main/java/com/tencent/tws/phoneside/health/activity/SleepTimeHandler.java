package com.tencent.tws.phoneside.health.activity;

import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.settings.sports.utils.SportsPreferences;

/**
 * The sleep screen's delayed time change (message 1000, the "HH:mm" time in obj): stores it and
 * sends it to the band.
 */
class SleepTimeHandler extends Handler {

    private final HealthkitSleepActivity activity;

    SleepTimeHandler(HealthkitSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            String time = (String) msg.obj;
            SportsPreferences.putString(GlobalObj.g_appContext, "key_sleep_start_time", time);
            activity.sendAlarmToBand(time);
        }
    }
}
