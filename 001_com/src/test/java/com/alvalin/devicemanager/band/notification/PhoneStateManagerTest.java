package com.alvalin.devicemanager.band.notification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.LanjingBand;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * An incoming call, as the phone's call state reports it once PhoneStateManager is started,
 * reaches the band stand-in as a call message (write_msgs, command 0xFD) naming the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateManagerTest {

    @After
    public void tearDown() {
        PhoneStateManager.getInstance().uninit();
        SmartBle.getInstance().close();
    }

    @Test(timeout = 30000)
    public void incomingCallReachesBand() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

        PhoneStateManager.getInstance().init();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        String sent = "";
        for (int i = 0; i < 500 && !sent.contains("13800138000"); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            sent = band.received.toString();
        }

        // write_msgs is command 0xFD with [kind, title, content, time]; a call is kind 1
        assertTrue(sent, sent.contains("{253:[1,"));
        assertTrue(sent, sent.contains("13800138000"));
    }
}
