/*
 * Helpers for locating storage and reading a whole file into memory. readFileBytes checks the file
 * through openInputStream, copies it in 512-byte chunks into a growing buffer and returns the
 * bytes. It returns null on any failure.
 */
package qrom.component.statistic.basic.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.statistic.basic.log.StatLog;

public final class FileUtils2 {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Tries to create the fixed statistics directory if it is absent and ignores any failure. The
     * path is returned whether or not the directory exists afterwards, because the result of
     * mkdirs is not checked.
     */
    public static String getStatDataPath() {
        File file = new File("/data/system/qrom/statData/");
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/data/system/qrom/statData/";
    }

    /**
     * Rejects directories and unreadable files with a specific IOException before opening, rather
     * than leaving the FileInputStream constructor to fail.
     */
    private static FileInputStream openInputStream(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canRead() == false) {
                throw new IOException("File '" + file + "' cannot be read");
            }
        } else {
            throw new FileNotFoundException("File '" + file + "' does not exist");
        }
        return new FileInputStream(file);
    }

    /**
     * Returns null for a null or missing file, and also when reading fails part-way, because out
     * is assigned only after the loop finishes. An empty file yields an empty array, not null.
     */
    public static byte[] readFileBytes(File rf) {
        if ((rf == null) || (!rf.exists())) {
            return null;
        }
        InputStream in = null;
        byte[] out = null;

        try {
            in = openInputStream(rf);
            byte[] buffer = new byte[512];
            ByteArrayBuffer bos = new ByteArrayBuffer(512);
            for (int count = -1; ((count = in.read(buffer)) != -1);) {
                bos.append(buffer, 0, count);
            }

            out = bos.toByteArray();
        } catch (Exception e) {
            StatLog.logException("QubeFileUtils", e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    StatLog.logException("QubeFileUtils", e);
                }
        }
        return out;
    }
}
