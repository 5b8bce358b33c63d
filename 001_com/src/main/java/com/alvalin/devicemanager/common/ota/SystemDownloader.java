/*
 * Implements DownloadManager2 on Android's system DownloadManager through one lazily created
 * shared instance. setContext fetches the DOWNLOAD_SERVICE; until then startDownload returns -1,
 * and the query methods have no manager to call. startDownload enqueues a request that writes into
 * a public external directory, limits it to Wi-Fi unless mobile data is allowed, and records that
 * choice in shared preferences. Each query method filters by the download id, reads the cursor's
 * first row and closes the cursor in finally, returning a default such as -1, null or false when
 * no row matches. The listener, pause, resume and network-rule calls do nothing here.
 */
package com.alvalin.devicemanager.common.ota;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.File;

import qrom.component.log.QRomLog;

/**
 * Android 系统下载封装
 * */
public class SystemDownloader implements DownloadManager2 {

    private static final String MIME_TYPE = "application/com.tencent.download.file";
    private DownloadManager downloadManager;
    private Context context;

    /**
     * Created on first getInstance call; it keeps the context and DownloadManager from the most
     * recent setContext.
     */
    private static SystemDownloader instance;

    private SystemDownloader() {
    }

    public static SystemDownloader getInstance() {
        if (instance == null) {
            instance = new SystemDownloader();
        }
        return instance;
    }

