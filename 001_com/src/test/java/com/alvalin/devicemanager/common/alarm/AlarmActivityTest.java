package com.alvalin.devicemanager.common.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.LanjingBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The band's alarm screen, opened from the band home: it pushes its alarms to the band stand-in; its selection mode closes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @After
    public void close() {
        SmartBle.getInstance().close();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstOpenPushesDefaultAlarmsAndASwitchPushesAgain() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class,
                new Intent().setClassName(context, AlarmActivity.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        // write_alarmbatch [replace all, [index, time, type, repeat, remark, open]...]: the weekday 7:00
        // alarm and the daily 22:00 sleep alarm, both off
        String written = band.received.get(band.received.size() - 1).toString();
        assertTrue(written, written.startsWith("{254:[1,[0,") && written.endsWith(",0]]}"));

        ListView list = (ListView) activity.findViewById(R.id.alarm_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        ((CompoundButton) ((ViewGroup) row).getChildAt(1)).setChecked(true);
        ShadowLooper.idleMainLooper();
        written = band.received.get(band.received.size() - 1).toString();
        assertTrue(written, written.startsWith("{254:[1,[0,") && written.contains(",1],[1,"));

        // the edit toggle opens the selection mode, the back key closes it: the list is shown again
        activity.getTwsActionBar().getMultiChoiceView(false).performClick();
        ShadowLooper.idleMainLooper();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_alarm_layout).getVisibility());
    }
}
