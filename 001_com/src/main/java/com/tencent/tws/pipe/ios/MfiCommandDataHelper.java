/*
 * Keeps a single Bluetooth RFCOMM link to an iOS phone and carries framed data over it through the
 * native IapTransport layer. Constructing the singleton starts four handler threads (connect,
 * accept, write, read) and registers a broadcast receiver. start() sets the transport identity and
 * then listens on a server socket, dialing out first when a device is already known. A connected
 * socket's streams go to BluetoothProvider, and a thread then starts the iAP main loop.
 * BluetoothProvider's onIapConnected, onIapDisconnected and onLostConnected callbacks drive the
 * state from there. The read loop splits incoming bytes into frames with a 1-byte type and a
 * 4-byte length and routes them by type, while the write loop sends queued SendPipePacks through a
 * blocking deque. Connection state uses the base class's 0–3 values under syncStatus, and a
 * separate special state marks unbind and session-close cases.
 */
package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.node.bluetooth.ios.BluetoothProvider;
import com.android.node.bluetooth.ios.IapTransport;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.android.SendPipePack;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.pipe.ios.iinterface.IDmStatusCallback;
import com.tencent.tws.pipe.ios.proto.ConnectStateData;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import qrom.component.log.QRomLog;

/**
 * Registered in the constructor as BluetoothProvider's connection listener, so iAP session events
 * arrive through the three overridden callbacks near the end of the class.
 */
