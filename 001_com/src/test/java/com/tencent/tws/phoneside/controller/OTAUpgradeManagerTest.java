package com.tencent.tws.phoneside.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.ota.DfuService;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OTAUpgradeManagerTest {

    /** The downloaded ROM is flashed to the last connected band by the Nordic DFU service. */
    @Test
    public void pushRomStartsDfuOnTheLastBand() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        // what DevMgr keeps of the last connected band
        app.getSharedPreferences("LastConDev", Context.MODE_PRIVATE).edit()
                .putString("Address", "C0:11:22:33:44:55").putString("devic_name", "Band").commit();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OTAUpgradeManager manager = OTAUpgradeManager.getInstance();
        manager.init(app);
        manager.setActivity(screen);
        manager.setHandler(new Handler(Looper.getMainLooper()));

        manager.pushRom();

        Intent dfu = shadowOf(screen).getNextStartedService();
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        assertEquals("C0:11:22:33:44:55", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(Environment.getExternalStorageDirectory() + "/BandManager/ROMUpgrade/BDROM01.zip",
                dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        assertTrue(dfu.getBooleanExtra(DfuBaseService.EXTRA_KEEP_BOND, false));
        assertEquals(12, dfu.getIntExtra(DfuBaseService.EXTRA_PACKET_RECEIPT_NOTIFICATIONS_VALUE, 0));
        assertTrue(BDeviceManager.getInstance().isOTAStatus());
    }
}
