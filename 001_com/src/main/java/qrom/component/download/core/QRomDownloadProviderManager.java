/*
 * Maps download tasks onto rows under DownloadProvider's content URI. It builds ContentValues from
 * QRomDownloadData for inserts and updates, and turns query cursors back into lists of objects.
 * Rows carry the name of the process that wrote them. The two list queries and both deletes are
 * limited to the current process, whose name is looked up through ActivityManager and cached in a
 * static field. Lookup by URL, the two update methods and the status reset do not filter by
 * process.
 */
package qrom.component.download.core;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.db.DownloadProvider;

import tws.component.log.TwsLog;

/**
 * 数据库交互的类
 */
public class QRomDownloadProviderManager {

	public static final String TAG = "QRomDownloadProviderManager";
    /**
     * Cached process name shared by all calls; null or "unknown" makes getCurProcessName look it
     * up again.
     */
    private static String mCurProcessName = null;

    /**
     * 取出表中当前进程所有没有完成的任务列表
     * 
     * @param context
     * @return
     */
    public static List<QRomDownloadData> getNotCompletedTaskDataList(Context context) {
        List<QRomDownloadData> dataList = null;
        // 3 is TASK_STATUS_COMPLETED, so every other status, including failed, canceled and
        // deleted, counts as not completed. Rows come back oldest first by creation time.
        String selections = "status!=3 AND processname=?";
        String[] selectionArgs = {getCurProcessName(context)};
        String sortOrder = "createtime ASC";
        Cursor c = context.getContentResolver().query(DownloadProvider.CONTENT_URI, null, selections, selectionArgs, sortOrder);
        dataList = readModelFromCursor(c);
        return dataList;
    }
    
    public static List<QRomDownloadData> getCompletedTaskDataList(Context context){
    	List<QRomDownloadData> dataList = null;
    	// Completed rows of the current process, most recently modified first.
    	String selections = "status=3 AND processname=?";
    	String[] selectionArgs = {getCurProcessName(context)};
    	String sortOrder = "lastmodifytime DESC";
    	Cursor c = context.getContentResolver().query(DownloadProvider.CONTENT_URI, null, selections, selectionArgs, sortOrder);
    	dataList = readModelFromCursor(c);
    	return dataList;
    }
    

    public static QRomDownloadData getDownloadDataByUrl(Context context, String vUrl) {
        QRomDownloadData data = null;
        // Matches the URL exactly across all processes and returns the most recently modified row,
        // or null when none matches. URLs set through setUrl are stored trimmed, so a query URL
        // with surrounding spaces finds nothing.
        String selections = "url=?";
        String[] selectionArgs = {vUrl};
        String sortOrder = "lastmodifytime DESC";
        Cursor c = context.getContentResolver().query(DownloadProvider.CONTENT_URI, null, selections, selectionArgs, sortOrder);
        List<QRomDownloadData> dataList = readModelFromCursor(c);
        if (dataList != null && dataList.size() > 0) {
            data = dataList.get(0);
        }
        return data;
    }

    public static int insertDownloadData(Context context, QRomDownloadData vData) {
        // Returns the new row id, or -1 when the data is null or the insert returns no URI.
        int taskId = -1;
        if (vData == null) {
            taskId = -1;
        } else {
            // Stamps the task with this process's name before saving, so the process-filtered
            // queries find it again.
            vData.setProcessName(getCurProcessName(context));
            TwsLog.i(TAG, " insertDownloadData PROCESS NAME :" + getCurProcessName(context));
            ContentValues values = new ContentValues();
            values.put("url", vData.getUrl());
            // getTitle falls back to the file name, so a task without a title is stored with its
            // file name as the title.
            values.put("title", vData.getTitle());
            values.put("filename", vData.getFileName());
            values.put("filefolderpath", vData.getFileFolder());
            values.put("totalsize", vData.getTotalSize());
            values.put("downloadedsize", vData.getDownloadedSize());
            values.put("status", vData.getStatus());
            values.put("tasktype", vData.getTaskType());
            values.put("ispatch", (vData.isPatch() ? 1 : 0));
            values.put("md5", vData.getMd5());
            values.put("extrastr", vData.getExtraStr());
            values.put("processname", vData.getProcessName());
            values.put("networkrule", vData.getNetWorkRule());
            values.put("pausereason", vData.getPauseReason());

            // Creation and last-modified times get the same timestamp, written to the row and back
            // into the object so both agree.
            long timeMillis = System.currentTimeMillis();
            values.put("createtime", timeMillis);
            vData.setCreateTime(timeMillis);
            values.put("lastmodifytime", timeMillis);
            vData.setLastModifyTime(timeMillis);
            Uri uri = context.getContentResolver().insert(DownloadProvider.CONTENT_URI, values);
            if (uri == null) {// 表示创建不成功
                taskId = -1;
            } else {
                // The id is read from the second path segment of the returned URI, so a path of
                // table/12 gives 12. A non-numeric segment makes parseInt throw
                // NumberFormatException, which is not caught here.
                taskId = Integer.parseInt(uri.getPathSegments().get(1));// 当创建成功的时候会返回一个带有id的字段。比方
                                                                        // DownloadProvider.CONTENT_URI +’／1‘
            }
        }
        return taskId;
    }

