/*
 * Test screen for moving a file over three transfer paths: a socket client that connects to an
 * entered host and port, a server started through the master manager, and a send through the main
 * transfer manager to the device's MAC address. Each path registers a listener whose callbacks
 * only build Message objects and post them to the handler, and only the handler touches the views.
 * Each listener is installed before the matching start call, so connect and progress events raised
 * right after starting reach the screen. The file picker only replaces filePath, which sendFile
 * reads at click time.
 */
package com.alvalin.devicemanager.common.ota.amota;

import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.FileTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.FtV2MasterManager;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.TransferStateListener;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import java.io.File;

import qrom.component.log.QRomLog;

public class BohaiFtTestActivity extends TwsActivity implements View.OnClickListener {
    /**
     * Message.what codes shared between the listeners that post and handleMessage that dispatches;
     * arg1 and obj carry the payload for each code.
     */
    public static final int WHAT_STATE = 1;
    public static final int WHAT_PROGRESS = 2;
    public static final int WHAT_FUWUDUAN_START = 3;
    public static final int WHAT_FUWUDUAN_STATE = 4;
    public static final int WHAT_END = 9;

    /**
     * Values placed in arg1 for WHAT_STATE and WHAT_FUWUDUAN_STATE; any other arg1 value leaves
     * the state text unchanged.
     */
    public static final int STATE_CONNECT = 10;
    public static final int STATE_DISCONNECT = 11;

    private static final String TAG = "WifiFtTestActivity";
    private Button clientButton;
    private Button serverButton;
    private EditText ipInput;
    private EditText portInput;
    private Button sendFileButton;
    private ProgressBar sendProgressBar;
    private TextView connStateText;
    private TextView serverStateText;
    private View selectFileView;
    private TextView filePathText;
    private TextView serverIpText;
    private FileBrowserDialog fileChooser;
    /**
     * File sent by sendFile until the picker chooses another, built from the external storage root
     * when the activity is constructed.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/BandManager/GPSFile/agps.ubx";

    /**
     * Created while the activity is built, so it is bound to that thread's looper and runs the
     * view updates there, whatever thread the transfer callbacks arrive on. Unknown what codes
     * fall through with no action.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case WHAT_END:
                onSendComplete(msg);
                break;
            case WHAT_PROGRESS:
                updateProgress(msg);
                break;
            case WHAT_STATE:
                updateConnState(msg);
                break;
            case WHAT_FUWUDUAN_START:
                showServerAddress(msg);
                break;
            case WHAT_FUWUDUAN_STATE:
                updateServerState(msg);
                break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_ft_test);
        clientButton = (Button) findViewById(R.id.kehuduan);
        serverButton = (Button) findViewById(R.id.fuwuduan);
        ipInput = (EditText) findViewById(R.id.ip_input);
        // Prefilled values so the client can connect without typing; the port text is parsed only
        // when connecting.
        ipInput.setText("192.168.43.62");
        portInput = (EditText) findViewById(R.id.port_input);
        portInput.setText("7777");

        sendFileButton = (Button) findViewById(R.id.kehuduan_fasong);
        sendProgressBar = (ProgressBar) findViewById(R.id.progress_send);
        connStateText = (TextView) findViewById(R.id.conn_state);
        serverStateText = (TextView) findViewById(R.id.fuwuduan_state);
        selectFileView = findViewById(R.id.select_file);
        filePathText = (TextView) findViewById(R.id.file_path);
        serverIpText = (TextView) findViewById(R.id.fuwuduan_ip);

        sendFileButton.setOnClickListener(this);
        clientButton.setOnClickListener(this);
        serverButton.setOnClickListener(this);
        selectFileView.setOnClickListener(this);

        filePathText.setText(String.format("文件路径:%s", filePath));
        // The picker callback overwrites filePath and refreshes the label; it does not start a
        // transfer.
        fileChooser = new FileBrowserDialog(this).setFileSelectedListener(new FileBrowserDialog.OnFileSelectedListener() {
            @Override
            public void onFileSelected(File selected) {
                filePath = selected.getAbsolutePath();
                filePathText.setText(String.format("文件路径:%s", filePath));
                QRomLog.i(TAG, "select file " + filePath);
            }
        });
    }

    /**
     * STATE_DISCONNECT shows the disconnected text and STATE_CONNECT the connected text; other
     * arg1 values do nothing.
     */
    private void updateServerState(Message msg) {
        if (msg.arg1 == STATE_DISCONNECT) {
            serverStateText.setText("断开");
        } else if (msg.arg1 == STATE_CONNECT) {
            serverStateText.setText("连接");
        }
    }

    /**
     * obj holds the host string and arg1 the port, as posted by onCreateServerSocket; a null obj
     * would print as "null" through string concatenation.
     */
    private void showServerAddress(Message msg) {
        String ip = (String) msg.obj;
        int port = msg.arg1;
        serverIpText.setText(ip + ":" + port);
    }

    /**
     * Shows the completion toast and resets the bar to 0 so the next transfer starts from empty;
     * nothing in msg is used.
     */
    private void onSendComplete(Message msg) {

        Toast.makeText(this, "发送完成", 0).show();
        sendProgressBar.setProgress(0);
    }

    /**
     * arg1 comes from either onProgress or onUpgradeProgress and is passed to the bar without a
     * range check.
     */
    private void updateProgress(Message msg) {
        sendProgressBar.setProgress(msg.arg1);

    }

    private void updateConnState(Message msg) {
        if (msg.arg1 == STATE_DISCONNECT) {
            connStateText.setText("断开");
        } else if (msg.arg1 == STATE_CONNECT) {
            connStateText.setText("连接");
        }
    }

