// Stands in for the vendor iAP2 transport's BluetoothProvider (com.android.node.bluetooth.ios): holds the socket streams IapTransport uses.
package com.android.node.bluetooth.ios;

import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothProvider {
    public interface OnIapConnListener {
        void onIapConnected();

        void onIapDisconnected(int code);

        void onLostConnected();
    }

    static volatile OnIapConnListener sListener;
    static volatile InputStream sIn;
    static volatile OutputStream sOut;

    public static void setOnIapConnListener(OnIapConnListener listener) {
        sListener = listener;
    }

    public static void init(BluetoothSocket socket, InputStream in, OutputStream out) {
        sIn = in;
        sOut = out;
    }
}