    public static int updateDownloadData(Context context, QRomDownloadData vData) {
        // Returns the number of rows changed, or -1 for null data or an id of 0 or less, such as
        // the default -1 of a task never inserted.
        int nRowCount = -1;
        if (vData == null) {
            nRowCount = -1;
        } else if (vData.getId() <= 0) {
            nRowCount = -1;
        } else {
            // Ownership is rewritten to the calling process even if another process created the
            // row. createtime is not part of the values, so it keeps its original value.
            vData.setProcessName(getCurProcessName(context));
            ContentValues cv = new ContentValues();
            cv.put("url", vData.getUrl());
            cv.put("title", vData.getTitle());
            cv.put("filename", vData.getFileName());
            cv.put("filefolderpath", vData.getFileFolder());
            cv.put("totalsize", vData.getTotalSize());
            cv.put("downloadedsize", vData.getDownloadedSize());
            cv.put("status", vData.getStatus());
            cv.put("tasktype", vData.getTaskType());
            cv.put("ispatch", (vData.isPatch() ? 1 : 0));
            cv.put("md5", vData.getMd5());
            cv.put("extrastr", vData.getExtraStr());
            cv.put("processname", vData.getProcessName());
            cv.put("networkrule", vData.getNetWorkRule());
            cv.put("pausereason", vData.getPauseReason());
            long timeMillis = System.currentTimeMillis();
            cv.put("lastmodifytime", timeMillis);
            vData.setLastModifyTime(timeMillis);
            // The id goes straight into the selection, so exactly that row is targeted, whatever
            // process owns it.
            String selections = "id=" + vData.getId();
            nRowCount = context.getContentResolver().update(DownloadProvider.CONTENT_URI, cv, selections, null);
        }
        return nRowCount;
    }
    
    /***
     * 下載進度發生改變時 更新資料庫
     * @param context
     * @param vData
     * @return
     */
    public static int updateProgress(Context context, QRomDownloadData vData) {
        // Writes only the sizes, status, pause reason and a fresh modified time, leaving URL,
        // names and the other columns as they were. Returns -1 for null data or an id of 0 or
        // less, the same as updateDownloadData.
        int nRowCount = -1;
        if (vData == null) {
            nRowCount = -1;
        } else if (vData.getId() <= 0) {
            nRowCount = -1;
        } else {
            ContentValues cv = new ContentValues();
            cv.put("totalsize", vData.getTotalSize());
            cv.put("downloadedsize", vData.getDownloadedSize());
            cv.put("status", vData.getStatus());
            cv.put("pausereason", vData.getPauseReason());
            long timeMillis = System.currentTimeMillis();
            cv.put("lastmodifytime", timeMillis);
            vData.setLastModifyTime(timeMillis);
            String selections = "id=" + vData.getId();
            nRowCount = context.getContentResolver().update(DownloadProvider.CONTENT_URI, cv, selections, null);
        }
        return nRowCount;
    }

    public static int deleteDownloadData(Context context, int nTaskId) {
        // Deletes the row only when it has this id and belongs to the current process. Returns the
        // number of rows removed, which is 0 when nothing matched.
        int rowCount = 0;
    	String selections = "id=" + nTaskId + " AND processname=?";
        String[] selectionArgs = {getCurProcessName(context)};
        rowCount = context.getContentResolver().delete(DownloadProvider.CONTENT_URI, selections, selectionArgs);
        return rowCount;
    }

    public static int deleteAllDownloadData(Context context) {
        int rowCount = 0;
        // Rows with task type 5 (TASK_TYPE_UPDATE) are kept; every other row of the current
        // process is removed.
        String selections = "tasktype!=5 AND processname=?";
        String[] selectionArgs = {getCurProcessName(context)};
        rowCount = context.getContentResolver().delete(DownloadProvider.CONTENT_URI, selections, selectionArgs);
        return rowCount;
    }

