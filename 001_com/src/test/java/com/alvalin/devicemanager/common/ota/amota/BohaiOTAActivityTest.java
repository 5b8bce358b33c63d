package com.alvalin.devicemanager.common.ota.amota;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Bohai ROM upgrade screen checks for a new ROM when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BohaiOTAActivityTest {
    @Test
    public void checkWithoutUpgradeServerShowsCheckFailed() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        RomUpgradeManager.getInstance().init(app);

        Activity screen = Robolectric.buildActivity(BohaiOTAActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.upgradeView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.downloadAndPushView).getVisibility());
        assertEquals(app.getString(R.string.ota_watch_upgrade_check_invalid),
                ((TextView) screen.findViewById(R.id.status1TextView)).getText().toString());
    }
}
