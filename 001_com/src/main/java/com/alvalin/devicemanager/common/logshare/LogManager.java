/*
 * Singleton that keeps a log switch as a single "log_switch=0" or "log_switch=1" line in an ini
 * file on external storage. When the switch is flipped, the new state is sent to the connected
 * device as command 5000. While the switch is on, it lists local .log files as LogItems. It also
 * zips chosen logs into a timestamped archive and passes a file to the system share chooser. A
 * selection list is filled by selectLogs and consumed by deleteSelected and removeLogs. Every
 * public method except getInstance and shareLogFile is synchronized on the instance, so
 * switch-file access and selection changes through them do not interleave.
 */
package com.alvalin.devicemanager.common.logshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.ZipCompressor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import qrom.component.log.Log;
import qrom.component.log.QRomLog;
import qrom.component.log.impl.QRomLogUtils;

public class LogManager {
    /**
     * The switch file lives inside cfgDir, and loadLogFiles scans logDir; both are fixed when the
     * class loads.
     */
    private static final String cfgDir = (FileUtils.getSDCardPath() + "tencent/qrom/log_cfg/");
    private static final String logDir = (FileUtils.getSDCardPath() + "Android/data/com.tencent.tws.gdevicemanager/log/");
    private static final LogManager sInstance = new LogManager();
    private static final String switchFile = (cfgDir + "log_switch.ini");
    /**
     * Public, but changed here only under the instance lock: selectLogs adds, while
     * clearSelection, deleteSelected and loadLogFiles (when the switch is on) empty it.
     */
    public final ArrayList<LogItem> selectedLogs = new ArrayList<>();

    public static LogManager getInstance() {
        return sInstance;
    }

    private LogManager() {
    }

    /**
     * isLogSwitchOn is called only for its side effect: it creates cfgDir and an empty switch file
     * when they are missing. flipLogSwitch creates the file but not the directory. The returned
     * value is the state after flipping.
     */
    public synchronized boolean updateLogSwitch() {
        isLogSwitchOn();
        return sendLogSwitch(flipLogSwitch());
    }