    private static List<QRomDownloadData> readModelFromCursor(Cursor c) {
        // Always returns a list, never null, and an empty one for a null or empty cursor. Column
        // indexes are resolved once before the loop. A missing column or a read error is caught
        // and printed, leaving the rows already added. The cursor is closed in every case, so
        // callers cannot reuse it.
        List<QRomDownloadData> dataList = new LinkedList<QRomDownloadData>();
        try {
            if (c != null && c.moveToFirst()) {
                int id = c.getColumnIndexOrThrow("id");
                int urlIndex = c.getColumnIndexOrThrow("url");
                int titleIndex = c.getColumnIndexOrThrow("title");
                int fileNameIndex = c.getColumnIndexOrThrow("filename");
                int fileFolderIndex = c.getColumnIndexOrThrow("filefolderpath");
                int downloadedSizeIndex = c.getColumnIndexOrThrow("downloadedsize");
                int totalSizeIndex = c.getColumnIndexOrThrow("totalsize");
                int lastModifyTimeIndex = c.getColumnIndexOrThrow("lastmodifytime");
                int createTimeIndex = c.getColumnIndexOrThrow("createtime");
                int statusIndex = c.getColumnIndexOrThrow("status");
                int taskTypeIndex = c.getColumnIndexOrThrow("tasktype");
                int isPathIndex = c.getColumnIndexOrThrow("ispatch");
                int md5Index = c.getColumnIndexOrThrow("md5");
                int extraStrIndex = c.getColumnIndexOrThrow("extrastr");
                int processNameIndex = c.getColumnIndexOrThrow("processname");
                int netRuleIndex = c.getColumnIndexOrThrow("networkrule");
                int pauseReasonIndex = c.getColumnIndexOrThrow("pausereason");
                do {
                    QRomDownloadData data = new QRomDownloadData();
                    data.setId(c.getInt(id));
                    data.setUrl(c.getString(urlIndex));
                    data.setTitle(c.getString(titleIndex));
                    data.setFileName(c.getString(fileNameIndex));
                    data.setFileFolder(c.getString(fileFolderIndex));
                    data.setDownloadedSize(c.getLong(downloadedSizeIndex));
                    data.setTotalSize(c.getLong(totalSizeIndex));
                    data.setLastModifyTime(c.getLong(lastModifyTimeIndex));
                    data.setCreateTime(c.getLong(createTimeIndex));
                    data.setStatus(c.getInt(statusIndex));
                    data.setTaskType(c.getInt(taskTypeIndex));
                    // Any non-zero integer counts as a patch, matching the 1/0 encoding used when
                    // saving.
                    data.setIsPatch(c.getInt(isPathIndex) != 0);
                    data.setMd5(c.getString(md5Index));
                    data.setExtraStr(c.getString(extraStrIndex));
                    data.setProcessName(c.getString(processNameIndex));
                    data.setNetWorkRule(c.getInt(netRuleIndex));
                    data.setPauseReason(c.getInt(pauseReasonIndex));
                    dataList.add(data);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        
        return dataList;
    }
    
    /**
     * 重置正在下载的文件,包括　等待,连接中,连接进行中,这里只对状态做一个修改,由于重置下载的时候会有下载任务
     * 恢复的code,所以我们这个类里面不再重复
     * @param context
     */
    public static void resetOngoingDownloadStatus(Context context) {
    	// Applies to rows of every process, not only the current one. Each row still created (0),
    	// started (1) or in progress (2) becomes canceled (5) with pause reason internal (2).
    	// Completed, failed, canceled and deleted rows are left alone.
    	ContentValues cv = new ContentValues();
    	cv.put("status", QRomDownloadData.TASK_STATUS_CANCELED);
    	cv.put("pausereason", QRomDownloadData.TASK_PAUSE_REASON_INTERNAL);
    	String selections = "status=" + QRomDownloadData.TASK_STATUS_CREATED + " OR " +
    			"status=" + QRomDownloadData.TASK_STATUS_STARTED + " OR " +
    			"status=" + QRomDownloadData.TASK_STATUS_PROGRESS;
		 context.getContentResolver().update(DownloadProvider.CONTENT_URI, cv, selections, null);
    }

    public static String getCurProcessName(Context context) {
		// Looks the name up only when nothing is cached or the cache holds "unknown", so a failed
		// lookup is tried again on the next call.
		if (mCurProcessName == null || mCurProcessName.equalsIgnoreCase("unknown")) {
    		int pid = android.os.Process.myPid();
    	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	    if (activityManager.getRunningAppProcesses() != null) {
	    	    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
	    	        // Scans the running processes for the entry whose pid matches this process.
	    	        if (appProcess.pid == pid) {
		    	        	mCurProcessName = appProcess.processName;
		    	        	// A matching entry with a null name leaves the loop scanning. If no
		    	        	// usable name is found, the cache becomes "unknown" and that string is
		    	        	// returned, and rows saved then carry "unknown" as their process name.
		    	        	if(null != mCurProcessName){
		    	        		return mCurProcessName;
		    	        	}
	    	        }
	    	    }
    	    }
			mCurProcessName = "unknown";
		}
    	
    	return mCurProcessName;
    }
}