public class MfiCommandDataHelper extends BaseHelper implements
        BluetoothProvider.OnIapConnListener {
    public static final String TAG = "MfiCommandDataHelper";

    /**
     * The server socket listens on this UUID, and connectDeviceInitiative also dials it.
     */
    private static final UUID MY_UUID_SECURE_LISTEN = UUID
            .fromString("");
    /**
     * tryReconnect uses this UUID for its secure outgoing socket.
     */
    private static final UUID MY_UUID_SECURE = UUID
            .fromString("");

    /**
     * Service record name published by initListenSocket for the listening socket.
     */
    private static final String NAME_INSECURE = "MFI_BLUETOOTH_IN";

    private final String TAG_MODULE = "";

    /**
     * Set by initListenSocket and cleared to null by closeServerSocket and
     * terminateConnectStepsBaseOnServerAccept. Being null is what lets the next listen request
     * create a fresh one.
     */
    private volatile BluetoothServerSocket mServerSocket;
    /**
     * Guards isAcceptWait, which the accept thread writes and sendCommandListenConnect reads.
     */
    private final Object lockAcceptWait = new Object();

    // lock BluetoothSocket
    private final Object socketLock = new Object();

    // lock BluetoothServerSocket
    private final Object serverSocketLock = new Object();

    /**
     * Created lazily by getInstance under the static lock.
     */
    private static MfiCommandDataHelper mfiCommandDataHelper = null;

    private BluetoothAdapter adapter = null;

    private static Object lock = new Object();

    /**
     * The active link. It is set by onSocketConnectSuccess and connectDeviceInitiative, and
     * cleared by closeSocket and onSocketConnectionFailed. While it is non-null, tryReconnect
     * reuses it instead of dialing.
     */
    private volatile BluetoothSocket socket;

    /**
     * Streams of the current socket. They are handed to BluetoothProvider.init and closed and
     * cleared in closeSocket.
     */
    protected OutputStream mOutputStream = null;
    protected InputStream mInputStream = null;

    protected HandlerThread mConnectHandlerThread;// 处理连接的线程
    protected Handler mConnectWorkHandler;

    /**
     * Accepting runs on its own thread because accept() blocks until a peer connects or the server
     * socket is closed.
     */
    protected HandlerThread mConnectAcceptHandlerThread;
    protected Handler mConnectAcceptHandler;

    /**
     * Once started, the write loop and the read loop below each occupy their thread until their
     * exit condition.
     */
    protected HandlerThread mWriteHandlerThread;
    protected Handler mWriteHandler;

    protected HandlerThread mReadHandlerThread;
    protected Handler mReadHandler;

    protected final String TAG_CONNECT_HANDLER = "Pipe_Conncet_Handler";
    protected final String TAG_CONNECT_ACCEPT_HANDLER = "Pipe_Accept_Conncet_Handler";
    protected final String TAG_WRITE_HANDLER = "Pipe_Write_Handler";
    protected final String TAG_READ_HANDLER = "Pipe_Read_Handler";

    /**
     * Told when the iAP session closes or restarts (onDmIsKilled, onDmRestart); the session-close
     * path returns early while this is null.
     */
    private IDmStatusCallback mIDmStatusCallback;
    /**
     * Told when a peer is accepted and when the switch-name exchange yields the phone's name.
     */
    private IMfiCallback mIMfiAcceptCallback;
    private PipeSlaveHelper.IServerAcceptSucCallback mServerAcceptSucCallback;

    /**
     * Receivers of command frames (type 1). Each handler gets its own message per frame.
     */
    private Set<Handler> mReceiverHandlerSet4Command = new HashSet<Handler>();

    /**
     * Outgoing packs. composeData puts internal packs at the head and everything else at the tail,
     * and the write loop takes from the head.
     */
    protected BlockingDeque<SendPipePack> mBlockingDeque = null;

    /**
     * Scratch list that receives the leftover queue when the over flag ends the write loop.
     */
    private ArrayList<SendPipePack> mSendPipePackArrayList = new ArrayList<SendPipePack>();

    /**
     * True while the accept thread is blocked in accept(). This stops sendCommandListenConnect
     * from queuing another accept run.
     */
    private boolean isAcceptWait = false;
    /**
     * Chooses whether sendOverDataToQueue queues an over flag or reports the stop at once.
     */
    private boolean isStartWriteLoopRun = false;

    /**
     * Overlays the main state to change how a lost link is reported. Unbind silences the report,
     * DM close moves back to connecting, and connecting-session close forces reason 11.
     */
    private int specialState = SPECIAL_STATE_NONE;
    private static final int SPECIAL_STATE_NONE = 0;
    private static final int SPECIAL_STATE_UNBIND = 1;
    private static final int SPECIAL_STATE_DM_CLOSE = 2;
    private static final int SPECIAL_STATE_CONN_SESSION_CLOSE = 3;

    /**
     * Message codes that the four handler callbacks switch on; a code a callback does not list is
     * ignored.
     */
    private static final int MSG_CON_START_CONNECT = 1;
    private static final int MSG_CON_CLOSE_SOCKET = 2;
    private static final int MSG_CON_INTIATIVE = 3;
    private static final int MSG_CON_START_LISTEN_CONNECT = 4;
    private static final int MSG_READ_START_LOOP = 5;
    private static final int MSG_WRITE_START_LOOP = 6;
    private static final int MSG_CON_RECONNECT = 7;
    private static final int MSG_SWITCH_NAME = 8;
    private static final int MSG_CON_CLOSE_SERVER_SOCKET = 10;
    /**
     * Set by terminateConnectStepsBaseOnServerAccept so an accept failure stops listening instead
     * of re-creating the server socket; start() clears it.
     */
    private boolean isTerminated = false;
    /**
     * True when the link came from an accepted connection. onIapConnected then waits for the
     * phone's switch-name exchange instead of reporting connected right away.
     */
    private boolean isServerSocketAccepted = false;

    /**
     * Makes initMfi configure IapTransport only once; it is reset when the adapter has no address
     * or name yet, so a later start retries.
     */
    private boolean mIsInitMfi = false;
    private Context context;

    /**
     * When the "Action.Tws.device_connected" broadcast arrives, the adapter is taken out of
     * discoverable mode.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.d(TAG, "mReceiver");
            String action = intent.getAction();

            if (action.equals("Action.Tws.device_connected")) {
                QRomLog.d(TAG, "mReceiver, DEVICE_ACTIVE_DISCONNECTED, setEnableAncs(false)");
                closeBluetoothDiscoverable();
            }
        }
    };
    /**
     * Outgoing socket made by tryReconnect. It is a field so the catch block can close it and the
     * success path can pass it on.
     */
    private BluetoothSocket tmp = null;

    /**
     * Lazily creates the instance under the static lock, checking for null before and after taking
     * it.
     */
    public static MfiCommandDataHelper getInstance() {
        if (mfiCommandDataHelper == null) {
            synchronized (lock) {
                if (mfiCommandDataHelper == null) {
                    mfiCommandDataHelper = new MfiCommandDataHelper();
                }
            }
        }
        return mfiCommandDataHelper;
    }

    /**
     * Creates the handler threads and the queue and registers the listener and the receiver. None
     * of these are torn down elsewhere, so they live as long as the singleton.
     */
    private MfiCommandDataHelper() {
        QRomLog.d(TAG, "mfi,MfiCommandDataHelper()");
        context = GlobalObj.g_appContext;
        // 0 is the idle state. The class also uses 1 for connecting, 2 for connected and 3 for
        // closing or closed.
        setState(0);
        adapter = BluetoothAdapter.getDefaultAdapter();
        mBlockingDeque = new LinkedBlockingDeque<SendPipePack>();
        BluetoothProvider.setOnIapConnListener(this);
        initConnectHandler();
        initConnectAcceptHandler();// 初始化 “连接监听” 线程
        initWriteHandler();
        initReadHandler();
        initReciver();
    }

    /**
     * The receiver is registered on the application context and stays registered.
     */
    private void initReciver() {
        QRomLog.d(TAG, "initReciver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_connected");
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Uses reflection on BluetoothAdapter to set a 1-second discoverable timeout and
     * connectable-only scan mode. Any exception, including a missing method, is only printed.
     */
    private void closeBluetoothDiscoverable() {
        try {
            Method setDiscoverableTimeout = BluetoothAdapter.class
                    .getMethod("setDiscoverableTimeout", int.class);
            setDiscoverableTimeout.setAccessible(true);

            Method setScanMode = BluetoothAdapter.class
                    .getMethod("setScanMode", int.class, int.class);
            setScanMode.setAccessible(true);

            setDiscoverableTimeout.invoke(adapter, 1);
            setScanMode.invoke(adapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnAcceptCallback(IMfiCallback callback) {
        this.mIMfiAcceptCallback = callback;
    }

    public void setOnDmStatusCallback(IDmStatusCallback callback) {
        this.mIDmStatusCallback = callback;
    }

    /**
     * init backgroud handler
     */
    private void initConnectHandler() {
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive; the same order holds in the three init methods below.
        mConnectHandlerThread = new HandlerThread(TAG_CONNECT_HANDLER);
        mConnectHandlerThread.start();
        mConnectWorkHandler = new Handler(mConnectHandlerThread.getLooper(),
                new ConnectCallback());
    }

    private void initConnectAcceptHandler() {
        mConnectAcceptHandlerThread = new HandlerThread(TAG_CONNECT_ACCEPT_HANDLER);
        mConnectAcceptHandlerThread.start();
        mConnectAcceptHandler = new Handler(mConnectAcceptHandlerThread.getLooper(),
                new ConnectAcceptCallback());
    }

    private void initWriteHandler() {
        mWriteHandlerThread = new HandlerThread(TAG_WRITE_HANDLER);
        mWriteHandlerThread.start();
        mWriteHandler = new Handler(mWriteHandlerThread.getLooper(), new WriteCallback());
    }

    private void initReadHandler() {
        mReadHandlerThread = new HandlerThread(TAG_READ_HANDLER);
        mReadHandlerThread.start();
        mReadHandler = new Handler(mReadHandlerThread.getLooper(), new ReadCallback());
    }

    /**
     * Connect, close and reconnect work runs on the connect thread, so the blocking connect()
     * calls never block the caller or the accept thread.
     */
    private class ConnectCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CON_CLOSE_SOCKET: {
                    closeSocket();
                }
                    break;

                case MSG_CON_INTIATIVE: {
                    connectDeviceInitiative(msg);
                }
                    break;
                case MSG_CON_RECONNECT: {
                    tryReconnect();
                }
                    break;
                case MSG_CON_CLOSE_SERVER_SOCKET: {
                    closeServerSocket();
                }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * The only job of this thread is the listenConnect loop, which can block in accept()
     * indefinitely. It is handed the server socket as it stands when the message is handled.
     */
    private class ConnectAcceptCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CON_START_LISTEN_CONNECT: {
                    listenConnect(mServerSocket);
                }
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Starts the read loop, which keeps this thread until IapRead returns 0 or less.
     */
    private class ReadCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_READ_START_LOOP: {
                    startReadLoop();
                }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Starts the write loop, which keeps this thread until an over-flag pack arrives.
     */
    private class WriteCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WRITE_START_LOOP: {
                    startWriteLoop();
                }
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    public void setOnServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback callback) {
        this.mServerAcceptSucCallback = callback;
    }

    /**
     * Starts a connection attempt. It returns the current state without acting unless the state is
     * 0, with a null device it only listens, and with a device it moves to state 1, dials the
     * device and listens. The returned value is the state read before any change, so the normal
     * path returns 0. For example, in state 2 it returns 2 but has already run the resets above
     * the check.
     */
    public int start(BluetoothDevice device, boolean isServerSocketAccepted) {
        QRomLog.d(TAG, "mfi, start");
        // These resets and the queue clear run before the state check, so they also happen when
        // start returns early.
        setSpecialState(SPECIAL_STATE_NONE);
        isTerminated = false;
        bHadSendDisconnectMsg = false;
        reconnectCount = 0;
        mBlockingDeque.clear();
        initMfi();
        int state;
        // The check and the move to state 1 happen under syncStatus, so they cannot interleave
        // with the accept thread's own check-and-set.
        synchronized (syncStatus) {
            state = getState();
            if (state != 0) {
                QRomLog.d(TAG, "mfi, start:" + state);
                return state;
            }
            setBluetoothDevice(device);
            // With no known device, only the server socket is prepared, and the method returns
            // state 0 so the phone must connect in.
            if (getBluetoothDevice() == null) {
                QRomLog.d(TAG, "start, mBluetoothDevice is null, prepare to start accept");
                sendCommandListenConnect();
                return getState();
            }
            setState(1);
        }
        this.isServerSocketAccepted = isServerSocketAccepted;
        // The reconnect is queued before listening, so the outgoing dial and the accept loop run
        // at the same time on separate threads.
        sendReconnectCommand();
        sendCommandListenConnect();
        return state;
    }

    /**
     * Public entry that only makes sure a server socket exists and an accept run is queued.
     */
    public void listenConnect() {
        sendCommandListenConnect();
    }

    /**
     * Gives IapTransport its identity: the adapter MAC as raw bytes, a serial number built from
     * it, and empty arrays for the other fields. Init() is called before any setter.
     */
    private void initMfi() {
        if (mIsInitMfi) {
            QRomLog.i(TAG, "initMfi, mIsInitMfi = true, ignore");
            return;
        } else {
            mIsInitMfi = true;
        }

        String btAddress = adapter.getAddress();
        String btName = adapter.getName();
        QRomLog.d(TAG, "initMfi, btAddress = " + btAddress + ", btName = " + btName);
        // Before Bluetooth is ready the adapter may report an empty address or name. The guard is
        // cleared so a later start tries again.
        if (TextUtils.isEmpty(btAddress) || TextUtils.isEmpty(btName)) {
            mIsInitMfi = false;
            return;
        }

        QRomLog.d(TAG, "");
        IapTransport.Init();

        QRomLog.d(TAG, "" + adapter.getAddress());
        String[] strs = adapter.getAddress().split(":");
        byte[] macArr = new byte[strs.length];
        for (int i = 0; i < strs.length; i++) {
            // Each colon-separated part is parsed as hex and cast to a signed byte, so "9A"
            // becomes 154 and is stored as -102.
            macArr[i] = (byte) Integer.parseInt(strs[i], 16);
            QRomLog.d(TAG, "   Mac[" + i + "]: " + macArr[i]);
        }

        // The serial number is built from the same split parts, without colons.
        byte[] serialNumber = getSerialNumber(strs);
        IapTransport.SetMac(macArr);
        IapTransport.SetProtocolName(new byte[] {});
        IapTransport.SetName(new byte[] {});
        IapTransport.SetManufacturer(new byte[] {});
        IapTransport.SetModelNumber(new byte[] {});
        IapTransport.SetSerialNumber(serialNumber);
        IapTransport.SetAppTeamId(new byte[] {});
        IapTransport.SetHardwareRevision(new byte[] {});
        IapTransport.SetFirmwareRevision(new byte[] {});

    }

    /**
     * Runs Iap2MainStart off the caller's thread after a 1 ms sleep; an interrupt during the sleep
     * is only printed and the start still happens. startMFI starts one of these for each connected
     * socket.
     */
    public class EnableMainIapThread extends Thread {
        public EnableMainIapThread() {
            super();
            setName("EnableMainIapThread");
        }

        @Override
        public void run() {
            QRomLog.i(TAG, "Enable Thread start");
            try {
                sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            IapTransport.Iap2MainStart();
            QRomLog.i(TAG, "Enable Thread over");
        }
    }

    /**
     * Builds a 33-byte, zero-terminated serial: twenty '0' characters followed by the MAC parts.
     * Six two-digit parts give 20 + 12 = 32 characters, which fill the 32 copied bytes exactly.
     */
    private byte[] getSerialNumber(String[] macAddress) {
        StringBuffer sb = new StringBuffer("00000000000000000000");
        for (int i = 0; i < macAddress.length; i++) {
            sb.append(macAddress[i]);
        }
        System.out.println(sb);

        byte[] bs = sb.toString().getBytes();
        int standardLength = 32;
        byte[] command = new byte[standardLength + 1];
        // The copy needs at least 32 bytes, so fewer than 12 characters of MAC parts would make
        // arraycopy throw.
        System.arraycopy(bs, 0, command, 0, standardLength);
        command[standardLength] = (byte) '\0';// 结尾
        return command;
    }

    /**
     * Clears the disconnect-sent flag and throws away queued packs without reporting a status for
     * them.
     */
    public void startConnectSocket() {
        bHadSendDisconnectMsg = false;
        mBlockingDeque.clear();
    }

    /**
     * Makes sure a server socket exists. If one cannot be created, initListenSocket has already
     * reported the failure, so this simply returns.
     */
    private void sendCommandListenConnect() {
        boolean initListenSocket = initListenSocket();
        QRomLog.i(TAG, "sendCommandListenConnect, isAcceptWait = " + isAcceptWait + ",initListenSocket:"+initListenSocket);
        if (!initListenSocket) {
            QRomLog.i(TAG, "sendCommandListenConnect, initListenSocket is false return!");
            return;
        }
        // Under lockAcceptWait, a new accept run is queued only when no accept() is currently
        // blocked.
        synchronized (lockAcceptWait) {
            if (!isAcceptWait) {
                mConnectAcceptHandler.sendEmptyMessage(MSG_CON_START_LISTEN_CONNECT);
            }
        }
    }

    /**
     * Returns true at once if a server socket already exists. Otherwise it switches the scan mode
     * to connectable-discoverable through reflection and opens the listening socket. A failure in
     * either step leaves tmp null, and then onConnectionError sets state 0 and reports reason 6.
     */
    private boolean initListenSocket() {
        QRomLog.d(TAG, "mfi, initListenSocket:");
        boolean success = false;
        BluetoothServerSocket tmp = null;
        if (mServerSocket != null) {
            QRomLog.d(TAG, "mfi, initListenSocket:mServerSocket!=null, ignore!");
            return true;
        }
        // Create a new listening server socket
        try {
            // This reflection call comes before the listen call, so a reflection failure also
            // means no server socket is created.
            adapter.getClass().getMethod("setScanMode", int.class)
                    .invoke(adapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
            tmp = adapter.listenUsingRfcommWithServiceRecord(NAME_INSECURE, MY_UUID_SECURE_LISTEN);
            success = true;
        } catch (IOException e) {
            QRomLog.d(TAG, "mfi,Socket Type: listen() failed", e);
        } catch (NoSuchMethodException e) {
            QRomLog.d(TAG, "mfi,NoSuchMethodException: " + e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            QRomLog.d(TAG, "mfi,IllegalAccessException: " + e);
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            QRomLog.d(TAG, "mfi,IllegalArgumentException: " + e);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            QRomLog.d(TAG, "mfi,InvocationTargetException: " + e);
            e.printStackTrace();
        }
        if (tmp == null) {
            QRomLog.d(TAG, "mfi,#########mmServerSocket = null#############");
            onConnectionError();
            success = false;
        } else {
            mServerSocket = tmp;
            success = true;
        }
        return success;
    }

    /**
     * Loops accepting connections. A connection is taken only while the state is 0; otherwise it
     * is closed and the loop waits for the next. After a taken connection the loop goes back to
     * accept(), so later peers are refused while the link is up. An IOException, for example from
     * the server socket being closed, ends this run and queues a fresh listen unless isTerminated
     * is set.
     */
    private void listenConnect(BluetoothServerSocket serverSocket) {
        QRomLog.d(TAG, "mfi, listenConnect serverSocket: " + serverSocket);
        BluetoothSocket socket = null;

        while (true) {
            try {
                if (serverSocket == null) {
                    break;
                }
                // With Bluetooth off, the server socket is closed and loss reason 7 is reported
                // instead of accepting.
                if (!BluetoothUtils.isBluetoothOpened()) {
                    QRomLog.e(TAG, "listenConnect, bt is closed, closeServerSocket and return");
                    closeServerSocket();
                    onConnectLostAndNotify(7);
                    return;
                }

                QRomLog.d(TAG, "mfi, listenConnect serverSocket accept, set isAcceptWait to true");

                // The flag is raised just before blocking so sendCommandListenConnect does not
                // queue a second run for the same server socket.
                synchronized (lockAcceptWait) {
                    isAcceptWait = true;
                }

                socket = serverSocket.accept();

                QRomLog.d(TAG, "mfi, after accept socket : " + socket + ", set isAcceptWait to false");
                synchronized (lockAcceptWait) {
                    isAcceptWait = false;
                }

                // The state check and the move to 1 happen under syncStatus, so a dial from
                // tryReconnect and an accepted peer cannot both claim the link.
                synchronized (syncStatus) {
                    QRomLog.d(TAG, "listenConnect, getState = " + getState());
                    if (getState() != 0) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            QRomLog.d(TAG, "mfi,Could not close unwanted socket", e);
                        }
                        // An unwanted socket is closed and the loop accepts again rather than
                        // leaving.
                        continue;
                    }
                    setState(1);
                    isServerSocketAccepted = true;
                    // The accepted peer becomes the current device that callbacks and received
                    // packs refer to.
                    setBluetoothDevice(socket.getRemoteDevice());
                    if (getBluetoothDevice() == null) {
                        QRomLog.e(TAG, "listenConnect, bluetoothDeviceTemp is null");
                        continue;
                    }

                    if (mIMfiAcceptCallback != null) {
                        mIMfiAcceptCallback.onAccepted(getBluetoothDevice());
                    }
                    QRomLog.i(TAG, "mfi, after accept socket deviceAddress is : "
                            + getBluetoothDevice().getAddress());
                    if (mServerAcceptSucCallback != null) {
                        mServerAcceptSucCallback.onServerAcceptSuc();
                    }

                }

                // Runs outside syncStatus so the stream setup and the transport start do not hold
                // the status lock.
                continueConnectStepsBaseOnServerAccept(socket);
            } catch (IOException e) {
                QRomLog.d(TAG, "mfi, listenConnect Socket accept() failed : " + e
                        + ", set isAcceptWait to false");
                // Accept failed, for example because another thread closed the server socket, so
                // the flag must drop or no later listen request would be queued.
                synchronized (lockAcceptWait) { // close serversocket in terminate thread
                    isAcceptWait = false;
                }

                if (isTerminated) {
                    QRomLog.d(TAG, "listenConnect, isTerminated, dont create serversocket again!");
                    break;
                }

                // This requests a new accept run on this same thread and then breaks, so the loop
                // does not spin on a dead server socket.
                sendCommandListenConnect();
                break;
            }
        }
    }

    /**
     * Takes the accepted socket forward for state 0 or 1, closes it as a duplicate in state 2, and
     * ignores other states.
     */
    private void continueConnectStepsBaseOnServerAccept(BluetoothSocket socket) {
        if (socket == null) {
            onSocketConnectionFailed();
            return;
        }

        synchronized (this) {
            switch (mState) {
                case 0:
                case 1:
                    onSocketConnectSuccess(socket);
                    break;
                case 2:
                    try {
                        socket.close();
                    } catch (IOException e) {
                        QRomLog.d(TAG, "mfi,Could not close unwanted socket", e);
                    }
                    break;
            }
        }
    }

    /**
     * cancel accept listen thread!
     */
    public void terminateConnectStepsBaseOnServerAccept() {
        QRomLog.d(TAG, "terminateConnectStepsBaseOnServerAccept");
        // Set before closing so the IOException this close raises in the blocked accept() ends the
        // loop without re-listening.
        isTerminated = true;
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                QRomLog.e(
                        TAG,
                        "terminateConnectStepsBaseOnServerAccept, close server socket failed : "
                                + e.getMessage());
            } finally {
                mServerSocket = null;
            }
        }
    }

    /**
     * The dial runs on the connect thread through tryReconnect.
     */
    private void sendReconnectCommand() {
        mConnectWorkHandler.sendEmptyMessage(MSG_CON_RECONNECT);
    }

    /**
     * Looks through bonded devices for an exact, case-sensitive address match and returns null if
     * none matches.
     */
    private BluetoothDevice getDeviceByMacAddress(String macAddress) {
        QRomLog.d(TAG, "mfi,getDeviceByMacAddress:" + macAddress);
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        BluetoothDevice device = null;
        for (BluetoothDevice dev : pairedDevices) {
            if (dev.getAddress().equals(macAddress)) {
                device = dev;
                break;
            }
        }
        QRomLog.d(TAG, "mfi,getDeviceByMacAddress device:" + device);
        return device;
    }

    /**
     * Reuses an existing socket by running the success path again. With no device it reports
     * reason 10. Otherwise it dials a secure RFCOMM socket and ends in either the success or the
     * failure path.
     */
    private void tryReconnect() {
        QRomLog.d(TAG, "mfi,tryReconnect");
        if (socket != null) {
            QRomLog.d(TAG, "mfi,tryReconnect socket!=null");
            onSocketConnectSuccess(socket);
            return;
        } else {
            boolean isSuccess = false;
            // connect() blocks while syncStatus is held, so other users of that lock wait until
            // the dial finishes.
            synchronized (syncStatus) {
                if (getBluetoothDevice() == null) {
                    QRomLog.e(TAG, "！------NO DEFAULT DEVICE------！");
                    onConnectLostAndNotify(10);
                    return;
                }
                QRomLog.d(
                        TAG,
                        "tryReconnect : device : " + getBluetoothDevice().getName() + ", "
                                + getBluetoothDevice().getAddress());
                try {
                    tmp = getBluetoothDevice().createRfcommSocketToServiceRecord(MY_UUID_SECURE);
                    tmp.connect();
                    isSuccess = true;
                    QRomLog.d(TAG, "mfi,connect success");
                } catch (IOException e) {
                    try {
                        tmp.close();
                    } catch (IOException e2) {
                        QRomLog.e(TAG, "unable to close()  socket during connection failure", e2);
                    }
                    QRomLog.e(TAG, "ConnectThread() Catch:  " + e);
                    e.printStackTrace();
                }
            }
            // The outcome is handled after syncStatus is released, because both paths change state
            // or notify listeners.
            if (isSuccess) {
                onSocketConnectSuccess(tmp);
            } else {
                onSocketConnectionFailed();
            }
        }
    }

    /**
     * Used when no server socket could be created; it reports the same way as a failed socket
     * connect.
     */
    private void onConnectionError() {
        QRomLog.d(TAG, "mfi,onconnectionError");
        onSocketConnectionFailed();
    }

    /**
     * Dials the device in msg.obj with an insecure socket on the listen UUID. On success it enters
     * the same path as other sockets; on failure it closes the socket and reports reason 6.
     */
    private void connectDeviceInitiative(Message msg) {
        BluetoothDevice device = (BluetoothDevice) msg.obj;
        // Get a BluetoothSocket for a connection with the
        // given BluetoothDevice
        try {
            socket = device.createInsecureRfcommSocketToServiceRecord(MY_UUID_SECURE_LISTEN);
        } catch (IOException e) {
            QRomLog.e(TAG, "connectDeviceInitiative createInsecureRfcommSocketToServiceRecord failed", e);
        }

        try {
            // This is a blocking call and will only return on a
            // successful
            // connection or an exception
            socket.connect();
        } catch (IOException e) {
            // Close the socket
            try {
                socket.close();
            } catch (IOException e2) {
                QRomLog.e(TAG, "unable to close() socket during connection failure", e2);
            }
            QRomLog.e(TAG, "connectDeviceInitiative connect failed:  " + e);
            onSocketConnectionFailed();
            return;
        }

        // 链接成功
        onSocketConnectSuccess(socket);
    }

    /**
     * Stores the socket, takes its streams and hands them to BluetoothProvider, then starts the
     * iAP main thread. The session result comes back later through onIapConnected or
     * onIapDisconnected. Returns false and reports a failure if the streams cannot be obtained.
     */
    private boolean onSocketConnectSuccess(BluetoothSocket socket) {
        QRomLog.d(TAG, "mfi,onSocketConnectSuccess");
        this.socket = socket;
        // 获取输入输出流
        try {
            mInputStream = socket.getInputStream();
            mOutputStream = socket.getOutputStream();
        } catch (IOException e) {
            QRomLog.e(TAG, "temp sockets not created", e);
            onSocketConnectionFailed();
            return false;
        }
        BluetoothProvider.init(socket, mInputStream, mOutputStream);
        QRomLog.i(TAG, "BEGIN mConnectedThread");
        startMFI();
        return true;
    }

    /**
     * A new thread is started on every call.
     */
    private void startMFI() {
        QRomLog.d(TAG, "startMFI()");
        EnableMainIapThread enableMainIapThread = new EnableMainIapThread();
        enableMainIapThread.start();
    }

    /**
     * Keeps a second MSG_READ_START_LOOP from starting a nested loop; only the read thread writes
     * it.
     */
    boolean isReadLoopRun;

    /**
     * Blocks in IapRead and appends each chunk to the reassembly buffer, then lets resolvePack
     * split out complete frames. A return of 0 or less ends the loop and clears the running flag.
     */
    private void startReadLoop() {
        QRomLog.d(TAG, "startReadLoop");
        if (isReadLoopRun == false) {
            byte[] tempBuffer = new byte[65536];
            while (true) {
                isReadLoopRun = true;
                int length = IapTransport.IapRead(tempBuffer);
                if (length <= 0) {
                    QRomLog.d(TAG, "mfi<------------length:" + length + ", break readLoop!");
                    isReadLoopRun = false;
                    return;
                }

                // A chunk that still fits in allData's PACKAGE_LENGTH bytes is appended there.
                // Otherwise the frame being built goes to the larger mTempAllBuffer.
                if (mReceivedDataLength + length <= PACKAGE_LENGTH) {
                    System.arraycopy(tempBuffer, 0, allData, mReceivedDataLength, length);
                    mReceivedDataLength = mReceivedDataLength + length;
                    QRomLog.d(TAG, "mfi<------------mReceivedDataLength:" + mReceivedDataLength);
                    if (mReceivedDataLength <= 0) {
                        QRomLog.d(TAG, "mfimReceivedDataLength<0:" + mReceivedDataLength);
                        clearReadLoopCache();
                        continue;
                    } else if (mReceivedDataLength > PACKAGE_LENGTH) {
                        QRomLog.e(TAG, "mReceivedDataLength > PACKAGE_LENGTH:"
                                + mReceivedDataLength);
                        clearReadLoopCache();
                        continue;
                    }
                    resolvePack(allData);
                } else {
                    // Overflow path. It relies on dataLength from a header resolvePack has already
                    // parsed.
                    QRomLog.e(TAG, "mReceivedDataLength > PACKAGE_LENGTH!!!---dataLength:"
                            + dataLength);
                    // Frames declared at 2 × PACKAGE_LENGTH or more are refused by closing the
                    // link, matching the limit resolvePack checks.
                    if (dataLength >= PACKAGE_LENGTH * 2) {
                        QRomLog.e(TAG, "IOS send data pack error!! close socket");
                        closeSocket();
                        return;
                    }
                    // The temp buffer is sized for the whole declared frame plus one
                    // LENGTH_IAP_READ of slack. The bytes already in allData are copied in only
                    // when it is first created. For example, with a 150000-byte frame, 104000
                    // bytes held and a 2000-byte read, a 152036-byte buffer is made, 104000 bytes
                    // are copied and the 2000 are appended.
                    if (mTempAllBuffer == null) {
                        mTempAllBuffer = new byte[dataLength + LENGTH_IAP_READ];
                        System.arraycopy(allData, 0, mTempAllBuffer, 0, mReceivedDataLength);
                    }
                    // Later chunks go straight after the bytes already collected, until
                    // resolvePack sees the whole frame.
                    System.arraycopy(tempBuffer, 0, mTempAllBuffer, mReceivedDataLength, length);
                    mReceivedDataLength = mReceivedDataLength + length;
                    resolvePack(mTempAllBuffer);
                }
            }
        }
        QRomLog.d(TAG, "startReadLoop isReadLoopRun:" + isReadLoopRun);
    }

    /**
     * Drops all buffered bytes along with the frame state.
     */
    private void clearReadLoopCache() {
        mReceivedDataLength = 0;
        isInPack = false;
        type = -1;
        dataLength = 0;

    }

    /**
     * Resets only the frame state; the byte count is handled by resolvePack.
     */
    private void clearReadLoopCacheWhenResolvePack() {
        isInPack = false;
        type = -1;
        dataLength = 0;

    }

    /**
     * Holds received bytes not yet taken as frames, always starting at offset 0.
     */
    byte[] allData = new byte[PACKAGE_LENGTH];
    /**
     * Number of valid bytes at the start of the reassembly buffer.
     */
    int mReceivedDataLength = 0;

    /**
     * True once a header has been read and the frame's payload is still being collected.
     */
    boolean isInPack = false;
    byte type = -1;
    int dataLength = 0;

    /**
     * Scratch space for the 5-byte header.
     */
    byte[] typeAndDataLengthBytes = new byte[5];

    /**
     * A frame is a type byte, a 4-byte payload length decoded by ByteUtils.getInt, and the
     * payload. The header is parsed once per frame. When enough bytes have arrived, the payload is
     * dispatched and any leftover bytes move to the front, then the method calls itself for the
     * next frame. The allData parameter is either the field or mTempAllBuffer.
     */
    private void resolvePack(byte[] allData) {
        if (!isInPack) {
            QRomLog.d(TAG, "mfi:start pack");
            // Fewer than 5 bytes means the header is incomplete, so the method waits for the next
            // read.
            if (mReceivedDataLength < HEADER_LENGTH) {
                QRomLog.d(TAG, "mfi startReadLoop less than 5");
                return;
            }
            System.arraycopy(allData, 0, typeAndDataLengthBytes, 0, HEADER_LENGTH);
            type = typeAndDataLengthBytes[0];
            byte[] lengthBytes = ByteUtils.cutLastBytesFromPosition(typeAndDataLengthBytes,
                    HEADER_LENGTH, 1);
            dataLength = ByteUtils.getInt(lengthBytes);
            // A negative length or one of 2 × PACKAGE_LENGTH or more drops everything and closes
            // the link.
            if (dataLength < 0 || dataLength >= PACKAGE_LENGTH * 2) {
                QRomLog.e(TAG, "IOS send data pack error!! dataLength:" + dataLength
                        + ", close socket");
                clearReadLoopCache();
                mTempAllBuffer = null;
                closeSocket();
                return;
            }
            isInPack = true;
            QRomLog.d(TAG, "mfi dataLength : " + dataLength + ",type:" + type);
        }

        // The payload is complete once the buffer holds at least dataLength + 5 bytes.
        if (mReceivedDataLength < dataLength + HEADER_LENGTH) {
            // 一个包还没收完
            QRomLog.d(TAG, "mfi startReadLoop less a pack");
        } else {
            // 一个包以上的长度
            byte[] everyTimeTempBuffer = new byte[dataLength];
            // The payload starts right after the 5-byte header.
            System.arraycopy(allData, 5, everyTimeTempBuffer, 0, dataLength);
            onGetPack(type, everyTimeTempBuffer);
            // For example, with 25 bytes held and a 12-byte payload, 25 - 12 - 5 = 8 bytes remain
            // for the next frame.
            mReceivedDataLength = mReceivedDataLength - dataLength - HEADER_LENGTH;
            if (mReceivedDataLength <= 0) {
                QRomLog.d(TAG, "mfi resolvePack:mReceivedDataLength <= 0," + mReceivedDataLength);
                mTempAllBuffer = null;
                clearReadLoopCacheWhenResolvePack();
                mReceivedDataLength = 0;
            } else {
                QRomLog.d(TAG, "mfi,after onGetPack mReceivedDataLength:" + mReceivedDataLength);
                // Leftover bytes move to the front of the fixed buffer. When the source is that
                // same array the regions overlap, which System.arraycopy handles.
                System.arraycopy(allData, dataLength + HEADER_LENGTH, this.allData, 0,
                        mReceivedDataLength);
                mTempAllBuffer = null;
                clearReadLoopCacheWhenResolvePack();
                // Recursion parses the next header. If fewer than 5 bytes remain, that call
                // returns and waits for more data.
                resolvePack(this.allData);
            }

        }
    }

    /**
     * Synchronized on the instance, while the dispatch in sendCallBack4Command iterates the set
     * under syncStatus.
     */
    public synchronized void addCommandReceiverHandler(Handler handler) {
        mReceiverHandlerSet4Command.add(handler);
    }

    public synchronized void removeCommandReceiverHandler(Handler handler) {
        mReceiverHandlerSet4Command.remove(handler);
    }

    /**
     * Routes by frame type. Type 0 goes to the base class's data handlers, type 1 to the command
     * handlers and type 2 to the internal protocol. Any other type is only logged.
     */
    private void onGetPack(byte type, byte[] everyTimeTempBuffer) {

        if (type == TYPE_FILE[0]) {
            QRomLog.d(TAG, "onGetPack type=0");
            sendCallBack(everyTimeTempBuffer);
        } else if (type == TYPE_COMMAND[0]) {
            QRomLog.d(TAG, "onGetPack type=1");
            sendCallBack4Command(everyTimeTempBuffer);
        } else if (type == TYPE_INTERNAL[0]) {
            QRomLog.d(TAG, "onGetPack type=2");
            onGetInternal(everyTimeTempBuffer);
        } else {
            QRomLog.d(TAG, "onGetPack type:" + type);
        }
    }

    /**
     * Parses the internal frame as a TwsMsg and switches on its command. Command 0 is a heartbeat
     * to echo, 1 a heartbeat reply and 5 a connection-state message. A parse error is only logged
     * and the switch still runs.
     */
    private void onGetInternal(byte[] everyTimeTempBuffer) {
        TwsMsg msg = new TwsMsg(everyTimeTempBuffer);
        try {
            msg.parse();
        } catch (IOException e1) {
            QRomLog.e(TAG, "parse msg err");
        }
        switch (msg.cmd()) {
            case 0:
                // heartbeat from the phone
                onGetHeartBeat(msg);
                break;
            case 1:
                // heartbeat response
                onGetHeartBeatResponse(msg);
                break;
            case 5:
                onGetConnectState(msg);
                break;
            default:
                break;
        }
    }

    /**
     * The first reply turns on the phone-heartbeat flag. After that, each reply cancels the
     * pending 15-second wait armed on screen-on.
     */
    private void onGetHeartBeatResponse(TwsMsg msg) {
        QRomLog.d(TAG, "onGetHeartBeatResponse");
        if (isIosOnHeartBeat()) {
            // heartbeat is already on, the response stops the pending wait
            setTimeoutWaiterInactive();/* heartbeat response */
        } else {
            // open heartbeat
            setIosOnHeartBeat(true);
        }
    }

    /**
     * On screen-on while connected (state 2) and with the phone heartbeat on, sends a heartbeat
     * and arms a 15-second reply wait.
     */
    private class WatchScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getState() != 2) {
                QRomLog.d(TAG, "screen on, but state is not conneceted,return!");
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                QRomLog.i(TAG, "screen on, send heartbeat");
                if (isIosOnHeartBeat()) {
                    sendHeartBeat();
                    startHeartBeatWait();/* heartbeat response */
                } else {
                    QRomLog.i(TAG, "ios heart beat is off!");
                }
            }
        }
    }

    /**
     * Echoes the received message bytes back as internal command 1, behind a new sequence number
     * and command header.
     */
    private void onGetHeartBeat(TwsMsg msg) {
        QRomLog.d(TAG, "onGetHeartBeat");
        sendInternalCommand(msg.msgByte(), 1);
    }

    private WatchScreenReceiver watchScreenReceiver;

    /**
     * Decodes ConnectStateData from the message content and acts on its subcommand. Subcommand 0
     * is a switch-name exchange, 2 a handshake reply and 3 an unbind. Other subcommands are
     * ignored.
     */
    private void onGetConnectState(TwsMsg msg) {
        QRomLog.d(TAG, "onGetConnectState");
        ConnectStateData connectStateData = new ConnectStateData();
        JceInputStream jis = new JceInputStream(msg.msgByte(), msg.startPosOfContent());
        connectStateData.readFrom(jis);
        switch (connectStateData.nSubcmd) {
            case 0:
                doSwitchName(connectStateData);
                break;
            case 2:
                onGetShakeHandsResp(connectStateData);
                break;
            case 3:
                doUnbind(connectStateData);
                break;
            default:
                break;
        }
    }

    /**
     * When null, an incoming unbind is handled as the first of the exchange.
     */
    private ConnectStateData unBindStateData;

    private void doUnbind(ConnectStateData connectStateData) {

        QRomLog.e(TAG, "!-------doUnbind----------!");
        if (unBindStateData == null) {
            QRomLog.d(TAG, "doUnbind get first unbind msg");
            handleFirstUnbindMsg(connectStateData);
        } else {
            handle2rdUnbindMsg(connectStateData);
        }
    }

    /**
     * Marks the unbind special state before tearing down, so the loss that follows is not reported
     * as an ordinary disconnect.
     */
    private void handleFirstUnbindMsg(ConnectStateData connectStateData) {
        setUnBindState();
        onStartUnbindSuccess();
    }

    private void handle2rdUnbindMsg(ConnectStateData connectStateData) {
    }

    /**
     * Under syncStatus it clears the saved accept data, forgets the device, closes the socket
     * (state 3), returns to state 0 and reports an abort. This order leaves no device for a later
     * reconnect attempt.
     */
    private void onStartUnbindSuccess() {
        QRomLog.e(TAG, "!-------onStartUnbindSuccess----------!");
        synchronized (syncStatus) {
            SharedPreferencesUtils.clearServerAcceptAll(GlobalObj.g_appContext);
            setBluetoothDevice(null);

            setUnBindState();
            closeSocket();
            setState(0);
            onConnectionAbort();
        }
    }

    /**
     * Needs the base class's mConnectionListener to be set.
     */
    private void onConnectionAbort() {
        QRomLog.e(TAG, "onConnectionAbort");
        mConnectionListener.onConnectionAbort(this);
    }

    /**
     * Two-step exchange. The phone's first message is stored, its index is incremented and it is
     * sent back. The phone must then answer with the stored index + 1 and the same name. For
     * example, the phone sends index 1 "N", this side replies with index 2 "N", and the phone must
     * answer index 3 "N".
     */
    private void doSwitchName(ConnectStateData connectStateData) {
        QRomLog.d(TAG, "doSwitchName");
        if (switchNameStateData == null) {
            handleFirstSwithNameMsg(connectStateData);
        } else {
            handle2rdSwithNameMsg(connectStateData);
        }
    }

    /**
     * Holds the first switch-name message between the two steps; it is cleared after the second.
     */
    private ConnectStateData switchNameStateData;

    private void handle2rdSwithNameMsg(ConnectStateData connectStateData) {
        QRomLog.d(TAG, "" + connectStateData.index + "," + connectStateData.strName);
        // Cancels the 5-second switch-name wait before checking the answer.
        setTimeoutWaiterInactive();/* switch name */
        // A mismatch in either index or name fails the link with reason 6 through
        // onSwitchNameFailed.
        if (connectStateData.index == switchNameStateData.index + 1
                && connectStateData.strName.equals(switchNameStateData.strName)) {
            onSwitchNameSuccess(connectStateData.strName);
        } else {
            QRomLog.e(TAG, "" + switchNameStateData.index + "," + switchNameStateData.strName);
            onSwitchNameFailed();
        }

        // Reset so the next exchange again starts from the first step.
        switchNameStateData = null;
    }

    private void handleFirstSwithNameMsg(ConnectStateData switchName) {
        QRomLog.d(TAG,
                "doSwitchName get first msg:" + switchName.index + "," + switchName.strName + ","
                        + switchName.strPhoneVersion);
        // Cancels whatever wait is current, such as the one armed by onIapConnected for an
        // accepted link.
        setTimeoutWaiterInactive();/* switch name */
        this.switchNameStateData = switchName;
        switchNameStateData.index++;
        savePhoneVersion(switchName);
        // The stored object, with its raised index, is sent back as internal command 5, and a new
        // 5-second wait is armed for the reply.
        sendInternalCommand(switchNameStateData, 5);
        setWaitSwitchName();
    }

    /**
     * Reads a file from external storage in 80000-byte reads and queues each one as a file pack
     * with a new sequence id, which pushes large payloads through the chunked write path.
     */
    private void testBigData() {
        QRomLog.d(TAG, "testBigData");
        FileInputStream fileInputStream;
        try {
            String path = Environment.getExternalStorageDirectory() + "/book/aaa.txt";
            File file = new File(path);
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[80000];
            while (fileInputStream.read(buffer) != -1) {
                long id = SeqGeneratorUtils.getInstance().genSeq();
                writeBuffer(new WeakReference<Handler>(new Handler()), buffer, id);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the phone's OS version in system settings under "IOS_PHONE_OS_VERSION"; null data is
     * skipped.
     */
    private void savePhoneVersion(ConnectStateData data) {
        QRomLog.d(TAG, "savePhoneVersion:" + data);
        if (data != null) {
            Settings.System.putString(context.getContentResolver(), "IOS_PHONE_OS_VERSION",
                    data.strPhoneVersion);
        }
    }

    /**
     * A failed name exchange is reported like a failed socket connect.
     */
    private void onSwitchNameFailed() {
        QRomLog.e(TAG, "onSwitchNameFailed");
        onSocketConnectionFailed();
    }

    /**
     * Moves to state 2 and notifies the connection listener in one syncStatus block, so the device
     * the listener reads is the one just connected.
     */
    private void onConnectSuccess() {
        QRomLog.d(TAG, "onConnectSuccess");
        synchronized (syncStatus) {
            setState(2);
            mConnectionListener.onDeviceConnected(getBluetoothDevice(), this);
        }
    }

    /**
     * The accept callback learns the name before the connected state is reported.
     */
    private void onSwitchNameSuccess(String strName) {
        QRomLog.d(TAG, "onSwitchNameSuccess:" + strName);
        synchronized (syncStatus) {
            if (mIMfiAcceptCallback != null) {
                mIMfiAcceptCallback.onBleServerNameObtained(getBluetoothDevice().getAddress(),
                        strName);
            }
        }
        onConnectSuccess();
    }

    /**
     * Each registered data handler gets its own ReceiverPack message, but all of them share the
     * same payload array.
     */
    public void sendCallBack(byte[] everyTimeTempBuffer) {
        QRomLog.d(TAG, "sendCallBack");
        Handler handler = null;
        synchronized (syncStatus) {
            Iterator<Handler> handlers = mReceiverHandlerSet.iterator();
            while (handlers.hasNext()) {
                handler = handlers.next();
                if (null != handler) {
                    ReceiverPack mReceiverPack = new ReceiverPack();
                    mReceiverPack.setArray(everyTimeTempBuffer);
                    mReceiverPack.setDevice(getBluetoothDevice());
                    Message dataMsg = handler.obtainMessage(MessageConstant.MESSAGE_RECEIVER, mReceiverPack);
                    dataMsg.sendToTarget();// 通知到这个handler
                }
            }
        }
    }

    /**
     * Same delivery as sendCallBack, but to the command handler set.
     */
    public void sendCallBack4Command(byte[] everyTimeTempBuffer) {
        QRomLog.d(TAG, "sendCallBack4Command");
        Handler handler = null;
        synchronized (syncStatus) {
            Iterator<Handler> handlers = mReceiverHandlerSet4Command.iterator();
            while (handlers.hasNext()) {
                handler = handlers.next();
                if (null != handler) {
                    ReceiverPack mReceiverPack = new ReceiverPack();
                    mReceiverPack.setArray(everyTimeTempBuffer);
                    mReceiverPack.setDevice(getBluetoothDevice());
                    Message dataMsg = handler.obtainMessage(MessageConstant.MESSAGE_RECEIVER, mReceiverPack);
                    dataMsg.sendToTarget();// 通知到这个handler
                }
            }
        }
    }

    /**
     * 链接失败
     */
    private void onSocketConnectionFailed() {
        // Returns to state 0 and drops the socket reference without closing it, so tryReconnect
        // will not reuse it, then reports reason 6.
        QRomLog.d(TAG, "mfi onconnectionFailed");
        setState(0);
        socket = null;
        onConnectLostAndNotify(6);
    }

    /**
     * Takes packs one at a time and sends each before taking the next. A null from an interrupted
     * take is skipped. An internal pack whose data equals OVER_FLAG stops the loop and reports the
     * stop.
     */
    public void startWriteLoop() {
        QRomLog.d(TAG, "startWriteLoop");
        while (true) {
            isStartWriteLoopRun = true;
            SendPipePack mSendPipePack = getSendPipePack();
            if (mSendPipePack != null) {
                byte[] type = mSendPipePack.getType();
                byte[] data = mSendPipePack.getData();
                long id = mSendPipePack.getId();
                int length = mSendPipePack.getLength();
                QRomLog.d(TAG,
                        "mfi,startWriteLoop(), get the sendData, data length = " + length);
                // The over flag is recognized by both its type and its exact content, so an
                // ordinary internal command cannot end the loop by accident.
                if (Arrays.equals(type, TYPE_INTERNAL)
                        && Arrays.equals(data, BluetoothUtils.OVER_FLAG)) {
                    QRomLog.d(TAG, "startWriteLoop(), this is private command : over flag");
                    isStartWriteLoopRun = false;
                    handlePrivateCommandOverFlag();
                    break;
                }

                sendDataToRemoteAndRspResult(type, data, id, length);
            }
        }
    }

    /**
     * Each pack still queued behind the over flag gets status 6, then the loss is reported with
     * reason 8.
     */
    private void handlePrivateCommandOverFlag() {
        if (!mBlockingDeque.isEmpty()) {
            QRomLog.d(TAG, "handlePrivateCommandOverFlag(), mBlockingDeque is not empty");
            if (!mSendPipePackArrayList.isEmpty()) {
                mSendPipePackArrayList.clear();
            }
            // drainTo moves the queued packs into the list in order, so they are reported in the
            // order they were queued.
            mBlockingDeque.drainTo(mSendPipePackArrayList);
            mBlockingDeque.clear();
            for (SendPipePack data : mSendPipePackArrayList) {
                sendResultStatus(data.getId(), 6);
            }
        }
        QRomLog.d(TAG, "handlePrivateCommandOverFlag(), to closeSocketAndOutputStream");
        synchronized (syncStatus) {
            onStopWriteLooper();
        }
    }

    /**
     * While the write loop runs, the over flag is queued as an internal pack so it goes ahead of
     * queued file and command packs. If the loop is not running, the stop is reported at once.
     */
    public void sendOverDataToQueue() {
        QRomLog.d(TAG, "send the over flag" + " isStartWriteLoopRun:" + isStartWriteLoopRun);
        if (isStartWriteLoopRun) {
            composeData(TYPE_INTERNAL, BluetoothUtils.OVER_FLAG, -1);
        } else {
            QRomLog.d(TAG, "WriteLoop has closed");
            onStopWriteLooper();
        }
    }

    private void onStopWriteLooper() {
        QRomLog.d(TAG, "onStopWriteLooper");
        onConnectLostAndNotify(8);
    }

    /**
     * Retry backoff multiplier, kept across sends. It grows 1, 2, 4, 8, 16 and resets to 1 after a
     * successful retry or once retries run out.
     */
    int errorCount = 1;
    private final int MAX_ERROR_COUNT = 16;
    /**
     * Largest single IapNWrite. The pack buffer is reused by every write on the write thread.
     */
    final int PACK_SEND_LENGTH = 4000;
    byte[] pack = new byte[PACK_SEND_LENGTH];

    /**
     * Frames the payload behind a 5-byte header (type plus 4-byte length). If the whole frame is
     * under 4000 bytes it is sent in one write. Otherwise the header is sent alone and the payload
     * follows in 4000-byte pieces. Success reports status 1, an exception reports 0, and retries
     * that run out return early after onSendDataError has reported 0.
     */
    private void sendDataToRemoteAndRspResult(byte[] type, byte[] data, long id, int length) {
        QRomLog.d(TAG, "sendDataToRemoteAndRspResult");
        try {
            byte[] lengthByte = ByteUtils.getBytes(length);
            byte[] header = ByteUtils.arrayComb(type, lengthByte);
            int headerLength = 5;
            // Total frame size. For example, a 3994-byte payload gives 3999 and a single write,
            // while a 3995-byte payload gives 4000 and takes the split path.
            int headerBuffer = length + headerLength;
            if (headerBuffer >= PACK_SEND_LENGTH) {
                // 如果要发的包大于等于4000，先发包头再分段发数据
                QRomLog.d("senddata", "before IapNWrite");
                int state = IapTransport.IapNWrite(header, headerLength);
                if (state < 0) {
                    if (onSendDataError(id, header, headerLength)) {
                        QRomLog.e("senddata", "onSendDataError error");
                        return;
                    }
                }
               
                QRomLog.e("senddata", BleTool.getString(header));
                QRomLog.d(TAG, "mfi,sendDataToRemoteAndRspResult, send header:state:" + state+ ","+ BleTool.getString(header));
                int everyTimeBufferLength = PACK_SEND_LENGTH;
                int startPos = 0;
                // For example, a 9500-byte payload goes out as the header, then 4000, 4000 and a
                // final 1500.
                while (length > 0) {
                    if (length > everyTimeBufferLength) {
                        // send 4000
                        System.arraycopy(data, startPos, pack, 0, everyTimeBufferLength);
                        QRomLog.d("senddata", "before IapNWrite");
                        state = IapTransport.IapNWrite(pack, everyTimeBufferLength);
                       
                        QRomLog.e("senddata", BleTool.getString(pack));
                        if (state < 0) {
                            if (onSendDataError(id, pack, everyTimeBufferLength)) {
                                QRomLog.e("senddata", "onSendDataError error");
                                return;
                            }
                        }
                        length = length - everyTimeBufferLength;
                        startPos = startPos + everyTimeBufferLength;

                        QRomLog.d(TAG, "mfi,sendDataToRemoteAndRspResult, send finish buffer:state:"
                                + state);
                    } else {
                        // send to end
                        System.arraycopy(data, startPos, pack, 0, length);
                        QRomLog.d("senddata", "before IapNWrite");
                        state = IapTransport.IapNWrite(pack, length);
                        QRomLog.e("senddata", BleTool.getString(pack));
                        if (state < 0) {
                            if (onSendDataError(id, pack, length)) {
                                QRomLog.e("senddata", "onSendDataError error");
                                return;
                            }
                        }
                        QRomLog.d(TAG, "mfi,sendDataToRemoteAndRspResult, send finish buffer:state:"
                                + state);
                        break;
                    }
                }
            } else {
                // 如果发的包小于4000
                System.arraycopy(header, 0, pack, 0, headerLength);
                System.arraycopy(data, 0, pack, headerLength, length);
                QRomLog.d("senddata", "before IapNWrite");
                int state = IapTransport.IapNWrite(pack, headerBuffer);
                QRomLog.e("senddata", BleTool.getString(pack));
                QRomLog.d(TAG, "mfi,sendDataToRemoteAndRspResult:length<pack:" + headerBuffer + ","
                        + state);
                if (state < 0) {
                    if (onSendDataError(id, pack, length + headerLength)) {
                        QRomLog.e("senddata", "onSendDataError error");
                        return;
                    }
                }
            }
            QRomLog.d(TAG, "mfi,sendDataToRemoteAndRspResult, send finish buffer");
            // Status 1 is also reported when an earlier write recovered through a retry.
            sendResultStatus(id, 1);
        } catch (Exception e) {
            QRomLog.e(TAG, "mfi,sendDataToRemoteAndRspResult, send data fail : " + e.getMessage());
            sendResultStatus(id, 0);
        }
    }

    /**
     * Retries one write with backoff. It sleeps errorCount seconds, doubles errorCount and writes
     * the same bytes again. A positive result resets the count and returns false so sending goes
     * on. Otherwise it recurses. Once the count passes 16 it reports status 0 and returns true.
     * From 1, that is five retries after 1+2+4+8+16 = 31 seconds of sleep.
     */
    private boolean onSendDataError(long id, byte[] header, int headerLength) {
        boolean flag = true;
        int state;
        QRomLog.e(TAG, "onSendDataError:" + errorCount);
        if (errorCount > MAX_ERROR_COUNT) {
            sendResultStatus(id, 0);
            errorCount = 1;
        } else {
            QRomLog.d(TAG, "onSendDataError sleep");
            try {
                Thread.sleep(errorCount * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            errorCount = 2 * errorCount;
            state = IapTransport.IapNWrite(header, headerLength);
            // Only a positive result counts as success here, so a retry that returns 0 recurses
            // again.
            if (state > 0) {
                QRomLog.d(TAG, "onSendDataError:state > 0");
                errorCount = 1;
                flag = false;
            } else {
                QRomLog.d(TAG, "onSendDataError:state < 0");
                flag = onSendDataError(id, header, headerLength);
            }
        }
        return flag;
    }

    /**
     * Blocks until a pack is available; an interrupt yields null, and the write loop ignores it
     * and takes again.
     */
    private SendPipePack getSendPipePack() {

        SendPipePack mSendPipePack = null;
        try {
            mSendPipePack = mBlockingDeque.take();
        } catch (InterruptedException e) {
            QRomLog.e(TAG, "mfi,getSendPipePack(), getSendPipePack fail : " + e.getMessage());
        }
        return mSendPipePack;
    }

    /**
     * Payloads of 2 MiB (2097152 bytes) or more are refused with result 7 and never queued.
     * Internal packs go to the head, others to the tail. Because of that, two internal packs
     * queued back to back are sent newest first.
     */
    public void composeData(byte[] type, byte[] data, long id) {
        final int lengthLimit = 2 * 1024 * 1024;
        int length = data.length;
        QRomLog.d(TAG, "composeData, data length = " + data.length);

        if (length >= lengthLimit) {
            // 如果大于限定值，直接返回超过最大值结果
            sendDataDetectCallback(id, 7);
        } else {
            SendPipePack mSendPipePack = createSendPipePack(type, data, id, length);
            try {
                if (type[0] == TYPE_INTERNAL[0]) {
                    mBlockingDeque.putFirst(mSendPipePack);
                } else {
                    mBlockingDeque.put(mSendPipePack);
                }
                QRomLog.d(TAG, "put data pack to mBlockingDeque, size is : "
                        + mBlockingDeque.size());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public SendPipePack createSendPipePack(byte[] type, byte[] data, long id, int length) {
        SendPipePack mSendPipePack = new SendPipePack();
        mSendPipePack.setType(type);
        mSendPipePack.setId(id);
        mSendPipePack.setLength(length);
        mSendPipePack.setData(data);
        return mSendPipePack;
    }

    /**
     * The handler is registered under the id before queueing, so getHandlerById can find it when
     * the send result arrives.
     */
    public void writeBuffer(WeakReference<Handler> handler, byte[] data, long id) {
        mWeakSendHandler.put(id, handler);
        composeData(TYPE_FILE, data, id);
    }

    public void sendCommand(WeakReference<Handler> handler, byte[] data, long id) {
        mWeakSendHandler.put(id, handler);
        composeData(TYPE_COMMAND, data, id);
    }

    /**
     * internal use
     */
    public boolean sendInternalCommand(JceStruct struct, int cmd) {
        // The payload is an 8-byte sequence number, a 4-byte command (big-endian from
        // DataOutputStream) and the struct's bytes. The sequence number is also the pack id.
        // Returns true once the pack is queued.
        long seq = SeqGeneratorUtils.getInstance().genSeq();
        boolean ret = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeLong(seq);
            dos.writeInt(cmd);
            baos.write(struct.toByteArray());
            composeData(TYPE_INTERNAL, baos.toByteArray(), seq);
            ret = true;
        } catch (IOException e) {
            QRomLog.e(TAG, "sendCmd, cmd is " + String.valueOf(cmd) + " fail with exception: "
                    + e.toString());
        }
        return ret;
    }

    /**
     * internal use
     */
    public boolean sendInternalCommand(byte[] data, int cmd) {
        // Same layout as the struct form, with raw bytes after the 12-byte prefix.
        long seq = SeqGeneratorUtils.getInstance().genSeq();
        boolean ret = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeLong(seq);
            dos.writeInt(cmd);
            baos.write(data);
            composeData(TYPE_INTERNAL, baos.toByteArray(), seq);
            ret = true;
        } catch (IOException e) {
            QRomLog.e(TAG, "sendCmd, cmd is " + String.valueOf(cmd) + " fail with exception: "
                    + e.toString());
        }
        return ret;
    }

    /**
     * Closing unblocks a pending accept() with an IOException, so listenConnect re-listens unless
     * isTerminated is set.
     */
    private void closeServerSocket() {
        QRomLog.e(TAG, "closeServerSocket");
        synchronized (serverSocketLock) {
            if (mServerSocket != null) {
                try {
                    QRomLog.e(TAG, "closeServerSocket mServerSocket != null");
                    mServerSocket.close();
                    QRomLog.e(TAG, "closeServerSocket() success");
                } catch (IOException e) {
                    QRomLog.e(TAG, "closeServerSocket(), server socket close fail : "
                            + e.getMessage());
                } finally {
                    mServerSocket = null;
                }
            }
        }
    }

    /**
     * Sets state 3, then under socketLock closes the input stream, the output stream and the
     * socket. Each reference is set to null even if its close fails, so a repeat call does
     * nothing.
     */
    private void closeSocket() {
        QRomLog.e(TAG, "closeSocket()");
        setState(3);
        synchronized (socketLock) {
            if (mInputStream != null) {
                try {
                    QRomLog.e(TAG, "mInputStream close");
                    mInputStream.close();
                } catch (IOException e) {
                    QRomLog.e(TAG, "mInputStream close fail : " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    mInputStream = null;
                }
            }
            if (mOutputStream != null) {
                try {
                    QRomLog.e(TAG, "mOutputStream close");
                    mOutputStream.close();
                } catch (IOException e) {
                    QRomLog.e(TAG, "mOutputStream close fail : " + e.getMessage());
                    mOutputStream = null;
                    e.printStackTrace();
                } finally {
                    mOutputStream = null;
                }
            }
            if (socket != null) {
                try {
                    QRomLog.e(TAG, "closeSocket socket != null");
                    socket.close();
                } catch (IOException e) {
                    QRomLog.e(TAG, "closeSocket(), socket close fail : " + e.getMessage());
                } finally {
                    socket = null;
                }
            }
        }
    }

    /**
     * manual close socket!
     */
    public int close() {
        // Returns 3 if already closed and 0 if idle, and changes nothing in either case. Otherwise
        // it moves to state 3, closes both sockets and returns 3. For example, in state 2 both
        // sockets are closed and 3 is returned.
        int retValue = 3;
        if (getState() != retValue) {
            if (getState() == 0) {
                retValue = 0;
            } else {
                setState(3);
                closeServerSocket();
                closeSocket();
            }
        }
        return retValue;
    }

    /**
     * Only logs.
     */
    public void onHideQRcode() {
        QRomLog.d(TAG, "onHideQRcode");
    }

    /**
     * These special-state helpers are synchronized on the instance, like the setter and getter
     * they wrap.
     */
    private synchronized boolean isUnBindState() {
        return getSpecialState() == SPECIAL_STATE_UNBIND;
    }

    private synchronized void setUnBindState() {
        QRomLog.d(TAG, "setUnBindState");
        setSpecialState(SPECIAL_STATE_UNBIND);
    }

    private synchronized boolean isDmCloseState() {
        return getSpecialState() == SPECIAL_STATE_DM_CLOSE;
    }

    private synchronized boolean isDmConnSessionCloseState() {
        return getSpecialState() == SPECIAL_STATE_CONN_SESSION_CLOSE;
    }

    private synchronized void setDmCloseState() {
        setSpecialState(SPECIAL_STATE_DM_CLOSE);
    }

    /**
     * DM close moves back to state 1 without reporting, because the special state is not NONE.
     * Connecting-session close returns to state 0, reports reason 11 and clears the special state.
     * Otherwise the state goes to 0 and the given reason is reported only when no special state is
     * set. For example, reason 6 during an unbind sets state 0 and reports nothing.
     */
    private void onConnectLostAndNotify(int reason) {
        if (isDmCloseState()) {
            QRomLog.d(TAG, "onConnectLostAndNotify:STATE_CONNECTING");
            setState(1);
        } else if (isDmConnSessionCloseState()) {
            setState(0);
            reason = 11;
            QRomLog.e(TAG, "onConnectLostAndNotify reason SOCKET_CONN_IOS_SESSION_CLOSE");
            mConnectionListener.onConnectLost(this, reason);
            setSpecialState(SPECIAL_STATE_NONE);
            return;
        } else {
            QRomLog.d(TAG, "onConnectLostAndNotify:STATE_INIT");
            setState(0);
        }

        if (getSpecialState() == SPECIAL_STATE_NONE) {
            QRomLog.e(TAG, "onConnectLostAndNotify reason:" + reason);
            mConnectionListener.onConnectLost(this, reason);
        }
    }

    private synchronized void setSpecialState(int state) {
        specialState = state;
    }

    private synchronized int getSpecialState() {
        return specialState;
    }

    /**
     * Cancels the single current wait, whether heartbeat, handshake or switch name. It is also
     * called when no wait has been armed yet.
     */
    private void setTimeoutWaiterInactive() {
        IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
    }

    /**
     * Only one wait id is kept, so arming a new wait replaces the id of any earlier one.
     */
    private Integer nowTimeoutWaiterId;

    private synchronized void setNowTimeoutWaiterId(Integer nowTimeoutWaiterId) {
        this.nowTimeoutWaiterId = nowTimeoutWaiterId;
    }

    /**
     * Marks the session-close case, so the loss that follows closing the socket is reported with
     * reason 11.
     */
    private void onDmConnectingCloseSession() {
        QRomLog.e(TAG, "onDmConnectingCloseSession");
        setSpecialState(SPECIAL_STATE_CONN_SESSION_CLOSE);
        closeSocket();
    }

    /**
     * Handles code 1003 while connected and not unbinding as a session close. That marks DM close,
     * tells the DM callback or moves to the session-close path, sets state 3, drops buffered input
     * and ends the write loop. Code 1002 only closes the socket. Other codes are ignored.
     */
    @Override
    public void onIapDisconnected(int code) {
        QRomLog.e(TAG, "onIapDisconnected socket : " + socket + ",code : " + code + ",connstate:"
                + getState());
        if (socket != null && !isUnBindState() && isConnectedState() && isIapConnFailSession(code)) {
            QRomLog.d(TAG, "onIapDisconnected onSession close");
            // DM close is set first, so onIosSessionClose can replace it with the
            // connecting-session-close state.
            setDmCloseState();
            onIosSessionClose();
            setState(3);
            clearReadLoopCache();
            sendOverDataToQueue();
        } else if (isIapConnFailAuthCode(code)) {
            QRomLog.d(TAG, "isIapConnFailAuthCode");
            closeSocket();
        }
    }

    private boolean isConnectedState() {
        return getState() == 2;
    }

    private boolean isIapConnFailSession(int code) {
        return code == 1003;
    }

    private boolean isIapConnFailAuthCode(int code) {
        return code == 1002;
    }

    /**
     * Runs the full teardown on link loss. It clears DM close first so the loss reported when the
     * write loop ends is not suppressed. Then it closes the socket, shuts the transport down,
     * drops buffered input, ends the write loop, stops the heartbeat timer and cancels any wait.
     */
    @Override
    public void onLostConnected() {
        QRomLog.e(TAG, "onLostConnected");
        setState(3);
        if (isDmCloseState()) {
            QRomLog.d(TAG, "onLostConnected, is in dm close state, set to special state none!");
            setSpecialState(SPECIAL_STATE_NONE);
        }
        closeSocket();
        IapTransport.ShutDown();
        clearReadLoopCache();
        sendOverDataToQueue();
        stopHeartbeat();
        setTimeoutWaiterInactive();
    }

    /**
     * With no special state it starts both loops after 100 ms. A dialed link is reported as
     * connected at once, while an accepted one waits 5 seconds for the switch-name exchange. In
     * the DM close state with a socket and a DM callback, it takes the socket's peer as the
     * device, clears the special state, moves to state 2, restarts the loops and tells the
     * callback.
     */
    @Override
    public void onIapConnected() {
        QRomLog.d(TAG, "onIapConnected socket:" + socket + ",getSpecialState : " + getSpecialState());
        setTimeoutWaiterInactive();
        if (getSpecialState() == SPECIAL_STATE_NONE) {
            startWriteAndRead();
            if (!isServerSocketAccepted) {
                onConnectSuccess();
            } else {
                QRomLog.d(TAG, "wait for switch name...");
                setWaitSwitchName();
            }
        } else {
            QRomLog.d(TAG, "onIapConnected specail state:" + getSpecialState());
            if (socket != null && isDmCloseState()) {
                QRomLog.d(TAG, "isDmCloseState mIDmStatusCallback:" + mIDmStatusCallback);
                synchronized (syncStatus) {
                    if (mIDmStatusCallback != null) {
                        // The device is taken from the socket, since an unbind may have cleared
                        // the stored one.
                        setBluetoothDevice(socket.getRemoteDevice());
                        setSpecialState(SPECIAL_STATE_NONE);
                        setState(2);
                        startWriteAndRead();
                        mIDmStatusCallback.onDmRestart(getBluetoothDevice());
                    }
                }
            }
        }
    }

    /**
     * With no DM callback it does nothing, and the DM close state stays. If DevMgr has no
     * connected device, the connecting-session-close path runs. Otherwise the callback is told the
     * session is gone.
     */
    private void onIosSessionClose() {
        QRomLog.d(TAG, "onIosSessionClose");
        if (mIDmStatusCallback == null) {
            QRomLog.d(TAG, "onIosSessionClose mIDmStatusCallback = null return!");
            return;
        }
        if (DevMgr.getInstance().connectedDev() == null) {
            // 和DM还没建立连接的时候isDmKilled
            QRomLog.d(TAG, "onDmIsKilled devMgr connectedDev = null");
            onDmConnectingCloseSession();
            return;
        }
        mIDmStatusCallback.onDmIsKilled();
    }

    /**
     * Both loops start after a 100 ms delay on their own threads; isReadLoopRun stops a second
     * read loop if one is still running.
     */
    private void startWriteAndRead() {
        mReadHandler.sendEmptyMessageDelayed(MSG_READ_START_LOOP, 100);
        mWriteHandler.sendEmptyMessageDelayed(MSG_WRITE_START_LOOP, 100);
    }

    /**
     * Registers the screen-on receiver only once.
     */
    private void registerPhoneStateReceiver() {
        if (watchScreenReceiver == null) {
            watchScreenReceiver = new WatchScreenReceiver();
            QRomLog.d(TAG, "registerPhoneStateReceiver!");
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            GlobalObj.g_appContext.registerReceiver(watchScreenReceiver, filter);
        } else {
            QRomLog.d(TAG, "registerPhoneStateReceiver watchScreenReceiver!=null return!");
        }
    }

    /**
     * Replaces any current wait with a 15-second one. If no reply arrives and the state is still
     * 2, Bluetooth is restarted.
     */
    private void startHeartBeatWait() {
        QRomLog.d(TAG, "startHeartBeatWait");
        setTimeoutWaiterInactive();/* heart beat response wait */
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(15000, new Runnable() {
            @Override
            public void run() {
                QRomLog.d(TAG, "startHeartBeatWait time out");
                if (getState() == 2) {
                    QRomLog.e(TAG, "restart bt!");
                    BluetoothController.getInstance().restartBt();
                }
            }
        }, mConnectWorkHandler));
    }

    /**
     * Sends internal command 0 whose payload is a BleTool pack built from a new sequence number.
     */
    private void sendHeartBeat() {
        QRomLog.d(TAG, "sendHeartBeat");
        sendInternalCommand(
                BleTool.createPack(SeqGeneratorUtils.getInstance().genSeq(),
                        0, TYPE_FILE), 0);
    }

    /**
     * Periodic heartbeat timer on its own thread; only one is kept.
     */
    private Timer heartBeat;

    private void startHeartBeat() {
        if (heartBeat == null) {
            heartBeat = new Timer();
            QRomLog.d(TAG, "startHeartbeat Timer");
            // The first heartbeat goes out after 5 seconds and then one every 5 seconds.
            heartBeat.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendHeartBeat();
                }
            }, 5000, 5000); // 5s send heartbeat
        } else {
            QRomLog.d(TAG, "startHeartbeat Timer was started");
        }
    }

    /**
     * Cancels the timer and clears it, because a cancelled Timer cannot be scheduled again and
     * startHeartBeat needs a new one.
     */
    public void stopHeartbeat() {
        if (heartBeat != null) {
            QRomLog.d(TAG, "stopHeartbeat Timer");
            heartBeat.cancel();
            heartBeat = null;
        }

    }

    /**
     * Sends handshake subcommand 2 with index 1 as internal command 5 and arms a 1.5-second wait.
     * The phone should answer with index 2, which onGetShakeHandsResp raises to 3 and sends back.
     */
    public void startShakeHands() {
        QRomLog.d(TAG, "startShakeHand");
        ConnectStateData connectStateData = new ConnectStateData();
        connectStateData.nSubcmd = 2;
        connectStateData.index = 1;
        sendInternalCommand(connectStateData, 5);
        startShakeHandWait();
    }

    private void startShakeHandWait() {
        QRomLog.d(TAG, "startShakeHandWait");
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(1500, new Runnable() {
            @Override
            public void run() {
                // The timeout reports reason 9 only if the link has not reached state 2 by then.
                if (getState() != 2) {
                    QRomLog.e(TAG, "shake hands time out");
                    onConnectLostAndNotify(9);
                }
            }
        }, mConnectWorkHandler));
    }

    /**
     * Arms a 5-second wait that reports reason 9 unless the switch-name exchange cancels it first.
     */
    private void setWaitSwitchName() {
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(5000, new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "setWaitSwitchName timeout");
                onConnectLostAndNotify(9);
            }
        }, mConnectWorkHandler));
    }

    /**
     * A null reply or any index other than 2 closes the socket. Index 2 is raised to 3 and sent
     * back, and the connected state is not set here.
     */
    private void onGetShakeHandsResp(final ConnectStateData connectStateData) {
        QRomLog.d(TAG, "onGetShakeHandsResp");
        if (connectStateData == null) {
            QRomLog.d(TAG, "onGetShakeHandsResp = null exception closeSocket");
            closeSocket();
            return;
        }

        setTimeoutWaiterInactive();/* be processing shake hands */
        if (connectStateData.index == 2) {
            connectStateData.index++;
            sendInternalCommand(connectStateData, 5);
        } else {
            QRomLog.e(TAG, "onGetShakeHandsResp index error:" + connectStateData.index);
            closeSocket();
        }
    }

    /**
     * Whether the phone has answered a heartbeat. It starts false and onGetHeartBeatResponse sets
     * it.
     */
    private volatile boolean iosOnHeartBeat;
    private Object iosHeartBeatLock = new Object();

    public boolean isIosOnHeartBeat() {
        synchronized (iosHeartBeatLock) {
            return iosOnHeartBeat;
        }
    }

    public void setIosOnHeartBeat(boolean iosOnHeartBeat) {
        synchronized (iosHeartBeatLock) {
            this.iosOnHeartBeat = iosOnHeartBeat;
        }
    }

    /**
     * Implemented by whoever sets the accept callback. It receives the accepted device and the
     * address-and-name pair from the switch-name exchange.
     */
    public interface IMfiCallback {
        void onAccepted(BluetoothDevice device);

        void onBleServerNameObtained(String address, String name);
    }

    /**
     * Returns null when the id was never registered or when its handler has been
     * garbage-collected.
     */
    public Handler getHandlerById(long id) {
        if (mWeakSendHandler.containsKey(id)) {
            WeakReference<Handler> mWeakHandler = mWeakSendHandler.get(id);
            if (mWeakHandler != null) {
                return mWeakHandler.get();
            }
        }
        return null;
    }

    /**
     * Slack added to the oversized reassembly buffer. PACKAGE_LENGTH below is 104448 bytes, so
     * frames declaring 208896 bytes or more are refused.
     */
    public static final int LENGTH_IAP_READ = 2036;

    /** package max length for recive */
    public static final int PACKAGE_LENGTH = 1024 * 102;

    /**
     * One type byte plus a 4-byte payload length.
     */
    private static final int HEADER_LENGTH = 5;

    /**
     * The first byte of each of these arrays is the frame type: 1 command, 0 file and 2 internal.
     */
    private static final byte[] TYPE_COMMAND = new byte[] {
        0x01
    };
    private static final byte[] TYPE_FILE = new byte[] {
        0x00
    };
    private static final byte[] TYPE_INTERNAL = new byte[] {
        0x02
    };
    /**
     * Larger reassembly buffer used while a frame too big for allData is collected; resolvePack
     * clears it once the frame has been dispatched.
     */
    byte[] mTempAllBuffer;

}
