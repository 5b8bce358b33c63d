package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.alvalin.blecore.common.BleConfig;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.device.readwrite.Command;
import com.alvalin.blecore.util.Callback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.protocal.utils.Logger;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeoutException;

/**
 * One band: its GATT connection, the protocol's writes and reads on it, and its bond. Connection
 * events go to the registered DeviceListeners.
 */
public class GattDevice implements GattListener {

    private static final String TAG = "GattDevice";
    /** Default ATT MTU; 3 bytes of each packet are the ATT header. */
    private static final int DEFAULT_MTU = 23;
    private static final int ATT_HEADER_BYTES = 3;

    /**
     * Told when connecting took too long (the connection reported reason 3).
     */
    public interface IConnecitonTooLongTimeCallback {
        void onConnecitonTooLongTime();
    }

    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final GattConnection mConnection;
    private final IConnecitonTooLongTimeCallback mTooLongCallback;
    private final Set<DeviceListener> mListeners = new CopyOnWriteArraySet<DeviceListener>();
    private final Handler mHandler = new Handler();
    private int mMtu = DEFAULT_MTU;
    private boolean mConnected = false;
    private int mRetries = 0;

    public GattDevice(Context context, BluetoothDevice device, IConnecitonTooLongTimeCallback callback) {
        mContext = context;
        mDevice = device;
        mTooLongCallback = callback;
        mConnection = new GattConnection(context, device, this);
    }

    public void registerListener(DeviceListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(DeviceListener listener) {
        mListeners.remove(listener);
    }

    public void connect() {
        mRetries = 0;
        mConnection.connect();
    }

    public void disconnect(int reason) {
        mConnection.disconnect(reason);
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    public void setDebugMode(boolean enabled) {
        mConnection.setDebugMode(enabled);
    }

    /**
     * Largest write the link takes in one packet.
     */
    public int getMaxSendSize() {
        return mMtu - ATT_HEADER_BYTES;
    }

    public void setNotification(UUID service, UUID characteristic) {
        mConnection.setNotification(service, characteristic, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Logger.i(TAG, "notification enabled");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e(TAG, "notification not enabled: " + throwable);
            }
        });
    }

    public void read(UUID service, UUID characteristic, ReadCallback callback, String from) {
        mConnection.read(service, characteristic, callback, from);
    }

    /**
     * Writes the command's bytes to the protocol's write characteristic; resolves when the band
     * acknowledges them.
     */
    public Future<Void> write(Command command) {
        final Promise<Void> promise = new Promise<Void>();
        mConnection.write(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(), command.getData(),
                new Callback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        promise.resolve(null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        promise.reject(throwable);
                    }
                }, command.getName());
        return promise.getFuture();
    }

    /**
     * Asks the platform to forget the bond (hidden BluetoothDevice.removeBond()).
     */
    public void removeBond() throws Exception {
        mDevice.getClass().getMethod("removeBond").invoke(mDevice);
    }

    /**
     * Resolves once the device is no longer bonded; rejects after timeoutMs.
     */
    public Future<Void> waitForUnbonded(final long timeoutMs) {
        final Promise<Void> promise = new Promise<Void>();
        if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            promise.resolve(null);
            return promise.getFuture();
        }
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && device.getAddress().equals(mDevice.getAddress())
                        && intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) == BluetoothDevice.BOND_NONE) {
                    mHandler.removeCallbacksAndMessages(this);
                    mContext.unregisterReceiver(this);
                    promise.resolve(null);
                }
            }
        };
        mContext.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                mContext.unregisterReceiver(receiver);
                promise.reject(new TimeoutException("still bonded after " + timeoutMs + " ms"));
            }
        }, receiver, android.os.SystemClock.uptimeMillis() + timeoutMs);
        return promise.getFuture();
    }

    @Override
    public void onConnected() {
        mConnected = true;
        mRetries = 0;
        for (DeviceListener l : mListeners) {
            l.onConnected();
        }
    }

    @Override
    public void onDisconnecting() {
        for (DeviceListener l : mListeners) {
            l.onDisconnecting();
        }
    }

    /**
     * A lost attempt that never connected is started again up to BleConfig's retry count before
     * it is reported.
     */
    @Override
    public void onDisconnected(int reason) {
        boolean wasConnected = mConnected;
        mConnected = false;
        if (!wasConnected && reason == 2 && mRetries < BleConfig.getInstance().getConnectRetryCount()) {
            mRetries++;
            Logger.i(TAG, "connect attempt failed, retry " + mRetries);
            mConnection.connect();
            return;
        }
        for (DeviceListener l : mListeners) {
            l.onDisconnected(reason);
        }
        if (reason == 3 && mTooLongCallback != null) {
            mTooLongCallback.onConnecitonTooLongTime();
        }
    }

    @Override
    public void onConnectionStateChange(int newState, int gattStatus) {
        for (DeviceListener l : mListeners) {
            l.onConnectionStateChange(gattStatus, newState);
        }
    }

    @Override
    public void onCharacteristicChanged(UUID service, UUID characteristic, byte[] value) {
        for (DeviceListener l : mListeners) {
            l.onCharacteristicChanged(service, characteristic, value);
        }
    }

    @Override
    public void onMtuChanged(int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mMtu = mtu;
        }
        for (DeviceListener l : mListeners) {
            l.onMtuChanged(mtu, status);
        }
    }
}
