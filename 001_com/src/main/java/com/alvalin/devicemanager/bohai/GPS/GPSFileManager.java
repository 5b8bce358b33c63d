/*
 * Keeps a GPS assistance data file on external storage up to date and copies it to the connected
 * band. checkGpsFile decides whether to download, push or stop. It bases this on the stored update
 * time, a stored push flag and the MAC of the last band pushed to. Download runs on a worker
 * thread, while push and finish run on the main thread, all as Handler messages into one shared
 * callback. A download that passes the size check sets the push flag, stores the update time and
 * schedules a push, which drives the transfer manager through connect, transfer and success or
 * error. The checking flag blocks overlapping runs and is cleared by finish, with a ten-minute
 * delayed finish as a fallback.
 */
package com.alvalin.devicemanager.bohai.GPS;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.ota.DownloadManager2;
import com.alvalin.devicemanager.common.ota.RomDownloader;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.TransferStateListener;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.File;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

public class GPSFileManager implements DownloadManager2.DownloadListener {
    private static final String TAG = "GPSFileManager";
    /**
     * Default download address, used only when the system property named by PROP_DOWNLOAD_URL is
     * not set.
     */
    public static final String DOWNLOAD_URL = "https://offline-live1.services.u-blox.com/GetOfflineData.ashx?token=YOUR_TOKEN;gnss=gps,glo;alm=gps,glo,bds;period=1;resolution=1";
    /**
     * System property with the address the AGPS file is downloaded from instead of DOWNLOAD_URL
     * (e.g. http://127.0.0.1:PORT/download/agps.ubx).
     */
    public static final String PROP_DOWNLOAD_URL = "agps.url";
    /**
     * A download must be larger than this, 20 × 1024 = 20480 bytes, to count as valid; a file of
     * exactly 20480 bytes is rejected by isFileValid.
     */
    public static final int MIN_FILE_SIZE_BYTES = 1024 * 20;

    private static final String KEY_DOWNLOAD_FILE_MD5 = "key_download_file_md5";
    private static final String KEY_PUSH_FILE_MD5 = "key_push_file_md5";

    /**
     * The update time is written after a valid download and read by isUpdateRecent; the push flag
     * is set after a valid download and cleared when a download starts or a push succeeds.
     */
    private static final String KEY_LAST_UPDATE_TIME = "key_last_update_time";
    private static final String KEY_NEED_PUSH = "key_need_push";

    /**
     * Both are written only after a successful push; the MAC drives needPush and the time is
     * returned by getLastPushSuccessTime.
     */
    private static final String KEY_LAST_PUSH_MAC = "key_last_push_mac";
    private static final String KEY_LAST_PUSH_SUCCESS_TIME = "key_last_push_success_time";


    /**
     * Set by checkGpsFile and cleared by finish; while it is true, further checks return at once.
     */
    private boolean checking;

    private static final String GPS_FILE_DIR = "BandManager/GPSFile";
    private static final String GPS_FILE_NAME = "agps.ubx";
    /**
     * 48 hours: 60 × 60 × 48 × 1000 = 172,800,000 ms, which still fits in int arithmetic before
     * being widened to long.
     */
    private static final long UPDATE_VALID_MS = 60 * 60 * 48 * 1000;   // 2天
    /**
     * Download messages go to workerHandler, while push and finish go to mainHandler, so the
     * download is started off the main thread.
     */
    private static final int MSG_DOWNLOAD = 10;
    private static final int MSG_PUSH = 11;
    private static final int MSG_FINISH = 12;

    /**
     * Where the downloader saves the file, GPS_FILE_DIR plus GPS_FILE_NAME under external storage;
     * deleteLocalFile, startPush and isFileValid all use this path.
     */
    private static final String GPS_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator +
            GPS_FILE_DIR + File.separator + GPS_FILE_NAME;
    private static final String GPS_FILE_PATH_BACKUP = Environment.getExternalStorageDirectory() + File.separator +
            GPS_FILE_DIR + File.separator + GPS_FILE_NAME + 2;  // 预留的一份文件

