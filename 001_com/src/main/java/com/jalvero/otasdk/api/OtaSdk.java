/*
 * Static entry point over the BLE singletons (BleManager, OtaSender, SendManager, RequestQueue2)
 * that runs a firmware update. The caller hands in a Context, the connected BluetoothGatt and the
 * write and notify characteristics, then supplies the image either from a file through
 * loadFirmware or from memory through sendData. startUpgrade and startTransfer both reset the
 * shared RequestQueue2 first, which drops any queued commands and clears SendManager's busy and
 * OTA-mode flags. They then set OtaSender's busy flag in opposite ways, false for startUpgrade and
 * true for startTransfer, before handing off to OtaSender or SendManager.
 */
package com.jalvero.otasdk.api;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.jalvero.otasdk.ble.BleManager;
import com.jalvero.otasdk.ble.OtaSender;
import com.jalvero.otasdk.ble.RequestQueue2;
import com.jalvero.otasdk.ble.SendManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OtaSdk {
    public static final String SERVICE_UUID = "0000fe86-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_CHAR_UUID = "0000fe01-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_CHAR_UUID = "0000fe02-0000-1000-8000-00805f9b34fb";
    /**
     * Standard Bluetooth client characteristic configuration descriptor UUID, the descriptor
     * written to turn notifications on.
     */
    public static final String DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    /**
     * Singletons captured once at class initialization; some methods below call getInstance()
     * directly instead, and both reach the same BleManager instance.
     */
    private static SendManager sender = SendManager.instance();
    private static BleManager bleManager = BleManager.getInstance();


    /**
     * Only static methods are offered, so no instances are made.
     */
    private OtaSdk() {
    }

    public static void stop() {
        bleManager.reset();
    }

    /**
     * The argument goes unchanged to OtaSender.setMode.
     */
    public static void setPacketSize(int mode) {
        OtaSender.getInstance().setMode(mode);
    }

    public static void setGatt(BluetoothGatt gatt) {
        bleManager.setGatt(gatt);
    }

    public static void setWriteCharacteristic(BluetoothGattCharacteristic characteristic) {
        bleManager.setCharacteristic(characteristic);
    }

    public static void init(Context context) {
        bleManager.init(context);
    }

    /**
     * Resetting the queue first keeps commands from an earlier run from being sent during this
     * upgrade; the listener receives progress as well as the final success or failure.
     */
    public static void startUpgrade(UpgradeListener listener) {
        RequestQueue2.getInstance().reset();
        BleManager.getInstance().register();
        OtaSender.getInstance().setBusy(false);
        OtaSender.getInstance().start(listener);
    }

    /**
     * Reverses startUpgrade's setup: it unregisters the manager and marks the sender busy before
     * SendManager sends, reporting through the given callback.
     */
    public static void startTransfer(OtaCallback callback) {
        BleManager.getInstance().unregister();
        RequestQueue2.getInstance().reset();
        OtaSender.getInstance().setBusy(true);
        sender.sendPlain(false, callback);
    }

    /**
     * reads the file and hands its content to the OTA sender
     * @param filePath
     * @return true: success; false: fail
     */
    public static boolean loadFirmware(String filePath) {
        // Stays true unless reading throws an IOException; loadFile's own return value does not
        // change it.
        boolean loaded = true;

        InputStream stream = null;
        try {
            stream = new FileInputStream(new File(filePath));
            // The target array is sized from available() when the stream opens, and the loop
            // copies into it assuming the file yields no more bytes than that.
            byte[] data = new byte[stream.available()];
            byte[] buffer = new byte[1024];
            int offset = 0;

            while (true) {
                int read = stream.read(buffer);
                // The end of the stream is the only exit that hands data on, so a read that fails
                // midway never reaches loadFile.
                if (read == -1) {
                    OtaSender.getInstance().loadFile(data);
                    break;
                }

                // For a 2500-byte file the reads return 1024, 1024 and 452 bytes, copied at
                // offsets 0, 1024 and 2048, after which read returns -1.
                System.arraycopy(buffer, 0, data, offset, read);
                offset += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
            loaded = false;
        } finally {
            // Closing in finally releases the file on both the success and the failure path; a
            // failed close is printed and leaves the result unchanged.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return loaded;
    }

    /**
     * In-memory counterpart of loadFirmware that returns OtaSender.loadFile's result directly.
     */
    public static boolean sendData(byte[] bytes) {
       return OtaSender.getInstance().loadFile(bytes);

    }

    /**
     * The mtu value is passed as-is to BleManager.setWriteDelay.
     */
    public static void setMtu(int mtu) {
        BleManager.getInstance().setWriteDelay(mtu);
    }

    /**
     * Forwards the characteristic to BleManager.onCharacteristicChanged.
     */
    public static void setNotifyCharacteristic(BluetoothGattCharacteristic characteristic) {
        bleManager.onCharacteristicChanged(characteristic);

    }
}
