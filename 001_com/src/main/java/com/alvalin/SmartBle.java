/*
 * Acts as a process-wide singleton that owns one BLE link to a stored device, tracks its
 * connection state and passes device events to registered listeners. init must run first: it
 * captures the application context and Bluetooth service, listens for adapter on/off broadcasts,
 * binds the protocol object and builds the history command queue. connect loads the saved device,
 * creates or reuses a GattDevice and registers mDeviceListener. Those callbacks update mBleState
 * and, once connected, enable notifications and announce readiness. Incoming characteristic bytes
 * go to the protocol object, which decodes them and calls back through mNotificationListener;
 * outgoing reads and writes go the other way through mBleDeviceManager. The listener set,
 * mBleState, mIsReady and the current GattDevice are shared by all of these callbacks.
 */
package com.alvalin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alvalin.blecore.common.BleConfig;
import com.alvalin.blecore.common.BleExceptionCode;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.device.readwrite.Command;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.exception.ConnectException;
import com.alvalin.blecore.gatt.DeviceListener;
import com.alvalin.blecore.gatt.GattConnection;
import com.alvalin.blecore.gatt.GattDevice;
import com.alvalin.blecore.gatt.ReadCallback;
import com.alvalin.blecore.listener.AConncetStateLinstener;
import com.alvalin.blecore.listener.AConnectionListener;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.blecore.scan.ScanBase;
import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceNotificationListener;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.AlvalinDeviceProtocal;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.alvalin.protocal.utils.Logger;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.msgpack.value.Value;

public class SmartBle {

    private static final String TAG = "SmartBle";
    /**
     * Ten seconds in milliseconds (10 * 1000 = 10000). removeBond passes it to waitForUnbonded as
     * the limit for the bond removal to finish.
     */
    private static final long DFU_UNBOND_TIMEOUT = 10 * 1000; // 10 secs

