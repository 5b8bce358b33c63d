/*
 * Appends timestamped sync records as lines to a text file in an external-storage folder. The
 * first getInstance call builds the single shared instance, and building it creates the folder and
 * file. Each writeBuffer call opens the file in append mode and closes it again, so no stream
 * stays open between calls.
 */
package com.tencent.tws.devicemanager.commuicate.dma;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * @ClassName: SDcardLog
 * @Descrpption //运动传输结果返回,存储路径
 */
public class SDcardLog {
    public static SDcardLog g_SDcardLog = null;

    private SDcardLog() {
        checkDatabaseInSD();
    }

    /**
     * Double-checked creation under the sync lock, so the folder-and-file setup in the constructor
     * runs at most once.
     */
    public static SDcardLog getInstance() {

        if (g_SDcardLog == null) {
            synchronized (sync) {
                if (g_SDcardLog == null) {
                    g_SDcardLog = new SDcardLog();
                }
            }
        }
        return g_SDcardLog;
    }

    /**
     * Resolved once at class load; if storage is not mounted then, the path stays under "/sdcard"
     * for the whole process.
     */
    public final static String SDCARD_LOG = getSDCardPath() + File.separator + "FTSports";

    public final static String LOG_FILE_PATH = SDCARD_LOG + File.separator + "gps_log.txt";

    private static final byte[] sync = new byte[0];
    private final String TAG = SDcardLog.class.getSimpleName();

    /**
     * 写入到文件
     *
     * @param conent
     */
    public void writeBuffer(String conent) {

        BufferedWriter out = null;
        try {

            // The true flag appends, so earlier lines are kept, and each entry gets its own
            // trailing newline.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(LOG_FILE_PATH,true)));
            out.write(conent+"\n");
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * mkdir creates only the last folder level; failures are printed, not thrown.
     */
    public void checkDatabaseInSD() {
        File path = new File(SDCARD_LOG);
        if (!path.exists()) {
            path.mkdir();
        }
        File pathOfDB = new File(LOG_FILE_PATH);
        if (!pathOfDB.exists()) {
            try {
                pathOfDB.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * sd 卡的路径
     *
     * @return
     */
    private static String getSDCardPath() {
        String strResult="";// 结果

        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            strResult = "/sdcard";
        } else {
            strResult = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return strResult;
    }
}
