// Stands in for the vendor iAP2 transport (com.android.node.bluetooth.ios, native): no iAP2 link layer or MFi chip here, so data passes straight through the socket streams.
package com.android.node.bluetooth.ios;

import java.io.IOException;

public class IapTransport {
    public static void Init() {
    }

    public static void SetMac(byte[] value) {
    }

    public static void SetProtocolName(byte[] value) {
    }

    public static void SetName(byte[] value) {
    }

    public static void SetManufacturer(byte[] value) {
    }

    public static void SetModelNumber(byte[] value) {
    }

    public static void SetSerialNumber(byte[] value) {
    }

    public static void SetAppTeamId(byte[] value) {
    }

    public static void SetHardwareRevision(byte[] value) {
    }

    public static void SetFirmwareRevision(byte[] value) {
    }

    /** The link is up as soon as the streams are there. */
    public static void Iap2MainStart() {
        BluetoothProvider.OnIapConnListener listener = BluetoothProvider.sListener;
        if (listener == null) {
            return;
        }
        if (BluetoothProvider.sIn != null && BluetoothProvider.sOut != null) {
            listener.onIapConnected();
        } else {
            listener.onIapDisconnected(-1);
        }
    }

    /** Bytes read, or -1 when the stream ended or failed (the link is then reported lost). */
    public static int IapRead(byte[] buffer) {
        int length;
        try {
            length = BluetoothProvider.sIn == null ? -1 : BluetoothProvider.sIn.read(buffer);
        } catch (IOException e) {
            length = -1;
        }
        BluetoothProvider.OnIapConnListener listener = BluetoothProvider.sListener;
        if (length < 0 && BluetoothProvider.sIn != null && listener != null) {
            listener.onLostConnected();
        }
        return length;
    }

    /** Bytes written, or -1 when writing failed. */
    public static int IapNWrite(byte[] data, int length) {
        try {
            BluetoothProvider.sOut.write(data, 0, length);
            BluetoothProvider.sOut.flush();
            return length;
        } catch (IOException | NullPointerException e) {
            return -1;
        }
    }

    public static void ShutDown() {
        BluetoothProvider.sIn = null;
        BluetoothProvider.sOut = null;
    }
}
