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
 * reaches the band stand-in as a call message (write_msgs, command 0xFD) naming the caller; so does a missed call.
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
        String sent = sentTo(band, "13800138000");

        // write_msgs is command 0xFD with [kind, title, content, time]; a call is kind 1
        assertTrue(sent, sent.contains("{253:[1,"));
        assertTrue(sent, sent.contains("13800138000"));

        // a new missed call in the call log, as its observer reports it
        PhoneStateManager.getInstance().onMissedCall(new MissedCallObserver.MissedCallData(null, "13900139000", "1"));
        sent = sentTo(band, "13900139000");
        assertTrue(sent, sent.contains("{253:[1,") && sent.contains("13900139000"));
    }

    /** what the band got once the text is among it (waits up to 5 s) */
    private static String sentTo(LanjingBand band, String text) throws Exception {
        String sent = "";
        for (int i = 0; i < 500 && !sent.contains(text); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            sent = band.received.toString();
        }
        return sent;
    }
}
