/*
 * Decodes statistics payloads sent by a device and passes them on: common and crash data go to
 * QStatExecutor, while exception logs are written as files to an internal and an external
 * Exception_log folder. Each of the three methods first reads the message as a UTF-8 Jce stream
 * into the matching data object. The single instance is built lazily with double-checked locking.
 */
package com.alvalin.devicemanager.common.stat;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.stat.CrashData;
import com.tencent.tws.stat.ExceptionLogData;
import com.tencent.tws.stat.StatData;
import com.tencent.tws.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import qrom.component.statistic.QStatExecutor;

public class StatRecvController
{
    private final String TAG = this.getClass().getName();

    /**
     * Volatile so a thread that skips the lock still sees a fully built instance.
     */
    private volatile static StatRecvController g_Instance = null;

    /**
     * Empty array used only as the lock for creating g_Instance.
     */
    private static final byte[] sync_music = new byte[0];


    public static StatRecvController getInstance()
    {
        if (g_Instance == null)
        {

            synchronized (sync_music)
            {
                if (g_Instance == null)
                {
                    g_Instance = new StatRecvController();
                }
            }

        }

        return g_Instance;
    }

    public void dealCommStatData(TwsMsg msg, Device device)
    {
        JceInputStream inputStream = msg.getInputStreamUTF8();

        StatData jceData = new StatData();
        jceData.readFrom(inputStream);

        QStatExecutor.translateOtherDeviceStatData(jceData.mCommStatData);
    }

    public void dealCrashStatData(TwsMsg msg, Device device)
    {
        JceInputStream inputStream = msg.getInputStreamUTF8();

        CrashData jceData = new CrashData();
        jceData.readFrom(inputStream);

        QStatExecutor.translateOtherDeviceCrashData(jceData.mCrashStatData);
    }

    public void dealExceptionLogStatData(TwsMsg msg, Device device)
    {
        JceInputStream inputStream = msg.getInputStreamUTF8();

        ExceptionLogData jceData = new ExceptionLogData();
        jceData.readFrom(inputStream);

        byte[] ExceptionData = jceData.mExceptionLogData;
        String strLogFileName = jceData.mLogName;
        String internalLogDir = GlobalObj.g_appContext.getFilesDir().getPath() + "/" + "Exception_log";
        String externalLogDir = "/sdcard/" + "Exception_log";
        // The file name comes from the device, so it is written only if it resolves inside both
        // folders; a null name or one such as "../x" is dropped.
        if (!isInsideFolder(internalLogDir, strLogFileName) || !isInsideFolder(externalLogDir, strLogFileName))
        {
            return;
        }
        // 将转化后的数据存储到本地
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(ExceptionData);
        // This path and the one below match the paths checked by isInsideFolder.
        FileUtils.writeFile(GlobalObj.g_appContext.getFilesDir().getPath() + "/" + "Exception_log" + "/" + strLogFileName, byteArrayInputStream, false);
        // rewind so the second copy gets the same data
        byteArrayInputStream.reset();
        FileUtils.writeFile("/sdcard/" + "Exception_log" + "/" + strLogFileName, byteArrayInputStream, false);
    }

    private static boolean isInsideFolder(String baseDir, String name)
    {
        if (name == null)
        {
            return false;
        }
        try
        {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Canonical forms resolve ".." and links, and the trailing separator keeps a sibling
            // such as Exception_log2 from matching; e.g. base /data/files/Exception_log with name
            // a.log gives /data/files/Exception_log/a.log, which passes.
            return target.getPath().startsWith(base.getPath() + File.separator);
        }
        catch (IOException e)
        {
            // A path that cannot be resolved counts as outside, so the write is skipped.
            return false;
        }
    }
}
