/*
 * Deletes files in one directory whose last-modified time is older than a set number of days,
 * doing the scan and the deletes on an AsyncTask background thread. clean stamps the reference
 * time and starts a new task. The task compares the age of each direct entry of the directory with
 * that stamp. onPostExecute then reports completion to the listener on the main thread, even when
 * the directory was missing or unreadable.
 */
package com.tencent.tws.filetransfermanager;

import android.os.AsyncTask;

import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import qrom.component.log.QRomLog;

public class FileCleaner {
    private static final String TAG = "FileCleaner";
    FileTransferCore.onFileCleanListener listener;
    GetToDeleteFileListTask mGetToDeleteFileListTask;
    SimpleDateFormat mDateFormat;
    /**
     * One day in milliseconds, 86,400,000, which fits in an int; it is stored as a long so that
     * the multiplication in the constructor is done in long arithmetic.
     */
    private final long DAY = 1000 * 60 * 60 * 24;
    private final long exePeriod ;

    long curTime;

    Date mDate;

    public FileCleaner(FileTransferCore.onFileCleanListener listener, int expirePeriodDay) {
        this.listener = listener;
        // An int times a long is promoted to long, so 30 days gives 2,592,000,000 ms without int
        // overflow.
        exePeriod = expirePeriodDay * DAY;
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void clean(String dirPath) {
        QRomLog.d(TAG, "clean: " + dirPath);
        // Taken once per clean call, so every file in a run is aged against the same instant; a
        // later clean call overwrites it.
        curTime = System.currentTimeMillis();
        mGetToDeleteFileListTask = new GetToDeleteFileListTask();
        mGetToDeleteFileListTask.execute(dirPath );
    }

    public class GetToDeleteFileListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            File directory = new File(params[0]);
            File[] files = null;
            if (directory.exists() && directory.isDirectory()) {
                files = directory.listFiles();
            }
            if (files == null) {
                QRomLog.e(TAG, "directory is empty or not exist.");
            } else {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    // An entry whose name, as returned by FileUtils.getFileName, equals
                    // twsSpeedText.txt is never deleted.
                    if (FileUtils.getFileName(f.getName()).equals("twsSpeedText.txt")) {
                        // 该文件不需要删除
                        continue;
                    }
                    long modify = files[i].lastModified();
                    long off = curTime - modify;
                    Date date = new Date(modify);
                    mDate = date;
                    // Only files strictly older than the period are deleted: with a 1-day period,
                    // a file modified exactly 86,400,000 ms before curTime is kept.
                    if (off > exePeriod) {
                        QRomLog.d(TAG, String.format("File: %s, lastModify: %d or %s",
                                files[i].getName(), modify, mDateFormat.format(mDate)));
                        QRomLog.d(TAG, "adding to list.");
                        FileUtils.deleteFile(f.getPath());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void t) {
            listener.onFileCleanFinish();
            super.onPostExecute(t);
        }

    }

}