    // Toggles the switch stored in the config file; returns true if it is now on
    private boolean flipLogSwitch() {
        boolean isFlipSucess = false;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        File file = new File(switchFile);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            bufferedReader = new BufferedReader(new FileReader(file));
            String tmp = bufferedReader.readLine();
            String[] data = null;
            // An empty or missing first line leaves data null, so the branch below writes
            // "log_switch=1".
            if (!TextUtils.isEmpty(tmp)) {
                tmp = tmp.trim();
                data = tmp.split("=");
            }
            // FileWriter truncates the file, so it must be opened only after the old line has been
            // read.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            // "log_switch=0" (surrounding spaces are trimmed) and empty content turn the switch
            // on. Any other content, such as "log_switch=1" or an unrelated key, writes
            // "log_switch=0" and returns false.
            if (data == null || data.length == 0 || ("log_switch".equals(data[0]) && "0".equals(data[1]))) {
                isFlipSucess = true;
                bufferedWriter.write("log_switch=1");
            } else {
                bufferedWriter.write("log_switch=0");
            }
            bufferedWriter.flush();
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return isFlipSucess;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (bufferedWriter == null) {
                    return false;
                }
                bufferedWriter.close();
                return false;
            } catch (IOException closeException) {
                closeException.printStackTrace();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (bufferedWriter == null) {
                    return false;
                }
                bufferedWriter.close();
                return false;
            } catch (IOException closeException) {
                closeException.printStackTrace();
                return false;
            }
        } catch (Throwable th) {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Sends LogSwitchReq(1 or 0) as command 5000 only when a device is connected. It returns isOn
     * whether or not the message was sent or delivered.
     */
    private boolean sendLogSwitch(final boolean isOn) {
        if (DevMgr.getInstance().connectedDev() != null) {
            MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 5000, new LogSwitchReq(isOn ? 1 : 0), new MsgSender.MsgSendCallBack() {
                @Override
                public void onSendResult(boolean success, long msgId) {
                    QRomLog.i("LogApiModule", "远程log");
                }

                @Override
                public void onLost(int errCode, long msgId) {
                }
            });
        }
        return isOn;
    }

    /**
     * Archives the given items into the external cache directory, under a name made of a fixed
     * prefix and a timestamp to the second. An archive with the same name from the same second is
     * deleted first. It returns the archive path, or null when items is empty.
     */
    public synchronized String zipLogs(List<LogItem> items, Context context) {
        String formatDate = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault()).format(new Date());
        String logZipFilePath = context.getExternalCacheDir().getAbsolutePath() + "/com.tencent.tws.gdevicemanager" + formatDate + ".zip";
        File zipFile = new File(logZipFilePath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        ZipCompressor zipCompressor = new ZipCompressor(logZipFilePath);
        String[] src_paths;
        // Paths are copied while holding the list's monitor, so callers that also synchronize on
        // this list cannot change it mid-copy.
        synchronized (items) {
            src_paths = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                src_paths[i] = items.get(i).logInfo.path;
            }
        }
        if (src_paths == null || src_paths.length == 0) {
            logZipFilePath = null;
        } else {
            zipCompressor.compress(src_paths);
        }
        return logZipFilePath;
    }

    /**
     * Zips one file or path into a tmp directory, on external storage when it is available and
     * otherwise under a relative "data/data/<package>/tmp/" path. The directory is created when
     * missing. It returns the archive path, or null when logPtah is empty or compress throws.
     */
    public synchronized String zipLogFile(String logPtah, Context context) {
        String zipPath;
        zipPath = null;
        String formatDate = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault()).format(new Date());
        String zipPath2;
        if (!QRomLogUtils.isExternalStorageAvailable()) {
            zipPath2 = "data/data/" + context.getPackageName() + "/tmp/";
        } else {
            zipPath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/tmp/";
        }
        File fileFile = new File(zipPath2);
        if (!fileFile.exists()) {
            fileFile.mkdirs();
        }
        // The timestamp has one-second resolution, so a second call within the same second
        // replaces the previous archive.
        zipPath2 = zipPath2 + formatDate + ".zip";
        Log.e("sharelog", "logPtah zipPath = " + zipPath2);
        File zipFile = new File(zipPath2);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        ZipCompressor zipCompressor = new ZipCompressor(zipPath2);
        if (!TextUtils.isEmpty(logPtah)) {
            try {
                Log.e("sharelog", "===compressLogs==777=");
                zipCompressor.compress(logPtah);
                Log.e("sharelog", "===compressLogs==888=");
                zipPath = zipPath2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return zipPath;
    }

    /**
     * A missing file only logs and returns, without showing anything. Otherwise an ACTION_SEND
     * chooser is started with a file Uri, the subject "log分享" and a generic application MIME type.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public void shareLogFile(String filePath, Context context) {
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("sharelog", "showShareBox not exits");
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        String string2 = "log分享";
        intent.putExtra("android.intent.extra.SUBJECT", string2);
        intent.setType("application/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, string2));
    }

    /**
     * Returns an empty list while the switch is off, and also when logDir is missing, in which
     * case the directory is created for next time. When the switch is on, the selection is cleared
     * because every call builds new LogItem objects. LogItem does not override equals, so old
     * selections could never match the new rows.
     */
    public synchronized List<LogItem> loadLogFiles() {
        List<LogItem> logItems = new ArrayList<>();
        if (isLogSwitchOn()) {
            File file = new File(logDir);
            try {
                this.selectedLogs.clear();
                if (file.exists()) {
                    for (File file2 : file.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith(".log");
                        }
                    })) {
                        LogInfo logInfo = new LogInfo();
                        logInfo.type = 0;
                        logInfo.logName = file2.getName();
                        // Creation time is stored in seconds; formatCreateTime multiplies it back
                        // by 1000.
                        logInfo.createTime = (int) (file2.lastModified() / 1000);
                        logInfo.path = file2.getCanonicalPath();
                        // The length is cast to int, so files of 2 GiB or more do not keep their
                        // true size.
                        logInfo.size = (int) file2.length();
                        logItems.add(new LogItem(logInfo));
                    }
                } else {
                    file.mkdirs();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logItems;
    }

    /**
     * A missing directory or file is created and the result is false. Otherwise the result is true
     * only when the first line splits into "log_switch" and "1". Unlike flipLogSwitch, this does
     * not trim the line, so " log_switch=1" or "log_switch=1 " reads as off.
     */
    public synchronized boolean isLogSwitchOn() {
        boolean isLogSwitchOn = false;
        BufferedReader bufferedReader = null;
        try {
            File dcim = new File(cfgDir);
            if (!dcim.exists()) {
                dcim.mkdirs();
            }
            File file = new File(switchFile);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                bufferedReader = new BufferedReader(new FileReader(file));
                String cmd = bufferedReader.readLine();
                if (TextUtils.isEmpty(cmd)) {
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    String[] logInfos = cmd.split("=");
                    if ("log_switch".equals(logInfos[0])) {
                        if ("1".equals(logInfos[1])) {
                            isLogSwitchOn = true;
                            try {
                                if (bufferedReader != null) {
                                    bufferedReader.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (bufferedReader != null) {
                                    bufferedReader.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            if (bufferedReader != null) {
                                bufferedReader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // This close also covers the branches above that already closed the reader; closing a
            // BufferedReader that is already closed has no effect.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw th;
        }
        return isLogSwitchOn;
    }

    public synchronized void clearSelection() {
        this.selectedLogs.clear();
    }

    public synchronized void selectLogs(List<LogItem> items) {
        this.selectedLogs.addAll(items);
    }

    /**
     * Each selected item deletes its local file or sends a remote delete. The selection is then
     * emptied, even for items whose type matched neither case.
     */
    public synchronized void deleteSelected() {
        for (LogItem cItem : this.selectedLogs) {
            cItem.delete();
        }
        this.selectedLogs.clear();
    }

    /**
     * Each item is dropped from the selection by identity and deleted, whether or not it was
     * selected.
     */
    public synchronized void removeLogs(List<LogItem> logItems) {
        for (LogItem cItem : logItems) {
            this.selectedLogs.remove(cItem);
            cItem.delete();
        }
    }
}
