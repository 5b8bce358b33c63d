/*
 * Bound service that lets a client check for plugin updates and receive the results through a
 * registered DownloadCallback. checkUpdate passes the package list to UpgradeManager with a
 * PluginUpgradeCallback that forwards need-upgrade, latest and fail results to the client
 * callback. For each plugin that needs an upgrade, needsDownload looks for a valid copy in the
 * download directory before a download is queued with DownloadTaskManager. registerCallback stores
 * the client callback in a field shared with those forwarding methods and also hands it to
 * DownloadTaskManager, which onCreate initializes with this service.
 */
package com.alvalin.devicemanager.common.ota.plugin;

import TRom.AppFileInfo;
import TRom.AppPluginRsp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.alvalin.devicemanager.common.ota.aidl.DownloadCallback;
import com.alvalin.devicemanager.common.ota.aidl.IPluginUpgradeService;
import com.alvalin.devicemanager.common.rom.UpgradeManager;
import com.tencent.tws.phoneside.download.store.OptUtil;
import com.tencent.tws.util.FileUtils;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import qrom.component.log.QRomLog;

public class PluginUpgradeService extends Service {
    private static final String TAG = "jdoe_Print:PluginUpgradeService";
    /**
     * Replaced by each registerCallback call and cleared in onDestroy; results that arrive while
     * it is null are not forwarded, but downloads are still queued.
     */
    private DownloadCallback callback = null;
    private IPluginUpgradeService.Stub binder = new IPluginUpgradeService.Stub() {
        @Override
        public boolean checkUpdate(List<String> pluginPackages) throws RemoteException {
            QRomLog.i(TAG, "checkUpdate:" + pluginPackages);
            boolean checkRlt = false;
            if (null != pluginPackages && pluginPackages.size() > 0) {
                QRomLog.i(TAG, "checkUpdate 02");
                checkRlt = UpgradeManager.getInstance().checkPluginUpdate
                        (pluginPackages, new PluginUpgradeCallback() {

                            @Override
                            public void onNeedUpgrade(AppPluginRsp appPluginRsp) {
                                QRomLog.i(TAG + "::CheckPluginUpgradeCallback", "onNeedUpgrade");
                                if (null != callback) {
                                    try {
                                        // The client receives only the number of plugins in the
                                        // response. A RemoteException is printed and the loop
                                        // below still runs, so queuing does not depend on the
                                        // client being reachable.
                                        callback.onNeedUpgrade(appPluginRsp.vPluginList.size());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                                List<AppFileInfo> fileInfoList = appPluginRsp.getVPluginList();
                                for (AppFileInfo appFileInfo : fileInfoList) {
                                    QRomLog.i(TAG, "插件更新info FileName:" + appFileInfo.getSFileName() +
                                            " FileSize=" + appFileInfo.getIFileSize() + " MD5=" +
                                            "" + appFileInfo.getSMD5() + " DownloadUrl is " +
                                            appFileInfo.getSDownloadUrl() + " PackageName:" + appFileInfo.getSPackageName());
                                    // A plugin already present with a matching MD5 is not queued;
                                    // in that case needsDownload has already pointed the plugin
                                    // manager at the existing file.
                                    if (needsDownload(appFileInfo)) {
                                        QRomLog.i(TAG, "checkNeedDownload后还是需要下载》。。");
                                        DownloadTaskManager.getInstance().addDownloadTask(appFileInfo);
                                    }
                                }
                            }

                            @Override
                            public void onLatest(int errorCode) {
                                QRomLog.i(TAG + "::CheckPluginUpgradeCallback", "isLatest：" + errorCode);
                                if (null != callback) {
                                    QRomLog.i(TAG + "::CheckPluginUpgradeCallback", "isLatest 01 try");
                                    try {
                                        // The error code given to onLatest is only logged, while
                                        // onFail passes its code on to the client.
                                        callback.onLatest();
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onFail(int errorCode) {
                                QRomLog.i(TAG + "::CheckPluginUpgradeCallback", "fail：" + errorCode);
                                if (null != callback) {
                                    QRomLog.i(TAG + "::CheckPluginUpgradeCallback", "fail 01 try");
                                    try {
                                        callback.onFail(errorCode);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                QRomLog.i(TAG, "checkUpdate 03 return checkRlt:" + checkRlt);
            } else {
                QRomLog.i(TAG, "checkUpdate 01 null == pluginPackages || pluginPackages.size() <= 0");
            }
            return checkRlt;
        }

        @Override
        public void registerCallback(DownloadCallback download) throws RemoteException {
            QRomLog.i(TAG, "registerCallback:" + download);
            // Only the latest registered callback is kept, so an earlier one no longer receives
            // results.
            callback = download;
            DownloadTaskManager.getInstance().setDownloadTaskCallback(callback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        QRomLog.i(TAG, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QRomLog.i(TAG, "onCreate");
        // the downloads the checks start run on this service's context
        DownloadTaskManager.getInstance().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QRomLog.i(TAG, "onStartCommand:" + intent + ", " + flags + ", " + startId);
        // Only logs and then uses the default start handling.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Clearing the field stops later upgrade results from being forwarded to the client.
        callback = null;

        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        QRomLog.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }


    @Override
    public void onRebind(Intent intent) {
        QRomLog.i(TAG, "onRebind");
        super.onRebind(intent);
    }


    /**
     * 如果文件存在，判断文件正确性
     * 如果文件不存在，则重新下载
     *
     * @param appFileInfo 设备侧需要更新信息
     * @return true 如果需要重新下载。boolean
     */
    private boolean needsDownload(AppFileInfo appFileInfo) {
        boolean needsDownload = true;
        QRomLog.i(TAG, "call checkNeedDownload:" + appFileInfo);
        // 文件存在时判断文件md5是否一致，如果一致则不需要下载，如果不一致则删除文件，需要下载
        File downloadDir = OptUtil.getDownloadDir();
        // sFileName comes from the update response and is joined to the download directory, so a
        // name such as "../x.apk" would resolve outside it. The check below returns true for such
        // a name without touching any file.
        File file = new File(downloadDir.getAbsolutePath(), appFileInfo.sFileName);
        QRomLog.i(TAG, "dir is " + file);
        if (!isInsideDir(downloadDir, file)) {
            QRomLog.e(TAG, "file is not inside download dir: " + file);
            return needsDownload;
        }
        if (!file.exists()) {
            return needsDownload;
        }
        // An IOException while reading the file is only printed, and fileMd5 then keeps its
        // initial value.
        String fileMd5 = "";
        try {
            fileMd5 = FileUtils.getMD5FromFile(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The comparison is exact and case-sensitive, so a checksum that differs only in letter
        // case counts as a mismatch and the file is deleted.
        if (fileMd5.equals(appFileInfo.sMD5)) {
            //md5值一致，插件不需要重新下载
            //通知插件管理模块去改变目标插件的路径
            needsDownload = false;
            QRomLog.i(TAG, "文件：" + appFileInfo.sFileName + "已经存在,路径：" + file.getPath());
            QRomLog.i(TAG, "appFileInfo md5 is " + appFileInfo.sMD5 + " file md5 is:"+ fileMd5 + " " + fileMd5.equals(appFileInfo.sMD5));
            // Points the plugin manager at the existing file for this package, since no download
            // will run for it.
            PluginManagerHelper.updateUpgradePluginPackageInfo(appFileInfo.getSPackageName(), file.getPath());
        } else {
            QRomLog.e(TAG, "需要下载的文件已经存在,但MD5是不一致的（目标appFileInfo的MD5=" + appFileInfo.sMD5 +
                    " 本地存在的文件MD5=" + fileMd5 + "），需要重新下载");
            file.delete();
        }
        return needsDownload;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison. The trailing
     * separator stops sibling prefixes from matching: with base "/data/dl/", "/data/dl2/a.apk" is
     * rejected while "/data/dl/a.apk" passes. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
