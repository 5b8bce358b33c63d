package com.tencent.tws.phoneside.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.utils.ObjectUtil;
import com.tencent.tws.pipe.ring.model.AlarmInfo;

import devicestandin.HypeWatch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norvaria.AlarmSetting;
import norvaria.AlarmSettingArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The band alarm list: an alarm added through the editor (with its repeat days picked) is saved
 * and the open alarms are sent to the connected band (10011); a stored one-time alarm that has passed
 * opens switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @After
    public void release() throws Exception {
        BDeviceManager.getInstance().setmConnectStatus(false);
        WatchConnection.release();
    }

    @Test(timeout = 60000)
    public void addedAlarmIsSavedAndSentToTheBand() throws Exception {
        WatchConnection.signIn();
        HypeWatch band = WatchConnection.connect(new HypeWatch());
        DeviceModelHelper.getInstance().setDeviceModle(GlobalObj.g_appContext, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
        BDeviceManager.getInstance().setmConnectStatus(true);
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)).setup().get();
        ListView list = (ListView) alarms.findViewById(R.id.alarm_list);
        // the first open creates the switched-off 08:30 alarm
        assertEquals(1, list.getAdapter().getCount());

        alarms.findViewById(R.id.add_alram_image).performClick();
        ShadowActivity.IntentForResult add = shadowOf(alarms).getNextStartedActivityForResult();
        AddAlarmActivity editor = Robolectric.buildActivity(AddAlarmActivity.class, add.intent).setup().get();
        ((NumberPicker) editor.findViewById(R.id.dp_hour)).setValue(7);
        ((NumberPicker) editor.findViewById(R.id.dp_minute)).setValue(5);
        pickWorkdays(editor);
        Thread.sleep(600); // the click filter drops taps closer than 500 ms
        editor.getTwsActionBar().getMultiChoiceView(false).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(alarms).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        assertEquals(2, list.getAdapter().getCount());
        AlarmSettingArray sent = new AlarmSettingArray();
        sent.readFrom(WatchConnection.take(band, 10011).body());
        assertEquals(1, sent.vtAlarmSettings.size());
        AlarmSetting alarm = sent.vtAlarmSettings.get(0);
        assertEquals(1, alarm.id);
        assertEquals(0x1F, alarm.repeatFlag);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.time);
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, time.get(Calendar.MINUTE));
        List<?> saved = WatchConnection.idleUntil(() -> {
            List<?> stored = (List<?>) ObjectUtil.readObj(alarms, "obj_alarm_infos");
            return stored != null && stored.size() == 2 ? stored : null;
        });
        assertEquals(2, saved.size());
    }

    @Test
    public void storedOneTimeAlarmThatHasPassedOpensSwitchedOff() throws Exception {
        GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
        ArrayList<AlarmInfo> stored = new ArrayList<AlarmInfo>();
        stored.add(new AlarmInfo(0, 2020, 1, 1, 7, 0, 0, true));  // once, on a day gone by
        stored.add(new AlarmInfo(1, 2000, 0, 0, 7, 0, 0x7F, true)); // every day
        ObjectUtil.saveObjAysnc(GlobalObj.g_appContext, "obj_alarm_infos", stored);
        WatchConnection.idleUntil(() -> ObjectUtil.readObj(GlobalObj.g_appContext, "obj_alarm_infos"));

        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class,
                new Intent(GlobalObj.g_appContext, AlarmActivity.class)).setup().get();

        ListView list = (ListView) alarms.findViewById(R.id.alarm_list);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(switchOf(list, 0).isChecked());
        assertTrue(switchOf(list, 1).isChecked());
    }

    private static CompoundButton switchOf(ListView list, int row) {
        ViewGroup view = (ViewGroup) list.getAdapter().getView(row, null, list);
        return (CompoundButton) view.getChildAt(view.getChildCount() - 1);
    }

    /** Monday to Friday in the repeat picker, then back: the editor shows the workday text. */
    private static void pickWorkdays(AddAlarmActivity editor) throws Exception {
        Thread.sleep(600);
        editor.findViewById(R.id.rl_repeat_type).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        SelectAlarmRepeatActivity days = Robolectric.buildActivity(SelectAlarmRepeatActivity.class, pick.intent).setup().get();
        ListView week = (ListView) days.findViewById(R.id.week_list);
        for (int i = 0; i < 5; i++) {
            ((android.widget.CheckBox) week.getAdapter().getView(i, null, week)).setChecked(true);
        }
        days.onBackPressed();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        assertEquals(editor.getString(R.string.workday_title),
                ((TextView) editor.findViewById(R.id.repeat_type)).getText().toString());
        assertTrue(days.isFinishing());
    }
}
