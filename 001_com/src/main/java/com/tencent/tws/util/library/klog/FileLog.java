/*
 * Appends a message and a CRLF line ending to a UTF-8 text file in a given directory, then reports
 * success or failure to the Android log. When no file name is passed, the name is built as log_
 * plus the current date in yyyy_MM_dd form plus .log. As a result, every call made on the same day
 * writes to one file.
 */
package com.tencent.tws.util.library.klog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将 log 追加保存到指定目录下的文件中
 */
public class FileLog {

    private static final String FILE_FORMAT = ".log";
    private static final String FILE_PREFIX = "log_";

    public static void printFile(String tag, File saveDir, @Nullable String fileName, String fileHeader, String msg) {
        // A null fileName falls back to the per-day name. Any other value is used exactly as
        // given, inside saveDir.
        if (fileName == null) {
            fileName = getFileName();
        }
        if (save(saveDir, fileName, msg)) {
            Log.d(tag, fileHeader + " save log success ! " + "location is >>>" + saveDir.getAbsolutePath() + "/" + fileName);
        } else {
            Log.e(tag, fileHeader + "save log fails !");
        }
    }

    /**
     * 将log信息保存文件中
     */
    private static boolean save(File saveDir, @NonNull String fileName, String msg) {
        File file = new File(saveDir, fileName);
        boolean ret = true;
        try {
            // Opening with append set to true keeps earlier contents. A missing file is created,
            // but a missing directory is not, which ends in FileNotFoundException and a false
            // result.
            OutputStream outputStream = new FileOutputStream(file, true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            outputStreamWriter.write(msg);
            outputStreamWriter.write("\r\n");
            // The writer buffers text, so it is flushed into the stream before the underlying
            // stream is closed directly.
            outputStreamWriter.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    private static String getFileName() {
        return FILE_PREFIX + sFormatter.format(new Date()) + FILE_FORMAT;
    }

    /**
     * Uses the device's default locale and time zone, so the switch to a new daily file follows
     * local midnight.
     */
    static SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy_MM_dd");
}
