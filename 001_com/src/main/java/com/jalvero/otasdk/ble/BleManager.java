/*
 * Sends commands to a BLE characteristic and routes its notifications for the OTA code, through
 * the one instance that getInstance returns. init must run first, because it creates the
 * main-looper handler and the single-thread executor that send, register and scheduleTimeout use.
 * send sleeps for writeDelay, arms timeoutTask for messages whose first byte is -69, and writes
 * them whole or in 20-byte chunks. onCharacteristicChanged passes -91 replies to OtaManager as
 * acks, and passes -69 replies, or reassembled split parts, to processReceived, which cancels the
 * timeout and queues a ProcessTask. TimeoutTask, ResendTask and BluetoothStateReceiver read and
 * change the package-private fields directly.
 */
package com.jalvero.otasdk.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BleManager {
    /**
     * Bound to the main looper by init and null until then; timeout and resend tasks are posted
     * here, so they run on the main thread.
     */
    Handler handler;
    /**
     * A single thread, so ProcessTasks run one at a time in the order the replies arrived; reset
     * and BluetoothStateReceiver shut it down, and register creates a new one.
     */
    ExecutorService executor;
    /**
     * When true, send arms the timeout with longTimeout instead of shortTimeout.
     */
    public boolean longTimeoutMode = false;
    /**
     * Timeouts are in milliseconds and static; setSplitEnabled switches them between 10000/5000
     * and 20000/10000.
     */
    private static int longTimeout = 10000;
    private static int shortTimeout = 5000;
    /**
     * Milliseconds slept before each message and between split chunks; setAckMode changes it and
     * reset restores 30.
     */
    private int writeDelay = 30;

    private Context context;
    /**
     * Guarded by its own lock in addListener and reset, so each listener is held at most once.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Set by TimeoutTask on a first expiry and cleared by processReceived when a real reply
     * arrives, so only two expiries in a row fail the queue.
     */
    boolean timedOut = false;
    /**
     * The last -69 command that armed a timeout; TimeoutTask sends it again on the first expiry.
     */
    byte[] lastSentData = null;

    BluetoothGatt gatt = null;
    /**
     * Hex of the previous accepted reply, stored after stripping, used to spot a repeated reply.
     */
    private String lastReceived = "";
    BluetoothGattCharacteristic characteristic = null;

    /**
     * Counts -91 messages sent; a positive ack in onCharacteristicChanged sets it back to zero.
     */
    private int ackCount;
    /**
     * One shared instance, so removeCallbacks in processReceived cancels every pending post of it.
     */
    private final Runnable timeoutTask;
    private BroadcastReceiver stateReceiver;
    private boolean receiverRegistered;
    /**
     * pendingBuffer gathers the hex of split reply parts and pendingCount tracks how many parts
     * are counted; both are cleared once the message is processed.
     */
    private StringBuilder pendingBuffer;
    private volatile int pendingCount;
    private boolean splitEnabled;

    private BleManager() {
        ConnectionState2 initialState = ConnectionState2.STATE_DISCONNECTED;
        ackCount = 0;
        timeoutTask = new TimeoutTask(this);
        stateReceiver = new BluetoothStateReceiver(this);
        receiverRegistered = false;
        pendingBuffer = new StringBuilder();
        pendingCount = 0;
        splitEnabled = false;
    }

    /**
     * Reachable from BleManagerHolder in the same package, which builds the single instance, while
     * the no-argument constructor stays private.
     */
    BleManager(byte unused) {
        this();
    }

    /**
     * The holder class is initialized on first use, and the JVM's class initialization makes
     * creating the instance thread-safe.
     */
    public static BleManager getInstance() {
        return BleManagerHolder.instance;
    }

    /**
     * Writes one split chunk; nothing is written if either GATT handle is missing.
     */
    private void writeValue(byte[] data) {
        if (characteristic != null && gatt != null) {
            characteristic.setValue(data);
            gatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Frame messages skip the timeout and duplicate handling, but still reach the header check
     * below.
     */
    private void processReceived(byte[] data) {
        String hex = ByteUtils2.toHexString(data, false);
        if (!Commands.frameOneHex.equals(hex) && !Commands.frameTwoHex.equals(hex)) {
            timedOut = false;
            // Any other reply counts as an answer, so the pending timeout is cancelled and the
            // timed-out state is cleared.
            handler.removeCallbacks(timeoutTask);
            // A reply equal to the previous one switches to the ack write delay and is dropped, so
            // no ProcessTask is queued for it.
            if (lastReceived.equals(hex)) {
                setAckMode(true);
                return;
            }

            // Only messages longer than 10 hex characters (5 bytes) have the frame text removed,
            // so a short message is kept whole.
            if (hex.length() > 10 && hex.contains(Commands.frameOneHex)) {
                hex = hex.replace(Commands.frameOneHex, "");
            }

            // The stored form is the stripped one, while the next reply is compared before it is
            // stripped.
            lastReceived = hex;
        }

        if (data != null && data.length > 0) {
            // The header is checked on the possibly stripped hex, but the ProcessTask gets the
            // original bytes.
            if (hex.startsWith(Commands.headerPrefix)) {
                executor.execute(new ProcessTask(this, data));
            } else {
                // A reply without the header switches to the no-ack write delay.
                BleManagerHolder.instance.setAckMode(false);
                new StringBuilder("receive msg not start with ").append(Commands.headerPrefix);
            }

        }
    }

    /**
     * Negative values are ignored and the previous delay stays in force.
     */
    public final void setWriteDelay(int milliseconds) {
        if (milliseconds >= 0) {
            writeDelay = milliseconds;
        }
    }

    public final void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public final void setCharacteristic(BluetoothGattCharacteristic char_) {
        characteristic = char_;
    }

    public final void addListener(ConnectionListener listener) {
        // CopyOnWriteArrayList makes each call atomic but not the contains-then-add pair, so the
        // lock prevents duplicate entries.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void setAckMode(boolean ack) {
        if (ack) {
            setWriteDelay(Commands.WRITE_DELAY_ACK);
        } else {
            setWriteDelay(Commands.WRITE_DELAY_NO_ACK);
        }

    }

    /**
     * Synchronized so concurrent callers take turns, including the sleep; a caller on the main
     * thread, such as TimeoutTask, blocks it for writeDelay.
     */
    public final synchronized void send(byte[] data) {
        if (gatt != null && characteristic != null && data != null) {
            try {
                Thread.sleep(writeDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A first byte of -91 (0xa5) marks a message that counts toward ackCount.
            if (data[0] == -91) {
                ++ackCount;
            }

            String str = ByteUtils2.toHex(data);
            // A timeout is armed only for -69 (0xbb) messages other than the two frame strings;
            // each call posts timeoutTask again without removing earlier posts.
            if (data[0] == -69 && !Commands.frameOneHex.equals(str) && !Commands.frameTwoStaticHex.equals(str)) {
                lastSentData = data;
                if (longTimeoutMode) {
                    handler.postDelayed(timeoutTask, longTimeout);
                } else {
                    handler.postDelayed(timeoutTask, shortTimeout);
                }
            }

            int dataLen = data.length;
            // Split into 20-byte writes
            if (splitEnabled && dataLen > 20) {
                // For example, 45 bytes give count 2: two 20-byte writes leave pos at 40, and the
                // last 5 bytes go in one final write.
                int count = dataLen / 20;
                byte[] buf = new byte[20];
                int pos = 0;

                for(int i = 0; i < count; ++i) {
                    System.arraycopy(data, pos, buf, 0, 20);
                    this.writeValue(buf);
                    pos += 20;

                    try {
                        Thread.sleep(writeDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                int remain = dataLen - pos;
                if (remain > 0) {
                    byte[] remaining = new byte[remain];
                    System.arraycopy(data, pos, remaining, 0, remain);
                    this.writeValue(remaining);
                }
            } else if (characteristic != null && gatt != null) {
                characteristic.setValue(data);
                // If a whole -69 write is refused, ResendTask tries again after 100 ms; it writes
                // whatever value the characteristic holds at that time.
                if (!gatt.writeCharacteristic(characteristic) && data[0] == -69) {
                    handler.postDelayed(new ResendTask(this, str), 100L);
                }
            }
        }

    }

    /**
     * Keeps the application context, which register and unregister later use for the receiver;
     * this method always returns true.
     */
    public final boolean init(Context context) {
        this.context = context.getApplicationContext();
        ByteUtils2.setReady(true);
        handler = new Handler(this.context.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        return true;
    }

    /**
     * The executor is recreated after reset or Bluetooth-off has shut it down; the receiver is
     * registered only once, and only after init has set the context.
     */
    public final void register() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (context != null && !receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            context.registerReceiver(stateReceiver, filter);
        }

    }

    /**
     * The first byte decides the path: -69 goes to processing, -91 to ack handling, and any other
     * byte is a continuation part when split mode has begun collecting.
     */
    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        String msg = ByteUtils2.toHexString(value, false);
        if (value[0] == -69) {
            // In split mode a long response arrives in parts, collected until three are counted
            if (splitEnabled) {
                // A bb27 part counts one and a bb17 part counts two, so a bb27 start waits for two
                // continuation parts and a bb17 start waits for one.
                if (msg.toLowerCase().startsWith("bb27")) {
                    ++pendingCount;
                    pendingBuffer.append(msg);
                    return;
                }

                if (msg.toLowerCase().startsWith("bb17")) {
                    ++pendingCount;
                    ++pendingCount;
                    pendingBuffer.append(msg);
                    return;
                }
            }

            this.processReceived(value);
        } else if (value[0] == -91) {
            String str = ByteUtils2.toHex(value);
            // The hex from toHex is already lowercase; headerSuffix plus "00" is a positive ack
            // and plus "01" a negative one, and other -91 replies are ignored.
            if (str.toLowerCase().startsWith(Commands.headerSuffix + "00")) {
                ackCount = 0;
                OtaManagerHolder.manager.onAck(true);
            } else if (str.toLowerCase().startsWith(Commands.headerSuffix + "01")) {
                OtaManagerHolder.manager.onAck(false);
            }
        } else if (splitEnabled && pendingCount > 0) {
            ++pendingCount;
            pendingBuffer.append(msg);
            if (pendingCount >= 3) {
                // For example, a bb17 part (count 2) plus one continuation (count 3) are joined as
                // hex, turned back into bytes and processed as one reply; then the buffer and
                // count start over.
                this.processReceived(ByteUtils2.hexToBytes(pendingBuffer.toString().trim()));
                pendingBuffer.setLength(0);
                pendingCount = 0;
            }
        }

    }

    public final void setSplitEnabled(boolean enabled) {
        splitEnabled = enabled;
        // The timeouts are static and only read when send posts, so timeouts already posted keep
        // their old delay.
        if (enabled) {
            longTimeout = 20000;
            shortTimeout = 10000;
        } else {
            longTimeout = 10000;
            shortTimeout = 5000;
        }

    }

    public final void unregister() {
        // The flag keeps unregisterReceiver from being called for a receiver that is not
        // registered, which Android rejects with an exception.
        if (context != null && receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(stateReceiver);
        }

    }

    /**
     * writeDelay is always restored, but the teardown only runs while a context is set; clearing
     * it means init must run again before register can register the receiver.
     */
    public final void reset() {
        writeDelay = 30;
        if (context != null) {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdownNow();
            }

            // Removes every pending timeout and resend post.
            handler.removeCallbacksAndMessages(null);
            OtaManagerHolder.manager.stopAckTimeout();
            OtaManagerHolder.manager.clearListener(null);
            synchronized (listeners) {
                listeners.clear();
            }

            SendManager.instance().resetBusy(false);
            RequestQueue2.getInstance().reset();
            ReceiveHandlerHolder.instance.reset();
            timedOut = false;
            context = null;
        }

    }

    /**
     * Only reports that both GATT handles have been set, not the state of the link.
     */
    public final boolean isConnected() {
        return characteristic != null && gatt != null;
    }

    /**
     * Always uses shortTimeout, whatever longTimeoutMode says, and needs init to have created the
     * handler.
     */
    public final void scheduleTimeout() {
        handler.postDelayed(timeoutTask, shortTimeout);
    }
}
