package com.alvalin.devicemanager.common.ota.amota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.devicemanager.ota.config.BohaiOtaConfig;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Bohai ROM upgrade screen, opened by its action, checks for a new ROM when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BohaiOTAActivityTest {
    @Test
    public void checkWithoutUpgradeServerShowsCheckFailed() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        RomUpgradeManager.getInstance().init(app);

        // the device settings and the upgrade dialogs open it by the Bohai OTA config's action
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BohaiOtaConfig.getInstance().startOtaActivity(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(BohaiOTAActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(BohaiOTAActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.upgradeView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.downloadAndPushView).getVisibility());
        assertEquals(app.getString(R.string.ota_watch_upgrade_check_invalid),
                ((TextView) screen.findViewById(R.id.status1TextView)).getText().toString());
    }
}
