/*
 * Bound Android service that owns a single BLE GATT connection and reports its events to the rest
 * of the app as local broadcasts. Callers bind, call initialize, then connect with an address.
 * Once connected, the callback waits 2 s, starts service discovery under a 30 s timeout, and
 * announces the discovered services. Callers then pick characteristics, register them with
 * setWriteAndNotifyCharacteristic and enable notifications. Write results, reads and incoming
 * notifications go out as ACTION_GATT_WRITE_RESULT and ACTION_DATA_AVAILABLE intents.
 * mBluetoothGatt, the connection state and mHandler are shared between the public methods and the
 * GATT callback, and close is where the handle is released and cleared.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.tws.util.ByteUtils;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import qrom.component.log.QRomLog;

public class BluetoothLeService extends Service {

    final static private String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * Action strings for the intents sent through sendBroadcastNew; only receivers registered with
     * the same LocalBroadcastManager get them.
     */
    public final static String ACTION_GATT_WRITE_RESULT = "com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_WRITE_RESULT";
    public final static String ACTION_GATT_CONNECTED = "com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_CLOSE = "com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_CLOSE";
    public final static String ACTION_GATT_DISCONNECTED = "com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.tencent.tws.gdevicemanager.bluetooth.le.ACTION_DATA_AVAILABLE";
    /**
     * Key for the raw characteristic bytes in ACTION_DATA_AVAILABLE intents; the extra is absent
     * when the value is null or empty.
     */
    public final static String EXTRA_DATA = "com.tencent.tws.gdevicemanager.bluetooth.le.EXTRA_DATA";
    /**
     * UUIDs parsed once from the two attribute classes' strings, one pair per device family.
     */
    public final static UUID BOHAI_UUID_HEART_RATE_MEASUREMENT = UUID.fromString(BohaiSampleGattAttributes.HEART_RATE_MEASUREMENT);
    public final static UUID BOHAI_UUID_AMOTA_TX = UUID.fromString(BohaiSampleGattAttributes.ATT_UUID_AMOTA_TX);
    public final static UUID LANJING_UUID_HEART_RATE_MEASUREMENT = UUID.fromString(LanjingGattAttributes.HEART_RATE_MEASUREMENT);
    public final static UUID LANJING_UUID_AMOTA_TX = UUID.fromString(LanjingGattAttributes.ATT_UUID_AMOTA_TX);

    /**
     * Broadcasts stay inside this process through LocalBroadcastManager, so receivers must
     * register there rather than with Context.registerReceiver.
     */
    private void sendBroadcastNew(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Must run before notifications or write results are expected, because onCharacteristicChanged
     * and onCharacteristicWrite compare incoming UUIDs with these two fields. Both arguments are
     * dereferenced for logging, so neither may be null.
     */
    public void setWriteAndNotifyCharacteristic(BluetoothGattCharacteristic writeCharacteristic,
            BluetoothGattCharacteristic notifyGattCharacteristic) {
        this.mWriteCharacteristic = writeCharacteristic;
        this.mNotifyGattCharacteristic = notifyGattCharacteristic;
        QRomLog.d(TAG, "setWriteAndNotifyCharacteristic write : " + this.mWriteCharacteristic.getUuid()
                + " read : " + this.mNotifyGattCharacteristic.getUuid());
    }

    /**
     * Returned from onBind so that in-process clients can call this service's methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QRomLog.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QRomLog.d(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * When clients unbind, the GATT cache is refreshed (for unbonded devices only) and the
     * connection is closed, so no GATT handle outlives the binding.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        QRomLog.d(TAG, "onUnbind");
        if (mBluetoothGatt != null) {
            refreshServices(mBluetoothGatt);
            close();
        }
        return super.onUnbind(intent);
    }

    private final IBinder mBinder = new LocalBinder();

    /**
     * The service's own connection states, written by connect and the GATT callback and read by
     * the delayed discovery task to cancel discovery if the link has changed.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private int mConnectionState = STATE_DISCONNECTED;

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mNotifyGattCharacteristic;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Milliseconds allowed for service discovery before the timeout runnable disconnects and
     * closes.
     */
    public static final int DISCOVER_SERVICE_TIME = 30000;
    /**
     * Created with no Looper argument while the service is constructed, so posted runnables run on
     * the main thread's Looper rather than the GATT callback's thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Armed just before discoverServices and cancelled by onServicesDiscovered or close; if it
     * fires, the link is dropped and the handle released.
     */
    private Runnable mDiscoverServiceTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disconnect();
            close();
        }
    };

    private int getConnectionState() {
        return mConnectionState;
    }

    /**
     * Synchronized because both the callback thread and the public methods change the state.
     */
    private synchronized void changeState(int connectionState) {
        mConnectionState = connectionState;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int state, int newState) {
            QRomLog.i(TAG, "onConnectionStateChange state " + state + " newState : " + newState
                    + "  thread id " + Thread.currentThread().getId());
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                changeState(STATE_CONNECTED);
                broadcastUpdate(ACTION_GATT_CONNECTED);
                QRomLog.i(TAG, "Connected to GATT server.");

                // Start service discovery after a short delay, guarded by a timeout
                // that disconnects and closes if discovery never completes.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The 2000 ms delay can outlast the link: if it dropped, or close cleared
                        // mBluetoothGatt in the meantime, discovery is skipped and no timeout is
                        // armed.
                        if (getConnectionState() != STATE_CONNECTED) {
                            QRomLog.i(TAG,
                                    "mConnectionState!=STATE_CONNECTED discovery cancel "
                                            + getConnectionState());
                            return;
                        }
                        if (mBluetoothGatt == null) {
                            QRomLog.i(TAG, "mBluetoothGatt==null ");
                            return;
                        }

                        // Removing the timeout first keeps only one pending even if the connected
                        // event fires twice; the 30 s window starts just before the discovery
                        // request.
                        mHandler.removeCallbacks(mDiscoverServiceTimeoutRunnable);
                        mHandler.postDelayed(mDiscoverServiceTimeoutRunnable, DISCOVER_SERVICE_TIME);
                        boolean discoverServices = mBluetoothGatt.discoverServices();
                        // Attempts to discover services after successful
                        // connection.
                        QRomLog.i(TAG, "Attempting to start service discovery:" + discoverServices);
                    }
                }, 2000);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Cleanup is posted to mHandler, and close runs only if mBluetoothGatt is still
                // this gatt, so a newer handle created by connect in between is not closed.
                changeState(STATE_DISCONNECTED);
                QRomLog.i(TAG, "Disconnected from GATT server.");
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        refreshServices(gatt);
                        if (mBluetoothGatt == gatt) {
                            close();
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            QRomLog.d(TAG, "onServicesDiscovered : " + status);
            // Any result, success or failure, cancels the timeout; on failure only a log is
            // written and the connection stays open.
            mHandler.removeCallbacks(mDiscoverServiceTimeoutRunnable);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                QRomLog.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads produce no broadcast, so a caller waiting on ACTION_DATA_AVAILABLE
            // receives nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic) {
            // Only notifications from the characteristic set by setWriteAndNotifyCharacteristic
            // are forwarded; any other UUID is logged and dropped.
            if (characteristic.getUuid().equals(mNotifyGattCharacteristic.getUuid())) {
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
            } else {
                QRomLog.d(TAG, "uuid not match");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            // The GATT status is broadcast only for the registered write characteristic, so the
            // caller learns whether each of its writes was accepted.
            if (characteristic.getUuid().equals(mWriteCharacteristic.getUuid())) {
                broadcastUpdate(ACTION_GATT_WRITE_RESULT, status);
            } else {
                QRomLog.d(TAG, "uuid not match");
            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                int status) {
            // Descriptor write results, including the notification switch from
            // setCharacteristicNotification, are only logged.
            super.onDescriptorWrite(gatt, descriptor, status);
            QRomLog.d(TAG, "onDescriptorWrite " + status);
        }
    };

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcastNew(intent);
    }

    private void broadcastUpdate(final String action, int write_result) {
        final Intent intent = new Intent(action);
        // The status is stored under the action string itself as the extra key, so receivers read
        // it with ACTION_GATT_WRITE_RESULT, not EXTRA_DATA.
        intent.putExtra(action, write_result);
        sendBroadcastNew(intent);
    }

    private void broadcastUpdate(final String action, BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        final byte[] data = characteristic.getValue();
        // A null or empty value sends the intent without EXTRA_DATA, so receivers must handle a
        // missing extra.
        if (data != null && data.length > 0) {
            intent.putExtra(EXTRA_DATA, data);
        }

        sendBroadcastNew(intent);
    }

    /**
     * The Bohai and Lanjing variants differ only in which attribute class supplies the UUID of the
     * client characteristic configuration descriptor.
     */
    public void setBohaiCharacteristicNotification(
            BluetoothGattCharacteristic characteristic, boolean enabled) 
    {
        setCharacteristicNotification(characteristic, enabled, 
                UUID.fromString(BohaiSampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));    	
    }

    public void setCharacteristicNotification(
            BluetoothGattCharacteristic characteristic, boolean enabled, UUID uuid) 
    {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            QRomLog.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        
        // Enabling locally only routes notifications to the callback; the device starts sending
        // them once the descriptor write below stores the enable value, and that write's result
        // arrives in onDescriptorWrite.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuid);
        
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        
        boolean writeRes = mBluetoothGatt.writeDescriptor(descriptor);
        QRomLog.d(TAG, "setCharacteristicNotification " + writeRes);
    }

    public void setLanjingCharacteristicNotification(BluetoothGattCharacteristic characteristic,
            boolean enabled) 
    {
        setCharacteristicNotification(characteristic, enabled, 
                UUID.fromString(LanjingGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));

    }
    
    /**
     * Must succeed before connect, disconnect, reads, writes or notification changes, all of which
     * return early while mBluetoothAdapter is null. The manager is fetched once and reused, while
     * the adapter is read again on every call.
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter
        // through
        // BluetoothManager.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                QRomLog.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            QRomLog.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Returns true once the connection request is issued, not once connected; the outcome arrives
     * as ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED. Any previous handle is closed first,
     * so only one GATT client is held at a time.
     */
    public boolean connect(final String address) {
        if (mBluetoothAdapter == null || address == null) {
            QRomLog.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        if (mBluetoothGatt != null) {
            QRomLog.w(TAG, "mBluetoothGatt!=null close");
            close();
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            QRomLog.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }

        changeState(STATE_CONNECTING);

        // We want to directly connect to the device, so we are setting the
        // autoConnect parameter to false.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        QRomLog.d(TAG, "Trying to create a new connection.");
        mBluetoothDeviceAddress = address;
        return true;
    }

    /**
     * Only asks the stack to drop the link; the handle is released later by close, either from the
     * disconnected callback or by an explicit call.
     */
    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            QRomLog.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.disconnect();
    }

    /**
     * Acts only on unbonded devices: for BOND_NONE it looks up a public no-argument method named
     * refresh on the GATT object by reflection and returns its Boolean result. Any exception, such
     * as the method being absent, is logged and gives false, as do null input and a bonded device.
     */
    public static boolean refreshServices(BluetoothGatt bluetoothGatt) {
        boolean bResult = false;
        if (null != bluetoothGatt) {
            if (bluetoothGatt.getDevice().getBondState() == BluetoothDevice.BOND_NONE) {
                try {
                    Method refreshMethod = bluetoothGatt.getClass().getMethod("refresh");
                    if (null != refreshMethod) {
                        bResult = ((Boolean) refreshMethod.invoke(bluetoothGatt)).booleanValue();
                    }
                } catch (Exception e) {
                    QRomLog.d(TAG, "An exception occurred while refreshing device", e);
                }
            }
        }
        QRomLog.d(TAG, "Refreshing result: " + bResult);
        return bResult;
    }

    /**
     * Repeated calls only cancel the timeout again: ACTION_GATT_CLOSE is sent and the handle
     * closed and cleared only while mBluetoothGatt is non-null. After that, every method needing
     * mBluetoothGatt returns early until connect runs again.
     */
    public void close() {
        QRomLog.d(TAG, "close");
        mHandler.removeCallbacks(mDiscoverServiceTimeoutRunnable);
        if (mBluetoothGatt != null) {
            sendBroadcastNew(new Intent(ACTION_GATT_CLOSE));
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * The value comes back asynchronously through onCharacteristicRead as an ACTION_DATA_AVAILABLE
     * broadcast.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) 
    {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            QRomLog.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Returns false when the adapter or connection is missing, or when the stack rejects the
     * write, in which case the failure is also logged. The device's answer arrives
     * as ACTION_GATT_WRITE_RESULT.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] command)
    {
        if (mBluetoothAdapter == null) {
            QRomLog.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        if (mBluetoothGatt == null) {
            QRomLog.w(TAG, "mBluetoothGatt == null");
            return false;
        }

        // The bytes are stored on the characteristic object itself, and the queued write sends the
        // value that object holds.
        characteristic.setValue(command);

        boolean writeRet = mBluetoothGatt.writeCharacteristic(characteristic);
        if (!writeRet) {
            QRomLog.d(TAG, "writeCharacteristic fail" + " uuid " + characteristic.getUuid()
                    + " ,data : " + ByteUtils.byte2hex(command));
        }
        return writeRet;
    }

    /**
     * Null without a connection.
     */
    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    /**
     * Null without a handle; before discovery completes, the returned list holds no services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null)
            return null;
        
        return mBluetoothGatt.getServices();
    }
}
