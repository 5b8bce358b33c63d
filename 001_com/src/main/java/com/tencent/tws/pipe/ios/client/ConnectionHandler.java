/*
 * Keeps one BLE GATT client connection to a paired device and runs reads, writes and subscriptions
 * over it one at a time. startConnect starts a discovery helper and a worker thread.
 * connectToDevice opens the GATT link, and the GATT callback then steps through connection, an MTU
 * request with cache refresh (non-band devices), service discovery and subscription. Each stage
 * arms a timeout through IosTimeoutMgr, and close runs if that timeout fires. Requests from the
 * add methods are taken by the worker one by one, gated by a single-permit semaphore that the
 * matching GATT callback releases. close and reset tear the link down and post CONN_LOST to
 * BleInfoManager's command handler unless the close was marked active.
 */
package com.tencent.tws.pipe.ios.client;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.ios.framework.Command;
import com.tencent.tws.pipe.ios.framework.ConnectionState;
import com.tencent.tws.pipe.ios.framework.IRequest;
import com.tencent.tws.pipe.ios.framework.ReadRequest;
import com.tencent.tws.pipe.ios.framework.SubRequest;
import com.tencent.tws.pipe.ios.framework.TargetDevice;
import com.tencent.tws.pipe.ios.media.AMSConstants;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

import qrom.component.log.QRomLog;

