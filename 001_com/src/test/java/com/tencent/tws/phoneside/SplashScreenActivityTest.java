package com.tencent.tws.phoneside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.account.AccountManager;

import TRom.RomAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/** The older splash: after its start-up checks a signed-in user with a paired watch goes to the watch's home. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashScreenActivityTest {

    @Test(timeout = 30000)
    public void signedInAndPairedGoesToTheHome() throws Exception {
        final Application app = ProgramRun.start();
        ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
            @Override
            public RomAccountInfo getLoginAccountIdInfo() {
                return new RomAccountInfo("10001", "token", 1, 0, 0, "");
            }

            @Override
            public int getLoginAccountType() {
                return 1;
            }
        });
        DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_HYPE_1);
        app.getSharedPreferences("sp_pair", Context.MODE_PRIVATE).edit().putBoolean("key_has_pair_success", true).commit();

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class)).setup().get();

        Intent home = WatchConnection.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getAction() != null && next.getAction().startsWith("com.tencent.tws.gdevicemanager.action") ? next : null;
        });
        assertEquals("com.tencent.tws.gdevicemanager.action.HOME", home.getAction());
        assertTrue(splash.isFinishing());
    }
}
