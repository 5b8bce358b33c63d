/*
 * A manual test screen for file transfer. Its buttons start the device as a server through
 * FtV2MasterManager, connect as a client to the typed address through FileTransferManagerV2, or
 * send a test file through that client manager. Listener callbacks from both managers never touch
 * views directly. Each one wraps its data in a Message for handler, which routes by what to the
 * update methods, with arg1 carrying a state code, port or progress, and obj carrying the server
 * IP. The client listener and address are set before startConnect is called.
 */
package com.alvalin.devicemanager.lanjing.setting;

import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.filetransfermanager.protoband.FileTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.FtV2MasterManager;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class WifiFtTestActivity extends TwsActivity implements View.OnClickListener {
    private final static String TAG = "WifiFtTestActivity";
    /**
     * The meaning of arg1 depends on the code: a state code for WHAT_STATE and
     * WHAT_FUWUDUAN_STATE, the port for WHAT_FUWUDUAN_START and the chunk index for WHAT_PROGRESS.
     * WHAT_END carries nothing.
     */
    public static final int WHAT_STATE = 1;
    public static final int WHAT_PROGRESS = 2;
    public static final int WHAT_FUWUDUAN_START = 3;
    public static final int WHAT_FUWUDUAN_STATE = 4;
    public static final int WHAT_END = 9;

    /**
     * These values go into arg1 of the two state messages; any other value leaves the state text
     * unchanged.
     */
    public static final int STATE_DISCONNECT = 11;
    public static final int STATE_CONNECT = 10;

    /**
     * Created with no Looper, it binds to the looper of the thread that constructs the activity,
     * which is the main thread. Messages posted from listener callbacks are therefore handled
     * where views may be updated.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_STATE:
                    updateConnState(msg);
                    break;
                case WHAT_PROGRESS:
                    updateProgress(msg);
                    break;
                case WHAT_END:
                    showSendComplete(msg);
                    break;
                case WHAT_FUWUDUAN_START:
                    updateServerIp(msg);
                    break;
                case WHAT_FUWUDUAN_STATE:
                    updateServerState(msg);
                    break;
                default:
                    break;
            }
        }
    };
    private Button clientButton;
    private Button serverButton;
    private EditText ipInput;
    private EditText portInput;
    private Button sendButton;
    private ProgressBar progressBar;

    private TextView connStateView;
    private TextView serverStateView;
    private TextView serverIpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_ft_test);

        clientButton = (Button) findViewById(R.id.kehuduan);
        serverButton = (Button) findViewById(R.id.fuwuduan);

        ipInput = (EditText) findViewById(R.id.ip_input);
        // Prefilled defaults let the client button be pressed without typing; startClientConnect
        // reads both fields only at click time.
        ipInput.setText("192.168.43.62");
        portInput = (EditText) findViewById(R.id.port_input);
        portInput.setText("7777");

        sendButton = (Button) findViewById(R.id.kehuduan_fasong);
        progressBar = (ProgressBar) findViewById(R.id.progress_send);

        connStateView = (TextView) findViewById(R.id.conn_state);
        serverStateView = (TextView) findViewById(R.id.fuwuduan_state);
        serverIpView = (TextView) findViewById(R.id.fuwuduan_ip);

        sendButton.setOnClickListener(this);
        clientButton.setOnClickListener(this);
        serverButton.setOnClickListener(this);
    }


    private void updateServerState(Message msg) {
        if (msg.arg1 == STATE_DISCONNECT) {
            // The label shows the disconnected text for STATE_DISCONNECT and the connected text
            // for STATE_CONNECT.
            serverStateView.setText("断开");
        } else if (msg.arg1 == STATE_CONNECT) {
            serverStateView.setText("连接");
        }
    }

    /**
     * Shows the server socket's address as ip:port, built from obj and arg1 of a
     * WHAT_FUWUDUAN_START message.
     */
    private void updateServerIp(Message msg) {
        String ip = (String) msg.obj;
        int port = msg.arg1;
        serverIpView.setText(ip + ":" + port);
    }

    private void showSendComplete(Message msg) {
        Toast.makeText(this, "发送完成", 0).show();
        // Resets the bar so the next transfer starts from empty.
        progressBar.setProgress(0);
    }

    /**
     * arg1 holds the chunk index from onProgress and is used directly as the progress value;
     * ProgressBar clamps it to its configured max.
     */
    private void updateProgress(Message msg) {
        int progress = msg.arg1;
        progressBar.setProgress(progress);
    }

    /**
     * Uses the same mapping as updateServerState, but for the client pipe's label.
     */
    private void updateConnState(Message msg) {
        if (msg.arg1 == STATE_DISCONNECT) {
            connStateView.setText("断开");
        } else if (msg.arg1 == STATE_CONNECT) {
            connStateView.setText("连接");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kehuduan:
                startClientConnect();
                break;
            case R.id.kehuduan_fasong:
                sendFile();
                break;
            case R.id.fuwuduan:
                startServerMode();
                break;

            default:
                break;

        }
    }

    /**
     * The listener is registered before startServer, so callbacks raised while starting are
     * delivered. Each callback posts a message instead of updating views.
     */
    private void startServerMode() {
        QRomLog.d(TAG, "onFuwuduan");
        FtV2MasterManager manager = FtV2MasterManager.getInstance();
        manager.setOnFtMasterListener(new FtV2MasterManager.OnFtMasterListener() {
            @Override
            public void onCreateServerSocket(String ip, int port) {
                QRomLog.d(TAG, "onKehuduan onPipeConnect");
                Message message = new Message();
                message.what = WHAT_FUWUDUAN_START;
                // The port goes into arg1 and the ip into obj, matching what updateServerIp reads.
                message.arg1 = port;
                message.obj = ip;
                handler.sendMessage(message);
            }

            @Override
            public void onConnect() {
                QRomLog.d(TAG, "onKehuduan onPipeConnect");
                Message message = new Message();
                message.what = WHAT_FUWUDUAN_STATE;
                message.arg1 = STATE_CONNECT;
                handler.sendMessage(message);
            }

            @Override
            public void onDisConnect() {
                QRomLog.d(TAG, "onKehuduan onPipeDisconnect");
                Message message = new Message();
                message.what = WHAT_FUWUDUAN_STATE;
                message.arg1 = STATE_DISCONNECT;
                handler.sendMessage(message);
            }

            @Override
            public void onGetPackData(byte[] data) {

            }
        });
        manager.startServer();
    }

    /**
     * Asks the client manager to send its own test file; no path or content is chosen here.
     */
    private void sendFile() {
        QRomLog.d(TAG, "onSendFile");
        FileTransferManagerV2 manager = FileTransferManagerV2.getInstance();
        manager.sendTestFile();
    }

    private void startClientConnect() {
        QRomLog.d(TAG, "onKehuduan");
        FileTransferManagerV2 manager = FileTransferManagerV2.getInstance();
        manager.setOnFtV2Listener(new FileTransferManagerV2.OnFtV2Listener() {
            @Override
            public void onEnd(long startTime, long endTime) {
                QRomLog.d(TAG, "onKehuduan onEnd");
                Message message = new Message();
                message.what = WHAT_END;
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(int chunkindex, long time, long totalTime) {
                // Only the chunk index is forwarded, as the progress value; the timing arguments
                // are dropped.
                QRomLog.d(TAG, "onKehuduan onProgress:" + chunkindex);
                Message message = new Message();
                message.what = WHAT_PROGRESS;
                message.arg1 = chunkindex;
                handler.sendMessage(message);
            }

            @Override
            public void onPipeConnect() {
                QRomLog.d(TAG, "onKehuduan onPipeConnect");
                Message message = new Message();
                message.what = WHAT_STATE;
                message.arg1 = STATE_CONNECT;
                handler.sendMessage(message);
            }

            @Override
            public void onPipeDisconnect(int reason) {
                // The disconnect reason is not forwarded; the label only switches to the
                // disconnected text.
                QRomLog.d(TAG, "onKehuduan onPipeDisconnect");
                Message message = new Message();
                message.what = WHAT_STATE;
                message.arg1 = STATE_DISCONNECT;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int reason) {

            }
        });
        // The address text is passed on as typed, without checks.
        String ip = ipInput.getEditableText().toString();
        // The port field must hold a decimal integer. Empty or other text is rejected here, after
        // the listener is set but before the address is applied.
        int port;
        try {
            port = Integer.valueOf(portInput.getEditableText().toString());
        } catch (NumberFormatException e) {
            QRomLog.d(TAG, "onKehuduan invalid port");
            return;
        }
        // The address is applied before startConnect, which follows it. If the port fails to
        // parse, neither runs, but the listener set above stays registered.
        manager.setIpAndPort(ip, port);
        manager.startConnect();
    }
}
