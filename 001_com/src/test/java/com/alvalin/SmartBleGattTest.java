package com.alvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;

import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.version.Versions;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;

import devicestandin.LanjingBand;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    private final Object[] outcome = new Object[1];

    @Before
    public void connectToPeer() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice("00:11:22:33:AA:BB");

        SmartBle.getInstance().init(context);
        SmartBle.setType(SmartBle.DeviceType.DEVICE_TYPE_LANJING);
        SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(device));
        SmartBle.getInstance().connect();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
                UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
        band.plugInto(device);
        ShadowLooper.idleMainLooper();
        assertEquals(true, SmartBle.getInstance().isConnect());
    }

    @After
    public void close() {
        SmartBle.getInstance().close();
        ShadowLooper.idleMainLooper();
    }

    private void writeWechatSwitchOn() {
        SmartBle.getInstance().getProtocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_WECHAT_MSG, true)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        outcome[0] = "written";
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        outcome[0] = e;
                    }
                });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchWriteReachesPeerAsMsgpackAndItsAckResolves() throws Exception {
        writeWechatSwitchOn();

        // write_switch is command 23 with [type, on].
        assertEquals("{23:[4,1]}", band.received.get(band.received.size() - 1).toString());
        assertEquals("written", outcome[0]);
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
    public void writeRefusedByPeerReachesFailCallback() {
        shadowOf(shadowOf(device).getBluetoothGatts().get(0))
                .setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_NOT_ALLOWED);
        writeWechatSwitchOn();
        assertNull(outcome[0]);

        // No acknowledgement comes; the command timeout fails the write and drops the link.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("Timeout", ((Throwable) outcome[0]).getMessage());
        assertEquals(false, SmartBle.getInstance().isConnect());
    }
}
