/*
 * Sends the phone's current Wi-Fi SSID and a password to a BLE-linked device so the device can
 * join that network, and reports the outcome to a view. start reads the SSID and any stored
 * password, and picks the 5G or normal view. connectWithPassword checks the BLE link and phone
 * Wi-Fi, then posts MSG_SEND_PASSWORD to a main-looper handler, which calls connectToWifi.
 * connectToWifi arms a 30 s timeout and writes the connection command. The device's later reply or
 * error arrives through notificationListener, which registerListeners and release attach and
 * detach, and release also needs registerListeners to have run first.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.filetransfermanager.protoband.main.BohaiWifiPasswordManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.util.WifiUtils;
import com.tencent.tws.util.WriteDataUtils;

import java.util.List;
import java.util.Set;

import qrom.component.log.QRomLog;

public class WifiSetPresenter implements WifiSetContract.WifiSetContractPresenter {

    protected static final String TAG = "WifiSetPresenter";

    private WifiManager wifiManager;

    protected final WifiSetContract.WifiSetContractView view;

    private final Context context;

    /**
     * If no onWifiConnection reply cancels it within 30000 ms, MSG_CONNECT_TIMEOUT fires and the
     * view shows a failure.
     */
    protected static final int CONNECT_TIMEOUT_MS = 30 * 1000;

    protected static final int MSG_CONNECT_TIMEOUT = 120;

    protected static final int MSG_CONNECT_FAILED = 121;

    protected static final int MSG_RETRY_FAILED = 122;

    protected static final int MSG_SET_FAILED = 123;

    protected static final int MSG_SEND_PASSWORD = 124;

    protected static final int MSG_RESET_VIEW = 125;

    /**
     * Runs every view callback on the main thread, whatever thread posted the message.
     * MSG_CONNECT_TIMEOUT and MSG_CONNECT_FAILED call view.onConnectFail directly.
     * MSG_RETRY_FAILED and MSG_SET_FAILED go through notifyConnectFailed, which also cancels the
     * pending timeout. Every case is skipped once the view reports it is destroyed.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QRomLog.d(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                case MSG_CONNECT_TIMEOUT:
                    if (view != null && !view.isDestroyed()) {
                        view.onConnectFail();
                    }
                    break;
                case MSG_CONNECT_FAILED:
                    if (view != null && !view.isDestroyed()) {
                        view.onConnectFail();
                    }
                    break;
                case MSG_RETRY_FAILED:
                    if (view != null && !view.isDestroyed()) {
                        notifyConnectFailed();
                    }
                    break;
                case MSG_SET_FAILED:
                    if (view != null && !view.isDestroyed()) {
                        notifyConnectFailed();
                    }
                    break;
                case MSG_SEND_PASSWORD:
                    if (view != null && !view.isDestroyed()) {
                        // obj carries the password that sendPasswordMessage put into the message.
                        String password = (String) msg.obj;
                        connectToWifi(password);
                    }
                    break;
                case MSG_RESET_VIEW:
                    if (view != null && !view.isDestroyed()) {
                        view.resetView();
                    }
                    break;
            }

        }
    };

    private WifiStateReceiver wifiStateReceiver;

    /**
     * SSID as read by the last loadWifiPassword. connectToWifi sends this value, and
     * onWifiConnected saves it. It is refreshed when the receiver sees a CONNECTED network state.
     */
    private String wifiName = "";

    private String lastWifiName = "";

    /**
     * Counts errno 2 or 3 reports since the last success. It resets on onWifiConnection, or when
     * sendPasswordMessage finds it at 3 or more.
     */
    private int failCount = 0;

    /**
     * Both stay null until updateWifiAuthAndEncryption finds a matching scan result. They are
     * never cleared, so a later call that matches nothing keeps the earlier values. connectToWifi
     * substitutes AES and WPA/WPA2 PSK while they are null.
     */
    private IPaceProtocal.WifiEncryption encryption;
    private IPaceProtocal.WifiAuth auth;

    /**
     * The password last sent. onWifiConnected saves it together with wifiName.
     */
    private String password;

    private SimpleANotificationListener notificationListener = new SimpleANotificationListener() {
        @Override
        public void onWifiConnection(String ssid, int encryptType) {
            super.onWifiConnection(ssid, encryptType);
            QRomLog.d(TAG, "onWifiConnection");

            failCount = 0;
            onWifiConnected(ssid, encryptType);
        }

        @Override
        public void onWifiConnectionError(int errno) {
            super.onWifiConnectionError(errno);
            QRomLog.d(TAG, "onWifiConnectionError : " + errno);
            // Only errno 2 and 3 count toward the three-failure threshold checked in
            // sendPasswordMessage. Every errno is passed to onConnectionError, which does nothing
            // in this class.
            if (errno == 2 || errno == 3) {
                failCount++;
            }

            onConnectionError(errno);

        }
    };

    /**
     * The presenter registers itself with the view. If the BLE link is down, a connection attempt
     * starts here, instead of waiting for the first connectWithPassword.
     */
    public WifiSetPresenter(Context context, WifiSetContract.WifiSetContractView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        // 本方法先获取蓝牙连接状态
        if (!isBleConnected()) {
            QRomLog.d(TAG, "wifi set ble not connected");
            PaceDeviceManager.getInstance().connect();
        }
    }

    @Override
    public void start() {
        // Must run before connectWithPassword and before the receiver fires, because
        // getCurrentSsid, isWifiEnabled and updateWifiAuthAndEncryption all dereference the
        // wifiManager set in initWifiManager.
        initWifiManager();
        updateWifiView();
    }


    private void updateWifiView() {
        if (WifiUtils.is5GWifi(context)) {
            view.show5GWifiView();
        } else {
            view.showNormalView();
        }
    }

    private void initWifiManager() {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        loadWifiPassword();
    }

    private void loadWifiPassword() {
        // The stored password is fetched asynchronously by SSID and shown in the view when it
        // arrives. A failure is only logged, so the password field keeps whatever it held.
        wifiName = getCurrentSsid();
        view.updateWifiName(wifiName);
        BohaiWifiPasswordManager.getInstance().getPassword(wifiName).success(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String password) {
                // Logs only whether a password exists, masking it as ***.
                QRomLog.d(TAG, "wifi " + (TextUtils.isEmpty(password) ? "" : "***"));
                view.updateWifiPassword(password);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "onFail " + e.getMessage());
            }
        });
    }

    /**
     * Checks run in this order: BLE link, then phone Wi-Fi, then send. In the first two branches
     * the password is not queued, so the user must submit again once the link or Wi-Fi is back.
     */
    @Override
    public void connectWithPassword(final String password) {
        if (!isBleConnected()) {
            view.showDeviceDisconnected();
            PaceDeviceManager.getInstance().connect();
        } else if (!isWifiEnabled()) {
            view.showWifiDisable();
        } else {
            view.showProgress();
            sendPasswordMessage(password);
        }
    }

    private void sendPasswordMessage(final String password) {
        // createResolvedFuture resolves with null before returning. A protected override can gate
        // the send on other work. If that future fails, MSG_SET_FAILED is posted through
        // notifyFailure.
        createResolvedFuture().success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Message message = Message.obtain();
                message.what = MSG_SEND_PASSWORD;
                message.obj = password;
                // Example: after three errno 2 or 3 replies, failCount is 3. The next submit
                // resets it to 0, writes a Wi-Fi disconnect command to the device and posts
                // MSG_SEND_PASSWORD after 10000 ms. Below 3, the message is posted at once. The
                // delayed path first removes any queued MSG_SEND_PASSWORD; the immediate path does
                // not.
                if (failCount >= 3) {
                    failCount = 0;
                    writeWifiDisconnectCmd();
                    sendDelayedMessage(message, 10 * 1000);
                } else {
                    sendMessage(message);
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                notifyFailure();
            }
        });
    }

    private void writeWifiDisconnectCmd() {
        QRomLog.d(TAG, "writeWifiDisconnectCmd ");
        WriteDataUtils.getInstance().writeWifiDisconnect();
    }

    /**
     * Runs on the main thread from MSG_SEND_PASSWORD. The timeout is armed before the write, so it
     * also covers a write that never completes. An empty password goes through
     * writeWifiConnectionEx with zero type values. A non-empty one first derives auth and
     * encryption from the scan results.
     */
    private void connectToWifi(String password) {
        this.password = password;
        QRomLog.d(TAG, "toConnectWifi:" + wifiName + "," + (TextUtils.isEmpty(password) ? "" : "***"));
        startConnectTimeout();
        Future<Void> future;
        if (TextUtils.isEmpty(password)) {
            QRomLog.d(TAG, "sendWifiInfo pw null");
            future = SmartBle.getInstance().getProtocal().writeWifiConnectionEx(wifiName, password,
                    0, 0, 0L);
        } else {
            QRomLog.d(TAG, "sendWifiInfo pw not null");
            updateWifiAuthAndEncryption();
            future = SmartBle.getInstance().getProtocal().writeWifiConnection(wifiName, password,
                    encryption != null ? encryption : IPaceProtocal.WifiEncryption.WLM_ENCRYPT_AES,
                    auth != null ? auth : IPaceProtocal.WifiAuth.WLM_WPA_WPA2_AUTH_PSK, 0L);
            QRomLog.d(TAG, "sendWifiInfo:" + wifiName + ",pw:***" + ", encrypt: " + encryption +
                    ", auth: " + auth);
        }
        // A successful write is only logged; the real result comes later from notificationListener
        // or the timeout. A failed write posts MSG_SET_FAILED, which cancels the timeout and shows
        // the failure.
        future.success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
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

    protected void notifyFailure() {
        sendMessageById(MSG_SET_FAILED);
    }

    /**
     * Removing pending messages with the same id first keeps at most one of them queued.
     */
    protected void sendMessageById(int id) {
        if (handler != null) {
            handler.removeMessages(id);
            handler.sendEmptyMessage(id);
        }
    }

    /**
     * Unlike the other senders, this one removes nothing, so repeated calls can queue duplicates.
     */
    protected void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }


    protected void sendEmptyMessageDelayed(int msgId, int delayMs) {
        if (handler != null) {
            handler.removeMessages(msgId);
            handler.sendEmptyMessageDelayed(msgId, delayMs);
        }
    }

    protected void sendDelayedMessage(Message msg, int delayMs) {
        if (handler != null) {
            handler.removeMessages(msg.what);
            handler.sendMessageDelayed(msg, delayMs);
        }
    }

    protected Future<Void> createResolvedFuture() {
        Promise<Void> promise = new Promise<>();
        promise.resolve(null);
        return promise.getFuture();
    }

    /**
     * Removing the earlier timeout first restarts the full 30 s window on each attempt.
     */
    protected void startConnectTimeout() {
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, CONNECT_TIMEOUT_MS);
    }

    protected void cancelConnectTimeout() {
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
    }

    /**
     * An empty hook that a subclass can override to react to any device error code.
     */
    protected void onConnectionError(int errno) {

    }

    /**
     * Saves the presenter's wifiName and the password it sent, not the ssid argument reported by
     * the device.
     */
    protected void onWifiConnected(String ssid, int encryptType) {
        cancelConnectTimeout();
        BohaiWifiPasswordManager.getInstance().saveWifiInfo(wifiName, password);
    }

    protected void notifyConnectFailed() {
        cancelConnectTimeout();
        view.onConnectFail();
    }

    /**
     * From API 17, WifiInfo.getSSID returns a UTF-8 name wrapped in double quotes. "\"Home\""
     * becomes "Home" here, so the name matches what the view shows and what the password store is
     * keyed by.
     */
    public String getCurrentSsid() {
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (Build.VERSION.SDK_INT >= 17 && ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @Override
    public void registerListeners() {
        // release unregisters this receiver, so registerListeners must have run first. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerWifiReceiver();
        SmartBle.getInstance().registerListener(notificationListener);
    }

    /**
     * Listens for five actions, but onReceive acts only on WIFI_STATE_CHANGED_ACTION and
     * NETWORK_STATE_CHANGED_ACTION.
     */
    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        wifiStateReceiver = new WifiStateReceiver();
        context.registerReceiver(wifiStateReceiver, filter);
    }

    @Override
    public void release() {
        handler.removeMessages(MSG_SEND_PASSWORD);
        cancelConnectTimeout();
        unregisterWifiReceiver();
        SmartBle.getInstance().unregisterListener(notificationListener);
    }

    private void unregisterWifiReceiver() {
        context.unregisterReceiver(wifiStateReceiver);
    }

    private boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    private boolean isBleConnected() {
        return PaceDeviceManager.getInstance().isConnected();
    }

    class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            QRomLog.d(TAG, "actioin:" + action);
            QRomLog.d(TAG, "==>" + bundleToString(bundle));
            // wifi状态发生变化之后
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // -1 is returned when the extra is missing, and it matches no case.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                QRomLog.d(TAG, "wifiState:" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_DISABLED");
                        view.showWifiDisable();
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_ENABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_ENABLED");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_UNKNOWN");
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_DISABLING");
                        break;
                }
            }

            // 网络状态发生变化之后
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo netWorkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                if (netWorkInfo != null) {
                    // 获取网络对应的状态
                    NetworkInfo.State state = netWorkInfo.getState();
                    QRomLog.d(TAG, "NetWork Sate Change:" + state + " connectedBssid:" + bssid);
                    // On a CONNECTED state the SSID, stored password and 5G view are reloaded, so
                    // switching phone networks updates the form. Every other state is only logged.
                    if(state != NetworkInfo.State.DISCONNECTED) {
                        if(state == NetworkInfo.State.CONNECTED) {
                            loadWifiPassword();
                            updateWifiView();
                        }
                    }
                }
            }
        }

        /**
         * EXTRA_WIFI_STATE is read with getInt, and every other key with the generic get, to build
         * a log dump.
         */
        private String bundleToString(Bundle bundle) {
            StringBuilder sb = new StringBuilder();
            Set<String> keySets = bundle.keySet();
            for (String key : keySets) {
                if (key.equals(WifiManager.EXTRA_WIFI_STATE)) {
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                } else {
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
                }
            }

            return sb.toString();
        }
    }

    /**
     * Derives the auth and encryption types from the capabilities of the scan result
     * whose BSSID matches the currently connected network.
     */
    private void updateWifiAuthAndEncryption() {
        // Only the scan result whose BSSID equals the connected access point's BSSID is examined.
        final String wifiBssid = wifiManager.getConnectionInfo().getBSSID();

        List<ScanResult> scanResults = wifiManager.getScanResults();
        for (final ScanResult scanResult : scanResults) {
            String bssid = scanResult.BSSID;
            if (!bssid.equals(wifiBssid)) {
                continue;
            }
            String capabilities = scanResult.capabilities;
            QRomLog.d(TAG, "scanResult : " + scanResult);
            // "WPA" also matches inside "WPA2". For "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" the
            // counts are WPA 2 and WPA2 1, giving WPA_WPA2. For "[WPA2-PSK-CCMP][ESS]" they are 1
            // and 1, giving WPA2. For "[WPA-PSK-TKIP][ESS]" they are 1 and 0, giving WPA. Any
            // other combination leaves auth unchanged.
            int WEPcount = countOccurrences(capabilities, "WEP");
            int WPACount = countOccurrences(capabilities, "WPA");
            int WPA2Count = countOccurrences(capabilities, "WPA2");

            QRomLog.d(TAG, "WEPCount : " + WEPcount);
            QRomLog.d(TAG, "WPACount : " + WPACount);
            QRomLog.d(TAG, "WPA2Count : " + WPA2Count);

            if (WEPcount > 0) {
                auth = IPaceProtocal.WifiAuth.WLM_WPA_AUTH_DISABLED;
            }

            if (WPACount == 1 && WPA2Count == 0) {
                auth = IPaceProtocal.WifiAuth.WLM_WPA_AUTH_PSK;
            }

            if (WPACount == 1 && WPA2Count == 1) {
                auth = IPaceProtocal.WifiAuth.WLM_WPA2_AUTH_PSK;
            }

            if (WPACount == 2 && WPA2Count == 1) {
                auth = IPaceProtocal.WifiAuth.WLM_WPA_WPA2_AUTH_PSK;
            }

            QRomLog.d(TAG, "TKIPcount : " + capabilities);
            int TKIPCount = countOccurrences(capabilities, "TKIP");
            // CCMP+TKIP is tested first because such a string also contains TKIP and CCMP. For
            // example, "[WPA2-PSK-CCMP+TKIP]" yields TKIP_AES rather than TKIP. Each branch breaks
            // the loop. If nothing matches, the loop goes on to the remaining scan results.
            int CCMPTKIPCount = countOccurrences(capabilities, "CCMP+TKIP");
            int CCMPCount = countOccurrences(capabilities, "CCMP");
            if (CCMPTKIPCount > 0) {
                encryption = IPaceProtocal.WifiEncryption.WLM_ENCRYPT_TKIP_AES;
                break;
            } else if (TKIPCount > 0) {
                encryption = IPaceProtocal.WifiEncryption.WLM_ENCRYPT_TKIP;
                break;
            } else if (CCMPCount > 0) {
                encryption = IPaceProtocal.WifiEncryption.WLM_ENCRYPT_AES;
                break;
            } else if (WEPcount > 0) {
                encryption = IPaceProtocal.WifiEncryption.WLM_ENCRYPT_WEP;
                break;
            }
        }
    }

    /**
     * 返回特定字符串在另一个字符串中出现的次数
     */
    private int countOccurrences(String str, String key) {
        // Because the search resumes one character after each match, overlapping matches are
        // counted, so "aa" occurs twice in "aaa". An empty str gives 0.
        int count = 0;
        int fromIndex = 0;
        while ((fromIndex = str.indexOf(key, fromIndex)) != -1) {
            //每当有子串在父串中出现一次，count就++
            count++;
            //这句必须有，不然就死循环了
            ++fromIndex;
        }
        return count;
    }
}
