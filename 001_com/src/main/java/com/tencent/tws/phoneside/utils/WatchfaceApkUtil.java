/*
 * Prepares a watchface package for preview by unpacking its native libraries and watchface assets
 * into a cache folder named after the package file. The name and preview image path are then read
 * from the unpacked config. getPreviewPath reuses an earlier extraction when the config file is
 * already present and only calls unzip otherwise, then passes the folder to WatchfaceConfigParser.
 * Failures are printed and swallowed, so callers see a null pair rather than an exception.
 */
package com.tencent.tws.phoneside.utils;

import android.util.Pair;

import com.tencent.tws.util.Const;
import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParserException;

import qrom.component.log.QRomLog;

public class WatchfaceApkUtil {
    private static final String TAG = "WatchfaceApkUtil";


    private static final String WATCHFACE_CONFIG_NAME = "watchfaceConfig.xml";

    public static Pair<String, String> getPreviewPath(String wfApkPath) {
        Pair<String, String> pair = null;

        String aplkName = FileUtils.getFileNameWithoutExtension(wfApkPath);

        // The extraction folder is TWS_FILE_DIR plus the package name without its extension and a
        // separator; the so folder sits inside it and the config is expected at its top level.
        String unzipDir = Const.TWS_FILE_DIR + aplkName+File.separator;
        String soUnzipDir = unzipDir + File.separator + "so" + File.separator;
        String configFile = unzipDir + WATCHFACE_CONFIG_NAME;

        createDirIfNeeded(unzipDir);
        createDirIfNeeded(soUnzipDir);

        try {
            // Both folders are created just above, so in practice a missing config file alone
            // triggers extraction.
            if(!FileUtils.isFolderExist(unzipDir) || !FileUtils.isFileExist(configFile)) {
                unzip(wfApkPath, soUnzipDir, unzipDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // unzipDir ends with a separator, so the preview path from the config is resolved
            // directly under it.
            pair = WatchfaceConfigParser.getPreviewPath(unzipDir+WATCHFACE_CONFIG_NAME, unzipDir);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when parsing threw; otherwise the pair holds the name, possibly null, and the
        // preview path.
        return pair;
    }


    public static void unzip(String wfApkPath, String soUnzipDir, String unzipDir) {
        QRomLog.d(TAG + ".unzip()", "into unzip()");
        ZipInputStream inZip = null;

        String assets_path = "assets/watchface/";
        String targetFolder = null;

        File soHoldFolder = new File(soUnzipDir);
        if (!soHoldFolder.exists()) {
            soHoldFolder.mkdirs();
        }

        File assetFolder = new File(unzipDir);
        if (!assetFolder.exists()) {
            assetFolder.mkdirs();
        }
        QRomLog.d(TAG + ".unzip()", "mkdir over");
        try {
            inZip = new ZipInputStream(new FileInputStream(wfApkPath));
            ZipEntry zipEntry = null;
            String filename = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                filename = zipEntry.getName();

                // Only files whose names contain .so or the watchface asset path are extracted;
                // directory entries and other files are skipped. Because armeabi is tested first,
                // lib/armeabi-v7a/libface.so goes to the so folder, while
                // assets/watchface/bg/preview.png goes to unzipDir as preview.png.
                if ((filename.contains(".so") || filename.contains(assets_path)) && !zipEntry.isDirectory()) {
                    targetFolder = "";
                    if (filename.contains("armeabi")) {
                        targetFolder = soUnzipDir;
                    } else if (filename.contains(assets_path)) {
                        targetFolder = unzipDir;
                    }

                    QRomLog.w(TAG + ".unzip()", "filename=" + filename);

                    QRomLog.d(TAG, filename + " is a normal file");
                    String[] names = filename.split("/");
                    QRomLog.d(TAG, filename + " names[names.length - 1]:" + names[names.length - 1]);
                    QRomLog.d(TAG, "targetFolder: " + targetFolder);
                    // only the last path segment is used, entries are flattened into the target folder
                    File outFile = new File(targetFolder + File.separator + names[names.length - 1]);
                    FileOutputStream outputStream = null;
                    try {
                        // An existing file is kept by createNewFile and then truncated by the
                        // stream, so re-extraction overwrites it.
                        outFile.createNewFile();
                        outputStream = new FileOutputStream(outFile);
                        byte[] buffer = new byte[1024];
                        int count;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry.
                        while ((count = inZip.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, count);
                            outputStream.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (null != outputStream) {
                            outputStream.close();
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inZip!= null) {
                    inZip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private static void createDirIfNeeded(String path) {
        File dir = new File(path);
        if(!dir.exists()) {
            dir.mkdirs();
        }
    }


}
