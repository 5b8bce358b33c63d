package com.jalvero.otasdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import devicestandin.LanjingBand;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The band firmware upgrade of the DFU screen's Goer path: the OTA sdk sends a firmware image to the
 * band stand-in's OTA service over Robolectric's BluetoothGatt shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaSdkTest {

    @Test
    public void firmwareReachesTheBandWindowByWindowWithProgressAndSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        // the phone's GATT callback hands the band's notifications to the sdk, as DfuGoerPresenter does
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                OtaSdk.setNotifyCharacteristic(c);
            }
        });
        LanjingBand band = new LanjingBand(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID());
        band.offerOta(UUID.fromString(OtaSdk.SERVICE_UUID), UUID.fromString(OtaSdk.WRITE_CHAR_UUID),
                UUID.fromString(OtaSdk.NOTIFY_CHAR_UUID));
        band.plugInto(device);
        gatt.discoverServices();
        ShadowLooper.idleMainLooper();

        byte[] image = new byte[1000];
        new Random(7).nextBytes(image);
        OtaSdk.init(context);
        OtaSdk.setGatt(gatt);
        OtaSdk.setWriteCharacteristic(gatt.getService(UUID.fromString(OtaSdk.SERVICE_UUID))
                .getCharacteristic(UUID.fromString(OtaSdk.WRITE_CHAR_UUID)));
        assertTrue(OtaSdk.sendData(image));
        final List<Object> heard = new CopyOnWriteArrayList<Object>();
        OtaSdk.startUpgrade(new UpgradeListener() {
            @Override
            public void onUpgradeProgress(int progress) {
                heard.add(progress);
            }

            @Override
            public void onSuccess(Object result) {
                heard.add("success");
            }

            @Override
            public void onFailed(int errorCode) {
                heard.add("failed " + errorCode);
            }
        });
        for (int i = 0; i < 300 && !heard.contains("success") && !heard.toString().contains("failed"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        // 10 packets of 100 bytes in windows of 4: each acknowledged window moves the progress
        assertEquals(Arrays.<Object>asList(0, 40, 80, 100, 100, "success"), heard);
        assertArrayEquals(image, band.firmware.toByteArray());
    }
}
