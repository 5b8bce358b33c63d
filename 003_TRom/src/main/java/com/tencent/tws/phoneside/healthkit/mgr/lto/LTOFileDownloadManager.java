/*
 * Keeps an LTO data file downloaded on the phone and hands it to LTOFileSend2WatchManager for the
 * watch. The constructor calls init, registers an alarm receiver and a connectivity receiver, and
 * schedules a daily repeating alarm. The alarm, a network connection, or checkLtoFile then calls
 * startDownload. That sends an async WUP request built from phone and watch ROM info. A good reply
 * leads a pool task to compare the local file's MD5, then either reuse the file or delete it and
 * queue a download. The download observer turns status changes into listener callbacks, and a
 * completed download records its time and state in the "health_history" preferences and triggers
 * the send.
 */
package com.tencent.tws.phoneside.healthkit.mgr.lto;

import TRom.DeviceBaseInfo;
import TRom.FileBaseInfo;
import TRom.GetLTOFileInfoReq;
import TRom.GetLTOFileInfoRsp;
import TRom.LTOStubAndroid;
import TRom.RomBaseInfo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.phoneside.healthkit.utils.NetUtil;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;
import com.tencent.tws.util.MD5Utils;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class LTOFileDownloadManager {

    private static final String TAG = "LTOFileDownloadManager" + Constants.WATCHTAG;
    private static final String ACTION_LTO_ALARM_DOWNLOAD = "com.tencent.tws.lto.download";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, the repeat interval passed to setRepeating.
     */
    private static final int LTO_ALARM_PERIOD = 24 * 60 * 60 * 1000; // 一天发一次Alarm

    /**
     * Keys in the "health_history" preferences; checkLtoFile reads LTO_DOWNLOAD_TIME to decide
     * when to download again.
     */
    public static final String LTO_DOWNLOAD_STATE = "lto_download_state";
    public static final String LTO_DOWNLOAD_TIME = "lto_download_time";
    public static final String LTO_SEND2WATCH_STATE = "lto_send2watch_state";
    public static final String LTO_SEND2WATCH_TIME = "lto_send2watch_time";

    /**
     * Used only as the monitor for getInstance's double-checked locking.
     */
    private static Object lock = new Object();
    private static final String SERVANT_NAME = "watchMarketLogic";

    private Context pluginContext;

    /*
    lto下载之后的路径
     */
    private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/twsDeviceManager/Download";
    /**
     * The single fixed location of the file; the MD5 check and the download target both use this
     * name.
     */
    public static final String LTO_PATH = DOWNLOAD_DIR + File.separator + "LTO.dat";
    private static volatile LTOFileDownloadManager instance;

    /*
    lto的alarm
     */
    private AlarmManager mAlarmManager;
    private PendingIntent mDownloadOperation;
    private LTOFileAlarmReceiver ltoFileAlarmReceiver;
    private NetChangeBroadCastReceiver netChangeBroadCastReceiver;
    /*
    wup异步下载的配置
     */
    private AsyncWupOption mAsyncWupOption;
    /*
    wup下载
     */
    private LTOStubAndroid mLTOStubAndroid;
    private LTOStubAndroid.IGetLTOFileInfoCallback iGetLTOFileInfoCallback;
    /**
     * Written by the WUP callback and read by the pool task through the field, so the task sees
     * whatever the latest reply stored.
     */
    private FileBaseInfo fileBaseInfo;
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    private LinkedList<IDownloadCallBack> listCallback = new LinkedList<>();

    public static LTOFileDownloadManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LTOFileDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * init must run first, because the receivers need pluginContext and startAlarm needs
     * mAlarmManager.
     */
    public LTOFileDownloadManager() {
        TwsLog.d(TAG, "lto : LTOFileDownloadManager instance");
        init();
        registerAllReceiver();
        startAlarm();
    }

    private void init() {
        TwsLog.d(TAG, "lto : init");
        pluginContext = HealthKitApplication.g_Context;
        mAlarmManager = (AlarmManager) pluginContext.getSystemService(Context.ALARM_SERVICE);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        mLTOStubAndroid = new LTOStubAndroid(SERVANT_NAME);
        // Forwards each WUP reply to handlerOnGetLTOFileInfoCallback.
        iGetLTOFileInfoCallback = new LTOStubAndroid.IGetLTOFileInfoCallback() {
            @Override
            public void onGetLTOFileInfoCallback(LTOStubAndroid.GetLTOFileInfoResult result) {
                handlerOnGetLTOFileInfoCallback(result);
            }
        };
    }

    /**
     * 请求LTO文件的相关数据和执行下载操作
     */
    public void startDownload() {
        TwsLog.d(TAG, "lto : startDownload");
        // This is null when the phone or watch ROM info is missing. Nothing is retried here; the
        // next alarm, network change or checkLtoFile call tries again.
        GetLTOFileInfoReq req = buildLTOFileInfoReq();
        if (req == null) {
            TwsLog.d(TAG, "req=null and return");
            return;
        }
        try {
            if (mLTOStubAndroid != null) {
                // A WupException is only printed, and download listeners are not told.
                WupHandle mWupHandle = mLTOStubAndroid.asyncGetLTOFileInfo(req, iGetLTOFileInfoCallback, mAsyncWupOption);
                TwsLog.d(TAG, "lto : requestId = " + mWupHandle.getRequestId());
            }
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    private void handlerOnGetLTOFileInfoCallback(LTOStubAndroid.GetLTOFileInfoResult result) {
        int ret = result.getRet();
        int errorCode = result.getErrorCode();
        // Both ret and errorCode must be zero. Any other reply is only logged, and no listener is
        // called.
        if (ret == 0 && errorCode == 0) {
            GetLTOFileInfoRsp rsp = result.getStRsp();
            if (rsp == null) {
                TwsLog.d(TAG, "lto : handlerOnGetLTOFileInfoCallback GetLTOFileInfoRsp=null");
                return;
            }
            fileBaseInfo = rsp.getStFileBaseInfo();
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    File file = new File(LTO_PATH);
                    // A local file whose MD5 equals the server's is reused without downloading. It
                    // still takes the success path, which records state and sends it to the watch.
                    if (file.exists()) {
                        String md5 = MD5Utils.getMd5ByFile(file);
                        if (fileBaseInfo != null && fileBaseInfo.getSMd5() != null && fileBaseInfo.getSMd5().equals(md5)) {
                            notifiOnSuccess();
                            downloadSuccessOperation();
                            TwsLog.d(TAG, "lto : file exists and md5 is same");
                            return;
                        } else {
                            TwsLog.d(TAG, "lto : delete file");
                            // A mismatched MD5, or a reply with no MD5, deletes the old file, so
                            // the new download can take the same name.
                            file.delete();
                        }
                    }
                    // With no file info there is no URL to fetch, so the task stops here.
                    if (fileBaseInfo == null) {
                        TwsLog.d(TAG, "lto : fileBaseInfo is null, skip download");
                        return;
                    }

                    QRomDownloadData downloadData = new QRomDownloadData();
                    downloadData.setUrl(fileBaseInfo.getSFileUrl());
                    downloadData.setFileFolder(DOWNLOAD_DIR);
                    downloadData.setFileName(new File(LTO_PATH).getName());
                    downloadData.setDownloadedSize(fileBaseInfo.getIFileSize());
                    downloadData.setMd5(fileBaseInfo.getSMd5());
                    // Auto-rename is off so the file lands exactly at LTO_PATH, where the next MD5
                    // check looks.
                    downloadData.setIsAutoRename(false);
                    //添加下载任务
                    QRomDownloadManager.getInstance(HealthKitApplication.g_Context).addNewTask(downloadData, mQRomDownloadTaskObserver);
                }
            });
        } else {
            TwsLog.d(TAG, "lto : handlerOnGetLTOFileInfoCallback ret=" + ret + " ,errorCode=" + errorCode);
        }
    }

    /**
     * 当前下载状态的监听
     */
    private QRomDownloadTaskObserver mQRomDownloadTaskObserver = new QRomDownloadTaskObserver() {
        @Override
        public void onTaskStateChanged(QRomDownloadData downloadData) {
            if (downloadData == null) {
                TwsLog.w(TAG, "lto : onTaskStateChanged() downloadData is NULL");
            } else {
                dispatchDownload(downloadData);
            }
        }

        private void dispatchDownload(QRomDownloadData downloadData) {
            downloadData.getFileName();
            int status = downloadData.getStatus();
            int progress = (int) (QRomDownloadUtils.getProgress(downloadData) * 100);
            // Status codes map to the names in the logs. 0 and 1 both report a start, 2 reports
            // progress, 3 completes, 4 fails, 5 cancels, and 6 (deleted) is only logged.
            switch (status) {
                case 0:
                case 1:
                    TwsLog.d(TAG, "lto : download TASK_STATUS_STARTED");
                    notifiOnStart();
                    break;
                case 2:
                    TwsLog.d(TAG, "lto : download TASK_STATUS_PROGRESS");
                    //更新下载进度
                    int percent = (int) (QRomDownloadUtils.getProgress(downloadData) * 100);
                    notifiOnProgress(percent);
                    break;
                case 3:
                    TwsLog.d(TAG, "lto : download TASK_STATUS_COMPLETED");
                    downloadSuccessOperation();
                    break;
                case 4:
                    TwsLog.d(TAG, "lto : download TASK_STATUS_FAILED");
                    downloadFailOperation(downloadData);
                    break;
                case 5:
                    TwsLog.d(TAG, "lto : download TASK_STATUS_CANCELED");
                    notifiOnCancel();
                    break;
                case 6:
                    TwsLog.d(TAG, "lto : download TASK_STATUS_DELETED");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载成功之后的操作
     */
    private void downloadSuccessOperation() {
        TwsLog.d(TAG, "lto : downloadSuccessOperation");
        notifiOnSuccess();
        // Saves the time and marks the file as downloaded and not yet sent. The watch transfer
        // then starts with sendFile.
        SharedPreferencesUtils.putLong(pluginContext, "health_history", LTO_DOWNLOAD_TIME, System.currentTimeMillis()).apply();
        SharedPreferencesUtils.putBoolean(pluginContext, "health_history", LTO_DOWNLOAD_STATE, true).apply();
        SharedPreferencesUtils.putBoolean(pluginContext, "health_history", LTO_SEND2WATCH_STATE, false).apply();
        TwsLog.d(TAG, "lto : downloadSuccessOperation send lto file to watch");
        LTOFileSend2WatchManager.getInstance().sendFile();
    }

    /**
     * 下载失败之后的操作
     */
    private void downloadFailOperation(QRomDownloadData downloadData) {
        TwsLog.d(TAG, "lto : downloadFailOperation");
        notifiOnFail(downloadData.getErrCode());
        // A failure also saves the time, so checkLtoFile waits the same interval after a failure
        // as after a success.
        SharedPreferencesUtils.putLong(pluginContext, "health_history", LTO_DOWNLOAD_TIME, System.currentTimeMillis()).apply();
        SharedPreferencesUtils.putBoolean(pluginContext, "health_history", LTO_DOWNLOAD_STATE, false).apply();
    }
    /*

    注册相关的receiver

     */

    /**
     * @Description 注册相关的Receiver
     */
    public void registerAllReceiver() {
        TwsLog.d(TAG, "lto : registerAllReceiver");
        registerLtoAlarmBroadcastRecevier();
        registerNetBroadcastReciver();
    }

    /**
     * @Description 注销相关的Receiver
     */
    public void unRegisterAllReceiver() {
        TwsLog.d(TAG, "### ### lto : unRegisterAllReceiver");
        unRegisterLtoAlarmBroadcastRecevier();
        unRegisterNetBroadcastReciver();
    }

    /**
     * lto的alarm的广播接收器
     */
    private void registerLtoAlarmBroadcastRecevier() {
        // The null guard stops double registration, and unregistering resets the field so that
        // registering again works.
        if (ltoFileAlarmReceiver == null) {
            ltoFileAlarmReceiver = new LTOFileAlarmReceiver();
            IntentFilter alarmIntentFilter = new IntentFilter();
            alarmIntentFilter.addAction(ACTION_LTO_ALARM_DOWNLOAD);
            pluginContext.registerReceiver(ltoFileAlarmReceiver, alarmIntentFilter);
        }
    }

    private void unRegisterLtoAlarmBroadcastRecevier() {
        if (ltoFileAlarmReceiver != null) {
            pluginContext.unregisterReceiver(ltoFileAlarmReceiver);
            ltoFileAlarmReceiver = null;
        }
    }

    /**
     * 网络切换的广播接收器
     */
    private void registerNetBroadcastReciver() {
        if (netChangeBroadCastReceiver == null) {
            netChangeBroadCastReceiver = new NetChangeBroadCastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // This uses g_Context directly, which is the same object init put in pluginContext, so
            // unregistering through pluginContext matches.
            HealthKitApplication.g_Context.registerReceiver(netChangeBroadCastReceiver, filter);
        }
    }

    private void unRegisterNetBroadcastReciver() {
        if (netChangeBroadCastReceiver != null) {
            pluginContext.unregisterReceiver(netChangeBroadCastReceiver);
            netChangeBroadCastReceiver = null;
        }
    }

    /**
     * 网络变化时，如果网络已连接就去下载lto文件
     */
    class NetChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity broadcast that finds the network connected starts a request,
            // whatever the time since the last download. CONNECTIVITY_ACTION is sticky, so
            // registering can deliver one at once.
            if (NetUtil.isNetConnected()) {
                TwsLog.d(TAG, "lto : net is connected");
                startDownload();
            } else {
                TwsLog.d(TAG, "lto : net is disconnected");
            }
        }
    }

    /**
     * 闹钟广播接收器
     */
    class LTOFileAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringAction = intent.getAction();
            // The filter admits only this action, so the check just guards against other intents
            // sent straight to the receiver.
            if (stringAction.equals(ACTION_LTO_ALARM_DOWNLOAD)) {
                TwsLog.d(TAG, "lto : ACTION_LTO_ALARM_DOWNLOAD alarm start to download lto file");
                startDownload();
            }
        }
    }


    /**
     * 构造请求的信息
     */
    private GetLTOFileInfoReq buildLTOFileInfoReq() {
        TwsLog.d(TAG, "lto : buildLTOFileInfoReq");
        DeviceBaseInfo deviceBaseInfo = getDeviceBaseInfo();
        if (deviceBaseInfo == null) {
            return null;
        } else {
            return new GetLTOFileInfoReq(deviceBaseInfo);
        }
    }

    DeviceBaseInfo getDeviceBaseInfo() {
        // The request needs both the phone's ROM info, built locally, and the watch's ROM info
        // from DeviceInfoWupDataFactory. If either is missing, no request is made.
        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
        if (stPhoneBaseInfo == null) {
            TwsLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
            return null;
        }
        if (stWatchBaseInfo == null) {
            TwsLog.d(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
            return null;
        }
        DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
        TwsLog.d(TAG, "phone: " + stPhoneBaseInfo.getSQUA());
        TwsLog.i(TAG, "watch: " + stWatchBaseInfo.getSQUA());

        return deviceBaseInfo;
    }

    /**
     * 开启闹钟
     */
    public void startAlarm() {
        TwsLog.d(TAG, "lto : startAlarm");
        if (mAlarmManager != null) {
            // cancelAlarm only acts when mDownloadOperation is set, so on the first call from the
            // constructor it does nothing.
            cancelAlarm();
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_LTO_ALARM_DOWNLOAD);
        // Request code 0 and the same action make this the same PendingIntent each time, and
        // FLAG_UPDATE_CURRENT refreshes it.
        mDownloadOperation = PendingIntent.getBroadcast(pluginContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The first trigger is the time get12CloclToday returns for now, then every
        // LTO_ALARM_PERIOD. AlarmManager fires a trigger time that has already passed right away.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, //闹钟的类型，这里是AlarmManager.RTC_WAKEUP类型
                TimeUtils.getInstance().get12CloclToday(System.currentTimeMillis()),// 触发一次的时间
                LTO_ALARM_PERIOD, //设定间隔时间
                mDownloadOperation);

        TwsLog.d(TAG, "startAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
    }

    /**
     * 关闭闹钟
     */
    public void cancelAlarm() {
        TwsLog.d(TAG, "lto : cancelAlarm");
        if (mAlarmManager != null && mDownloadOperation != null) {
            mAlarmManager.cancel(mDownloadOperation);
            mDownloadOperation = null;
        }
    }

    public void checkLtoFile() {
        TwsLog.d(TAG, "lto : checkLtoFile");
        /*
        如果是移动网络的情况下，就是上一次lto文件下载之后的3天再去下载新的
        如果是WiFi网络的情况下，就是上一次lto文件下载之后的1天再去下载新的
         */
        NetUtil.NetState netState = NetUtil.getNetState();
        long currentTimeMillis = System.currentTimeMillis();
        // The default is now, so with no stored time the two values are equal. That first-run case
        // stores the time and downloads whatever the network type.
        long lastDownLoadLtoFileTime = SharedPreferencesUtils.getLong(pluginContext, "health_history", LTO_DOWNLOAD_TIME, currentTimeMillis);
        if (currentTimeMillis == lastDownLoadLtoFileTime) {
            SharedPreferencesUtils.putLong(pluginContext, "health_history", LTO_DOWNLOAD_TIME, currentTimeMillis).apply();
            startDownload();
        } else if (netState == NetUtil.NetState.NET_WIFI) {
            // On WiFi a download starts once at least 1 day has passed. On 2G/3G/4G it needs 3
            // days, so with 2 days since the last download it downloads on WiFi but skips on 4G.
            // Any other network state downloads nothing.
            int daysBetweenTwoDays = TimeUtils.getDaysBetweenTwoDays(currentTimeMillis, lastDownLoadLtoFileTime);
            if (daysBetweenTwoDays >= 1) {
                startDownload();
            }
        } else if (netState == NetUtil.NetState.NET_2G || netState == NetUtil.NetState.NET_3G || netState == NetUtil.NetState.NET_4G) {
            int daysBetweenTwoDays = TimeUtils.getDaysBetweenTwoDays(currentTimeMillis, lastDownLoadLtoFileTime);
            if (daysBetweenTwoDays >= 3) {
                startDownload();
            }
        }
    }

    /*

    状态回调相关的

     */
    public interface IDownloadCallBack {
        void onStart();

        void onProgress(long progress);

        void onSuccess();

        void onFail(int errorCode);

        void onCancel();
    }

    public void registerDownloadLinster(IDownloadCallBack callBack) {
        // The contains check keeps duplicates out, so each listener gets each event once.
        if (listCallback != null && !listCallback.contains(callBack)) {
            listCallback.add(callBack);
        }
    }

    public void unregisterDownloadListener(IDownloadCallBack callBack) {
        if (listCallback != null && listCallback.contains(callBack)) {
            listCallback.remove(callBack);
        }
    }

    /**
     * Each notifi helper calls the listeners in the order they were registered.
     */
    private void notifiOnStart() {
        if (listCallback != null && listCallback.size() > 0) {
            for (IDownloadCallBack iDownloadCallBack : listCallback) {
                iDownloadCallBack.onStart();
            }
        }
    }

    private void notifiOnProgress(long progress) {
        if (listCallback != null && listCallback.size() > 0) {
            for (IDownloadCallBack iDownloadCallBack : listCallback) {
                iDownloadCallBack.onProgress(progress);
            }
        }
    }

    private void notifiOnSuccess() {
        if (listCallback != null && listCallback.size() > 0) {
            for (IDownloadCallBack iDownloadCallBack : listCallback) {
                iDownloadCallBack.onSuccess();
            }
        }
    }

    private void notifiOnFail(int errorCode) {
        if (listCallback != null && listCallback.size() > 0) {
            for (IDownloadCallBack iDownloadCallBack : listCallback) {
                iDownloadCallBack.onFail(errorCode);
            }
        }
    }

    private void notifiOnCancel() {
        if (listCallback != null && listCallback.size() > 0) {
            for (IDownloadCallBack iDownloadCallBack : listCallback) {
                iDownloadCallBack.onCancel();
            }
        }
    }
}
