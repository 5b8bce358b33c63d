/*
 * Sends one local file to a connected watch in slices over a Wi-Fi pipe, and asks the watch over
 * SmartBle to join a Wi-Fi network. The Wi-Fi credentials go out first. The watch reports back an
 * address and port, and that starts the pipe connection. A transfer then runs as a chain of
 * requests and responses: a setup request (cmd 11) with name, size and whole-file CRC32, then one
 * send request (cmd 13) per slice, then an end request (cmd 15). Each request is sent only after
 * the previous response (12, 14, 16) arrives on mMsgReceiverHandler. That handler also fires the
 * per-request timeout and the delayed reconnect that tryAgain schedules, within a per-mode retry
 * budget.
 */
package com.tencent.tws.filetransfermanager.protoband;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.crclibrary.CrcCalculator;
import com.alvalin.protocal.IPaceProtocal.WifiAuth;
import com.alvalin.protocal.IPaceProtocal.WifiEncryption;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.main.ErrorCode;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import org.msgpack.value.Value;

import qrom.component.log.QRomLog;

/**
 * Process-wide singleton whose instance fields are shared by handler callbacks, connection
 * callbacks, the SmartBle listener and the background setup thread.
 */
public class FileTransferManagerV2 {
    private static final String TAG = "FileTransferManagerV2";

    /**
     * Created lazily by getInstance under a class-level lock.
     */
    private static FileTransferManagerV2 sFileTransferManagerV2;

    /**
     * Handler message codes: a slice timeout calls onOneSliceTimeout, and a retry-connect message
     * calls reConnect after the 5 s delay set in tryAgain.
     */
    private static final int MSG_SEND_SLICE_TIME_OUT = 10;
    private static final int MSG_RETRY_CONNECT = 11;

    /**
     * Transfer phases stored by changeFtState: STATE_SEND after a matching setup response and
     * after a successful end, STATE_END before an end request is sent.
     */
    private static final byte STATE_INIT = 0;
    private static final byte STATE_SETUP = 17;
    private static final byte STATE_SEND = 18;
    private static final byte STATE_END = 19;
    private static final byte STATE_CLOSE = 20;

    /**
     * Zero-length array used only as a monitor guarding the pipe status and transfer state
     * updates.
     */
    private static final byte[] syncStatus = new byte[0];

    private OnFtV2Listener mOnFtV2Listener;
    private FtV2ConnModule mFtV2ConnModule;

    protected BlockingDeque<FtV2BaseBean> mBlockingDeque = null;

    private volatile int mFtState = STATE_INIT;

    // 0: not connected, 2: connected
    private volatile int mPipeHelperStatus = 0;

    /**
     * Setup request of the current transfer; its fileSize drives progress and speed,
     * resendSetupRequest sends it again, and resetTransferData and close(boolean) null it.
     */
    private FtV2SetupRequest mFtV2SetupRequest = null;

    /**
     * Opened by prepareStream, read slice by slice by getNextV2SendRequest, and closed and nulled
     * by closeRaf.
     */
    private RandomAccessFile mRandomAccessFile;
    /**
     * Path whose prefix CRC is compared with the watch's CRC when a setup response arrives; set by
     * creatSetupRequest even when that method then returns null.
     */
    private String mFilePath = "";
    /**
     * Whole-file CRC32 computed at setup; sent again in every end request so the watch can verify
     * the assembled file.
     */
    private int mFileCrcCode;
    /**
     * Set true only by onSetupCrcNotEquel, so that an end response with result 22 sends the setup
     * again instead of failing; any successful setup response clears it.
     */
    private boolean isReTransfer = false;// 是否重传标志

    /**
     * Byte position of the next slice; set from the watch's offset on a matching setup response,
     * advanced by each slice length, and reset to 0 on CRC mismatch or after success.
     */
    private long mNowOffset = 0;

    private long mStartTime = 0;
    private long finishedTime;
    /**
     * Delay after each outgoing request before MSG_SEND_SLICE_TIME_OUT fires; the music overload
     * sets 25 s and the FileInfo overload sets 30 s.
     */
    private long SEND_MSG_TIMEOUT = 30 * 1000;// 超时时间

    /**
     * Enabled by startConnect and cleared by reset; tryAgain schedules nothing while it is false.
     */
    private boolean mIsNeedRetry;// 是否需要重传
    /**
     * True from a scheduled retry until connect or close() runs, so the disconnect caused by
     * close(false) is not reported or retried again.
     */
    private boolean mIsRetrying;
    /**
     * Retries used so far; reset by startConnect and whenever the pipe goes from not connected to
     * connected.
     */
    private int mTryAgainCount = 0;
    /**
     * Retry budget for tryAgain: 3 for music sends, 1 for FileInfo (OTA) sends, until another
     * sendFile overload changes it.
     */
    private int MAX_TRY_AGAIN = 1;
    private static int OTA_CHUNK_LENGTH = 4 * 1024; 
    private static int MUSIC_CHUNK_LENGTH = 16 * 1024;
    /**
     * Reused read buffer; a full-length slice hands this same array to its request, so its
     * contents change on the next read.
     */
    private byte[] mSendBuffer;  
    private int CHUNK_LENGTH;

    /**
     * Reallocates the buffer together with the length because getNextV2SendRequest reads up to
     * CHUNK_LENGTH bytes into mSendBuffer, so the two must stay equal.
     */
    public void setCHUNK_LENGTH(int cHUNK_LENGTH) {
        mSendBuffer = new byte[cHUNK_LENGTH];
        CHUNK_LENGTH = cHUNK_LENGTH;
        QRomLog.d(TAG, "setCHUNK_LENGTH "+ mSendBuffer.length);
    }