/**
 * 维护BLE连接状态，负责与配对设备之间的通信交互。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ConnectionHandler implements DiscoveryHelper.DiscoveryCallback {

    private static final String TAG = ConnectionHandler.class.getSimpleName();

    //读写线程名称
    private static final String THREAD_NAME = "BLE_READ_WRITE";

    /**
     * Shared by all instances: when true, the worker thread holds the request it has just taken
     * until reStartBTDataTrasf clears the flag and notifies sLock.
     */
    private static boolean sIsStopDataTransf = false;
    /**
     * Monitor the worker waits on while paused and that reStartBTDataTrasf notifies to wake it.
     */
    private static final Object sLock = new Object();

    /**
     * Requested right after connecting on every device type except band; the resulting
     * onMtuChanged refreshes the cache and starts service discovery.
     */
    private static final int REQUEST_MTU = 500;

    /**
     * Fallback descriptor for subscribe and unsubscribe when the callback supplies none; this is
     * the standard Client Characteristic Configuration descriptor, whose value turns notifications
     * on or off.
     */
    private static final String DESCRIPTOR_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";


    /**
     * Application context from GlobalObj, used for the Bluetooth system service, connectGatt and
     * saving the last MAC address.
     */
    private Context context;

    //通讯过程状态
    private ConnectionState state;

    //监听BLE连接回调接口
    private ConnectionHandlerCallback mCallback;

    /**
     * Current GATT client: set by connectToDevice, disconnected, closed and nulled by reset; the
     * write, read and subscribe helpers all dereference it.
     */
    private BluetoothGatt bluetoothGatt;
    private BluetoothManager bluetoothManager;
    /**
     * Only assigned when the package manager reports BLE support and the BluetoothManager exists;
     * otherwise it stays null.
     */
    private BluetoothAdapter bluetoothAdapter;

    // 需要读写队列
    private BlockingDeque<IRequest> pendingCommands = new LinkedBlockingDeque<>();
    /**
     * Request the worker is executing. It is cleared on a successful write, on a new connection
     * and on reset; a failed write puts it back on the queue when it is a Command whose
     * shouldRetryAgain returns true.
     */
    private IRequest currentRequest;

    // 交互信号量
    private Semaphore semaphore = new Semaphore(1);

    //读写线程
    private Thread thread;
    /**
     * Loop flag for the worker: every createRequestThread call sets it true, and only the worker's
     * own exception handlers set it false.
     */
    private boolean isThreadRun = false;

    /**
     * Created lazily by startConnect and closed and nulled by close; it reports back through
     * connectToDevice and onDiscoveryFailed.
     */
    private DiscoveryHelper discoveryHelper;
    /**
     * Counts reconnect attempts after descriptor-write failures on non-band devices; reset to 0 by
     * onDmSubSuccess, by setConnectSuccess, and when the retry limit is passed.
     */
    private int trySubTimes;
    /**
     * Device from the last connectToDevice call; saveConnDevice persists it.
     */
    private BluetoothDevice device;
    // ios连接是否在发现模式
    private boolean isFromdiscovery = false;

    // 是否主动断开连接
    private boolean isActiveClose = false;

    /**
     * Id of the most recently armed stage timeout. Each new stage overwrites it, so
     * setTimeoutWaiterInactive can only deactivate the latest one.
     */
    private volatile Integer nowTimeoutWaiterId;

    /**
     * Copied from IosConstant once per instance; when true, addCommandToQueue accepts commands
     * even while the state is not Ready.
     */
    private boolean isShowExpiredNotification = IosConstant.isShowExpiredNotification;

    //异步Handler
    static Handler handler;


    //自定义BLE连接回调实现
    @SuppressLint("NewApi")
    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        //BLE连接状态转换监听接口实现
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Branches are checked in order. If the state is already Disconnected, meaning reset
            // has already run, the event is only logged, so a repeated disconnect does not report
            // loss twice. Next, any non-success status closes the link. Only then is newState
            // examined.
            QRomLog.d(TAG, "onConnectionStateChange: " + status + " -> " + newState);
            // Deactivates the connect timer armed by connectToDevice before any branch closes the
            // link or arms the next stage.
            setTimeoutWaiterInactive();
            //根据连接状态值分别做处理
            if (getConnState() == ConnectionState.Disconnected) {
                //已断开
                QRomLog.d(TAG, "onConnectionStateChange: Disconnected");
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                QRomLog.e(TAG, "ON CONNECTION STATE CHANGED ERROR: " + status);
                if (status == 133 /* BluetoothGatt.GATT_ERROR, hidden in the SDK */) {
                    // Status 133 and any other error status both tear the link down; they differ
                    // only in the reason code that close places in CONN_LOST.
                    close(15);
                } else {
                    close(16);
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                /**
                 *  连接成功
                 *  重置读写标记
                 *  发送getServices请求
                 */
                onBlePipeConnected(gatt);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                /**
                 *  连接断开
                 */
                QRomLog.e(TAG, "!!-----------Disconnected--------------!");
                // A normal disconnect from the peer is reported through close with its own reason
                // code.
                close(13);
            }
        }

        // Runs when the link comes up. It persists the device and drops any request or queued
        // commands left from an earlier link. It then starts service discovery (band) or an MTU
        // request (other types) and arms a 20 s timer.
        private void onBlePipeConnected(BluetoothGatt gatt) {
            QRomLog.e(TAG, "!!-----------Connected--------------!");

            saveConnDevice();

            currentRequest = null;

            if (null != pendingCommands)
                pendingCommands.clear();

            //设置状态
            QRomLog.d(TAG, "state: onnectionState.STATE_CONNECTED");

            // Blocks the thread running the callback for 100 ms before issuing the next GATT call.
            try {
                Thread.sleep(100);
                QRomLog.d(TAG, "sleep:100");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 是否requestMTU
            if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
                gatt.discoverServices();
            } else {
                gatt.requestMtu(REQUEST_MTU);
            }
            // Armed on both paths: for non-band devices this timer covers the MTU step, because
            // onMtuChanged deactivates it, and for band devices it covers the discovery itself.
            setDiscoverServicesTimeout();
            QRomLog.i(TAG, "wait DiscoverServicesTimeout...");
        }


        /**
         * 连接成功，服务发现回调接口实现
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            QRomLog.d(TAG, "onServicesDiscovered, status : " + status);
            // On success there are three outcomes. Band devices go straight to subscription. Other
            // devices subscribe only on the second discovery after the cache refresh. The first
            // discovery starts one more. Example for a watch: requestMtu, then onMtuChanged sets
            // isFromdiscovery false and discovers, then this callback discovers again and sets it
            // true, then the next callback calls onReadyToSubscribe and arms the 30 s subscribe
            // timer.
            setTimeoutWaiterInactive();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //服务发现成功
                if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
                    // The callback is expected to queue the subscribe requests; the 30 s timer
                    // closes the link unless onDmSubSuccess or setConnectSuccess deactivates it
                    // first.
                    mCallback.onReadyToSubscribe(gatt);
                    setListenSubscribeTimeout();
                } else if (isFromdiscovery) {
                    QRomLog.d(TAG, "onServicesDiscovered:isFromdiscovery");

                    mCallback.onReadyToSubscribe(gatt);
                    setListenSubscribeTimeout();
                } else {
                    //刷新Gatt table后重新发现服务
                    QRomLog.d(TAG, "onServicesDiscovered:is fresh");

                    gatt.discoverServices();
                    // Set after issuing the call so the next onServicesDiscovered takes the
                    // subscribe branch instead of rediscovering.
                    isFromdiscovery = true;
                    setDiscoverServicesTimeout();
                }
            } else {
                // A failed discovery tears the link down without further retries.
                close(18);
            }
        }

        @Override
        @SuppressLint("NewApi")
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // Runs whatever the status. The returned MTU is only logged. The GATT cache is cleared
            // through the hidden refresh call and isFromdiscovery is reset, so the first discovery
            // after the refresh gets repeated. A separate 20 s timer with its own reason code is
            // then armed.
            super.onMtuChanged(gatt, mtu, status);
            QRomLog.i(TAG, "MTU Changed: " + mtu);
            setTimeoutWaiterInactive();
            refreshDeviceCache(gatt);
            isFromdiscovery = false;
            gatt.discoverServices();
            setfreshDeviceCacheTimeout();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A failed descriptor write goes to onDescriptorWriteError, which does not release the
            // permit itself; reset inside close releases it when the worker is waiting in acquire.
            // A successful write is routed by device type and then releases the permit for the
            // next queued request.
            QRomLog.i(TAG, "onDescriptorWrite");
            //描述
            if (status != BluetoothGatt.GATT_SUCCESS) {
                QRomLog.e(TAG, "Status: write not permitted:" + status + "," + descriptor.getUuid() + ", send CONN_LOST");
                onDescriptorWriteError(gatt);

            } else {
                String uuid = descriptor.getCharacteristic().getUuid().toString();
                QRomLog.d(TAG, "Descriptor write successful: " + uuid);

                // On a watch, the written characteristic is matched against two fixed UUIDs: the
                // first marks the connection Ready, the second queues the AMS commands, and any
                // other UUID is only acknowledged. On other device types the UUID goes to the
                // callback.
                if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH) {
                    if (uuid.equalsIgnoreCase("FAF51774-D400-4E23-B814-17C35DA73D9A")) {
                        onDmSubSuccess();
                    } else if (uuid.equalsIgnoreCase("2f7cabce-808d-411f-9a0c-bb92ba96c102")) {
                        onAmsSubSuccess();
                    }
                } else {
                    mCallback.onDescriptorWriteSuccess(uuid);
                }

                // Released after the handlers run, so the commands queued by onAmsSubSuccess start
                // only once this permit is free.
                semaphoreRelease();
            }
        }

        private void onAmsSubSuccess() {//订阅ams成功回调
            QRomLog.e(TAG, "Subscribe ams success");
            // Queues two fixed Commands to the AMS characteristic, both with importance 500, in
            // this order at the tail. Because they go through addCommandToQueue, both are dropped
            // if the state is not Ready and isShowExpiredNotification is false.
            Command amsCommand = new Command(AMSConstants.SERVICE_UUID, "2f7cabce-808d-411f-9a0c-bb92ba96c102",
                    new byte[]{2, 2, 3, 1, 0});
            amsCommand.setImportance(500);
            Command entryCommand = new Command(AMSConstants.SERVICE_UUID, "2f7cabce-808d-411f-9a0c-bb92ba96c102",
                    new byte[]{0, 1, 2});
            entryCommand.setImportance(500);
            addCommandToQueue(amsCommand);
            addCommandToQueue(entryCommand);
        }

        // Marks the connection Ready, resets the retry count and deactivates the 30 s subscribe
        // timer. Unlike setConnectSuccess, it posts no CONN_SUCCESS. Nothing happens when
        // mCallback is null.
        private void onDmSubSuccess() {
            // 订阅dm成功回调
            if (mCallback != null) {
                QRomLog.d(TAG, "Subscribe success");
                setState(ConnectionState.Ready);
                trySubTimes = 0;
                setTimeoutWaiterInactive();
            }
        }

        // Band devices just close. Other devices remove the bond, request a new one, close, and
        // reconnect after 5 s. trySubTimes rises only after startConnect returns. Example starting
        // from 0: failures at counts 0, 1, 2 and 3 each retry, and the fifth failure sees 4 > 3
        // and posts CONN_LOST with 6, then resets the count. close itself has already posted
        // CONN_LOST with 20 on every path.
        private void onDescriptorWriteError(BluetoothGatt gatt) {
            //描述
            if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
                setTimeoutWaiterInactive();
                close(20);
            } else {
                try {
                    // removeBond is reached through reflection; any failure of it or of createBond
                    // is only printed.
                    unpairDevice(gatt.getDevice());
                    boolean isCreatBondSuccess = gatt.getDevice().createBond();
                    QRomLog.d(TAG, "onDescriptorWriteError isCreatBondSuccess:" + isCreatBondSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setTimeoutWaiterInactive();
                close(20);

                //Descriptor无权限，重试超过3次后通知连接断开，否则重新连接
                if (trySubTimes > 3) {
                    notifyConnLost(6);
                    trySubTimes = 0;
                } else {
                    try {
                        QRomLog.d(TAG, "onDescriptorWriteError try reconnect");
                        // This sleep blocks the GATT callback thread for 5 s before rescanning.
                        Thread.sleep(5 * 1000);
                        startConnect();
                        trySubTimes++;
                    } catch (Exception e) {
                        notifyConnLost(6);
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {

            // On success the request is finished. On a watch, a write to one specific AMS
            // characteristic is followed by a read of that same characteristic, placed at the head
            // of the queue. On failure, a retryable command is appended to the tail and runs after
            // everything already queued.
            super.onCharacteristicWrite(gatt, characteristic, status);
            QRomLog.d(TAG, "onCharacteristicWrite value: " + characteristic.getUuid() + "," + Thread.currentThread().getId());
            // 写
            if (status == BluetoothGatt.GATT_SUCCESS) {

                QRomLog.d(TAG, "Characteristic write successful: " + characteristic.getUuid().toString());
                currentRequest = null;

                // 读ams能力
                if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH &&
                        characteristic.getUuid().toString().equalsIgnoreCase("c6b2f38c-23ab-46d8-a6ab-a3a870bbd5d7")) {
                    ReadRequest readRequest = new ReadRequest(AMSConstants.SERVICE_UUID, "c6b2f38c-23ab-46d8-a6ab-a3a870bbd5d7");
                    // Uses offerFirst, so this read runs before any command already waiting.
                    addCharacteristicReadRequest(readRequest);
                }
            } else {
                QRomLog.w(TAG, "Characteristic write error: " + status + " :: " + characteristic.getUuid().toString());

                if (null != currentRequest) {
                    if (((Command) currentRequest).shouldRetryAgain()) {
                        //命令重新add
                        pendingCommands.add(currentRequest);
                    }
                }
                currentRequest = null;
            }
            // Released on both outcomes so the worker can take the next request.
            semaphoreRelease();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {

            // Successful reads reach the same callback method as notifications, so the lower layer
            // parses both alike. A failed read is logged and not re-queued. The permit is released
            // either way.
            super.onCharacteristicRead(gatt, characteristic, status);
            QRomLog.d(TAG, "onCharacteristicRead status:: " + characteristic.getUuid() + "," + status);
            //读
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //回调下层解析
                mCallback.onCharacteristicChanged(characteristic);

            } else {
                QRomLog.d(TAG, "onCharacteristicRead add failed request");
            }

            semaphoreRelease();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are not tied to a queued request, so this path leaves the semaphore
            // untouched.
            QRomLog.d(TAG, "onCharacteristicChanged: " + Thread.currentThread().getId() + ",mCallback:" + mCallback
                    + "," + characteristic.getUuid().toString());
            //状态改变
            mCallback.onCharacteristicChanged(characteristic);
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public ConnectionHandler(ConnectionHandlerCallback callback) {
        // The static main-looper Handler is reassigned by each construction. If BLE is supported,
        // the state becomes Disconnected, which notifies the callback, and Bluetooth is enabled if
        // it is off. Otherwise CONN_LOST with arg1 6 is posted and the state stays null.
        context = GlobalObj.g_appContext;
        mCallback = callback;
        handler = new Handler(context.getMainLooper());
        QRomLog.d(TAG, "ConnectionHandler mCallback:" + mCallback);
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && null != bluetoothManager) {
            setState(ConnectionState.Disconnected);
            bluetoothAdapter = bluetoothManager.getAdapter();

            // 重新使能一下蓝牙
            if (!bluetoothAdapter.isEnabled()) {
                QRomLog.d(TAG, "mBluetoothAdapter:disEnable");
                bluetoothAdapter.enable();
            }

        } else {
            //设备不支持BT通信
            QRomLog.e(TAG, "Bluetooth not supported, send CONN_LOST");

            //发送通知
            Message message = new Message();
            message.what = IosConstant.CONN_LOST;
            message.arg1 = 6;
            BleInfoManager.getInstance().getCommandHandler().sendMessage(message);
        }
    }

    /**
     * 准备连接，启动BLE扫描
     */
    public void startConnect() {
        // The helper is reused across calls. Only watch devices move to Scanning here, which
        // matters to the state check in connectToDevice. The worker starts only when discovery
        // starts; otherwise close reports reason 12.
        QRomLog.d(TAG, "startConnect");
        if (null == discoveryHelper) {
            discoveryHelper = new DiscoveryHelper(context, this);
        }

        // 并不是所有的机型都扫描 ！
        if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH) {
            setState(ConnectionState.Scanning);
        }

        if (discoveryHelper.start()) {
            //读写线程开启
            createRequestThread();
        } else {
            QRomLog.e(TAG, "startConnect failed");
            close(12);
        }
    }


    public synchronized ConnectionState getConnState() {
        return state;
    }


    /**
     * Returns false and skips the callback when the state is unchanged; reset relies on this to
     * run its teardown once. The callback runs while this instance's lock is held.
     */
    public synchronized boolean setState(ConnectionState st) {
        QRomLog.i(TAG, "setState new state:" + st);
        if (st == state)
            return false;
        else {
            this.state = st;
            if (null != mCallback) {
                mCallback.onConnectionStateChange(st);
            }
        }
        return true;
    }

    public synchronized void close(int ret) {
        // Runs when a callback or a state exists, so with a non-null mCallback every call goes
        // through. reset tears down, the helper is disposed, and state is set to null.
        // onConnectFailed then sets Disconnected again, notifying the callback, and posts
        // CONN_LOST with ret.
        QRomLog.d(TAG,
                "close");
        isFromdiscovery = false;
        if (mCallback != null || state != null) {
            reset();
            if (discoveryHelper != null) {
                discoveryHelper.close();
                discoveryHelper = null;
            }
            state = null;
            //连接失败
            onConnectFailed(ret);
        }
    }

    public void onUnbind() {
        if (null != discoveryHelper)
            discoveryHelper.clearDevice();
    }

    //置连接状态,防止onConnectionStateChange 收到多个STATE_DISCONNECTED
    private synchronized void reset() {
        // After the once-only guard, scanning is stopped, the GATT is disconnected and closed and
        // the field nulled even if that throws, the current timer is deactivated and the queue is
        // emptied.
        QRomLog.i(TAG, "reset");
        if (!setState(ConnectionState.Disconnected)) {
            QRomLog.i(TAG, "reset repeat");
            return;
        }

        if (discoveryHelper != null)
            discoveryHelper.stopScanning();

        try {
            if (bluetoothGatt != null) {
                QRomLog.i(TAG, "mBluetoothGatt disconnect");
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                QRomLog.i(TAG, "reset close");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bluetoothGatt = null;
        }

        currentRequest = null;
        setTimeoutWaiterInactive();

        if (null != pendingCommands)
            pendingCommands.clear();

        // Queued threads here means the worker is parked in acquire. Returning the permit lets it
        // move on to take() and wait for the next connection's requests.
        if (semaphore.hasQueuedThreads()) {
            semaphoreRelease();
        }
    }


    /**
     * 发现适配器，开始连接
     */
    @Override
    public void connectToDevice(BluetoothDevice dev) {

        // Scanning is stopped before the state check. A null state, as left by close, counts as
        // Disconnected. Device type 0 proceeds only from Scanning, and every other type only from
        // Disconnected; otherwise the call is ignored. Example: type 0 with state Disconnected
        // returns here without connecting.
        int selfType = DevMgr.getInstance().getDeviceType();
        QRomLog.i(TAG, "connectToDevice all state: " + state);
        QRomLog.i(TAG, "connectToDevice :" + dev);
        if (null != discoveryHelper)
            discoveryHelper.stopScanning();
        if (null == state)
            state = ConnectionState.Disconnected;
        // 并不是所有的机型都扫描 ！
        if (selfType == 0 ? state != ConnectionState.Scanning : state != ConnectionState.Disconnected) {
            return;
        }

        try {
            //关闭自己创建的BluetoothGatt
            if (null != bluetoothGatt)
                bluetoothGatt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //保存设备信息并连接对端设备
        device = dev;
        // Saved before connecting so the target is recorded even if the link never comes up;
        // onBlePipeConnected saves it again.
        saveConnDevice();

        QRomLog.i(TAG, "Connect now");
        // autoConnect false asks for a direct connection attempt; all results arrive in
        // mBluetoothGattCallback.
        bluetoothGatt = dev.connectGatt(context, false, mBluetoothGattCallback);

        QRomLog.i(TAG, "Connecting...: " + dev.getName());
        setState(ConnectionState.Connecting);
        // Armed after Connecting is set; onConnectionStateChange deactivates it on any outcome.
        setConnDeviceTimeout();
    }

    @Override
    public void onDiscoveryFailed() {
        QRomLog.i(TAG, "onDiscoveryFailed");
        // Uses the same reason code as a failed startConnect.
        close(12);
    }

    private void setConnDeviceTimeout() {
        //设置connect超时,防止在打开蓝牙后ble连接没有回调导致后续不能重连

        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(35000L, new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "ble WaittingConn timeout");
                //设置连接超时,再重新扫描
                BleInfoManager.getInstance().clearTargetDevice();
                if (discoveryHelper != null)
                    discoveryHelper.clearDevice();
                close(14);
            }
        }));
    }

    private void setDiscoverServicesTimeout() {
        QRomLog.d(TAG, "setDiscoverServicesTimeout");
        // Reason 19 is shared with the subscribe timeout, so CONN_LOST alone does not tell these
        // two stages apart.
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(20000L, new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "discoverServices timeout!");
                close(19);
            }
        }));
    }

    private void setfreshDeviceCacheTimeout() {
        QRomLog.d(TAG, "setfreshDeviceCacheTimeout");
        // Armed after the cache refresh; its reason 21 separates it from the 20 s timer armed at
        // connection time.
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(20000L, new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "discoverServices timeout!");
                close(21);
            }
        }));
    }

    public void setConnectSuccess() {
        // Public path to Ready that also posts CONN_SUCCESS to the command handler, resets the
        // retry count and deactivates the current stage timer.
        QRomLog.d(TAG, "setConnectSuccess");
        setState(ConnectionState.Ready);
        trySubTimes = 0;
        setTimeoutWaiterInactive();

        // 发送解析回调信息
        Message message = new Message();
        message.what = IosConstant.CONN_SUCCESS;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(message);
    }


    /**
     * 将BluetoothGatt实例的缓存内容（BluetoothGattService列表及其相关联的BluetoothGattCharacteristic和BluetoothGattDescriptor对象列表）清空
     *
     * @param gatt BluetoothGatt对象
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt) {
        QRomLog.d(TAG, "refreshDeviceCache start");
        // Calls the hidden BluetoothGatt refresh method by reflection. Any exception is logged and
        // false is returned; onMtuChanged ignores the result and discovers services anyway.
        try {
            Method refreshMethod = gatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                return ((Boolean) refreshMethod.invoke(gatt)).booleanValue();
            }
        } catch (Exception e) {
            QRomLog.e(TAG, "An exception occured while refreshing device");
        }
        QRomLog.d(TAG, "refreshDeviceCache end");
        return false;
    }

    private void semaphoreRelease() {
        // Keeps the permit count at most 1: it releases only when no permit is free. Example: 0
        // available, release, now 1; a second call sees 1 and does nothing. This way a reset
        // followed by a late GATT callback cannot leave two permits.
        int availableNum = semaphore.availablePermits();
        QRomLog.e(TAG, "SemaphoreRelease availableNum = " + availableNum);
        if (availableNum < 1)
            semaphore.release();
    }


    private void setListenSubscribeTimeout() {
        // Covers the wait for the subscription descriptor writes; onDmSubSuccess or
        // setConnectSuccess deactivates it.
        QRomLog.e(TAG, "setListenSubscribeTimeout");

        //设置Subscribe超时

        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(30000L, new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "ble Subscribe timeout");
                close(19);
            }
        }));
    }

    private synchronized void onConnectFailed(int ret) {
        // Called by close after the state was nulled, so setting Disconnected here notifies the
        // callback once more before loss is reported.
        QRomLog.d(TAG, "onConnectFailed:" + getConnState());
        setState(ConnectionState.Disconnected);
        setTimeoutWaiterInactive();
        notifyConnLost(ret);
    }


    /**
     * 通知上层连接断开，主动断开时不通知
     */
    private void notifyConnLost(int ret) {
        // Posts CONN_LOST with the reason in arg1 unless setIsActiveClose(true) is in effect. The
        // flag is not cleared here, so it holds until a caller changes it.
        QRomLog.d(TAG, "notifyConnLost:" + ret + ", isActiveClose = " + isActiveClose);
        if (isActiveClose) {
            QRomLog.d(TAG, "notifyConnLost: active close return");
        } else {
            Message message = new Message();
            message.what = IosConstant.CONN_LOST;
            message.arg1 = ret;
            BleInfoManager.getInstance().getCommandHandler().sendMessage(message);
        }
    }

    private void saveConnDevice() {
        //保存最后一次连接信息，下次监听使用
        try {
            // Reuses the stored target or creates one. Nothing is saved when device is null. The
            // MAC address goes to shared preferences for the next connection. Exceptions are
            // printed and swallowed.
            TargetDevice target = BleInfoManager.getInstance().getTargetDevice();
            if (null == target)
                target = new TargetDevice();


            if (null != device) {
                target.setDevice(device);
                BleInfoManager.getInstance().setTargetDevice(target);
                SharedPreferencesUtils.setIosConnectLastMac(context, device.getAddress());
                QRomLog.d(TAG, "saveConnDevice success");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void addCharacteristicReadRequest(ReadRequest request) {
        QRomLog.d(TAG, "addCharacteristicReadRequest");
        // Put at the head of the queue, ahead of waiting commands. Unlike addCommandToQueue, it
        // neither checks the state nor starts the worker.
        boolean isAdded = pendingCommands.offerFirst(request);
        QRomLog.d(TAG, "addCharacteristicReadRequest :" + isAdded);
    }

    /**
     * 添加命令至队列中
     *
     * @param command 需要执行的命令
     */
    public void addCommandToQueue(IRequest command) {
        QRomLog.d(TAG, "addCommandToQueue");
        // Commands are silently dropped unless the state is Ready or the expired-notification flag
        // is set. Accepted ones start the worker if needed and go to the tail.
        if (getConnState() != ConnectionState.Ready && !isShowExpiredNotification) {
            QRomLog.d(TAG, "addCommandToQueue state!=Ready return");
            return;
        }
        createRequestThread();
        //加入队列
        pendingCommands.add(command);
    }

    public void addSubscribeRequests(List<SubRequest> requests) {
        // No state check, because subscriptions are queued before the connection reaches Ready;
        // they run in list order after anything already queued.
        QRomLog.d(TAG, "addSubscribeRequests");
        createRequestThread();
        //加入队列
        pendingCommands.addAll(requests);

    }

    public void addDmCommandToQueue(IRequest command) {
        // Bypasses the state check and jumps to the head of the queue, so it runs next after the
        // request in flight.
        QRomLog.d(TAG, "addDmCommandToQueue");
        createRequestThread();
        //插入队列头部
        pendingCommands.addFirst(command);

    }

    /**
     * 写特征
     */
    private void writeRequest(IRequest currentCommand) {
        // Runs on the worker while it holds the permit. When the service or characteristic is
        // missing, or the write is not started, no callback will come, so the permit is released
        // here. A started write is released by onCharacteristicWrite.
        QRomLog.d(TAG, "writeRequest");
        try {
            BluetoothGattService service = bluetoothGatt.getService(currentCommand.getServiceUUID());
            if (service == null) {
                QRomLog.e(TAG, "writeRequest service == null");
                semaphoreRelease();
                return;
            }

            //获取特征
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(currentCommand.getCharacteristicUUID()));
            if (null == characteristic) {
                semaphoreRelease();
                return;
            }
            //设置数据
            characteristic.setValue(currentCommand.getPacket());
            //提交请求
            boolean isStartedWriting = bluetoothGatt.writeCharacteristic(characteristic);
            QRomLog.d(TAG, "Started writing command: " + isStartedWriting);
            if (!isStartedWriting)
                semaphoreRelease();
        } catch (Exception e) {
            QRomLog.e(TAG, "writeRequest " + e);
            e.printStackTrace();
        }
    }

    /**
     * 写特征
     */
    public int doWriteRequest(byte[] pack, UUID serviceUUID, UUID chracter) {
        // Direct write outside the queue and the semaphore. It returns 0 when the write is started
        // and -1 for a null GATT, a missing service or characteristic, a refused write, or an
        // exception. Its completion still arrives at onCharacteristicWrite, which clears
        // currentRequest and releases a permit.
        QRomLog.d(TAG, "doWriteRequest :  begin1");
        if (bluetoothGatt == null) {
            QRomLog.d(TAG, "doWriteRequest :  bluetoothGatt = null");
            return -1;
        }

        try {
            BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
            if (service == null) {
                QRomLog.e(TAG, "doWriteRequest service == null");
                return -1;
            }

            //获取特征
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(chracter);
            if (null == characteristic) {
                QRomLog.d(TAG, "doWriteRequest : bluetoothGattCharacteristic = null");
                return -1;
            }

            //设置数据
            characteristic.setValue(pack);
            //提交请求
            boolean isStartedWriting = bluetoothGatt.writeCharacteristic(characteristic);
            QRomLog.d(TAG, "doWriteRequest : Started writing command: " + isStartedWriting + ",pack:" + pack);
            if (isStartedWriting)
                return 0;
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            QRomLog.d(TAG, "doWriteRequest : exception");
            return -1;
        }
    }


    /**
     * 读特征
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void readRequest(IRequest currentCommand) {
        // Only starts the read; the result comes to onCharacteristicRead, which releases the
        // permit. The boolean from readCharacteristic is only logged.
        try {
            BluetoothGattService service = bluetoothGatt.getService(currentCommand.getServiceUUID());
            if (service == null) {
                QRomLog.d(TAG, "readNextCharacteristic BluetoothGattService = null return");
                return;
            }
            //获取特征
            BluetoothGattCharacteristic bluetoothGattCharacteristic = service
                    .getCharacteristic(UUID.fromString(currentCommand.getCharacteristicUUID()));

            if (null != bluetoothGattCharacteristic) {
                //读取数据
                boolean isReadRequestClient = bluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                QRomLog.d(TAG, "Started reading characteristic: " + isReadRequestClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    //暂停读写线程的数据传输，直到reStartBTDataTrasf被调用
    public static void stopBTDataTrasf() {
        // The worker checks the flag only after taking a request, so a request already in flight
        // completes, and the next one taken waits until reStartBTDataTrasf.
        sIsStopDataTransf = true;
        QRomLog.d(TAG, "stopBTDataTrasf  sIsStopDataTransf = " + sIsStopDataTransf);
    }

    public static void reStartBTDataTrasf() {
        // Cleared under sLock so the notify cannot slip in between the worker's check and its
        // wait.
        synchronized (sLock) {
            sIsStopDataTransf = false;
            sLock.notify();
        }
        QRomLog.d(TAG, "reStartBTDataTrasf  sIsStopDataTransf = " + sIsStopDataTransf);
    }

    /**
     * 创建读写请求队列线程
     */
    private void createRequestThread() {
        // The flag is set even when the thread exists. A thread already in the field is kept
        // whatever its state. A new one is created only when the field is null: at first use, or
        // after the worker's exception handlers cleared it.
        isThreadRun = true;
        if (null != thread) {
            QRomLog.d(TAG, "creatRequestThread state:" + thread.getState());
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                QRomLog.d(TAG, "Run...");
                try {
                    // Every GATT operation holds the single permit: it is acquired before take()
                    // and released only by that operation's callback or by reset(). This keeps at
                    // most one read, write or descriptor write in flight, so a read or subscribe
                    // request whose call never reaches the GATT leaves the loop blocked until
                    // reset() frees the permit.
                    while (isThreadRun) {

                        /**
                         * 信号量acquire
                         * isThreadRun=ture
                         */
                        semaphore.acquire();

                        QRomLog.d(TAG, "Waiting for BTLE command semaphore.availablePermits = " + semaphore.availablePermits());

                        /**
                         * 获取命令
                         * pendingCommands为空等待
                         */
                        currentRequest = pendingCommands.take();

                        // The pause is checked after take, so a request removed from the queue
                        // during a pause stays in currentRequest and runs after resume.
                        QRomLog.d(TAG, "after commands take  sIsStopDataTransf = " + sIsStopDataTransf);

                        synchronized (sLock) {
                            while (sIsStopDataTransf) {
                                sLock.wait();
                            }
                        }

                        //现有操作都为异步操作
                        QRomLog.d(TAG, "after commands take");
                        // Request types: 0 write, 1 read, 2 subscribe, 3 unsubscribe. Each branch
                        // only starts an asynchronous GATT operation and loops back to acquire.
                        switch (currentRequest.getType()) {
                            case 0:
                                writeRequest(currentRequest);
                                break;
                            case 1:
                                readRequest(currentRequest);
                                break;
                            case 2:
                                subscribeCharacteristic();
                                break;
                            case 3:
                                unSubscribeCharacteristic();
                                break;
                            default:
                                QRomLog.e(TAG, "Unknown command received");
                        }
                    }
                } catch (InterruptedException e) {
                    // On interruption or any exception the worker ends. The flag and field are
                    // cleared so a later createRequestThread builds a new thread, and close
                    // reports reason 22.
                    QRomLog.d(TAG, "Btle thread interrupted, closing.");
                    e.printStackTrace();
                    isThreadRun = false;
                    thread = null;
                    close(22);
                } catch (Exception e) {
                    QRomLog.d(TAG, "Btle thread Exception, closing....");
                    e.printStackTrace();
                    isThreadRun = false;
                    thread = null;
                    close(22);
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.setName(THREAD_NAME);
        thread.start();
    }

    //订阅/退订特征
    private void setSubscribeCharacteristic(boolean isSubscribe) {
        QRomLog.d(TAG, "setSubscribeCharacteristic ");
        // Works on currentRequest. It sets local notification first, then writes the descriptor so
        // the peer turns notifications on or off. The descriptor UUID comes from the callback, or
        // the configuration descriptor when the callback gives null.
        if (null == currentRequest) {
            return;
        }

        try {
            BluetoothGattService service = bluetoothGatt.getService(currentRequest.getServiceUUID());
            if (service == null) {
                QRomLog.d(TAG, "setCharacteristicNotification service =null return! ");
                return;
            }
            //获取特征
            BluetoothGattCharacteristic bluetoothGattCharacteristic = service
                    .getCharacteristic(UUID.fromString(currentRequest.getCharacteristicUUID()));
            if (null == bluetoothGattCharacteristic) {
                QRomLog.d(TAG, "setCharacteristicNotification characteristic =null return! ");
                return;
            }

            //设置特征订阅状态
            boolean charasSubscribeStatus = bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic,
                    isSubscribe);
            QRomLog.d(TAG, "setCharacteristicNotification characteristic:" + bluetoothGattCharacteristic.getUuid() + "," + charasSubscribeStatus);

            //Descriptor
            UUID id = null;
            if (null != mCallback)
                id = mCallback.getDescriptor();

            if (null == id)
                id = UUID.fromString(DESCRIPTOR_CONFIG);

            QRomLog.d(TAG, "get Descriptor id" + id.toString());

            // When the characteristic lacks this descriptor, no write is issued and no
            // onDescriptorWrite follows.
            BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(id);
            if (null != descriptor) {
                //设置本地订阅
                descriptor.setValue(isSubscribe ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

                //提交远程订阅
                boolean isdescriptorSuccess = bluetoothGatt.writeDescriptor(descriptor);
                QRomLog.d(TAG, "isdescriptorSuccess write:" + isdescriptorSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void subscribeCharacteristic() {
        QRomLog.d(TAG, "subscribeCharacteristic ");
        setSubscribeCharacteristic(true);
    }

    private void unSubscribeCharacteristic() {
        QRomLog.d(TAG, "unSubscribeCharacteristic ");
        setSubscribeCharacteristic(false);
    }

    //通过反射解除配对
    private void unpairDevice(BluetoothDevice device) {
        // removeBond is hidden from the public API, so it is called by reflection; failures are
        // only printed.
        QRomLog.d(TAG, device.getName() + ": Unpairing...");

        try {
            device.getClass().getMethod("removeBond", (Class[]) null).invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTimeoutWaiterInactive() {
        QRomLog.d(TAG, "setTimeoutWaiterInactive:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
        // Deactivates only the latest armed timer id, which may be null if no stage timer has been
        // armed yet.
        IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
    }

    public synchronized void setNowTimeoutWaiterId(Integer nowTimeoutWaiterId) {
        QRomLog.d(TAG, "setNowTimeoutWaiterId:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
        // Each arming replaces the previous id, so an earlier timer can no longer be deactivated
        // through this field.
        this.nowTimeoutWaiterId = nowTimeoutWaiterId;
    }

    // 判断是否主动断开连接
    public void setIsActiveClose(boolean isActiveClose) {
        // Read by notifyConnLost to suppress CONN_LOST; it stays in effect until changed by
        // another call.
        this.isActiveClose = isActiveClose;
    }

}
