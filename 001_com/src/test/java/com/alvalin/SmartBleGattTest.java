package com.alvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;

import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessagePack;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

/**
 * SmartBle with the band's protocol against a GATT peer behind Robolectric's BluetoothGatt shadow:
 * the peer holds the band's service, acknowledges writes and notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBleGattTest {

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifyChar;
    private final Object[] outcome = new Object[1];

    @Before
    public void connectToPeer() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice band = adapter.getRemoteDevice("00:11:22:33:AA:BB");

        SmartBle.getInstance().init(context);
        SmartBle.setType(SmartBle.DeviceType.DEVICE_TYPE_LANJING);
        SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(band));
        SmartBle.getInstance().connect();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // The band's side: one service with the protocol's write, read and notify characteristics.
        gatt = shadowOf(band).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUIDStorage.getSerice(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUIDStorage.getWriteCharUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUIDStorage.getReadCharUUID(),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        notifyChar = new BluetoothGattCharacteristic(UUIDStorage.getNotiCharUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChar);
        peer().addDiscoverableService(service);

        peer().getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        assertEquals(true, SmartBle.getInstance().isConnect());
    }

    @After
    public void close() {
        SmartBle.getInstance().close();
        ShadowLooper.idleMainLooper();
    }

    private ShadowBluetoothGatt peer() {
        return shadowOf(gatt);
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
        assertEquals("{23:[4,1]}",
                MessagePack.newDefaultUnpacker(peer().getLatestWrittenBytes()).unpackValue().toString());
        assertEquals("written", outcome[0]);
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
        notifyChar.setValue(new byte[]{(byte) 0x81, 23, 0});
        peer().getGattCallback().onCharacteristicChanged(gatt, notifyChar);
        ShadowLooper.idleMainLooper();

        assertEquals("write_switch", heard[0]);
        assertEquals(true, heard[1]);
    }

    @Test
    public void writeRefusedByPeerReachesFailCallback() {
        peer().setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_NOT_ALLOWED);
        writeWechatSwitchOn();
        assertNull(outcome[0]);

        // No acknowledgement comes; the command timeout fails the write and drops the link.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("Timeout", ((Throwable) outcome[0]).getMessage());
        assertEquals(false, SmartBle.getInstance().isConnect());
    }
}
