package com.alvalin.devicemanager.common.ota.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alvalin.devicemanager.common.ota.presenter.DfuGoerPresenter;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The NorvaRia band's firmware screen, opened by its OTA config's action. */
@RunWith(RobolectricTestRunner.class)
public class DFUActivityTest {

    @Test
    public void bandOtaActionOpensTheFirmwareScreenOnTheGoerPath() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
        RomUpgradeManager.getInstance().init(app);

        // the update dialog and the device settings open it from their own screen
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OtaConfigProvider.getConfig().startOtaActivity(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(DFUActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        DFUActivity screen = Robolectric.buildActivity(DFUActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DfuGoerPresenter.class, screen.createDfuPresenter().getClass());
        assertEquals(app.getString(R.string.band_dfu_title), screen.getTwsActionBar().getTitleView(false).getText().toString());
    }
}
