package com.tencent.tws.phoneside.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.TimePicker;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.settings.sports.utils.SportsPreferences;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import devicestandin.HypeWatch;

import java.util.Calendar;

import norvaria.AlarmSetting;
import norvaria.AlarmSettingArray;
import norvaria.BandHeartRate;
import norvaria.SedentarySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band health settings (opened as the settings manager opens them) store each choice and send
 * it to the connected band: heart rate 10048, sedentary 10046, the sleep reminder time 10011.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthkitSettingsActivityTest {

    private HypeWatch band;

    @Before
    public void connect() throws Exception {
        WatchConnection.signIn();
        band = WatchConnection.connect(new HypeWatch());
        DeviceModelHelper.getInstance().setDeviceModle(GlobalObj.g_appContext, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
        BDeviceManager.getInstance().setmConnectStatus(true);
    }

    @After
    public void release() throws Exception {
        BDeviceManager.getInstance().setmConnectStatus(false);
        WatchConnection.release();
    }

    private HealthkitSettingsActivity openSettings() {
        return Robolectric.buildActivity(HealthkitSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthkitSettingsActivity.class)).setup().get();
    }

    private <T extends Activity> T openRow(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test(timeout = 60000)
    public void heartRateRowTurnsMonitoringOffOnTheBand() throws Exception {
        HealthkitSettingsActivity settings = openSettings();
        assertEquals("10:00-22:00", ((TextView) settings.findViewById(R.id.tv_sedentary_time)).getText().toString());
        // opening puts the switch to the stored state (on by default), which is sent as well
        BandHeartRate sent = new BandHeartRate();
        sent.readFrom(WatchConnection.take(band, 10048).body());
        assertEquals(1, sent.value);

        settings.findViewById(R.id.healthkit_settings_heartrate_layout).performClick();

        sent.readFrom(WatchConnection.take(band, 10048).body());
        assertEquals(0, sent.value);
        assertFalse(SportsPreferences.getBoolean(GlobalObj.g_appContext, "key_heartrate_status", true));
    }

    @Test(timeout = 60000)
    public void sedentaryNoTipsRowSendsTheWholeSetting() throws Exception {
        HealthkitSedentaryActivity sedentary = openRow(openSettings(), R.id.healthkit_settings_sedentary_layout,
                HealthkitSedentaryActivity.class);

        sedentary.findViewById(R.id.healthkit_sedentary_notips_switch_layout).performClick();

        SedentarySettings sent = new SedentarySettings();
        sent.readFrom(WatchConnection.take(band, 10046).body());
        assertEquals(1, sent.enable);
        assertEquals(10, sent.startTime);
        assertEquals(22, sent.endTime);
        assertEquals(0, sent.exclude);
    }

    @Test(timeout = 60000)
    public void sleepTimeGoesToTheBandAsReminderAlarm() throws Exception {
        HealthkitSleepActivity sleep = openRow(openSettings(), R.id.healthkit_settings_sleep_layout,
                HealthkitSleepActivity.class);
        TimePicker picker = (TimePicker) sleep.findViewById(R.id.sleep_start_time_picker);

        picker.setCurrentHour(7);
        picker.setCurrentMinute(5);

        AlarmSettingArray sent = new AlarmSettingArray();
        sent.readFrom(WatchConnection.take(band, 10011).body());
        assertEquals(1, sent.vtAlarmSettings.size());
        AlarmSetting alarm = sent.vtAlarmSettings.get(0);
        assertEquals(9, alarm.id);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.time);
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, time.get(Calendar.MINUTE));
        assertEquals("07:05", SportsPreferences.getString(GlobalObj.g_appContext, "key_sleep_start_time", ""));
    }
}