    public int getCHUNK_LENGTH() {
        return CHUNK_LENGTH;
    }

    /**
     * Selects which ErrorCode check tryAgain uses to decide whether an error may be retried;
     * close() puts it back to INIT.
     */
    private int transferMode = TRANSFER_MODE_INIT;

    public static final int TRANSFER_MODE_INIT = 0;// init
    public static final int TRANSFER_MODE_MUSIC = 1;// music channal
    public static final int TRANSFER_MODE_OTA = 2;// ota channal

    public int getTransferMode() {
        return transferMode;
    }

    public void setTransferMode(int transferMode) {
        this.transferMode = transferMode;
    }

    public void setIsReTransfer(boolean isReTransfer) {
        this.isReTransfer = isReTransfer;
    }

    /**
     * Handler built with the no-argument constructor, so it runs on the Looper of the thread that
     * first creates the singleton; all response handling, timeouts and reconnects are serialised
     * there.
     */
    Handler mMsgReceiverHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case MessageConstant.MESSAGE_RECEIVER: {
                onRecieveData(msg);
                break;
            }
            case MSG_SEND_SLICE_TIME_OUT: {
                onOneSliceTimeout();
                break;
            }
            case MSG_RETRY_CONNECT: {
                QRomLog.d(TAG, "retry connect");
                reConnect();
                break;
            }
            default:
                break;
            }

        }
    };

    /**
     * Double-checked creation; the constructor reads GlobalObj.g_appContext, so that context must
     * be set before the first call.
     */
    public static FileTransferManagerV2 getInstance() {
        if (sFileTransferManagerV2 == null) {
            synchronized (FileTransferManagerV2.class) {
                if (sFileTransferManagerV2 == null) {
                    sFileTransferManagerV2 = new FileTransferManagerV2();
                }
            }
        }
        return sFileTransferManagerV2;
    }

    /**
     * Replaced by setIpAndPort when the watch reports its Wi-Fi address; port stays 0 until then.
     */
    private String ip = "\"192.168.43.62\"";
    private int port = 0;

    /**
     * Registered with SmartBle only while a Wi-Fi join is pending; unregistered after either
     * result and on every close.
     */
    private WifiConnectListener mCconnectListener = new WifiConnectListener();
    private final WifiManager mWifiManager = (WifiManager) GlobalObj.g_appContext.getSystemService(Context.WIFI_SERVICE);
    /**
     * Detected by checkCurrentWifiEncriptionAndAuto; they keep their last values across calls when
     * no matching scan result is found.
     */
    private WifiAuth mWifiAuth;
    private WifiEncryption mWifiEncryption;

    /**
     * Wires the connection module to this handler for incoming packets and to the callbacks below
     * for pipe status. The send buffer is sized later by setCHUNK_LENGTH, which the two-argument
     * sendFile overloads call.
     */
    private FileTransferManagerV2() {
        mBlockingDeque = new LinkedBlockingDeque<FtV2BaseBean>();

        mFtV2ConnModule = new FtV2ConnModule();
        mSendBuffer = new byte[CHUNK_LENGTH];

        transferMode = TRANSFER_MODE_INIT;

        mFtV2ConnModule.addMsgReceiverHandler(mMsgReceiverHandler);
        mFtV2ConnModule.setConnectionHandler(new IConnectionManager() {

            @Override
            public void recvEnd(Object connector) {

            }

            @Override
            public void onDeviceConnected(Object connector) {

                // Only a change from not connected to connected resets the retry count and
                // notifies, so repeated connect callbacks are ignored.
                synchronized (syncStatus) {
                    if (mPipeHelperStatus != 2) {
                        mTryAgainCount = 0;
                        QRomLog.d(TAG, "the pipe has connected:" + mOnFtV2Listener);
                        mPipeHelperStatus = 2;
                        if (mOnFtV2Listener != null) {
                            mOnFtV2Listener.onPipeConnect();
                        }
                    }
                }

            }

            @Override
            public void onConnectLost(Object connector, int errorCode) {
                // Marks the pipe down. While a retry is in progress nothing is reported.
                // Otherwise, for any code except 7, the listener hears of the loss only when
                // tryAgain declines to schedule a reconnect.
                synchronized (syncStatus) {
                    QRomLog.d(TAG, "the pipe has disconnect which " + errorCode);
                    mPipeHelperStatus = 0;
                    if (mIsRetrying) {
                        QRomLog.d(TAG, "retrying not notify");
                    } else if (errorCode != 7 && !tryAgain(errorCode)) {// when retrying in loop, not
                                                              // exec this
                        if (mOnFtV2Listener != null) {
                            mOnFtV2Listener.onPipeDisconnect(errorCode);
                        }
                    }

                }
            }
        });
    }

    /**
     * Single listener; setting a new one replaces the old one, and every notification path checks
     * it for null first.
     */
    public void setOnFtV2Listener(OnFtV2Listener onFtV2Listener) {
        mOnFtV2Listener = onFtV2Listener;
    }

    /**
     * onEnd receives the file size and, as its second argument, the bytes-per-millisecond rate
     * from onGetEndResonse. onProgress receives a percentage plus sent and total bytes. onError
     * carries watch result codes or 1014/1015.
     */
    public interface OnFtV2Listener {
        void onEnd(long length, long time);

        void onError(int error);

        void onProgress(int progress, long now, long total);

        void onPipeConnect();

        void onPipeDisconnect(int reason);
    }

    /**
     * Uses the one-argument sendFile, which keeps the mode, chunk length, timeout and retry budget
     * from the previous send.
     */
    public void sendTestFile() {
        sendFile(Environment.getExternalStorageDirectory() + "/music/test_xue.mp3");
    }

    /**
     * Only the two Wi-Fi callbacks act; the other overrides only log.
     */
    public class WifiConnectListener extends ANotificationListener {

        @Override
        public void onNotification(Value notification) {
            QRomLog.d(TAG, "onNotification " + notification.toJson());

        }

        @Override
        public void onFactoryTestReturn(byte[] result) {
            QRomLog.d(TAG, "onFactoryTestReturn");
        }

        @Override
        public void onRequestOpenLegalNotice() {
            QRomLog.d(TAG, "onRequestOpenLegalNotice");
        }

        @Override
        public void onRequestFetchWechatPaymentCodes() {
            QRomLog.d(TAG, "onRequestFetchWechatPaymentCodes");
        }

        @Override
        public void onRequestWechatAuth(int result) {
            QRomLog.d(TAG, "onRequestWechatAuth:" + result);
        }

        @Override
        public void onRequestWechatRelevancy(int result) {
            QRomLog.d(TAG, "onRequestWechatRelevancy:" + result);
        }

        @Override
        public void onSettingsReturn(String path, boolean result) {
            QRomLog.d(TAG, "onSettingsReturn:" + path + "," + result);
        }

        @Override
        public void onStepAutoReport(AutoUpdateData autoUpdateData) {
            QRomLog.d(TAG, "onStepAutoReport");
        }

        @Override
        public void onUserBondReturn(int result) {
            QRomLog.d(TAG, "onUserBondReturn:" + result);
        }

        /**
         * Stores the reported address, starts connecting with a fresh retry budget, then
         * unregisters so later notifications cannot restart the connection.
         */
        @Override
        public void onWifiConnection(String ip, int port) {
            QRomLog.d(TAG, "onWifiConnection ip:" + ip + ",port:" + port);
            setIpAndPort(ip, port);
            startConnect();
            unRegisterListener();
        }

        /**
         * The watch's failure reason goes to onError unchanged, and the listener is dropped.
         */
        @Override
        public void onWifiConnectionError(int reason) {
            QRomLog.d(TAG, "onWifiConnectionError " + reason);
            if (mOnFtV2Listener != null) {
                mOnFtV2Listener.onError(reason);
            }
            unRegisterListener();
        }

    }

    public void initRegisterListener() {
        SmartBle.getInstance().registerListener(mCconnectListener);
    }

    public void unRegisterListener() {
        if (mCconnectListener != null) {
            SmartBle.getInstance().unregisterListener(mCconnectListener);
        }
    }

    /**
     * Called from MSG_RETRY_CONNECT; it goes through connect rather than startConnect, so the
     * retry count and mIsNeedRetry are kept.
     */
    private void reConnect() {
        connect();
    }

    /**
     * Reached when no response arrived within SEND_MSG_TIMEOUT of the last request; the error is
     * reported only if no retry is scheduled.
     */
    private void onOneSliceTimeout() {
        QRomLog.d(TAG, "onOneSliceTimeout ");
        // 1015: slice timeout
        if (!tryAgain(1015)) {
            // if need try again. not notify
            if (mOnFtV2Listener != null) {
                mOnFtV2Listener.onError(1015);
            }
        }
    }

    /**
     * Returns true only if a reconnect was scheduled, and callers then suppress onError. First the
     * mode's ErrorCode check filters the code; a rejected code returns false without using the
     * budget. Unknown modes skip the filter. Example in music mode with MAX_TRY_AGAIN 3: if the
     * count is not reset in between, the first three eligible failures each schedule a reconnect
     * and the fourth is reported.
     */
    private boolean tryAgain(int errorCode) {
        boolean istryAgain = false;
        QRomLog.d(TAG, "tryAgain " + errorCode + " mIsNeedRetry " + mIsNeedRetry + " mTryAgainCount " + mTryAgainCount + " transferMode " + transferMode);
        switch (transferMode) {
        case TRANSFER_MODE_INIT:
            if (!ErrorCode.checkNotTransferOrOver(errorCode)) {
                QRomLog.d(TAG, "tryAgain checkNotTransferOrOver errorCode " + errorCode);
                return istryAgain;
            }
            break;
        case TRANSFER_MODE_MUSIC:
            if(!ErrorCode.checkMusicNeedReTry(errorCode)){
                QRomLog.d(TAG, "tryAgain checkMusicNeedReTry errorCode " + errorCode);
                return istryAgain;
            }
            break;
        case TRANSFER_MODE_OTA:
            if (!ErrorCode.checkNeedReTry(errorCode)) {
                QRomLog.d(TAG, "tryAgain checkNeedReTry errorCode " + errorCode);
                return istryAgain;
            }
            break;
        default:
            break;
        }

        // Order matters: the retrying flag is set before close(false) so the resulting disconnect
        // callback stays silent. Wi-Fi is kept and timers are cleared, 1014 is reported, and the
        // reconnect follows 5 s later.
        if (mIsNeedRetry && mTryAgainCount < MAX_TRY_AGAIN) {// 重传
            mTryAgainCount++;
            setRetrying(true);
            close(false);
            if (mOnFtV2Listener != null) {
                // 1014: retrying
                mOnFtV2Listener.onError(1014);
            }
            mMsgReceiverHandler.sendEmptyMessageDelayed(MSG_RETRY_CONNECT, 5* 1000);
            istryAgain = true;
        }
        return istryAgain;
    }

    /**
     * Synchronised on the instance, unlike the status fields, which use syncStatus.
     */
    private synchronized void setRetrying(boolean isRetrying) {
        mIsRetrying = isRetrying;
    }

    public void setIpAndPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Public entry for a new connection: resets the retry count and enables retries before
     * connecting.
     */
    public void startConnect() {
        mTryAgainCount = 0;
        mIsNeedRetry = true;
        this.connect();
    }

    /**
     * Clears the retrying flag first so that a loss of this new connection is handled by
     * onConnectLost again.
     */
    private void connect() {
        QRomLog.d(TAG, "startConnect ip:" + ip);
        setRetrying(false);
        mFtV2ConnModule.startConnect(ip, port);
    }

    private String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * The listener is registered before the write so the join result is caught. An empty password
     * goes through writeWifiConnectionEx with all numeric arguments 0. Otherwise the current
     * network's security is detected, with AES and WPA/WPA2-PSK used when detection left a field
     * null.
     */
    public void sendWifiInfo(String ssid, String password) {
        QRomLog.d(TAG, "sendWifiInfo:" + ssid);
        initRegisterListener();

        if (TextUtils.isEmpty(password)) {
            SmartBle.getInstance().getProtocal().writeWifiConnectionEx(ssid, password, 0, 0, 0);    
          
        } else {
            checkCurrentWifiEncriptionAndAuto();
            SmartBle.getInstance().getProtocal()
                    .writeWifiConnection(ssid, password, mWifiEncryption != null ? mWifiEncryption : WifiEncryption.WLM_ENCRYPT_AES, mWifiAuth != null ? mWifiAuth : WifiAuth.WLM_WPA_WPA2_AUTH_PSK, 0);
           QRomLog.d(TAG, "sendWifiInfo:" + ssid + ", encrypt: " + mWifiEncryption+ ", auth: " + mWifiAuth);
        } 

    }

    /**
     * Finds the scan result whose BSSID matches the phone's current connection and maps its
     * capabilities string to auth and encryption values by counting substrings; networks with
     * other BSSIDs are ignored.
     */
    private void checkCurrentWifiEncriptionAndAuto() {

        
        String connBssid = mWifiManager.getConnectionInfo().getBSSID();

        List<ScanResult> resultlist = mWifiManager.getScanResults();
        for (ScanResult scanResult : resultlist) {
            if (scanResult.BSSID.equals(connBssid)) {
                String scanResultCapabilities = scanResult.capabilities;
                QRomLog.d(TAG, "scanResult : " + scanResult);

                // "WPA" is also counted inside "WPA2", so WPA 1 with WPA2 1 means WPA2 only.
                // "[WPA-PSK-CCMP+TKIP][WPA2-PSK-CCMP+TKIP]" gives WPA 2 and WPA2 1, which maps to
                // WPA/WPA2.
                int WEPCount = checkSubstringcount(scanResultCapabilities, "WEP");
                int WPACount = checkSubstringcount(scanResultCapabilities, "WPA");
                int WPA2Count = checkSubstringcount(scanResultCapabilities, "WPA2");

                QRomLog.d(TAG, "WEPCount : " + WEPCount);
                QRomLog.d(TAG, "WPACount : " + WPACount);
                QRomLog.d(TAG, "WPA2Count : " + WPA2Count);

                // Later matching conditions overwrite this, so a string with both WEP and WPA
                // entries ends with the WPA-based auth.
                if (WEPCount > 0) {
                    mWifiAuth = WifiAuth.WLM_WPA_AUTH_DISABLED;
                }
                if (WPACount == 1 && WPA2Count == 0) {
                    mWifiAuth = WifiAuth.WLM_WPA_AUTH_PSK;
                }
                if (WPACount == 1 && WPA2Count == 1) {
                    mWifiAuth = WifiAuth.WLM_WPA2_AUTH_PSK;
                }

                if (WPACount == 2 && WPA2Count == 1) {
                    mWifiAuth = WifiAuth.WLM_WPA_WPA2_AUTH_PSK;
                }

                QRomLog.d(TAG, "TKIPcount : " + scanResultCapabilities);
                int TKIPcount = checkSubstringcount(scanResultCapabilities, "TKIP");
                int CCMPTKIPcount = checkSubstringcount(scanResultCapabilities, "CCMP+TKIP");
                int CCMPcount = checkSubstringcount(scanResultCapabilities, "CCMP");

                // "CCMP+TKIP" is tested first because its parts would also match the TKIP and CCMP
                // tests; each break stops the scan loop once an encryption is chosen.
                if (CCMPTKIPcount > 0) {
                    mWifiEncryption = WifiEncryption.WLM_ENCRYPT_TKIP_AES;
                    break;
                }

                if (TKIPcount > 0) {
                    mWifiEncryption = WifiEncryption.WLM_ENCRYPT_TKIP;
                    break;
                }

                if (CCMPcount > 0) {
                    mWifiEncryption = WifiEncryption.WLM_ENCRYPT_AES;
                    break;
                }

                if (WEPCount > 0) {
                    mWifiEncryption = WifiEncryption.WLM_ENCRYPT_WEP;
                    break;
                }
            }
        }
    }

    /**
     * Counts overlapping occurrences because the search restarts one character after each match;
     * counting "WPA" in "WPA2WPA" gives 2.
     */
    private int checkSubstringcount(String s1, String s2) {
        int counter = 0;
        int index = 0;
        while (true) {
            index = s1.indexOf(s2, index);
            if (-1 == index) {
                return counter;
            } else {
                index++;
                counter++;
            }
        }
    }

    /**
     * Asks the watch over SmartBle to leave its Wi-Fi network; close(true) calls this unless
     * closeConnect returned true.
     */
    public void disConnectWifi() {
        QRomLog.d(TAG, "disConnectWifi:");
        SmartBle.getInstance().getProtocal().writeWifiDisconnect();

    }

    /**
     * Any incoming packet first cancels the pending request timeout. The first element of the
     * unpacked msgpack array selects the response handler, and other types are dropped with no new
     * timeout armed. An unpack or cast failure ends the transfer through onTransferError.
     */
    private void onRecieveData(Message pMsg) {
        removeTimeoutListenMsg();

        final ReceiverPack pack = (ReceiverPack) pMsg.obj;
        byte[] array = pack.getArray();
        int type = 0;
        try {
            Value arg = FtV2BeanUtil.unpackReceivedValue(array);
            type = arg.asArrayValue().list().get(0).asIntegerValue().asInt();
            QRomLog.d(TAG, "onRecieveData type:" + type);
            switch (type) {
            case 12:// setup response
                onGetSetupResonse(pMsg);
                break;
            case 14:// send response
                onGetSendResonse(pMsg);
                break;
            case 16:// end response
                onGetEndResonse(pMsg);
                break;
            default:
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "onRecieveData IOException");
            onGetDataAnalysisError();
        } catch (Exception e) {
            e.printStackTrace();
            QRomLog.e(TAG, "onRecieveData Exception " + e.getMessage());
            onGetDataAnalysisError();
        }
    }

    /**
     * 收到的数据解析失败。
     */
    private void onGetDataAnalysisError() {
        onTransferError();
    }

    /**
     * Closes the connection and reports onPipeDisconnect(2) directly, bypassing tryAgain, so parse
     * failures are never retried.
     */
    private void onTransferError() {
        QRomLog.d(TAG, "onTransferError");
        if (mFtV2ConnModule != null) {
            mFtV2ConnModule.closeConnect();
            if (mOnFtV2Listener != null) {
                QRomLog.d(TAG, "onTransferError mFtV2ConnModule onPipeDisconnect ");
                mOnFtV2Listener.onPipeDisconnect(2);
            }
        } else {
            if (mOnFtV2Listener != null) {
                mOnFtV2Listener.onPipeDisconnect(2);
            }
        }
    }

    /**
     * On result 0 the rate is file size divided by elapsed milliseconds since the setup was sent;
     * 1,000,000 bytes finishing 4,000 ms after setup gives 250. The listener gets it, then the
     * offset and setup request are cleared.
     */
    private void onGetEndResonse(Message pMsg) {
        QRomLog.d(TAG, "onGetEndResonse");
        final ReceiverPack pack = (ReceiverPack) pMsg.obj;
        byte[] array = pack.getArray();
        FtV2EndReponse res = new FtV2EndReponse();
        try {
            res.toModel(array);
        } catch (IOException e) {
            e.printStackTrace();
        }
        QRomLog.d(TAG, "onGetEndResonse:" + res.result);
        if (res.result == 0) {
            QRomLog.d(TAG, "onGetEndResonse success:" + mOnFtV2Listener);
            changeFtState(STATE_SEND);
            finishedTime = System.currentTimeMillis();
            QRomLog.d(TAG, "onGetEndResonse success finishedTime:" + finishedTime );
            QRomLog.d(TAG, "onGetEndResonse success mStartTime:" + mStartTime );
            long speed = mFtV2SetupRequest.fileSize / (finishedTime - mStartTime);
            QRomLog.d(TAG, "onGetEndResonse success speed:" + speed);
            if (mOnFtV2Listener != null) {
                mOnFtV2Listener.onEnd(mFtV2SetupRequest.fileSize, speed);
            }
            resetTransferData();
        } else {
            // Only when the previous end request came from onSetupCrcNotEquel does result 22 send
            // the same setup request again; other non-zero results are reported as a transfer failure.
            if (isReTransfer && res.result == 22) {
                QRomLog.d(TAG, "onGetEndResonse false");
                setIsReTransfer(false);
                resendSetupRequest();
                return;
            }
            onFileTransfetFail(res.result);
        }
    }

    /**
     * Leaves the file handle and connection open; close releases those.
     */
    private void resetTransferData() {
        QRomLog.d(TAG, "resetTransferData");
        mNowOffset = 0;
        mFtV2SetupRequest = null;
    }

    /**
     * Result 0 acknowledges the previous slice and triggers the next read; any other result goes
     * through the retry decision.
     */
    private void onGetSendResonse(Message pMsg) {
        QRomLog.d(TAG, "onGetSendResonse");
        final ReceiverPack pack = (ReceiverPack) pMsg.obj;
        byte[] array = pack.getArray();
        FtV2SendReponse res = new FtV2SendReponse();
        try {
            res.toModel(array);
        } catch (IOException e) {
            e.printStackTrace();
        }
        QRomLog.d(TAG, "onGetSendResonse result:" + res.result);
        if (res.result == 0) {
            sendNextSendRequest();
        } else {
            onFileTransfetFail(res.result);
        }

    }

    /**
     * A null request means no bytes could be read at mNowOffset, which is treated as the end of
     * the file, so the end request follows. Each sent slice arms a fresh timeout.
     */
    private void sendNextSendRequest() {
        QRomLog.d(TAG, "sendNextSendRequest");
        FtV2SendRequest request = getNextV2SendRequest();
        if (request == null) {
            changeFtState(STATE_END);
            sendFtEndRequest();
        } else {
            try {
                mFtV2ConnModule.sendFtV2BaseBean(request);
                sendTimeoutListenMsg();
            } catch (IOException e) {
                QRomLog.e(TAG, "sendNextSendRequest", e);
            }
        }

    }

    /**
     * Carries the whole-file CRC from setup. After a CRC mismatch that is also the code sent, and
     * the watch's reply decides whether the setup is resent.
     */
    private void sendFtEndRequest() {
        QRomLog.d(TAG, "sendFtEndRequest");
        FtV2EndRequest req = new FtV2EndRequest();
        req.cmdType = 15;// end request
        req.crcCode = mFileCrcCode;
        req.length = 0;
        req.taskId = 0;
        try {
            mFtV2ConnModule.sendFtV2BaseBean(req);
            sendTimeoutListenMsg();
        } catch (IOException e) {
            QRomLog.e(TAG, "sendFtEndRequest", e);
        }

    }

    /**
     * Only one timeout is meant to be pending: each request arms it and each incoming packet
     * removes it.
     */
    private void sendTimeoutListenMsg() {
        QRomLog.d(TAG, "sendTimeoutListenMsg");
        mMsgReceiverHandler.sendEmptyMessageDelayed(MSG_SEND_SLICE_TIME_OUT, SEND_MSG_TIMEOUT);
    }

    private void removeTimeoutListenMsg() {
        QRomLog.d(TAG, "removeTimeoutListenMsg");
        mMsgReceiverHandler.removeMessages(MSG_SEND_SLICE_TIME_OUT);
    }

    /**
     * A parse failure is only logged, and the fields keep whatever toModel left. A non-zero result
     * goes to onFileSetupFail. Otherwise the local CRC up to the watch's offset decides between
     * resuming and restarting.
     */
    private void onGetSetupResonse(Message pMsg) {
        QRomLog.d(TAG, "onGetSetupResonse");

        final ReceiverPack pack = (ReceiverPack) pMsg.obj;

        byte[] array = pack.getArray();

        FtV2SetupReponse res = new FtV2SetupReponse();
        try {
            res.toModel(array);
        } catch (IOException e) {
            e.printStackTrace();
        }
        QRomLog.d(TAG, "onGetSetupResonse result:" + res.result);
        if (res.result != 0) {
            onFileSetupFail(res.result);
        } else {
            setIsReTransfer(false);// 不管传否则上一次如果有CRC校验失败
            QRomLog.d(TAG, "onGetSetupResonse watch crc:" + res.crcCode);
            QRomLog.d(TAG, "onGetSetupResonse watch offset:" + res.offset);
            int localCrcCode = CrcCalculator.calcFileCrc32(mFilePath, res.offset);
            QRomLog.d(TAG, "onGetSetupResonse local crc:" + localCrcCode);
            // Resume at the watch's offset only when CrcCalculator.calcFileCrc32 for this file and that offset
            // equals the code the watch reports; otherwise the transfer is ended with the
            // whole-file code and set up again from offset 0.
            if (localCrcCode == res.crcCode) {
                QRomLog.d(TAG, "onGetSetupResonse crc equals");
                mNowOffset = res.offset;
                QRomLog.d(TAG, "mNowOffset:" + mNowOffset);
                changeFtState(STATE_SEND);
                sendNextSendRequest();
            } else {
                QRomLog.d(TAG, "onGetSetupResonse crc not equals");
                onSetupCrcNotEquel();
            }
        }

    }

    /**
     * Offset goes back to 0 and the end request is sent before the flag is set. That is enough
     * because the reply is handled later on this same handler thread, which then sees isReTransfer
     * true.
     */
    private void onSetupCrcNotEquel() {
        changeFtState(STATE_END);
        mNowOffset = 0;

        sendFtEndRequest();
        setIsReTransfer(true);
    }

    /**
     * Setup errors share the retry decision; onError is reported only when tryAgain schedules
     * nothing.
     */
    private void onFileSetupFail(int lErrno) {
        QRomLog.d(TAG, "onFileSetupFail:" + lErrno);
        if (!tryAgain(lErrno)) {
            // if need try again. not notify
            if (mOnFtV2Listener != null) {
                mOnFtV2Listener.onError(lErrno);
            }
        }

    }

    /**
     * Send and end errors take the same retry-or-report path as setup errors.
     */
    private void onFileTransfetFail(int lErrno) {
        QRomLog.d(TAG, "onFileSetupFail:" + lErrno);
        if (!tryAgain(lErrno)) {
            // if need try again. not notify
            if (mOnFtV2Listener != null) {
                mOnFtV2Listener.onError(lErrno);
            }
        }
    }

    /**
     * Runs on the caller's thread, including the whole-file CRC; the start time is taken only
     * after the send succeeds, and the timeout is armed only then.
     */
    private void sendSetupRequest(FileInfo fileInfo, String dstFilePath) {
        QRomLog.d(TAG, "sendSetupRequest:" + fileInfo.getFilePath());
        mFtV2SetupRequest = creatSetupRequest(fileInfo, dstFilePath);
        try {
            mFtV2ConnModule.sendFtV2BaseBean(mFtV2SetupRequest);
            mStartTime = System.currentTimeMillis();
            QRomLog.d(TAG, "sendSetupRequest mStartTime :" + mStartTime);
            QRomLog.d(TAG, "sendSetupRequest:" + fileInfo.getFilePath());
            sendTimeoutListenMsg();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The request is built on a new thread because creatSetupRequest reads the whole file for its
     * CRC. The timeout is armed even when the request is null and nothing is sent, so a missing or
     * empty file ends in the slice-timeout path.
     */
    private void sendSetupRequest(final String fileNamePath, final String dstFilePath) {
        QRomLog.d(TAG, "sendSetupRequest:" + fileNamePath);
        mStartTime = System.currentTimeMillis();
        QRomLog.d(TAG, "sendSetupRequest  mStartTime : " + mStartTime);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    mFtV2SetupRequest = creatSetupRequest(fileNamePath, dstFilePath);
                    if (mFtV2SetupRequest != null) {
                        mFtV2ConnModule.sendFtV2BaseBean(mFtV2SetupRequest);
                    }
                    sendTimeoutListenMsg();
                } catch (IOException e) {
                    QRomLog.d(TAG, "IOException  : e " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        
        QRomLog.d(TAG, "sendSetupRequest:" + fileNamePath);
    }

    /**
     * Sends the stored request unchanged (same size and CRC, file not re-read) and arms no
     * timeout.
     */
    public void resendSetupRequest() {
        QRomLog.d(TAG, "resendSetupRequest");
        try {
            mFtV2ConnModule.sendFtV2BaseBean(mFtV2SetupRequest);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty path or for a path that is missing, not a regular file or of
     * length 0. The FileInfo name wins over the file's own name when it is not empty.
     */
    private FtV2SetupRequest creatSetupRequest(FileInfo fileInfo, String dstFilePath) {
        QRomLog.d(TAG, "creatSetupRequest:" + fileInfo.getFilePath() + "," + dstFilePath);
        FtV2SetupRequest ftSetupRequest = null;

        if (!TextUtils.isEmpty(fileInfo.getFilePath())) {
            mFilePath = fileInfo.getFilePath();
            
            File f = new File(fileInfo.getFilePath());
            long length = f.length();
            if(!f.exists() || !f.isFile() || length <= 0){
                QRomLog.e(TAG, "createFTRequest ftSetupRequest = null");
                return  ftSetupRequest;
            }

            ftSetupRequest = new FtV2SetupRequest();
            ftSetupRequest.cmdType = 11;// setup request

            ftSetupRequest.fileName = TextUtils.isEmpty(fileInfo.getName()) ? f.getName() : fileInfo.getName();
            ftSetupRequest.fileSize = f.length();
            ftSetupRequest.dstFilePath = dstFilePath;
            ftSetupRequest.taskId = 0;

            QRomLog.e(TAG, "createFTRequest fileSize :" + ftSetupRequest.fileSize);

            // Stored for the end request as well as placed in the setup request.
            mFileCrcCode = CrcCalculator.calcFileCrc32(fileInfo.getFilePath());
            ftSetupRequest.crcCode = mFileCrcCode;
            QRomLog.e(TAG, "createFTRequest crcCode :" + ftSetupRequest.crcCode);
        }

        return ftSetupRequest;
    }
    
    /**
     * Same checks as the FileInfo variant, but the file name always comes from the path.
     */
    private FtV2SetupRequest creatSetupRequest(String fileNamePath, String dstFilePath) {
        QRomLog.d(TAG, "creatSetupRequest:" + fileNamePath + "," + dstFilePath);
        FtV2SetupRequest ftSetupRequest = null;
        if (!TextUtils.isEmpty(fileNamePath)) {
            mFilePath = fileNamePath;
            
            File f = new File(fileNamePath);
            long length = f.length();
            if(!f.exists() || !f.isFile() || length <= 0){
                QRomLog.e(TAG, "createFTRequest ftSetupRequest = null file not exits");
                return  ftSetupRequest;
            }

            ftSetupRequest = new FtV2SetupRequest();
            ftSetupRequest.cmdType = 11;// setup request

            ftSetupRequest.fileName = f.getName();
            QRomLog.e(TAG, "fileName :" + ftSetupRequest.fileName);
            ftSetupRequest.fileSize = f.length();
            QRomLog.e(TAG, "length :" + f.length());
            ftSetupRequest.dstFilePath = dstFilePath;
            ftSetupRequest.taskId = 0;

            QRomLog.e(TAG, "createFTRequest fileSize :" + ftSetupRequest.fileSize);

            mFileCrcCode = CrcCalculator.calcFileCrc32(fileNamePath);
            ftSetupRequest.crcCode = mFileCrcCode;
            QRomLog.e(TAG, "createFTRequest crcCode :" + ftSetupRequest.crcCode);

        }

        return ftSetupRequest;
    }

    /**
     * Writes under syncStatus, the same lock the connection callbacks use.
     */
    private void changeFtState(int state) {
        synchronized (syncStatus) {
            mFtState = state;
        }
    }

    /**
     * Always returns 0; the result of prepareStream is ignored, so a missing file shows up only
     * later through the setup path.
     */
    public int sendFile(String fileNamePath) {
        QRomLog.d(TAG, "Going to send file:" + fileNamePath);
        prepareStream(fileNamePath, 0);
        sendSetupRequest(fileNamePath, "");
        return 0;
    }
    
    /**
     * Music mode: 25 s timeout, up to 3 retries, 16 KiB slices, set before the file is opened.
     */
    public int sendFile(String fileNamePath, String dstFilePath) {
        QRomLog.d(TAG, "Going to send file:" + fileNamePath);
        SEND_MSG_TIMEOUT = 25 * 1000;// 超时时间
        transferMode = TRANSFER_MODE_MUSIC;
        MAX_TRY_AGAIN = 3;
        setCHUNK_LENGTH(MUSIC_CHUNK_LENGTH);
        prepareStream(fileNamePath, 0);
        sendSetupRequest(fileNamePath, dstFilePath);
        return 0;
    }

    /**
     * OTA mode: 30 s timeout, one retry, 4 KiB slices, and a setup built on the calling thread.
     */
    public int sendFile(FileInfo fileInfo, String dstFilePath) {
        QRomLog.d(TAG, "Going to send file:" + fileInfo.getFilePath());
        SEND_MSG_TIMEOUT = 30 * 1000;// 超时时间
        transferMode = TRANSFER_MODE_OTA;
        MAX_TRY_AGAIN = 1;
        setCHUNK_LENGTH(OTA_CHUNK_LENGTH);
        prepareStream(fileInfo.getFilePath(), 0);
        sendSetupRequest(fileInfo, dstFilePath);
        return 0;
    }

    /**
     * A path with no scheme becomes a file URI. For content and file URIs the URI path is opened
     * as a local file and positioned at the offset. Other schemes open nothing and still return
     * true.
     */
    protected boolean prepareStream(String fileNamePath, long offset) {
        QRomLog.v(TAG, "prepareStream mPipeType");
        Uri uri = Uri.parse(fileNamePath);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uri.toString()));
        }
        // Content or file based source
        if ((ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) || ("file".equalsIgnoreCase(uri.getScheme()))) {
            try {
                mRandomAccessFile = new RandomAccessFile(uri.getPath(), "r");
                mRandomAccessFile.seek(offset);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "FileNotFoundException:" + e);
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "IOException:" + e);
                return false;
            }
        }

        return true;
    }

    /**
     * Public shutdown: resets the mode, clears the retrying flag and also disconnects the watch
     * from Wi-Fi.
     */
    public void close() {
        transferMode = TRANSFER_MODE_INIT;
        setRetrying(false);
        close(true) ;
    }

    /**
     * Timers are removed first so no timeout or reconnect fires after closing. Wi-Fi is
     * disconnected only when requested and closeConnect returned false. The listener is always
     * unregistered.
     */
    private void close(boolean isCloseWifi ) {
        removeTimeoutListenMsg();
        mMsgReceiverHandler.removeMessages(MSG_RETRY_CONNECT);
        mFtV2SetupRequest = null;
        boolean isSwithBt = mFtV2ConnModule.closeConnect();
        closeRaf();
        if (isCloseWifi && !isSwithBt) {
            disConnectWifi();
        }
        unRegisterListener();
    }

    /**
     * Disables retries before closing so that the disconnect this causes is not retried.
     */
    public void reset() {
        mIsNeedRetry = false;
        close();
    }


    /**
     * Reads the next slice from the current offset.
     * 
     * @return the slice request, or null when nothing is left to send
     */
    private FtV2SendRequest getNextV2SendRequest() {
        // Seeks to mNowOffset on every call so an offset taken from the setup response applies. A
        // 10,000-byte file with 4,096-byte slices gives 4,096, 4,096 and 1,808 bytes, then -1 and
        // null; progress after the second slice is 8,192*100/10,000 = 81.
        FtV2SendRequest sliceRequest = null;
        int len = 0;
        try {
            if (mRandomAccessFile!= null) {
                mRandomAccessFile.seek(mNowOffset);
                len = mRandomAccessFile.read(mSendBuffer, 0, CHUNK_LENGTH);
                QRomLog.d(TAG, "getNextV2SendReques readedSize:" + len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "IOException happened when read from InputStream: " + e);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "IndexOutOfBoundsException happened: " + e);
        }

        if (len > 0) {
            sliceRequest = new FtV2SendRequest();
            sliceRequest.length = len;
            sliceRequest.cmdType = 13;// send request
            sliceRequest.offset = 0;
            // A short final slice gets its own exact-size copy so the request and its CRC cover
            // only the bytes read.
            if (sliceRequest.length < CHUNK_LENGTH) {
                byte[] sliceData = new byte[len];
                System.arraycopy(mSendBuffer, 0, sliceData, 0, len);
                sliceRequest.data = sliceData;
            } else {
                sliceRequest.data = mSendBuffer;
            }
            sliceRequest.taskId = 0;
            mNowOffset = mNowOffset + len;
            // Per-slice CRC32 over exactly the bytes in the slice, computed after the offset has
            // been advanced.
            sliceRequest.crcCode = CrcCalculator.calcCrc32MinReturnIntNative(sliceRequest.data.length, sliceRequest.data);
            QRomLog.e(TAG, "getNextV2SendRequest crcCode xin :" + sliceRequest.crcCode + " mSendedLength:" + mNowOffset);

            if (mFtV2SetupRequest != null) {
                if (mOnFtV2Listener != null) {
                    // Multiplies as a long before dividing and casting, so large files do not
                    // overflow the percentage.
                    int progress = (int) (mNowOffset * 100 / mFtV2SetupRequest.fileSize);
                    mOnFtV2Listener.onProgress(progress, mNowOffset, mFtV2SetupRequest.fileSize);
                }
            }
        }

        return sliceRequest;
    }

    /**
     * True only between a connect callback and the next connection-lost callback.
     */
    public boolean isWifiPipeConnect() {
        return mPipeHelperStatus == 2;
    }

    /**
     * The handle is nulled in finally even if close fails, so later reads produce no slice.
     */
    private void closeRaf() {
        QRomLog.v(TAG, "closeRaf");
        try {
            if (mRandomAccessFile!= null) {
                mRandomAccessFile.close();
            }
        } catch (IOException e) {
            // DO nothing
        } finally {
            mRandomAccessFile = null;
        }
    }
}
