package com.alvalin.devicemanager.band.notification;

import static org.junit.Assert.assertTrue;

import android.app.Application;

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

/** The sedentary reminder switch reaches the band stand-in as write_sedentary_setting (command 4). */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingManagerTest {

    @After
    public void tearDown() {
        SmartBle.getInstance().close();
    }

    @Test(timeout = 30000)
    public void reminderTurnedOffIsWrittenOff() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

        NotificationSettingManager.getInstance().setSedentaryReminder(false);
        String sent = "";
        for (int i = 0; i < 500 && !sent.contains("{4:"); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            sent = band.received.toString();
        }

        // [start hour, start minute, end hour, end minute, threshold, on/off, valid]
        assertTrue(sent, sent.contains("{4:[") && sent.contains(",0,1]}"));
    }
}
