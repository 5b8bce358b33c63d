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

import org.junit.Before;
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

    private final LanjingBand band = new LanjingBand(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID());
    private final byte[] image = new byte[1000];

    @Before
    public void makeImage() {
        new Random(7).nextBytes(image);
    }

    /** Connects to the band, loads the image into the sdk, upgrades and gives what the listener heard. */
    private List<Object> upgrade() throws InterruptedException {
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
        band.offerOta(UUID.fromString(OtaSdk.SERVICE_UUID), UUID.fromString(OtaSdk.WRITE_CHAR_UUID),
                UUID.fromString(OtaSdk.NOTIFY_CHAR_UUID));
        band.plugInto(device);
        gatt.discoverServices();
        ShadowLooper.idleMainLooper();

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
        for (int i = 0; i < 300 && !heard.toString().matches(".*(success|failed).*"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return heard;
    }

    @Test
    public void firmwareReachesTheBandWindowByWindowWithProgressAndSuccess() throws Exception {
        // 10 packets of 100 bytes in windows of 4: each acknowledged window moves the progress
        assertEquals(Arrays.<Object>asList(0, 40, 80, 100, 100, "success"), upgrade());
        assertArrayEquals(image, band.firmware.toByteArray());
    }

    @Test
    public void anInterruptedUpgradeGoesOnFromWhatTheBandAlreadyHas() throws Exception {
        band.firmware.write(image, 0, 400);

        assertEquals(Arrays.<Object>asList(0, 80, 100, 100, "success"), upgrade());
        assertArrayEquals(image, band.firmware.toByteArray());
    }

    @Test
    public void aBandLowOnBatteryRefusesTheStartAsError11() throws Exception {
        // 11 is what the DFU screen shows as its low-battery failure
        band.otaStartCode = 104002;

        assertEquals(Arrays.<Object>asList(0, "failed 11"), upgrade());
        assertEquals(0, band.firmware.size());
    }
}
