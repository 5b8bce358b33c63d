/*
 * Manages one GATT link to a single Bluetooth LE device. It opens the link after a short delay,
 * discovers services, then runs reads, writes and notification setups one at a time through a FIFO
 * command queue. Platform callbacks arrive on a binder thread and are re-posted to mHandler, where
 * they complete the running command and start the next one. A handler timeout guards each running
 * command and each connect attempt. A command timeout, a connect timeout or a link drop all end in
 * close, which fails pending commands and reports onDisconnected to the GattListener. Connection
 * phases go through changeConnectionPhase to an optional GattConnectionAttemptListener.
 */
package com.alvalin.blecore.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.alvalin.SmartBle;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * A wrapper for the {@link BluetoothGatt} which provides a queuing system and simplifies all the APIs.
 * */
@SuppressLint("NewApi")
public class GattConnection {

    private static final String TAG = "GattConnection";

    /**
     * Thirty minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long LONG_GATT_CONNECT_TIMEOUT = 30 * 60 * 1000;
    /**
     * Thirty seconds (30,000 ms). startActiveConnect arms it as the limit for connectGatt to
     * report any state change.
     */
    private static final long SHORT_GATT_CONNECT_TIMEOUT = 30 * 1000;
    /**
     * Thirty seconds per command, counted from when the command starts executing, not from when it
     * is queued. Expiry runs onTimeout, which closes the link.
     */
    private static final long COMMAND_TIMEOUT = 30 * 1000;
    /**
     * Delay the real connect action on this amount of time
     */
    private static final long DELAY_BEFORE_CONNECTING_MS = 200;

    private static final long PASSIVE_CONNECT_MIN_VALID_ATTEMPT_TIME = 1000;

    /**
     * Counts down the connect timeouts that close with reason 2; at 0 a timeout closes with reason
     * 3 and the count restarts. Starting from 10, the first ten timeouts use reason 2, the
     * eleventh uses 3, and then every fifth one does. Only onConnectingTimeout changes it, so the
     * count carries over between attempts.
     */
    private int ConnectingTimeoutTimes = 10;
    private final Context mContext;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object. GATT events, command timeouts and the connect timeout are all handled there.
     */
    private final Handler mHandler = new Handler();

    /**
     * Commands waiting behind mExecutingCommand run in FIFO order. Every access holds the queue's
     * own lock, as do starting a command and closing the link.
     */
    private final Queue<GattCommand> mCommandList = new ArrayDeque<>();

    private final BluetoothDevice mDevice;
    private final GattListener mListener;
    /**
     * Non-null from startActiveConnect until close clears it. runCommand treats null as a closed
     * link and rejects commands.
     */
    private BluetoothGatt mGatt;
    /**
     * Set by disconnect(0) until the connection is closed. While set, new commands are rejected, and
     * the running command triggers the real disconnect when it succeeds. A later disconnect with any
     * other reason clears it.
     */
    private boolean isForceDisconnect=false;
    /**
     * Gates most per-command logging and is handed to each GattWriteCommand; in this class it does
     * not change how commands run.
     */
    private boolean mIsDebugEnabled = true;
    /**
     * The single command in flight; a new command starts directly only when this is null.
     * onSuccessfulCommand, onTimeout and close clear it, and while it is set later commands wait
     * in the queue.
     */
    private GattCommand mExecutingCommand = null;
    /**
     * Last phase stored by changeConnectionPhase. The phase queries and the connect and
     * state-change handlers branch on it.
     */
    private GattConnectionAttempt mCurrentConnectionPhase;

    private GattConnectionAttemptListener mGattConnectionAttemptListener;
    /**
     * Shared by every instance. It is read only after service discovery succeeds, to decide
     * whether reqMtu runs.
     */
    public static Boolean sDoRequestMTU = true;