    public static GPSFileManager instance;
    private RomDownloader romDownloader;
    private static final Object LOCK = new Object();

    private HandlerThread workerThread;
    private Handler workerHandler;
    private Handler mainHandler;
    private boolean initialized = false; // 是否初始化
    public static final int RECHECK_DELAY_MS = 10 * 60 * 1000;
    public static final int BUFFER_SIZE = 1024;

    private GPSFileCallback callback;

    /**
     * Shared by both handlers, so the handler a message is sent to decides which thread runs the
     * step. Returning false lets Handler fall back to its own handleMessage, which does nothing
     * for these plain Handlers.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD:
                    startDownload();
                    break;
                case MSG_PUSH:
                    startPush();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
            }
            return false;
        }
    };

    private GPSFileManager(){
    }

    /**
     * Cancels the pending ten-minute fallback and clears checking so the next checkGpsFile can
     * start; calling it more than once is harmless.
     */
    private void finish() {
        removeMessage(mainHandler, MSG_FINISH);
        setChecking(false);
    }

    /**
     * Creates the single instance lazily, using a double-checked lock on LOCK.
     */
    public static GPSFileManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new GPSFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the downloader with the app context and starts the GPS_FILE worker thread. Until
     * this runs, both handlers are null and every send or remove is skipped by the null checks. A
     * second call only logs.
     */
    public void init() {
        if (initialized) {
            QRomLog.d(TAG, "is already init");
            return;
        }
        initialized = true;

        if (romDownloader == null) {
            romDownloader = new RomDownloader();
            romDownloader.setContext(GlobalObj.g_appContext);
        }

        workerThread = new HandlerThread("GPS_FILE");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), handlerCallback);
        mainHandler = new Handler(Looper.getMainLooper(), handlerCallback);
    }

    /**
     * Ends any open transfer through disconnect before dropping the downloader and handlers.
     * quitSafely lets messages already due on the worker run before the thread stops, and init can
     * afterwards start a new worker.
     */
    public void release() {
        if (!initialized) {
            QRomLog.d(TAG, "is already unInit");
            return;
        }
        disconnect();
        initialized = false;
        romDownloader = null;
       if (workerThread != null) {
           workerThread.quitSafely();
       }
        workerHandler = null;
        mainHandler = null;
    }

    /**
     * Plain check with neither a forced download nor a forced push.
     */
    public void checkGps() {
        checkGpsFile(false, false);
    }

    /**
     * 1.检查文件情况  download / push / finish
     * 2.开始检查
     */
    public void checkGpsFile(boolean force, boolean forcePush) {
        QRomLog.d(TAG, "checkGPSFile" + checking + " busy " + MainTransferManagerV2.getInstance().isBusy()
                + "  ota " + RomUpgradeManager.getInstance().isAutoCheck());
        // When a transfer is running, an automatic ROM check is on or a check is already underway,
        // nothing is scheduled and checking stays as it was.
        if (MainTransferManagerV2.getInstance().isBusy() || RomUpgradeManager.getInstance().isAutoCheck() || checking) {
            return;
        }
        setChecking(true);
        // Arms the ten-minute delayed finish first, so a run whose callbacks never arrive still
        // clears checking.
        scheduleRecheck();
        // Example: a last update 30 hours ago, the same band MAC as the last push and a false push
        // flag give an immediate finish. A last update 50 hours ago gives a download whatever
        // forcePush says.
        if (force || !isUpdateRecent() || !hasFileMd5()) {
            // 直接下载
            scheduleDownload();
        } else {
            // 最近有更新过  但是不能保证文件一定存在
            QRomLog.d(TAG, "checkGPSFile needPush " + needPush());
            if (forcePush || needPush()) {
                // 需要推送
                schedulePush();
            } else {
                // 直接结束
                finish();
            }
        }
    }

    /**
     * Replaces any earlier pending fallback so only one delayed finish is queued.
     */
    private void scheduleRecheck() {
        removeMessage(mainHandler, MSG_FINISH);
        sendDelayed(mainHandler, MSG_FINISH, RECHECK_DELAY_MS);
    }

    private void sendDelayed(Handler handler, int what, int delay) {

        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delay);
        }
    }

    private void schedulePush() {
        // Removing before sending collapses repeated requests into a single queued message.
        removeMessage(mainHandler, MSG_PUSH);
        sendMessage(mainHandler, MSG_PUSH);
    }

    /**
     * Public so callers can start a download directly; it runs on the worker thread and does not
     * set checking.
     */
    public void scheduleDownload() {
        removeMessage(workerHandler, MSG_DOWNLOAD);
        sendMessage(workerHandler, MSG_DOWNLOAD);
    }

    private void removeMessage(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    private void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * 如果MAC 变化了  就需要推送
     */
    private boolean needPush() {
        // A different band always needs the file. For the same band the stored flag decides, and a
        // flag that was never written reads as true.
        if (isSameMac()) {
            return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_NEED_PUSH, true);
        }
        QRomLog.d(TAG, "needPush mac change");
        return true;
    }

    /**
     * 上次推送和这次推送 的手环Mac是不是一样的
     */
    private boolean isSameMac() {
        // The stored MAC defaults to an empty string, so on a first run any real band MAC counts
        // as a change.
        return TextUtils.equals(getLastPushMac(), PaceDeviceManager.getInstance().getMacAddress());
    }

    private void saveLastPushMac(String mac) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext,
                SettingSpFactory.getSettingSpName(), KEY_LAST_PUSH_MAC, mac).commit();
    }

    @NonNull
    private String getLastPushMac() {
        String lastPushMac = SharedPreferencesUtils.getString(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_PUSH_MAC, "");
        return lastPushMac;
    }

    private void setNeedPush(boolean need) {
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_NEED_PUSH, need).commit();
    }

    /**
     * 是否有文件md5  目前总是返回 true
     */
    private boolean hasFileMd5() {
        SharedPreferences pref = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName());
        String downloadMd5 = pref.getString(KEY_DOWNLOAD_FILE_MD5, "");
        String pushMd5 = pref.getString(KEY_PUSH_FILE_MD5, "");
        return true;
    }

    /**
     * 两天内是否更新过
     */
    private boolean isUpdateRecent() {
        long lastUpdateTime = SharedPreferencesUtils.getLong(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_UPDATE_TIME, 0);
        long now = System.currentTimeMillis();
        // Zero means never updated, and a time later than now, for instance after the clock was
        // moved back, counts as stale. Example: an update 50 hours ago gives 180,000,000 ms, which
        // is at least 172,800,000, so the file is out of date.
        return !(lastUpdateTime == 0 || lastUpdateTime > now || now - lastUpdateTime >= UPDATE_VALID_MS);
    }

    private void startDownload() {
        // Removes the old file first so that isFileValid afterwards only sees what this download
        // wrote.
        deleteLocalFile();
        QRomLog.d(TAG, "downloadFile");

        // The push flag stays false until onDownloadComplete accepts the new file.
        setNeedPush(false);
        // A set system property replaces DOWNLOAD_URL. Progress and completion come back through
        // onDownloadStateChanged. This needs init to have created romDownloader.
        romDownloader.startDownload(System.getProperty(PROP_DOWNLOAD_URL, DOWNLOAD_URL), GPS_FILE_DIR, GPS_FILE_NAME,
                false, false, 0, this, 107);
    }

    public void deleteLocalFile() {
        File tempFile = new File(GPS_FILE_PATH);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    private void logStatus(String str) {
    }

    public void startPush() {
        QRomLog.d(TAG, "pushFile");
        // 文件不存在  先下载文件
        if (!new File(GPS_FILE_PATH).exists()) {
            scheduleDownload();
            return ;
        }

        // Busy and disconnected both end the run through finish rather than retrying; a later
        // checkGpsFile tries again.
        if (MainTransferManagerV2.getInstance().isBusy()) {
            QRomLog.d(TAG, "pushFile isBusy");
            finish();
            return ;
        }
        if (!PaceDeviceManager.getInstance().isConnected()) {
            QRomLog.d(TAG, "pushFile disconnected");
            finish();
            return ;
        }
        // Configures the transfer manager, including the listener, before connectPipe so that
        // onConnected reaches pushListener, which then starts the transfer. The file info is
        // stamped with the current time.
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        MainTransferManagerV2.getInstance().switchType(getTransferType());
        MainTransferManagerV2.getInstance().setMacAddress(PaceDeviceManager.getInstance().getMacAddress());
        MainTransferManagerV2.getInstance().setConnectPipeListener(pushListener);
        MainTransferManagerV2.getInstance().setTransferFile(FileInfo.createAGPSFileInfo(GPS_FILE_PATH, System.currentTimeMillis()));
        MainTransferManagerV2.getInstance().connectPipe();
    }

    /**
     * Only a model for which isBohai is false and isLanjing is true gets 4; every other model,
     * unknown ones included, gets 5. These are the same two values isPipeOpen checks.
     */
    private int getTransferType(){
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        return DeviceModelHelper.isBohai(deviceModel) ?
                5 : (DeviceModelHelper.isLanjing(deviceModel) ?
                4 : 5);
    }

    /**
     * Receives the pipe callbacks for a push. Success, error and disconnection each end the run
     * through finish, either directly or through disconnect.
     */
    TransferStateListener pushListener = new TransferStateListener() {
        @Override
        public void onConnected() {
            QRomLog.d(TAG, "onConnected");
            MainTransferManagerV2.getInstance().startTransfer();
            logStatus("连接成功");
        }

        @Override
        public void onDisconnected() {
            QRomLog.d(TAG, "onDisconnected");
            disconnect();
            logStatus("断开连接");
        }

        @Override
        public void onError(int error) {
            logStatus("错误码 : " + error);
            QRomLog.d(TAG, "pushFile onError " + error);
            // These three codes end the run without closing the pipe or notifying the callback;
            // any other code closes the pipe and reports the code to the callback.
            if (error == 1008
                    || error == 1009
                    || error == 1010) {
                finish();
            } else {
                disconnect();
                if (callback != null) {
                    callback.onError("传输失败 ", error);
                }
            }
        }

        @Override
        public void onUpgradeProgress(int size, long total, long progress) {
            QRomLog.d(TAG, "pushFile onUpgradeProgress " + size);
            if (callback != null) {
                callback.onPushProgress(size);
            }
        }

        @Override
        public void onSuccess(Object o) {
           QRomLog.d(TAG, "pushFile onSuccess ");
            onPushSuccess();
            if (callback != null) {
                callback.onPushDone();
            }
        }
    };

    /**
     * Clearing the flag and storing this band's MAC make needPush return false for the same band,
     * so later checks skip the push until a new download or a different band.
     */
    private void onPushSuccess() {
        // 取消needPush flag
        // 保存ｍａｃ地址
        // 更新时间

        setNeedPush(false);
        saveLastPushMac(PaceDeviceManager.getInstance().getMacAddress());
        saveLastPushSuccessTime(System.currentTimeMillis());
        disconnect();
    }

    private void setChecking(boolean checking) {
        this.checking = checking;
    }

    public interface GPSFileCallback {
        void onDownloadProgress(int progress);
        void onDownloadDone();
        void onPushProgress(int progress);
        void onPushDone();
        void onError(String errorMsg, int code);
    }

    @Override
    public void onDownloadStateChanged(QRomDownloadData taskModel) {
        if (taskModel != null) {
            double sizeDownloaded = taskModel.getDownloadedSize();
            double totalSize = taskModel.getTotalSize();
            int status = taskModel.getStatus();
            long downloadId = taskModel.getId();
            int taskType = taskModel.getTaskType();
            QRomLog.d(TAG, "onDownloadStatusChanged:" + status + "|sizeDownloaded:" + sizeDownloaded + "|totalSize:" + totalSize);
            double percent;
            switch (status) {
                case 2:
                    // Progress is reported only when the total size is known. Example: 10240 of
                    // 40960 bytes gives 0.25, sent as 25.
                    if (totalSize > 0.0) {
                        percent = ( sizeDownloaded / totalSize);
                        QRomLog.d(TAG, "onDownloadStatusChange percent:" + percent);
                        if (callback != null) {
                            // 进度条最大值为 100
                            callback.onDownloadProgress((int) (percent * 100));
                        }
                    }
                    break;
                case 3:
                    QRomLog.d(TAG, "task complete downloadId:" + downloadId);
                    // The long id is narrowed to int; onDownloadComplete uses neither taskType nor
                    // the id.
                    onDownloadComplete(taskType, (int) downloadId);
                    break;
                // Both statuses end the run with no retry, and the old file was already deleted by
                // startDownload.
                case 4: //download error
                case 5:
                    onDownloadError();
                    break;
                default:
                    break;

            }
        }
    }

    private void onDownloadError() {
        // 下载失败  结束流程
        finish();
    }

    /**
     * Always clears checking first, then closes and uninitialises the transfer manager only when
     * its pipe type is 4 or 5, the values getTransferType sets.
     */
    public void disconnect() {
        finish();
        if (isPipeOpen()) {
            MainTransferManagerV2.getInstance().close();
            MainTransferManagerV2.getInstance().unInit();
        }
    }

    private boolean isPipeOpen() {
        return MainTransferManagerV2.getInstance().getPipeType() == 4 ||
                MainTransferManagerV2.getInstance().getPipeType() == 5;
    }

    /**
     * 下载完成 就需要进入到 push 流程  check 文件
     */
    private void onDownloadComplete(int taskType, int downloadId) {
        // 下载完成了会准备连接手环 等连接好了 则开始传输
        if (callback != null) {
            // The callback hears about completion even when the file then fails the size check.
            callback.onDownloadDone();
        }
        // Only a file over MIN_FILE_SIZE_BYTES marks the push as pending and stores a new update
        // time. An undersized file leaves the old update time, so the next check downloads again
        // once that time is 48 hours old.
        if (isFileValid()) {
            setNeedPush(true);
            saveUpdateTime();
            schedulePush();
        } else {
            QRomLog.d(TAG, "文件大小不合法");
            // 文件大小不合法  结束流程
            finish();
        }
    }

    private boolean isFileValid() {
        File file = new File(GPS_FILE_PATH);
        // Example: 20480 bytes fails and 20481 passes; a directory at the path also fails.
        return file.exists() && !file.isDirectory() && file.length() > MIN_FILE_SIZE_BYTES;
    }

    /**
     * 保存更新时间
     *
     */
    private void saveUpdateTime() {
        SharedPreferencesUtils.putLong(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_UPDATE_TIME, System.currentTimeMillis()).commit();
    }

    /**
     * 记录上一次传输成功的时间
     */
    private void saveLastPushSuccessTime(long time) {
        SharedPreferencesUtils.putLong(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_PUSH_SUCCESS_TIME, time).commit();
    }

    public long getLastPushSuccessTime() {
        // Returns 0 when no push has succeeded yet.
        return SharedPreferencesUtils.getLong(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_PUSH_SUCCESS_TIME, 0);
    }

    public void redownload() {
        // Runs startDownload on the calling thread, bypassing the worker handler and the checking
        // flag.
        startDownload();
    }

    public GPSFileCallback getCallback() {
        return callback;
    }

    public void setCallback(GPSFileCallback callback) {
        // Only one callback is held; a new one replaces the old and null stops notifications.
        // Callbacks arrive on whichever thread raised the event.
        this.callback = callback;
    }
}
