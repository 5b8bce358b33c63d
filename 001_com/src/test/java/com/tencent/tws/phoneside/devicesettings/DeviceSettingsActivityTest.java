package com.tencent.tws.phoneside.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.ota.view.DFUActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The band's device settings (opened as the settings manager opens them): without a band the version
 * row says so; the rows open the band time and band upgrade screens; and unpairing from the dialog tells the app
 * and goes to pairing again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class DeviceSettingsActivityTest {

    @Test
    public void versionRowAndUnpairDialog() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
        DeviceSettingsActivity activity = Robolectric.buildActivity(DeviceSettingsActivity.class,
                new Intent(app, DeviceSettingsActivity.class)).setup().get();
        assertEquals(activity.getString(R.string.band_no_connect_tips),
                ((TextView) activity.findViewById(R.id.about_band_version_tips_text)).getText().toString());

        activity.findViewById(R.id.device_band_time_settings_layout).performClick();
        assertEquals(BandTimeSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.about_band_version_layout).performClick();
        assertEquals(DFUActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.device_settings_unpair_layout).performClick();
        ViewGroup buttons = ((AlertDialog) ShadowDialog.getLatestDialog()).getBottomButtons();
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(activity.getMainLooper()).idle();
        boolean unpaired = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            unpaired |= "action_unpair_device".equals(intent.getAction());
        }
        assertTrue(unpaired);
        assertEquals("com.tencent.tws.gdevicemanager.action.READY_PAIR",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