    /**
     * Dispatches by view id; ids not wired to this listener in onCreate are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.kehuduan:
            connectAsClient();
            break;
        case R.id.fuwuduan:
            startServerMode();
            break;
        case R.id.kehuduan_fasong:
            sendFile();
            break;
        case R.id.select_file:
            chooseFile();
            break;
        default:
            break;

        }
    }

    private void chooseFile() {
        fileChooser.show();
    }

    /**
     * The master listener is installed before startServer, so the socket-created callback that
     * posts the address is already in place.
     */
    private void startServerMode() {
        QRomLog.d(TAG, "onFuwuduan");
        FtV2MasterManager session = FtV2MasterManager.getInstance();
        session.setOnFtMasterListener(new FtV2MasterManager.OnFtMasterListener() {

            @Override
            public void onGetPackData(byte[] data) {

            }

            // Server connection events go to the server state label through WHAT_FUWUDUAN_STATE,
            // kept apart from the client label used by WHAT_STATE.
            @Override
            public void onDisConnect() {
                QRomLog.d(TAG, "onKehuduan onPipeDisconnect");
                Message msg = new Message();
                msg.what = WHAT_FUWUDUAN_STATE;
                msg.arg1 = STATE_DISCONNECT;
                handler.sendMessage(msg);
            }

            @Override
            public void onConnect() {
                QRomLog.d(TAG, "onKehuduan onPipeConnect");
                Message msg = new Message();
                msg.what = WHAT_FUWUDUAN_STATE;
                msg.arg1 = STATE_CONNECT;
                handler.sendMessage(msg);
            }

            @Override
            public void onCreateServerSocket(String ip, int port) {
                QRomLog.d(TAG, "onKehuduan onPipeConnect");
                Message msg = new Message();
                msg.what = WHAT_FUWUDUAN_START;
                msg.arg1 = port;
                msg.obj = ip;
                handler.sendMessage(msg);
            }

        });
        session.startServer();

    }

    /**
     * Registers the pipe listener, then sets the MAC address from the device manager and the type
     * before startTransferAuto; the listener must be set first to catch connect and progress
     * callbacks.
     */
    private void sendFile() {
        QRomLog.d(TAG, "onSendFile");
        MainTransferManagerV2.getInstance().setConnectPipeListener(new TransferStateListener() {

            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onError(int nErrorCode) {

            }

            @Override
            public void onUpgradeProgress(int progress, long now, long total) {
                QRomLog.d(TAG, "onSendFile onUpgradeProgress:" + progress);
                Message msg = new Message();
                msg.what = WHAT_PROGRESS;
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }

            @Override
            public void onDisconnected() {
                QRomLog.d(TAG, "onSendFile onDisconnected");
                Message msg = new Message();
                msg.what = WHAT_STATE;
                msg.arg1 = STATE_DISCONNECT;
                handler.sendMessage(msg);
                // After posting the disconnected state, resets the shared manager instance so a
                // later send begins from its reset state.
                MainTransferManagerV2.getInstance().reset();
            }

            @Override
            public void onConnected() {
                QRomLog.d(TAG, "onSendFile onConnected");
                Message msg = new Message();
                msg.what = WHAT_STATE;
                msg.arg1 = STATE_CONNECT;
                handler.sendMessage(msg);
            }
        });
        MainTransferManagerV2.getInstance().setMacAddress(PaceDeviceManager.getInstance().getMacAddress());
        String agps_path = Environment.getExternalStorageDirectory() + "/BandManager/GPSFile/agps.ubx";
        MainTransferManagerV2.getInstance().switchType(2);
        // The file info uses the current filePath, which may differ from the default, and the
        // current time in milliseconds.
        MainTransferManagerV2.getInstance().startTransferAuto(FileInfo.createAGPSFileInfo(filePath, System.currentTimeMillis()));
    }

    /**
     * Sets the listener first and then parses the port; a non-numeric port shows the invalid-port
     * toast and returns before setIpAndPort, so the listener stays installed but no connection
     * starts.
     */
    private void connectAsClient() {
        QRomLog.d(TAG, "onKehuduan");
        FileTransferManagerV2 reader = FileTransferManagerV2.getInstance();

        reader.setOnFtV2Listener(new FileTransferManagerV2.OnFtV2Listener() {
            @Override
            public void onError(int nErrorCode) {
            }

            // End of transfer posts WHAT_END with no payload; onSendComplete then shows the toast
            // and clears the bar.
            @Override
            public void onEnd(long now, long total) {
                QRomLog.d(TAG, "onKehuduan onEnd");
                Message msg = new Message();
                msg.what = WHAT_END;
                handler.sendMessage(msg);
            }

            @Override
            public void onProgress(int progress, long now, long total) {
                QRomLog.d(TAG, "onKehuduan onProgress:" + progress);
                Message msg = new Message();
                msg.what = WHAT_PROGRESS;
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }

            @Override
            public void onPipeDisconnect(int reason) {
                QRomLog.d(TAG, "onKehuduan onPipeDisconnect");
                Message msg = new Message();
                msg.what = WHAT_STATE;
                msg.arg1 = STATE_DISCONNECT;
                handler.sendMessage(msg);
            }

            @Override
            public void onPipeConnect() {
                QRomLog.d(TAG, "onKehuduan onPipeConnect");
                Message msg = new Message();
                msg.what = WHAT_STATE;
                msg.arg1 = STATE_CONNECT;
                handler.sendMessage(msg);
            }
        });
        int port;
        try {
            // Integer.valueOf throws NumberFormatException on empty or non-numeric text and on
            // values outside the int range, all caught below.
            port = Integer.valueOf(portInput.getEditableText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "端口无效", 0).show();
            return;
        }
        reader.setIpAndPort(ipInput.getEditableText().toString(), port);
        reader.startConnect();
    }
}
