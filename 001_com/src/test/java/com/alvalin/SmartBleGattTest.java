package com.alvalin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;

import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.version.Versions;
import com.tencent.tws.devicemanager.alarm.AlarmSyncUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;

import devicestandin.LanjingBand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * SmartBle with the band's protocol against the band stand-in behind Robolectric's BluetoothGatt shadow:
 * it holds the band's service, acknowledges writes, answers reads and notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBleGattTest {

    private BluetoothDevice device;
    private LanjingBand band;

    @Before
    public void connectToPeer() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        band = connect(context, "00:11:22:33:AA:BB");
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        assertEquals(true, SmartBle.getInstance().isConnect());
    }

    /** Connects SmartBle over GATT to the band stand-in at mac, which it returns plugged in. */
    public static LanjingBand connect(Context context, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        SmartBle.getInstance().init(context);
        SmartBle.setType(SmartBle.DeviceType.DEVICE_TYPE_LANJING);
        SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(device));
        SmartBle.getInstance().connect();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        LanjingBand band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
                UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
        band.plugInto(device);
        ShadowLooper.idleMainLooper();
        return band;
    }

    @After
    public void close() {
        SmartBle.getInstance().close();
        ShadowLooper.idleMainLooper();
    }

    /** The alarm screen's sync: one alarm through WriteDataUtils.writeAlarms to the band. */
    private void syncOneAlarm() {
        // a daily (repeat 0x7F) alarm at 07:30 named "Gym"
        AlarmSyncUtils.syncAlarms(Collections.singletonList(new NewAlarmInfo(1, 2024, 5, 6, 7, 30, 0x7F, true, "Gym")));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void alarmSyncReachesPeerAsMsgpackAndItsAckResolves() throws Exception {
        syncOneAlarm();

        // write_alarmbatch is command 0xFE with [replace all = 1, [index, time, type, repeat, remark, open]...],
        // sent in pages; the acknowledged write marks the last push as done.
        String written = band.received.get(band.received.size() - 1).toString();
        assertEquals(true, written.startsWith("{254:[1,[0,"));
        assertEquals(true, written.endsWith(",0,127,\"Gym\",1]]}"));
        assertEquals(true, AlarmSyncUtils.isLastPushToDeviceState());
    }

    @Test
    public void versionReadIsAnsweredByTheBand() {
        final Object[] versions = new Object[1];
        band.versions[0] = "2.3.4";
        SmartBle.getInstance().getProtocal().readVersionEx().success(new SuccessCallback<Versions>() {
            @Override
            public void onSuccess(Versions result) {
                versions[0] = result;
            }
        });
        ShadowLooper.idleMainLooper();

        // read_version is the list [0x50]; the band answers {0x50: [rom, hardware, ...]} on the read characteristic.
        assertEquals("[80]", band.received.get(band.received.size() - 1).toString());
        assertEquals("2.3.4", ((Versions) versions[0]).getRomVersion());
    }

    @Test
    public void peerNotificationReachesRegisteredListener() throws Exception {
        final Object[] heard = new Object[2];
        SmartBle.getInstance().registerListener(new SimpleANotificationListener() {
            @Override
            public void onSettingsReturn(String key, boolean value) {
                heard[0] = key;
                heard[1] = value;
            }
        });

        // The band answers a settings write with {cmd: code}; code 0 is success.
        band.send(23, ValueFactory.newInteger(0));
        ShadowLooper.idleMainLooper();

        assertEquals("write_switch", heard[0]);
        assertEquals(true, heard[1]);
    }

    @Test
    public void twoNotificationsOnOneCharacteristicArriveEachWithItsOwnValue() throws Exception {
        final List<Boolean> heard = new ArrayList<Boolean>();
        SmartBle.getInstance().registerListener(new SimpleANotificationListener() {
            @Override
            public void onSettingsReturn(String key, boolean value) {
                heard.add(value);
            }
        });

        // as the platform does, both notifications set the value of one characteristic before the
        // phone's handler runs: first the band's success (0), then a failure (1)
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUIDStorage.getNotiCharUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        new BluetoothGattService(UUIDStorage.getSerice(), BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(c);
        for (int code = 0; code < 2; code++) {
            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            packer.packMapHeader(1).packInt(23).packInt(code);
            c.setValue(packer.toByteArray());
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        }
        ShadowLooper.idleMainLooper();

        assertEquals("[true, false]", heard.toString());
    }

    @Test
    public void alarmWriteRefusedByPeerReachesFailCallback() {
        syncOneAlarm();
        assertEquals(true, AlarmSyncUtils.isLastPushToDeviceState());
        int written = band.received.size();

        shadowOf(shadowOf(device).getBluetoothGatts().get(0))
                .setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_NOT_ALLOWED);
        syncOneAlarm();
        assertEquals(written, band.received.size());

        // No write is acknowledged; the command timeout fails the write, the sync records the failed
        // push and the link is dropped.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(false, AlarmSyncUtils.isLastPushToDeviceState());
        assertEquals(false, SmartBle.getInstance().isConnect());
    }
}
