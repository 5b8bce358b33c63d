/*
 * Singleton that sends the Wi-Fi name and password from TestConfigManager to the device through
 * the SmartBle protocol, then reports the result to one SetManagerCallback. connectWifi writes the
 * credentials and arms a 30-second timeout. The listener added by startListening reports the
 * device's IP and port, or an error. A timeout, a failed write or any error code other than 4
 * calls onFail. Success and every failure path first remove the pending timeout.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.util.TestConfigManager;

import qrom.component.log.QRomLog;

public class WifiSetManager {
    private static final String TAG = "TestOtaWifiSetManager";
    private static final long TIMEOUT_MS = 30 * 1000;
    /**
     * Bound to the main looper, so the timeout fires on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            notifyFailure();
        }
    };
    /**
     * True while wifiListener is registered. It makes repeated startListening or stopListening
     * calls no-ops.
     */
    private boolean connecting = false;
    private SetManagerCallback callback;

    private SimpleANotificationListener wifiListener = new SimpleANotificationListener() {
        @Override
        public void onWifiConnection(String ip, int port) {
            super.onWifiConnection(ip, port);
            QRomLog.d(TAG, "onWifiConnection");
            notifySuccess(ip, port);
        }

        @Override
        public void onWifiConnectionError(int errorCode) {
            super.onWifiConnectionError(errorCode);
            QRomLog.d(TAG, "onWifiConnectionError " + errorCode);
            // Code 4 is ignored, so the pending timeout can still report failure later.
            if (errorCode != 4) {
                notifyFailure();
            }
        }
    };

    private static class InstanceHolder {
        private static final WifiSetManager INSTANCE = new WifiSetManager();
    }

    public static WifiSetManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private WifiSetManager() {
    }

    public void connectWifi() {
        QRomLog.d(TAG, "connectWifi");
        String wifiName = TestConfigManager.getWifiName();
        // With no name configured, the failure is reported at once and no timeout is armed.
        if (TextUtils.isEmpty(wifiName)) {
            Toast.makeText(GlobalObj.g_appContext, "请设置wifi名字", 1).show();
            notifyFailure();
            return;
        }
        String pwd = TestConfigManager.getWifiPassword();
        // Armed before the write. Handler.removeCallbacks removes every pending post of this
        // runnable, so one notify cancels all of them.
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        Future<Void> future = null;
        // An empty password uses writeWifiConnectionEx with zero for encryption, auth and the last
        // argument. A non-empty password uses AES with WPA/WPA2-PSK.
        if (TextUtils.isEmpty(pwd)) {
            QRomLog.d(TAG, "sendWifiInfo pw null");
            future = SmartBle.getInstance().getProtocal().writeWifiConnectionEx(wifiName, pwd,
                    0, 0, 0L);
        } else {
            QRomLog.d(TAG, "sendWifiInfo pw not null");
            future = SmartBle.getInstance().getProtocal().writeWifiConnection(wifiName, pwd,
                    IPaceProtocal.WifiEncryption.WLM_ENCRYPT_AES, IPaceProtocal.WifiAuth.WLM_WPA_WPA2_AUTH_PSK, 0L);
        }
        // A successful write is only logged. The real result arrives later through wifiListener,
        // or as the timeout.
        future.success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "发送wifi设置指令成功");
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                QRomLog.d(TAG, "发送wifi设置指令失败");
                notifyFailure();
            }
        });
    }

    /**
     * 设备通过ble连接回调的wifi信息
     */
    public void startListening() {
        if (connecting) {
            return;
        }
        connecting = true;
        SmartBle.getInstance().registerListener(wifiListener);
    }

    /**
     * 结束监听由ble连接回调的wifi数据
     */
    public void stopListening() {
        if (!connecting) {
            return;
        }
        connecting = false;
        SmartBle.getInstance().unregisterListener(wifiListener);
    }

    private void notifyFailure() {
        handler.removeCallbacks(timeoutRunnable);
        // Without a callback the result is dropped, but the timeout is still cancelled.
        if (callback != null) {
            callback.onFail();
        }
    }

    private void notifySuccess(String ip, int port) {
        handler.removeCallbacks(timeoutRunnable);
        if (callback != null) {
            callback.onSuccess(ip, port);
        }
    }

    public interface SetManagerCallback {
        void onSuccess(String ip, int port);

        void onFail();
    }

    /**
     * Replaces the single callback. Results that arrive afterwards go to the new one.
     */
    public void setCallback(SetManagerCallback callback) {
        this.callback = callback;
    }
}