    /**
     *
     * @param url
     *            下载地址
     * @param dirName
     *            文件目录名称，如Download
     * @param fileName
     *            文件名称
     * @param bMobleNet
     *            是否允许在移动网络下运行
     * @param createNotification
     *            是否创建通知
     * @param listener
     *            下载回调
     * @param tagArgs
     *            自定义参数
     * @return 下载的任务id
     */
    @Override
    public long startDownload(String url, String dirName, String fileName, boolean bMobleNet,
            boolean createNotification, int networkRule, DownloadListener listener, int tagArgs) {
        // Stays -1 when setContext has not run or any string argument is null, so -1 marks a
        // request that was never queued. networkRule, listener and tagArgs are not used by this
        // backend.
        long id = -1;
        if (downloadManager != null && context != null && url != null && dirName != null
                && fileName != null) {
            // The public directory is created if missing, because the request targets
            // dirName/fileName inside it.
            File localPath = Environment.getExternalStoragePublicDirectory(dirName);
            if (!localPath.exists() || !localPath.isDirectory()) {
                localPath.mkdirs();
            }
            Request request = new Request(Uri.parse(url));
            request.setDestinationInExternalPublicDir(dirName, fileName);
            request.setTitle(fileName);
            request.setDescription("");
            // Without createNotification, the request keeps its default notification visibility.
            if (createNotification) {
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE);
            }
            request.setVisibleInDownloadsUi(false);

            // 写入shareperence 判断是否可以在手机网络上下载
            SharedPreferencesUtils.putBooleanWithApply(context,
                    SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "PREF_ALLOW_DOWNLOAD_ON_MOBILE", bMobleNet);
            QRomLog.d("TencentDownloader", "bMobleNet:" + bMobleNet);

            // Example: with bMobleNet false only NETWORK_WIFI is allowed, so the download does not
            // use mobile data; the preference written above is stored before this choice.
            if (bMobleNet) {
                request.setAllowedNetworkTypes(Request.NETWORK_WIFI | Request.NETWORK_MOBILE);
            } else {
                request.setAllowedNetworkTypes(Request.NETWORK_WIFI);
            }
            request.setMimeType(MIME_TYPE);
            id = downloadManager.enqueue(request);
        }
        return id;
    }

    @Override
    public void removeTask(long id) {
        if (downloadManager != null) {
            // Negative ids are ignored, and so is everything when setContext has not run.
            if (id >= 0) {
                Query query = new Query().setFilterById(id);
                Cursor cursor = null;
                String localFilePath = null;
                try {
                    // The local file name is read before remove(), because the row no longer
                    // exists afterwards.
                    cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        localFilePath = cursor.getString(cursor
                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                downloadManager.remove(id);

                // 本地文件在退出时删除
                if (localFilePath != null && !localFilePath.equals("")) {
                    File localFile = new File(localFilePath);
                    // deleteOnExit only schedules deletion for when the VM exits, so the file
                    // stays on disk until then.
                    localFile.deleteOnExit();
                }
            }
        }
    }

    @Override
    public boolean isDownloading(long id) {
        // A missing row leaves stateCode -1, which counts as inactive; any exception, including
        // one from a null downloadManager, returns false.
        boolean isLoading = false;
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        int stateCode = -1;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                stateCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        isLoading = this.isActiveStatus(stateCode);
        return isLoading;
    }

    /**
     * Paused counts as active here, along with running and pending; successful, failed and -1 do
     * not.
     */
    private boolean isActiveStatus(int stateCode) {
        boolean isActiveStatus = false;
        switch (stateCode) {
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PAUSED:
            case DownloadManager.STATUS_PENDING:
                isActiveStatus = true;
                break;
            default:
                isActiveStatus = false;
                break;
        }
        return isActiveStatus;
    }

    @Override
    public int[] getProgress(long id) {
        // The defaults are -1 bytes, -1 total and status 0 when no row matches; otherwise the
        // status column is copied as-is.
        int[] bytesAndStatus = new int[]{
                -1, -1, 0
        };
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws for a missing size column, and that exception
                // reaches the caller because there is no catch here.
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    @Override
    public void setContext(Context context) {
        // Must run before any other call, because every query goes through downloadManager, which
        // is set only here.
        this.context = context;
        if (this.context != null) {
            downloadManager = (DownloadManager) this.context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }
    }

    /**
     * Returns the column's int for this id, or -1 when no row matches; finally still closes the
     * cursor although the return is inside try.
     */
    private int queryIntColumn(long id, String column) {
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        int columnValue = -1;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                columnValue = cursor.getInt(cursor.getColumnIndex(column));
            }
            return columnValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean isCompleted(long id) {
        boolean bSuccess = false;
        // Stays -1 when no row matches, so an unknown id reads as not completed; an exception also
        // gives false.
        int statusCode = -1;
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                statusCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        bSuccess = statusCode == DownloadManager.STATUS_SUCCESSFUL;

        return bSuccess;
    }

    @Override
    public boolean isFileReady(long id, long md5) {
        boolean bReady = false;
        String sFilePath = null;
        // Holds the row's COLUMN_TOTAL_SIZE_BYTES, the value that md5 is compared with.
        long taskFileMd5 = 0;
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                sFilePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                taskFileMd5 = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        }catch (Exception e) {
            return false;
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        // Ready requires a non-empty path to an existing file, and then md5 of -1 or equal to the
        // total size. Example: file present with total 2048, md5 2048 gives true and md5 1000
        // gives false.
        if(sFilePath == null || sFilePath.equals("") || !new File(sFilePath).exists()) {
            bReady = false;
        }else {
            bReady = (md5 == -1 || md5 == taskFileMd5);
        }

        return bReady;
    }

    @Override
    public String getLocalFilePath(long id) {
        String filePath = null;
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
        }catch (Exception e) { }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        // A recorded path whose file has been removed is reported as null, the same as when no row
        // exists.
        if(filePath == null || filePath.equals("") || !new File(filePath).exists()) {
            filePath = null;
        }

        return filePath;
    }

    @Override
    public String getDownloadUri(long id) {
        String uri = null;
        Query query = new Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // COLUMN_URI holds the address the download was requested from; the result is null
                // when there is no row or on any exception.
                uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            }
        }catch (Exception e) { }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return uri;
    }

    /**
     * No listener is registered for system downloads; state is available only through the query
     * methods.
     */
    @Override
    public void setCallback(DownloadListener listener, long taskId) {
    }

    @Override
    public void resume(long id) {
    }

    @Override
    public void pause(long id) {
    }

    @Override
    public void setNetworkRule(long taskId, int networkRule) {
    }
}
