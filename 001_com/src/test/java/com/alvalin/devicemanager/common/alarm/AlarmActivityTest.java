package com.alvalin.devicemanager.common.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alvalin.SmartBle;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.LanjingBand;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The band's alarm screen, opened from the band home: it pushes its alarms to the band stand-in. */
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
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        SmartBle.getInstance().init(context);
        SmartBle.setType(SmartBle.DeviceType.DEVICE_TYPE_LANJING);
        SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(device));
        SmartBle.getInstance().connect();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        LanjingBand band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
                UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
        band.plugInto(device);
        ShadowLooper.idleMainLooper();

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
    }
}
