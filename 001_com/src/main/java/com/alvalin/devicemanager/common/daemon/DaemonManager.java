/*
 * Connects to a native background process over a socket through JNI, on devices with API level 18
 * to 20 that are not excluded by manufacturer, brand or model. init, called on the UI thread,
 * resets the retry counter, stores the context, creates a UI handler, registers a receiver for
 * ACTION_DAEMON_START and starts a worker thread that prepares a file named "daemon" and calls
 * tryConnectDaemon. After a failed connect, NativeDaemonProxyService is started while retries
 * remain, and each start broadcast makes the receiver try again on a new thread. After a success,
 * the receiver posts MSG_UNREGISTER_RECEIVER to the handler, which unregisters the receiver.
 * status and the static retry counter are shared by all these threads.
 */
package com.alvalin.devicemanager.common.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.util.PreCondition;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.log.QRomLog;

/**
 * 底层Daemon拉起管理类
 *
 */
public class DaemonManager implements Handler.Callback {
    /**
     * Action the receiver registered in init listens for; each matching broadcast starts one more
     * connect attempt on a new thread, until one attempt succeeds.
     */
    public static final String ACTION_DAEMON_START = "com.tencent.tws.gdevicemanager.ACTION_DAEMON_START";
    private static final String TAG = "DaemonManager";

    /**
     * Compared with the counter's value before it is incremented. The values 0, 1 and 2 start the
     * proxy service, so after a reset at most three proxy starts follow failed connects.
     */
    private static final int MAX_RETRY_TIMES = 3;

    private Context context;
    private DaemonStartReceiver receiver;
    /**
     * Created only in init; carries MSG_UNREGISTER_RECEIVER back to this instance's handleMessage
     * from the thread that connected.
     */
    private UIHandler<Handler.Callback> uiHandler;

    // 底层Daemon的拉起状态
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_STOPPED = 2;
    private static final int STATUS_STARTING = 3;
    /**
     * init only proceeds while the status is STOPPED, and a failed connect returns it to STOPPED.
     */
    private int status = STATUS_STOPPED;

    private static final int MSG_UNREGISTER_RECEIVER = 1;

    /**
     * Static and shared across attempts. It is reset by init and by a successful connect.
     */
    private static final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DaemonManager instance;

    static {
        // Runs once, when the class is first initialized; if the native library cannot be loaded,
        // initialization fails before any method here runs.
        System.loadLibrary("daemon");
    }