    /**
     * Set only by the first init call with a non-null context, and to the application context
     * rather than the caller's context; it stays null before that, so storage calls that take it
     * depend on init having run.
     */
    private Context mContext = null;
    private GattDevice mDevice;
    /**
     * True from a successful onConnectedReady until the next disconnect callback or close; close
     * uses it to decide whether listeners still need an onDisconnected.
     */
    private boolean mIsReady = false;
    private boolean mIsDebugEnabled = false;
    /**
     * Copy-on-write set: each dispatch loop walks a snapshot, so a listener that registers or
     * unregisters during a callback does not disturb the loop, and the set never holds the same
     * listener twice.
     */
    private final Set<IBaseListener> mListener = new CopyOnWriteArraySet<IBaseListener>();
    private IPaceProtocal mAlvalinDeviceProtocal;
    private static BleConfig bleConfig = BleConfig.getInstance();
    private PaceCmdQueue mPaceCmdQueue;
    /**
     * Static pairing flag. The adapter receiver reconnects after Bluetooth turns back on only when
     * it is true.
     */
    private static boolean mHasPair = false;
    private boolean mDataEnable = true;
    /**
     * Handler() binds to the Looper of the thread that first calls getInstance, because that is
     * when the holder builds the instance; adapter broadcasts are replayed on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds one of the BluetoothAdapter STATE_* connection constants. connect proceeds only from
     * STATE_DISCONNECTED, so every failure or disconnect path must set it back to that value or
     * later connects are refused.
     */
    private int mBleState = BluetoothAdapter.STATE_DISCONNECTED;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * 主要是用于在蓝牙被关闭后又打开的时候自动重试
     */
    private final BroadcastReceiver mAdapterStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);
            Logger.i(TAG, "onReceive. state = " + state + ", prevState = " + prevState);
            // Broadcasts whose state equals the previous state are ignored. -1 is the default for
            // a missing extra, so a broadcast that lacks both extras is ignored too.
            if (state != prevState) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Only the final ON and OFF states act; the intermediate turning-on and
                        // turning-off states fall through and do nothing.
                        if (state == BluetoothAdapter.STATE_ON) {
                            onBluetoothTurnedOn();
                        } else if (state == BluetoothAdapter.STATE_OFF) {
                            Logger.i(TAG, "BluetoothAdapter.STATE_OFF");

                            // Forcing DISCONNECTED here lets the connect() triggered by a later
                            // STATE_ON pass its state guard. The command queue and connection
                            // listeners are then told as if the link had dropped.
                            mBleState = BluetoothAdapter.STATE_DISCONNECTED;

                            if (mPaceCmdQueue != null) {
                                mPaceCmdQueue.onDeviceDisconnect();
                            }

                            // Each dispatch loop in this class walks all listeners but calls only
                            // those of the matching interface. One object that implements several
                            // listener interfaces gets every event that concerns any of them.
                            for (IBaseListener l : mListener) {
                                if (l instanceof AConnectionListener) {
                                    ((AConnectionListener)l).onDisconnected();
                                }
                            }

                        }
                    }
                });

            }
        }
    };

    private void onBluetoothTurnedOn() {
        Logger.i(TAG, "Bluetooth was turned on. Lets retry the whole connection, mDevice = "
                + mDevice);
        // Reconnection runs only when the static pairing flag is set, for example after
        // setHasPair(true); otherwise Bluetooth coming on changes nothing here.
        if (SmartBle.getInstance().getHasPair() == true) {
            connect();
        } else {
            Logger.i(TAG, "BluetoothTurnedOn but  haspaired == false, so do nothing.");
        }
    }

    /**
     * GattDevice calls this when a connection attempt has run too long. The link is torn down
     * first through stopConnection, and then every AConnectionListener gets onHardToConnect.
     */
    private GattDevice.IConnecitonTooLongTimeCallback mToolongTimeCb = new GattDevice.IConnecitonTooLongTimeCallback() {

        @Override
        public void onConnecitonTooLongTime() {
            stopConnection();
            for (IBaseListener l : mListener) {
                if (l instanceof AConnectionListener) {
                    ((AConnectionListener)l).onHardToConnect();
                }
            }
        }
    };

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, with no explicit
     * locking here.
     */
    private static class InstanceHolder {
        private static final SmartBle INSTANCE = new SmartBle();
    }

    private SmartBle() {

    }

    /**
     * Forwards the looper to Promise.setMainLooper; this class keeps no copy of it.
     */
    public void setMainLooper(Looper looper) {
        Promise.setMainLooper(looper);
    }

    public static SmartBle getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Forwards the enum's int (0 or 1) to UUIDStorage.forceType. Every service and characteristic
     * UUID this class uses comes from UUIDStorage.
     */
    public static void setType(SmartBle.DeviceType type) {
        UUIDStorage.forceType(type.getData());
    }

    public static boolean getHasPair() {
        return mHasPair;
    }

    public static void setHasPair(boolean hasPair) {
        Logger.i(TAG, "setHasPair: mHasPair = " + hasPair);
        mHasPair = hasPair;
    }

    /**
     * Reads a system property by reflection on the hidden android.os.SystemProperties.get(String,
     * String). Any Throwable, such as the class or method being unavailable, is printed and def is
     * returned, so the caller gets def back whenever the lookup fails.
     */
    public static String getProp(String key, String def) {
        String ret = def;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getDeclaredMethod("get", String.class, String.class);
            ret = (String)get.invoke(null, key, def);
        } catch (Throwable e) {
            e.printStackTrace();
            ret = def;
        }

        return ret;
    }

    /**
     * Only the first call with a non-null context captures the application context, the Bluetooth
     * manager and the adapter. The receiver registration, bindProtocol and the model checks below
     * run on every call, and each call replaces the command queue with a new one.
     */
    public void init(Context context) {
        if (null == mContext && context != null) {
            mContext = context.getApplicationContext();
            bluetoothManager = (BluetoothManager)mContext
                    .getSystemService(mContext.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        context.registerReceiver(mAdapterStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        bindProtocol();

        // If a property cannot be read, the empty default comes back and none of the model checks
        // below match, so the MTU request stays enabled.
        String product = getProp("ro.product.model", "");
        String brand = getProp("ro.product.brand", "");
        Logger.i(TAG, "init:product = " + product + ", brand = "
                + brand);
        // Skip the MTU request on these phone models
        if (product != null && (product.equalsIgnoreCase("OPPO A59s")
                || product.equalsIgnoreCase("vivo x7") || product.equalsIgnoreCase("OPPO R9m"))) {
            // The flag is static on GattConnection, so it affects every later connection in the
            // process, and nothing in this class sets it back to true.
            GattConnection.sDoRequestMTU = false;
        }

        // This check and the two after it need both model and brand to match; the first check
        // matches on model alone.
        if (product != null && product.equalsIgnoreCase("mx5") && brand != null
                && brand.equalsIgnoreCase("Meizu")) {
            GattConnection.sDoRequestMTU = false;
        }

        if (product != null && product.equalsIgnoreCase("ZUK Z1") && brand != null
                && brand.equalsIgnoreCase("ZUK")) {
            GattConnection.sDoRequestMTU = false;
        }

        if (product != null && product.equalsIgnoreCase("HUAWEI TAG-AL00") && brand != null
                && brand.equalsIgnoreCase("HUAWEI")) {
            GattConnection.sDoRequestMTU = false;
        }

        // Until init runs this field is null, which is why the disconnect paths null-check it.
        mPaceCmdQueue = new PaceCmdQueueImpl();
    }

    /**
     * Returns null until init has run.
     */
    public PaceCmdQueue getHistoryCmdQueue() {
        return this.mPaceCmdQueue;
    }

    // Bluetooth
    // 1.开始扫描，查询附近设备
    public void startScan(ScanBase scanBase) {
        // A null argument is rejected with IllegalArgumentException. Otherwise the scan object
        // does all the work, and this class keeps no scan state.
        if (scanBase == null) {
            throw new IllegalArgumentException("this ScanBase is Null!");
        }

        scanBase.startScan();
    }

    public void stopScan(ScanBase scanBase) {
        if (scanBase == null) {
            throw new IllegalArgumentException("this ScanBase is Null!");
        }

        scanBase.stopScan();
    }

    /**
     * Disconnects with code 4, while close uses 0. Only a disconnect reported with reason 0 makes
     * onDisconnected drop mDevice.
     */
    public void stopConnection() {
        if (mDevice != null)
            mDevice.disconnect(4);
    }

    // 2.设置需要连接的设备
    public void setBluetoothLeDevice(BluetoothLeDevice bleDevice) {
        // Persists the device that connect() and onConnectedReady later load; nothing is connected
        // here.
        BluetoothLeDeviceStorage.saveDevice(mContext, bleDevice);
    }

    // 3.连接蓝牙
    public synchronized void connect() {
        Logger.i(TAG, "connect:mBleState = " + mBleState);
        // Logs a Throwable to record the calling stack; it does not signal an error.
        Logger.e(TAG, new Throwable());
        // Any state other than DISCONNECTED, including CONNECTING and DISCONNECTING, makes the
        // call a no-op.
        if (mBleState != BluetoothAdapter.STATE_DISCONNECTED) {
            Logger.e(TAG, "connect:STATE_CONNECTED, so return!");
            return;
        }

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Logger.e(TAG, "connect：bluetooth is not enable, so return!");
            return;
        }

        Logger.i(TAG, "ui display onConnecting. because connect.");
        // Called directly on mDeviceListener, so mBleState becomes CONNECTING and listeners hear
        // onConnecting before the device is loaded. Each failure path below goes through
        // onConnectFailure, which restores DISCONNECTED.
        mDeviceListener.onConnecting();

        BluetoothLeDevice bluetoothLeDevice = BluetoothLeDeviceStorage.loadDevice(mContext);
        Logger.i(TAG, "BleDevice = " + bluetoothLeDevice + ", BleDevice.getAddress() = "
                + ((bluetoothLeDevice != null) ? bluetoothLeDevice.getAddress() : "null"));
        // For example, if nothing was saved, loadDevice returns null and listeners get
        // onConnectFailure with CONNECT_ERROR_1. mBleState then goes back to DISCONNECTED, so a
        // later connect can retry.
        if (bluetoothLeDevice == null || bluetoothLeDevice.getAddress().isEmpty()) {
            Logger.i(TAG, "ui display onDisconnected, BluetoothLeDevice 对象为空或者地址为空");
            mDeviceListener.onConnectFailure(new ConnectException(BleExceptionCode.CONNECT_ERROR_1));
            return;
        }

        doConnectInner(bluetoothLeDevice);
    }

    private void doConnectInner(BluetoothLeDevice bleDevice) {
        Logger.i(TAG, "doConnectInner:mBleState = " + mBleState);
        BluetoothDevice remoteBle = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(bleDevice.getAddress());
        if (remoteBle == null) {
            Logger.i(TAG, "ui display onDisConnected. because创建remoteBle 失败");
            mDeviceListener.onConnectFailure(new ConnectException(BleExceptionCode.CONNECT_ERROR_3));
            return;
        }

        // An existing GattDevice, kept after a disconnect with a non-zero reason, is reused rather
        // than rebuilt.
        if (mDevice == null) {
            mDevice = new GattDevice(mContext, remoteBle, mToolongTimeCb);
        }

        // The listener is registered before connect, so the device's first callbacks already reach
        // mDeviceListener.
        mDevice.registerListener(mDeviceListener);
        mDevice.connect();

    }

    /**
     * May be null before the first connect, or after a disconnect with reason 0.
     */
    public GattDevice getDeviceControl() {
        return mDevice;
    }

    /**
     * Null until init or the first completed connection binds it.
     */
    public IPaceProtocal getProtocal() {
        return mAlvalinDeviceProtocal;
    }

    public void setFunction(IPaceProtocal protocol) {

    }

    /**
     * True only in CONNECTED; it is false while connecting or disconnecting.
     */
    public boolean isConnect() {
        Logger.i(TAG, "isConnect:mBleState = " + mBleState);
        return (mBleState == BluetoothAdapter.STATE_CONNECTED);
    }

    public void setDataEnable(boolean dataEnable) {
        mDataEnable = dataEnable;
    }

    public boolean getDataEnable() {
        return mDataEnable;
    }

    public Context getmContext() {
        return mContext;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public static BleConfig config() {
        return bleConfig;
    }

    // Listener
    public void registerListener(IBaseListener listener) {
        // The contains check only picks which log line to write; the set would reject a duplicate
        // anyway.
        if (!mListener.contains(listener)) {
            Logger.i(TAG, "registerListener " + listener.getClass());
            mListener.add(listener);
        } else {
            Logger.w(TAG, listener.getClass() + " has been registered");
        }
    }

    public void unregisterListener(IBaseListener listener) {
        if (mListener.contains(listener)) {
            Logger.i(TAG, "unregisterListener " + listener.getClass());
            mListener.remove(listener);
        } else {
            Logger.w(TAG, listener.getClass() + " has been unregistered");
        }
    }

    /**
     * Returns the raw BluetoothAdapter STATE_* value, and logs the caller's stack on every call.
     */
    public int getConnectState() {
        Logger.e("SmartBlegetConnectState:mBleState = " + mBleState, new Throwable());
        return mBleState;
    }

    /**
     * Hands null to the device storage before unbonding. If removeBond throws, the exception is
     * returned as a failed future instead of propagating. Otherwise the future comes from
     * waitForUnbonded with the ten-second limit.
     */
    public Future<Void> removeBond() {
        setBluetoothLeDevice(null);

        try {
            Logger.i("SmartBle", "Removing bonding for "
                    + ((mDevice != null) ? mDevice.getAddress() : "null"));
            mDevice.removeBond();

        } catch (Exception e) {
            Logger.e("SmartBle", "Removing bond failed : " + e);

            return com.alvalin.future.Futures.failed(e);
        }

        return mDevice.waitForUnbonded(DFU_UNBOND_TIMEOUT);
    }

    /**
     * If the link was ready, mIsReady is cleared and listeners get onDisconnected here, without
     * waiting for the device's callback. The device is then disconnected with code 0.
     */
    public void close() {
        Logger.e("SmartBleclose begin!", new Throwable());
        if (mIsReady) {
            mIsReady = false;
            for (IBaseListener l : mListener) {
                if (l instanceof AConnectionListener) {
                    ((AConnectionListener)l).onDisconnected();
                }
            }
        }

        if (mDevice != null)
            mDevice.disconnect(0);
    }

    /**
     * Only the current device, if there is one, receives the flag.
     */
    public void setDebugMode(boolean enabled) {
        mIsDebugEnabled = enabled;

        if (mDevice != null)
            mDevice.setDebugMode(enabled);
    }

    /**
     * The one callback object registered with each GattDevice. Outside the adapter receiver, every
     * assignment to mBleState happens in this listener, including the calls connect() makes on it
     * directly.
     */
    private final DeviceListener mDeviceListener = new DeviceListener() {

        @Override
        public void onConnected() {
            // The state is set before onConnectedReady, so isConnect already returns true when
            // listeners receive onConnected.
            mBleState = BluetoothAdapter.STATE_CONNECTED;
            Logger.i(TAG, "onConnected:mIsBleConnectting = false");

            onConnectedReady();
        }

        @Override
        public void onConnecting() {
            // Set on every connecting callback, including the direct call from connect().
            mBleState = BluetoothAdapter.STATE_CONNECTING;
            for (IBaseListener l : mListener) {
                if (l instanceof AConnectionListener) {
                    ((AConnectionListener)l).onConnecting();
                }
            }
        }

        @Override
        public void onDisconnecting() {
            // Only the state changes; no listener is told about disconnecting.
            mBleState = BluetoothAdapter.STATE_DISCONNECTING;
        }

        @Override
        public void onDisconnected(int reason) {
            // The state and command queue are reset before listeners are told, so a listener that
            // calls connect() from onDisconnected passes the state guard.
            mBleState = BluetoothAdapter.STATE_DISCONNECTED;

            Logger.i(TAG, "onDisconnected:mIsBleConnectting = false, reason = " + reason);
            if (mPaceCmdQueue != null) {
                mPaceCmdQueue.onDeviceDisconnect();
            }

            if (mIsReady) {
                mIsReady = false;
                for (IBaseListener l : mListener) {
                    if (l instanceof AConnectionListener) {
                        ((AConnectionListener)l).onDisconnected();
                    }
                }

            } else {
                for (IBaseListener l : mListener) {
                    if (l instanceof AConnectionListener) {
                        ((AConnectionListener)l).onDisconnected();
                    }
                }
            }

            Logger.i(TAG, "onDisconnected:mDevice = " + mDevice + ", reason = " + reason
                    + ", mListener = " + mListener);
            // Only reason 0 releases the device: it stops listening and mDevice becomes null, so
            // the next connect builds a new GattDevice. With any other reason the object is kept
            // and reused.
            if (mDevice != null && reason == 0) {
                mDevice.unregisterListener(mDeviceListener);
                mDevice = null;
            }
        }

        @Override
        public void onCharacteristicChanged(UUID service, UUID characteristic, byte[] value) {
            Logger.e(TAG, "onCharacteristicChanged " + ByteUtils.bytesToHex(value));
            // Every notification goes to the protocol object, whatever service or characteristic
            // sent it; decoded events come back through mNotificationListener.
            mAlvalinDeviceProtocal.onNotification(value);
        }

        @Override
        public void onBonded() {

        }

        @Override
        public void onConnectionStateChange(int status, int newState) {
            // Raw status and new state go straight to AConncetStateLinstener listeners without
            // touching mBleState.
            for (IBaseListener l : mListener) {
                if (l instanceof AConncetStateLinstener) {
                    ((AConncetStateLinstener)l).onConnectionStateChange(status, newState);
                }
            }
        }

        @Override
        public void onConnectFailure(BleException exception) {
            // Resetting to DISCONNECTED here is what lets connect() run again after any failure,
            // whether it came from connect's own checks or from the device.
            mBleState = BluetoothAdapter.STATE_DISCONNECTED;

        	 for (IBaseListener l : mListener) {
                 if (l instanceof AConnectionListener) {
                     ((AConnectionListener)l).onConnectFailure(exception);
                 }
             }
        }

        @Override
        public void onMtuChanged(int mtu, int status) {
            // This class does not store the mtu; getMaxSendSize asks the device each time instead.
            for (IBaseListener l : mListener) {
                if (l instanceof AConnectionListener) {
                    ((AConnectionListener)l).onMtuChanged(mtu, status);
                }
            }

        }
    };

    /**
     * Runs after the device reports a connection. It makes sure the protocol is bound, and
     * rebuilds mDevice from the stored device if a reason-0 disconnect cleared it. It then enables
     * notifications on the notification characteristic, marks the link ready and tells connection
     * listeners. If no device can be built it only logs, so mIsReady stays false and no
     * onConnected is sent even though mBleState is already CONNECTED.
     */
    private void onConnectedReady() {
        bindProtocol();

        Logger.i(TAG, "onConnectedReady:mDevice = " + mDevice);
        if (mDevice == null) {
            BluetoothLeDevice tempBleDevice = BluetoothLeDeviceStorage.loadDevice(mContext);
            BluetoothDevice tempRemoteDevice = null;
            if (tempBleDevice == null || tempBleDevice.getAddress().isEmpty()) {
                Logger.e(TAG, "onConnectedReady:tempBleDevice = null or getAddress is null.");
            } else {
                tempRemoteDevice = BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(tempBleDevice.getAddress());
            }

            if (tempRemoteDevice != null) {
                mDevice = new GattDevice(mContext, tempRemoteDevice, mToolongTimeCb);
            } else {
                Logger.e(TAG, "onConnectedReady:tempRemoteDevice = null.");
            }
        }

        if (mDevice != null) {
            mDevice.setNotification(UUIDStorage.getSerice(), UUIDStorage.getNotiCharUUID());

            mIsReady = true;
            for (IBaseListener l : mListener) {
                if (l instanceof AConnectionListener) {
                    ((AConnectionListener)l).onConnected();
                }
            }
        }

        else {
            Logger.e(TAG, "onConnectedReady:mDevice == null.");
        }
    }

    /**
     * Called from init and onConnectedReady, it creates the protocol object only once and wires in
     * its notification listener and device manager; later calls keep the same object.
     */
    private void bindProtocol() {

        if (null == mAlvalinDeviceProtocal) {
            mAlvalinDeviceProtocal = new AlvalinDeviceProtocal();
            mAlvalinDeviceProtocal.setNofiticationListener(this.mNotificationListener);
            mAlvalinDeviceProtocal.setBleDeviceManager(this.mBleDeviceManager);
        }
    }

    /**
     * Gives the protocol its path to the hardware. Each method checks mDevice at call time,
     * because a reason-0 disconnect can drop the device between calls.
     */
    private IPaceProtocal.IBleDeviceManager mBleDeviceManager = new IPaceProtocal.IBleDeviceManager() {

        @Override
        public void readCmd(String name, int type, final IPaceProtocal.ICallback<byte[]> callback) {
            // Without a device the callback fails at once; the read is not queued.
            if (mDevice == null) {
                callback.onFailed(new RuntimeException("gatt device is null"));
            } else {
                // The read always targets UUIDStorage's service and read characteristic, and the
                // boolean from the protocol's onSucceed is returned to GattDevice unchanged.
                mDevice.read(UUIDStorage.getSerice(), UUIDStorage.getReadCharUUID(),
                        new ReadCallback() {

                            @Override
                            public boolean onSuccess(byte[] data) {
                                return callback.onSucceed(data);
                            }

                            @Override
                            public void onError(Throwable error) {
                                callback.onFailed(error);
                            }
                        }, name);
            }
        }

        @Override
        public int getMaxSendSize() {
            // Returns 20 when no device exists, the payload of the default 23-byte ATT MTU minus
            // its 3-byte header.
            return mDevice != null ? mDevice.getMaxSendSize() : 20;
        }

        @Override
        public void writeCmd(String cmdName, int retryTimes, byte[] data,
                final IPaceProtocal.ICallback callback) {
            if (mDevice == null) {
                callback.onFailed(new RuntimeException("mDevice is null"));
            } else {
                // The bytes are wrapped with cmdName in a Command. Success of the returned future
                // maps to onSucceed(null), and its failure passes the Throwable through unchanged.
                Command command = new Command(cmdName, data);
                mDevice.write(command).success(new SuccessCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        callback.onSucceed(null);
                    }
                }).fail(new FailCallback() {

                    @Override
                    public void onFail(Throwable error) {
                        callback.onFailed(error);
                    }
                });
            }
        }

    };

    /**
     * Receives events decoded by the protocol and forwards each one unchanged to every registered
     * ANotificationListener; listeners of other types are skipped by the instanceof check.
     */
    private IPaceNotificationListener mNotificationListener = new IPaceNotificationListener() {

        @Override
        public void onStepAutoReport(AutoUpdateData autoupdateData) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onStepAutoReport(autoupdateData);
                }
            }
        }

        @Override
        public void onSettingsReturn(String sid, boolean success) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onSettingsReturn(sid, success);
                }
            }

        }

        @Override
        public void onNotification(Value value) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onNotification(value);
                }
            }

        }

        @Override
        public void onRequestFetchWechatPaymentCodes() {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestFetchWechatPaymentCodes();
                }
            }
        }

        @Override
        public void onRequestWechatRelevancy(int action) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestWechatRelevancy(action);
                }
            }

        }

        @Override
        public void onRequestWechatAuth(int action) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestWechatAuth(action);
                }
            }

        }

        @Override
        public void onRequestOpenLegalNotice() {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestOpenLegalNotice();
                }
            }
        }

        @Override
        public void onWifiConnection(String wdomain, int status) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onWifiConnection(wdomain, status);
                }
            }
        }

        @Override
        public void onWifiConnectionError(int enablePower) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onWifiConnectionError(enablePower);
                }
            }

        }

        @Override
        public void onUserBondReturn(int ret) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onUserBondReturn(ret);
                }
            }
        }

        @Override
        public void onFactoryTestReturn(byte[] value) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onFactoryTestReturn(value);
                }
            }

        }

        @Override
        public void onRequestPushWechatAuthState() {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestPushWechatAuthState();
                }
            }

        }

        @Override
        public void onRequestPassword() {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestPassword();
                }
            }

        }

        @Override
        public void onMusicRefreshResult(int result) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onMusicRefreshResult(result);
                }
            }

        }

        @Override
        public void onDFURespnse(int ret) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onDFURespnse(ret);
                }
            }
        }

        @Override
        public void onStorageSyncResponse(IPaceProtocal.StoragySyncType successCase,
                int number) {

        }

        @Override
        public void onMusicDeleteReturn(int result) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onMusicDeleteReturn(result);
                }
            }

        }

        @Override
        public void onCheckError(int code, int detail) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onCheckError(code, detail);
                }
            }
        }

        @Override
        public void onRequestFetchWeather() {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onRequestFetchWeather();
                }
            }
        }

        @Override
        public void onNba(int nbaState, int matchIndex) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onNba(nbaState, matchIndex);
                }
            }
        }

        @Override
        public void onNbaTalkReq(int act, int tid) {
            for (IBaseListener l : mListener) {
                if (l instanceof ANotificationListener) {
                    ((ANotificationListener)l).onNbaTalkReq(act, tid);
                }
            }
        }

    };

    /**
     * The int carried by each constant is what setType passes to UUIDStorage.forceType.
     */
    public enum DeviceType {

        DEVICE_TYPE_LANJING(0),
        DEVICE_TYPE_BOHAI(1);

        DeviceType(int value) {
            data = value;
        }

        public int getData() {
            return data;
        }

        int data;

    }
}
