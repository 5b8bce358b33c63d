/*
 * A test screen that drives the GPS data file manager by hand and shows its progress. It registers
 * a callback on the shared GPSFileManager and turns each callback into a Message posted to a
 * main-thread Handler. That Handler updates the status text and a progress bar running from 0 to
 * 100. Two button methods force a download or a push, and onDestroy removes the callback.
 */
package com.alvalin.devicemanager.bohai.GPS;

import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;

public class GPSFileTestActivity extends TwsActivity {

    private static final int MSG_DOWNLOAD_PROGRESS = 101;
    private static final int MSG_DOWNLOAD_DONE = 102;
    private static final int MSG_PUSH_PROGRESS = 103;
    private static final int MSG_PUSH_DONE = 104;
    private static final int MSG_ERROR = 105;

    private TextView statusText;
    private ProgressBar progressBar;

    /**
     * Callbacks may come from the manager's worker thread, so views are touched only here on the
     * main looper. Progress arrives as an Integer in obj, and errors carry the text in obj and the
     * code in arg1.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_DOWNLOAD_PROGRESS:
                int progress = (Integer) msg.obj;
                statusText.setText("正在下载文件");
                progressBar.setProgress(progress);
                break;
            case MSG_DOWNLOAD_DONE:
                statusText.setText("下载完成 准备连接传输");
                break;
            case MSG_PUSH_PROGRESS:
                int pushProgress = (Integer) msg.obj;
                statusText.setText("正在传输文件到手环");
                progressBar.setProgress(pushProgress);
                break;
            case MSG_PUSH_DONE:
                statusText.setText("传输完成");
                break;
            case MSG_ERROR:
                String errorMsg = (String)msg.obj;
                int code = msg.arg1;
                statusText.setText(errorMsg + " \t 错误码 : " + code);
                break;
            default:break;
            }
        }
    };

    /**
     * Each method only builds a pooled Message and posts it, so no view work happens on the
     * calling thread.
     */
    private GPSFileManager.GPSFileCallback fileListener = new GPSFileManager.GPSFileCallback() {
        @Override
        public void onDownloadProgress(int progress) {
            Message msg = Message.obtain();
            msg.what = MSG_DOWNLOAD_PROGRESS;
            msg.obj = progress;
            uiHandler.sendMessage(msg);
        }

        @Override
        public void onDownloadDone() {
            Message msg = Message.obtain();
            msg.what = MSG_DOWNLOAD_DONE;
            uiHandler.sendMessage(msg);
        }

        @Override
        public void onPushProgress(int progress) {
            Message msg = Message.obtain();
            msg.what = MSG_PUSH_PROGRESS;
            msg.obj = progress;
            uiHandler.sendMessage(msg);
        }

        @Override
        public void onPushDone() {
            Message msg = Message.obtain();
            msg.what = MSG_PUSH_DONE;
            uiHandler.sendMessage(msg);
        }

        @Override
        public void onError(String error, int code) {
            Message msg = Message.obtain();
            msg.what = MSG_ERROR;
            msg.obj = error;
            msg.arg1 = code;
            uiHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initViews();
        registerListener();
    }

    private void registerListener() {
        GPSFileManager.getInstance().setCallback(fileListener);
    }

    private void initActionBar() {
        getTwsActionBar().setTitle("GPS Test");
    }

    private void initViews() {
        setContentView(R.layout.activity_agps_file_test);
        statusText = (TextView)findViewById(R.id.tv);
        progressBar = (ProgressBar)findViewById(R.id.progress_send);
        // A maximum of 100 matches the percentage that onDownloadProgress sends.
        progressBar.setMax(100);
    }

    public void onCheckGps(View v) {
        // force=true downloads even when the file is recent, unless the manager is busy or already
        // checking.
        GPSFileManager.getInstance().checkGpsFile(true, false);
    }

    public void onPushGps(View v) {
        // forcePush pushes the existing file when the last update is recent; otherwise the manager
        // still downloads first.
        GPSFileManager.getInstance().checkGpsFile(false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton outlives this screen, so clearing the callback stops it from posting
        // updates meant for destroyed views.
        GPSFileManager.getInstance().setCallback(null);
    }
}