    // single instance
    public static DaemonManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (DaemonManager.class) {
                if (instance == null)
                    instance = new DaemonManager();
            }
        }
        return instance;
    }

    /**
     * 初始化Daemon管理类并开始拉起Daemon
     */
    public void init(final Context context) {
        PreCondition.checkUIThread();
        QRomLog.w(TAG, "init() mStatus = " + status);
        if (status != STATUS_STOPPED)
            return;

        // The counter is reset before the context and device checks, so even an init that returns
        // early clears earlier retries.
        retryCount.set(0);
        logDeviceInfo();

        if (context == null) {
            QRomLog.w(TAG, "init() context is NULL");
            return;
        }

        // On a skipped device, context, uiHandler and receiver stay unset, so a later
        // unregisterStartReceiver returns without doing anything.
        if (shouldSkipDaemon()) {
            return;
        }

        this.context = context;
        uiHandler = new UIHandler<Handler.Callback>(this);
        registerStartReceiver(context);
        startDaemonAsync(context);
    }

    private static boolean shouldSkipDaemon() {
        // 在小米手机上不开启Daemon
        if (isXiaomiDevice()) {
            return true;
        }

        // Only API levels 18, 19 and 20 proceed. For example, SDK 19 gives false and the daemon is
        // started, while SDK 21 gives true and it is skipped.
        return Build.VERSION.SDK_INT < 18 || Build.VERSION.SDK_INT >= 21;
    }

    private static boolean isXiaomiDevice() {
        // Matches case-insensitively on manufacturer or brand, or on a model that contains "MI "
        // with its trailing space; a null model counts as no match.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || "xiaomi".equalsIgnoreCase(Build.BRAND)
                || Build.MODEL != null && Build.MODEL.indexOf("MI ") > -1;
    }

    public void logDeviceInfo() {
        String d = "";
        d += "Product: " + Build.PRODUCT + "\r\n";
        d += " CPU_ABI: " + Build.CPU_ABI + "\r\n";
        d += " CPU_ABI2: " + Build.CPU_ABI2 + "\r\n";
        d += " BOOTLOADER: " + Build.BOOTLOADER + "\r\n";
        d += " TAGS: " + Build.TAGS + "\r\n";
        d += " VERSION_CODES.BASE: "  + Build.VERSION_CODES.BASE + "\r\n";
        d += " MODEL: " + Build.MODEL + "\r\n";
        d += " HARDWARE: " + Build.HARDWARE + "\r\n";
        d += " SERIAL: " + Build.SERIAL + "\r\n";
        d += " SDK: " + Build.VERSION.SDK + "\r\n";
        d += " VERSION.RELEASE: " + Build.VERSION.RELEASE + "\r\n";

        d += " DEVICE: " + Build.DEVICE + "\r\n";
        d += " DISPLAY: " + Build.DISPLAY + "\r\n";
        d += " BRAND: " + Build.BRAND + "\r\n";
        d += " BOARD: " + Build.BOARD + "\r\n";
        d += " FINGERPRINT: " + Build.FINGERPRINT + "\r\n";
        d += " ID: " + Build.ID + "\r\n";
        d += " MANUFACTURER: " + Build.MANUFACTURER + "\r\n";
        d += " USER: " + Build.USER + "\r\n";


        d += " BOOTLOADER: " + Build.BOOTLOADER + "\r\n";
        d += " RADIO: " + Build.RADIO + "\r\n";
        d += " TIME: " + Build.TIME + "\r\n";

        d += " TYPE: " + Build.TYPE + "\r\n";

        QRomLog.v(TAG, d);
    }

    /**
     * 创建daemon文件并在子线程中连接底层Daemon
     */
    private void startDaemonAsync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The empty file is created under the app's files directory. If creation fails,
                // only a stack trace is printed and the connect attempt still runs.
                String fileDir = context.getFilesDir().toString();
                String daemonSocketFile = fileDir + File.separator + "daemon";
                File file = new File(daemonSocketFile);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                QRomLog.i(TAG, "fileDir = " + fileDir + ", isFile = " + file.isFile() + ", daemonSocketFile = " + daemonSocketFile);

                tryConnectDaemon(context);
            }
        }).start();
    }

    /**
     * Blocks on the native call, so it is called only from worker threads here. Returns true only
     * when the native result is 0; a null context returns false and leaves status unchanged.
     */
    public boolean tryConnectDaemon(Context context) {
        boolean started = false;
        if (null == context) {
            return started;
        }
        // 开始启动daemon
        status = STATUS_STARTING;
        QRomLog.v(TAG, "recv RestartService onStartCommand() ");
        int result = DaemonNativeUtils.connectToDaemonSocketServer();
        QRomLog.v(TAG, "recv RestartService onStartCommand() result = " + result);

        if (0 != result) {
            status = STATUS_STOPPED;
            // Example: the first failure after a reset reads 0 and starts the proxy; the fourth
            // reads 3 and returns false without one.
            int retryTimes = retryCount.getAndIncrement();
            QRomLog.i(TAG, "retryTimes = " + retryTimes);
            // At the limit, no proxy is started and the counter keeps rising until init or a
            // success resets it.
            if (retryTimes >= MAX_RETRY_TIMES) {
                return started;
            } else {
                startProxyService(context);
            }
        } else {
            status = STATUS_RUNNING;
            // 重试次数置0
            retryCount.set(0);
        }

        // Only reached by a success or by a failure that started the proxy, so a failure still
        // returns false.
        started = (result == 0);

        return started;
    }

    private static void startProxyService(Context context) {
        // An explicit service intent, also restricted to the given package.
        Intent proxyService = new Intent(context, NativeDaemonProxyService.class);
        proxyService.setPackage("com.tencent.tws.gdevicemanager");
        context.startService(proxyService);
    }

    private void registerStartReceiver(Context context) {
        // The same receiver object is kept across inits until unregisterStartReceiver clears it.
        if (receiver == null) {
            receiver = new DaemonStartReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DAEMON_START);
        context.registerReceiver(receiver, filter);
    }

    private class DaemonStartReceiver extends BroadcastReceiver {
        /**
         * Once an attempt from this receiver succeeds, further broadcasts are ignored.
         */
        private boolean started = false;

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }

            if (ACTION_DAEMON_START.equals(intent.getAction()) && !started) {

                // onReceive runs on the main thread, and the native connect blocks, so the attempt
                // runs on its own thread.
                new Thread(new Runnable() {
                    public void run() {
                        // Uses the context stored by init, not the broadcast's context.
                        started = tryConnectDaemon(DaemonManager.this.context);
                        if (started) {
                            uiHandler.obtainMessage(MSG_UNREGISTER_RECEIVER).sendToTarget();
                        }
                    }
                }).start();

            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UNREGISTER_RECEIVER:
                unregisterStartReceiver();
                break;
            default:
                break;
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }

    private void unregisterStartReceiver() {
        // Does nothing if init never registered a receiver. receiver is cleared afterwards, so a
        // second call is also a no-op.
        if (context == null || receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        // Clearing the field makes a later registerStartReceiver build a new receiver, whose
        // started flag begins false.
        receiver = null;
    }
}