    GattConnection(Context context, BluetoothDevice device, GattListener listener) {
        mContext = context;
        mDevice = device;
        mListener = listener;
        // No attempt listener can be attached before this line runs, so the initial IDLE phase is
        // stored but not reported.
        changeConnectionPhase(GattConnectionAttempt.IDLE);
    }

    public void setConnectionAttemptListener(GattConnectionAttemptListener connectionAttemptListener) {
        mGattConnectionAttemptListener = connectionAttemptListener;
    }

    public boolean isPassivelyTryingToConnect() {
        return mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_PASSIVE;
    }

    public boolean didConnectUsingActiveConnect() {
        return mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE_SUCCESS;
    }

    public void connect() {
        // The phase changes at once, but the connectGatt call waits DELAY_BEFORE_CONNECTING_MS on
        // mHandler.
        changeConnectionPhase(GattConnectionAttempt.WAITING_TO_START_CONNECTING);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "delay 200ms to do gattConnect");
                doConnect();
            }
        }, DELAY_BEFORE_CONNECTING_MS);
    }

    private void doConnect() {
        // When the adapter is off nothing is retried here. The phase stays
        // WAITING_TO_START_CONNECTING and no connect timeout is armed.
        if(BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActiveConnect();
        } else {
            Logger.e(TAG, "Bluetooth is not enabled, just wait for it to be enabled!");
        }
    }

    private void startActiveConnect() {
        Logger.i(TAG, "start real gattconnect:" + "Connecting to " + (mDevice != null ? mDevice.getAddress() : "null"));
        // The phase and the connect timeout are set before connectGatt, so the timeout covers the
        // whole attempt and the state-change handler sees CONNECTING_ACTIVE.
        changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE);
        startConnectGattTimeout(SHORT_GATT_CONNECT_TIMEOUT);

        // autoConnect is false, so this is a direct connection attempt. From API 23 the LE
        // transport is requested explicitly through the overload that takes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGatt = mDevice.connectGatt(mContext, false, mCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(mContext, false, mCallback);
        }
    }

    public void disconnect(int reason) {
        // Reason 0 marks a forced disconnect. With no command running, the link closes at once and
        // the flag is cleared again. Otherwise only onDisconnecting is reported. For reason 0,
        // onSuccessfulCommand closes the link once the running command succeeds; otherwise a
        // timeout or a link drop closes it.
        Logger.i(TAG, "beging disconnect:mExecutingCommand = " + mExecutingCommand + ", reason = " + reason);
        isForceDisconnect = (0 == reason);
        if (mExecutingCommand == null) {
            doDisconnect(reason);
            isForceDisconnect = false;
        } else {
            Logger.i(TAG, "Waiting for current command to finish");
            mListener.onDisconnecting();
        }
    }

    private void doDisconnect(int reason) {
        close(reason);
    }

    private void close() {
        Logger.e(TAG + ":close", new Throwable());
        close(0);
    }

    private void close(int reason) {
        Logger.i(TAG, "gatt Closing..., reason = " + reason);
        // Only reasons 0 and 4 announce onDisconnecting here; other reasons go straight to
        // onDisconnected.
        if (0 == reason || 4 == reason) {
            mListener.onDisconnecting();
        }
        // With the link already closed, only onDisconnected(reason) is reported, so a repeated
        // close still notifies the listener.
        if (mGatt != null) {
            // Stops the command timeout so it cannot fire onTimeout against a link that is going
            // away.
            stopTimeout();

            // Queued commands fail first, in FIFO order, and then the running one, each with "Got
            // disconnected". The queue's lock is held until mGatt is cleared, so a worker thread's
            // command cannot start on the link while it closes.
            synchronized (mCommandList) {
                GattCommand command;
                while ((command = mCommandList.poll()) != null) {
                    command.onError(new RuntimeException("Got disconnected"));
                }

                if (mExecutingCommand != null) {
                    mExecutingCommand.onError(new RuntimeException("Got disconnected"));
                    mExecutingCommand = null;
                }
                // If either platform call throws, the exception is logged and both calls are
                // attempted once more.
                try {
                    mGatt.disconnect();
                    mGatt.close();
                } catch (Throwable e) {
                    Logger.i(TAG, "BluetoothGatt.close() threw: " + e);
                    mGatt.disconnect();
                    mGatt.close();
                }
                // Cleared inside the lock; from here runCommand rejects new commands with Got
                // disconnected.
                mGatt = null;
            }
            Logger.i(TAG, "clear gatt now...");
        }
        // Reported on every close, whether or not a link existed.
        mListener.onDisconnected(reason);
    }


    /**
     * Runs on mHandler when no connection state change arrived within the connect timeout. The
     * stored phase tells whether an active attempt was under way, and ConnectingTimeoutTimes picks
     * the close reason. Trace: at 1, reason 2 is used and the count drops to 0. On the next
     * timeout reason 3 is used, then the count is set to 5 and drops to 4.
     */
    private void onConnectingTimeout() {
        Logger.i(TAG, "Connection too long, terminate and retry the whole connection if need, " + "ConnectingTimeoutTimes = " + ConnectingTimeoutTimes);
        if (mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE) {
            changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE_TIMED_OUT_FORCED);
        } else {
            changeConnectionPhase(GattConnectionAttempt.CONNECTING_PASSIVE_TIMED_OUT);
        }
        if (ConnectingTimeoutTimes > 0) {
            close(2);//链接超时，错误原因为2
        } else {
            close(3);//连接超时，错误原因为3
            ConnectingTimeoutTimes = 5;
        }
        ConnectingTimeoutTimes--;
    }

    /**
     * Closes any leftover link with reason 1; no new connect is started from here.
     */
    protected void onBluetoothTurnedOn() {
        close(1);
    }

    /**
     * Looks only at services discovered on the current link, and returns false when the link is
     * closed.
     */
    public boolean hasGattService(UUID uuid) {
        return mGatt != null && mGatt.getService(uuid) != null;
    }

    /**
     * Returns a new list on each call, empty when there is no link.
     */
    public List<UUID> getGattServices() {
        List<UUID> services = new ArrayList<>();
        if (mGatt != null) {
            for (BluetoothGattService service : mGatt.getServices()) {
                services.add(service.getUuid());
            }
        }
        return services;
    }

    /**
     * The checks short-circuit, so a closed link or a missing service yields false before the
     * characteristic lookup.
     */
    public boolean hasGattCharacteristic(UUID serviceUUID, UUID charasUUID) {
        return mGatt != null
                && mGatt.getService(serviceUUID) != null
                && mGatt.getService(serviceUUID).getCharacteristic(charasUUID) != null;
    }

    /**
     * @see GattRefresh#refreshServices(BluetoothGatt).
     */
    public boolean refreshServices() {
        return GattRefresh.refreshServices(mGatt);
    }

    /**
     * The characteristic must already be known from discovery. When it is missing, the callback,
     * if any, fails synchronously and nothing is queued. Otherwise the read goes through
     * runCommand, so it may fail at once, start now or wait in the queue.
     */
    public void read(final UUID serviceUUID, final UUID charUUID, final ReadCallback callback, String from) {
        if (mIsDebugEnabled) {
            Logger.i(TAG, "read: " + serviceUUID + " / " + charUUID);
        }
        BluetoothGattCharacteristic chara = getCharacteristic(serviceUUID, charUUID);
        if (chara != null) {
            runCommand(new GattReadCommand(chara, callback, from));
        } else {
            Logger.i(TAG, "Read failed!");
            if (callback != null)
                callback.onError(new RuntimeException("Couldn't find characteristic!"));
        }
    }

    /**
     * Follows the same lookup-then-queue path as read. The value goes to GattWriteCommand as
     * given, together with the debug flag.
     */
    public void write(final UUID serviceUUID, final UUID charUUID, byte[] value, Callback<Void> callback, String from) {
        if (mIsDebugEnabled) {
            Logger.i(TAG, "write: " + serviceUUID + " / " + charUUID);
        }
        BluetoothGattCharacteristic chara = getCharacteristic(serviceUUID, charUUID);
        if (chara != null) {
            runCommand(new GattWriteCommand(chara, value, callback, mIsDebugEnabled, from));
        } else {
            Logger.i(TAG, "Write failed!");
            if (callback != null)
                callback.onError(new RuntimeException("Write failed. Didn't find characteristic!"));
        }
    }

    public void setDebugMode(boolean enabled) {
        mIsDebugEnabled = enabled;
    }

    /**
     * Package-private. It takes the same lookup-then-queue path and fails the callback
     * synchronously when the characteristic is absent.
     */
    void setNotification(final UUID serviceUUID, final UUID charUUID, final Callback<Void> callback) {
        Logger.i(TAG, "Set notification: " + serviceUUID + " / " + charUUID);
        BluetoothGattCharacteristic chara = getCharacteristic(serviceUUID, charUUID);
        if (chara != null) {
            runCommand(new GattSetNotificationCommand(chara, true, callback));
        } else {
            Logger.e(TAG, "Setting notification failed!");
            if (callback != null)
                callback.onError(new RuntimeException("Didn't find characteristic!"));
        }
    }

    /**
     * **************************************************************************************************************************************************
     * Execution of ble profiles
     * **************************************************************************************************************************************************
     */

    private void runCommand(GattCommand command) {
        // The checks run in this order: data disabled, forced disconnect, closed link, then run or queue.
        // A rejection calls onError synchronously on the caller's thread.
        Logger.i(TAG, "runCommand:" + "isForceDisconnect = " + isForceDisconnect + ", getDataEnable() = " + SmartBle.getInstance().getDataEnable());
        // getDataEnable is checked on every call. When it is off, even service discovery on a new
        // link is rejected here.
        if(!SmartBle.getInstance().getDataEnable()){
            Logger.i(TAG, "runCommand:" + "data is not enable.");
            command.onError(new RuntimeException("data is not enable"));
        }else if (isForceDisconnect) {
            Logger.i(TAG, "Rejecting new command since we're disconnecting");
            command.onError(new RuntimeException("Disconnecting"));
        } else {
            // Worker threads send commands too: the link is checked, and the command started or
            // queued, under the queue's lock, which close holds until the link is cleared.
            synchronized (mCommandList) {
                if (mGatt == null) {
                    Logger.i(TAG, "Rejecting new command since the link is closed");
                    command.onError(new RuntimeException("Got disconnected"));
                } else if (mExecutingCommand == null) {
                    if (mIsDebugEnabled) {
                        Logger.i(TAG, "Starting command directly: " + command.getClass().getSimpleName());
                    }
                    // Set before execute, so the completion callback, handled later on mHandler,
                    // finds this command running.
                    mExecutingCommand = command;
                    startTimeout(COMMAND_TIMEOUT);
                    command.execute(mGatt);
                } else {
                    if (mIsDebugEnabled) {
                        Logger.i(TAG, "Queuing command");
                    }
                    // Queued commands wait without a timeout. Their 30 seconds start only when
                    // onSuccessfulCommand takes them from the queue.
                    mCommandList.add(command);
                }
            }
        }
    }

    /**
     * Returns null when the link is closed, the service is absent or the characteristic is absent;
     * each of these cases is logged on its own.
     */
    private BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID charUUID) {
        BluetoothGattService service = mGatt != null ? mGatt.getService(serviceUUID) : null;
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if (characteristic != null) { return characteristic; }
            Logger.i(TAG, "Characteristic not found: " + charUUID);
        } else {
            Logger.i(TAG, "Service not found: " + serviceUUID);
        }
        return null;
    }

    /**
     * **************************************************************************************************************************************************
     * Callbacks from the GATT, handled on the handler thread
     * **************************************************************************************************************************************************
     */

    private void onMtuChanged(int mtu, int status) {
        // The MTU result is passed on whatever its status. It is not tied to the command queue,
        // because reqMtu runs outside it.
        if(mListener != null){
            mListener.onMtuChanged(mtu, status);
        }
    }

    /**
     * Only GATT_SUCCESS completes the running command. Any other status leaves the command in
     * place until COMMAND_TIMEOUT fires onTimeout and closes the link, and writes, descriptor
     * writes and service discovery behave the same way. A result that arrives with no command
     * running is dropped.
     */
    private void onCharacteristicRead(byte[] value, int status) {
        if (mExecutingCommand != null) {
            if (mIsDebugEnabled) {
                // value is never null here, because cloneCharacteristicValue substitutes an empty
                // array.
                Logger.i(TAG, "Characteristic read" + " (status = " + status + "), " + value.length + ", " + ByteUtils.bytesToHex(value));
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                mExecutingCommand.onRead(value);
                onSuccessfulCommand();
            }
        }
    }

    private void onCharacteristicWrite(int status) {
        if (mExecutingCommand != null) {
            if (mIsDebugEnabled) {
                Logger.i(TAG, "Characteristic written" + " (status = " + status + ")");
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mExecutingCommand.onWrite();
                onSuccessfulCommand();
            }
        }
    }

    private void onDescriptorWrite(int status) {
        if (mExecutingCommand != null) {
            if (mIsDebugEnabled) {
                Logger.i(TAG, "Descriptor written" + " (status = " + status + ")");
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mExecutingCommand.onDescriptorWrite();
                onSuccessfulCommand();
            }
        }
    }

    /**
     * Called from each success handler on mHandler once the command has its result. The timeout
     * stops first so it cannot fire for the next command. Then either the pending forced
     * disconnect runs, or the next queued command starts with a fresh COMMAND_TIMEOUT.
     */
    private void onSuccessfulCommand() {
        Logger.i(TAG, "Command succeeded, isForceDisconnect = " + isForceDisconnect);
        // Command completed successfully. We will poll and execute the next command from the queue if there's any
        stopTimeout();
        if(isForceDisconnect){
            isForceDisconnect = false;
            // Cleared before doDisconnect so close does not fail the command that just succeeded.
            // Queued commands still fail with Got disconnected.
            mExecutingCommand = null;
            doDisconnect(0);
        }else {
            synchronized (mCommandList) {
                // The head is taken under the lock, in step with runCommand on worker threads. An
                // empty queue leaves mExecutingCommand null, so the next runCommand starts
                // directly.
                mExecutingCommand = mCommandList.poll();
            }
            if (mExecutingCommand != null) {
                if (mIsDebugEnabled) {
                    Logger.i(TAG, "Executing queued command: " + mExecutingCommand.getClass().getSimpleName());
                }
                startTimeout(COMMAND_TIMEOUT);
                mExecutingCommand.execute(mGatt);
            } else {
                Logger.i(TAG, "No command in queue");
            }
        }
    }

    /**
     * Notifications bypass the command queue and are forwarded only while a link is open.
     */
    private void onCharacteristicChanged(UUID serviceUUID, UUID charUUID, byte[] value) {
        if (mGatt != null) {
            if (mIsDebugEnabled) {
                Logger.i(TAG, "Characteristic changed: " + charUUID);
            }
            mListener.onCharacteristicChanged(serviceUUID, charUUID, value);
        }
    }

    /**
     * Connected: the phase moves from its connecting state to the matching success state, and
     * service discovery is queued as the first command, so onConnected waits for discovery.
     * Disconnected: the command timeout stops and the link closes with reason 2. The listener gets
     * the raw state afterwards, so after a drop it sees onDisconnected before
     * onConnectionStateChange.
     */
    private void onConnectionStateChange(int newState, int gattStatus) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE) {
                changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE_SUCCESS);
            } else if (mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_PASSIVE) {
                changeConnectionPhase(GattConnectionAttempt.CONNECTING_PASSIVE_SUCCESS);
            } else {
                changeConnectionPhase(GattConnectionAttempt.IDLE);
                Logger.i(TAG, "Weird connectionPhaseState, should not happen: " + mCurrentConnectionPhase);
            }
            Logger.i(TAG, "STATE_CONNECTED, and gattstatus = " + gattStatus);
            discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Logger.i(TAG, "STATE_DISCONNECTED, and gattstatus = " + gattStatus);
            if (gattStatus != 0) {
                Logger.i(TAG, "Disconnected with an error code. (Don't) Remove bond here.");
            }

            stopTimeout();

            // A drop is recorded as CONNECTING_ACTIVE_TIMED_OUT only during an active attempt; a
            // drop after success keeps its phase.
            if(mGatt != null && mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE) {
                changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE_TIMED_OUT);
            }

            close(2);

        } else {
            Logger.e(TAG, "Unknown connection state!");
        }
        mListener.onConnectionStateChange(newState, gattStatus);
    }

    private void startConnectGattTimeout(long timeoutTime) {
        Logger.i(TAG, "startConnectGattTimeout, timeoutTime: " + SHORT_GATT_CONNECT_TIMEOUT + ", mHandler = " + mHandler);
        // Removing first keeps at most one connect timeout pending, so a repeated attempt restarts
        // the full interval.
        mHandler.removeCallbacks(mConnectGattRunnable);
        mHandler.postDelayed(mConnectGattRunnable, timeoutTime);
    }

    public void stopConnectGattTimeout() {
        Logger.i(TAG, "stopConnectGattTimeout, timeoutTime = " + SHORT_GATT_CONNECT_TIMEOUT + ", mHandler = " + mHandler);
        // The GATT callback also calls this from the binder thread; Handler.removeCallbacks may be
        // called from any thread.
        mHandler.removeCallbacks(mConnectGattRunnable);
    }

    /**
     * Sent straight to mGatt, not through the command queue, and the result comes back through
     * onMtuChanged. Only whether the request was accepted is logged here. Below API 21 no request
     * is made.
     */
    private void reqMtu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!mGatt.requestMtu(512)) {
                Logger.e(TAG, "Failed to requestMtu");
            } else {
                Logger.e(TAG, "Succeed to requestMtu");
            }
        }
    }

    /**
     * Discovery runs as a queued command, so later reads and writes wait behind it. On success
     * UUIDStorage is configured with this connection, the MTU request is sent if enabled, and only
     * then is onConnected reported. Failures are ignored here; the link then ends through the
     * command timeout or a disconnect.
     */
    private void discoverServices() {
        runCommand(new GattDiscoverServicesCommand(new Callback<Void>() {
            @Override
            public void onSuccess(Void ignored) {
                UUIDStorage.config(GattConnection.this);
                if(sDoRequestMTU) {
                    reqMtu();
                }
                mListener.onConnected();
            }

            @Override
            public void onError(Throwable e) {}
        }));
    }

    private void onServicesDiscovered(int gattStatus) {
        Logger.i(TAG, "mExecutingCommand = " + mExecutingCommand);
        if (mExecutingCommand != null && gattStatus == BluetoothGatt.GATT_SUCCESS) {
            mExecutingCommand.onServicesDiscovered();
            onSuccessfulCommand();
        }
    }

    /**
     * Returns a private copy, or an empty array when there is no characteristic or no value, so
     * later handlers never receive null.
     */
    private byte[] cloneCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || characteristic.getValue() == null) {
            return new byte[0];
        }
        return characteristic.getValue().clone();
    }

    /**
     * **************************************************************************************************************************************************
     * Timeout for a single command
     * **************************************************************************************************************************************************
     */

    private void onTimeout() {
        // Fails the running command with Timeout, then closes with reason 2, which fails each
        // queued command with Got disconnected. The link is closed even when no command was
        // running.
        Logger.i(TAG, "Timed out!");
        if (mExecutingCommand != null) {
            mExecutingCommand.onError(new RuntimeException("Timeout"));
            mExecutingCommand = null;
            if(mIsDebugEnabled){
                Logger.i(TAG, "excute commond error, disconnect");
            }
        }
        close(2);
    }

    private void startTimeout(long timeout) {
        if (mIsDebugEnabled) {
            Logger.i(TAG, "Starting timeout");
        }
        // Unlike startConnectGattTimeout, this does not remove a pending run before posting.
        mHandler.postDelayed(mTimeoutRunnable, timeout);
    }

    private void stopTimeout() {
        if (mIsDebugEnabled) {
            Logger.i(TAG, "Canceling timeout");
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    /**
     * One shared instance, so stopTimeout removes whichever command timeout is pending.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    /**
     * One shared instance, so startConnectGattTimeout and stopConnectGattTimeout can find and
     * remove it.
     */
    private final Runnable mConnectGattRunnable = new Runnable() {
        @Override
        public void run() {
            onConnectingTimeout();
        }
    };

    private void changeConnectionPhase(GattConnectionAttempt newState) {
        // The listener runs synchronously on the thread that changes the phase, after the new
        // phase is stored.
        mCurrentConnectionPhase = newState;

        if (mGattConnectionAttemptListener != null) {
            mGattConnectionAttemptListener.onConnectionPhaseChanged(mCurrentConnectionPhase);
        }
    }

    /**
     * **************************************************************************************************************************************************
     * BluetoothGattCallback, forwarding every event to the handler thread
     * **************************************************************************************************************************************************
     */

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        // Runs on a binder thread. Only logging and the value copy happen here; the handling is
        // posted to mHandler.
        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (characteristic != null) {
                Logger.i(TAG, "onCharacteristicRead:" + "mProperties " + characteristic.getProperties() + ",value = " + characteristic.getValue() + ", status " + status);
            }
            // The value is copied when the callback arrives, before a later notification can
            // overwrite the shared characteristic.
            final byte[] value = cloneCharacteristicValue(characteristic);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onCharacteristicRead(value, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (characteristic != null) {
                Logger.i(TAG, "onCharacteristicWrite:" + "mProperties " + characteristic.getProperties() + ",value = " + characteristic.getValue() + ", status " + status);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onCharacteristicWrite(status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (characteristic != null) {
                Logger.i(TAG, "onCharacteristicChanged:" + "mProperties " + characteristic.getProperties() + ",value = " + ByteUtils.bytesToHex(characteristic.getValue()));
            }
            // Copied here for the same reason as in onCharacteristicRead.
            final byte[] value = cloneCharacteristicValue(characteristic);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The service and characteristic UUIDs are read when the runnable runs on
                    // mHandler, not when the event arrives.
                    GattConnection.this.onCharacteristicChanged(characteristic.getService().getUuid(), characteristic.getUuid(),
                            value);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            Logger.i(TAG, "onMtuChanged" + " new mtu: " + mtu + ", status " + status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onMtuChanged(mtu, status);
                }
            });
            super.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (descriptor != null) {
                Logger.i(TAG, "onDescriptorWrite:" + "value " + descriptor.getValue() + ", status = " + status);
            }
            // Only the status is forwarded; the handler does not use the descriptor.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onDescriptorWrite(status);
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
            Logger.i(TAG, "onConnectionStateChange:" + "status " + status + ", newState = " + newState);
            // Cancelled on the binder thread before the event is posted. Any state change,
            // including a disconnection, therefore ends the connect timeout.
            stopConnectGattTimeout();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onConnectionStateChange(newState, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            Logger.i(TAG, "onServicesDiscovered:status = " + status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each discovered service UUID is logged before the result is handed to the
                    // running command.
                    for (BluetoothGattService s : gatt.getServices()) {
                        Logger.i(TAG, s.getUuid().toString());
                    }
                    GattConnection.this.onServicesDiscovered(status);
                }
            });
        }
    };
}
