/*
 * Resolves storage locations for wup data and reads and writes whole files as byte arrays.
 * Internal paths sit under the app's files/data directory, and external paths sit under a wup root
 * on external storage named after the package. Path getters build File objects without creating
 * the file itself, but getDir, getSDCardDir and createNewFile create missing directories as a side
 * effect. The stream openers check the target first and throw IOException, while read and save
 * catch every exception and report failure as null or false.
 */
package com.tencent.remote.wup.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.util.ByteArrayBuffer;

public final class QubeWupFileUtil {

    public static final String PACKAGE_NAME = "com.tencent.qlauncher";
    /**
     * LOG Tag
     */
    public static final String TAG = "QubeFileUtil";
    /**
     * 内部存储 files 目录下的数据目录
     */
    private static final String DIR_DATA = "data";

    /**
     * 用户登陆信息存储文件（文件名: user.inf）
     */
    private static final String FILE_USER_INFO = "user.inf";
    private static final String FILE_USER_INFO_NEW = "user_new.inf";
    private static final String FILE_USER_INFO_NEW1 = "user_new1.inf";

    private static final String FILE_USER_INFO_WUP = "user_wup.inf";

    private static final String FILE_WUP_OLD = "local.pro";


    /**
     * 用户登陆信息存储文件（文件名: user.cache）
     */
    private static final String SD_USER_INFO_FILENAME_OLD = "user.cache";

    private static final String SD_USER_INFO_FILENAME = "user1.cache";

    private static final String SD_DEFAULT_WUP_ROOT_PATH = "/tencent/qube/wup/";

    private static final String SD_DEFAULT_WUP_GUID_CACHE = "/cache";

    private static final String SD_DEFAULT_WUP_ETC_CACHE = "/etc";


    private static final String SD_DEFAULT_WUP_ENV_CONFIG_FILENAME = "env.ini";


    private static final String SD_FILE_PATH_COMPATIBLE = "/tencent/qube/";

    private QubeWupFileUtil() {
    }

    /**
     * 获取内部存储路径。
     *
     * @param context
     * @return files 目录下的 data 子目录。
     */
    public static File getDataDir(Context context) {
        // Goes through getDir, so files/data is created on first use; the result of mkdirs is not
        // checked, so the returned directory may still be missing.
        return getDir(getFilesDir(context), DIR_DATA);
    }

    /**
     * 获取Android默认的files目录路径。
     *
     * @param context
     * @return
     */
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * 获取根目录下的某一子目录 getDir
     *
     * @param parent
     * @param dir
     * @return parent 的 dir 子目录或者null
     */
    public static File getDir(File parent, String dir) {
        // A null parent or a null or empty dir name yields null rather than a File.
        if (null == parent || null == dir || dir.length() == 0)
            return null;
        File out = new File(parent, dir);
        if (!out.exists()) {
            // The result of mkdirs is ignored, so the returned File can point at a directory that
            // could not be created.
            out.mkdirs();
        }
        return out;
    }

    /**
     * 外存是否可用。
     *
     * @return
     */
    public static boolean isExternalStorageAvailable() {
        boolean externalStorageAvailable = false;

        try {
            // Any exception while querying the state counts as unavailable, and only MEDIA_MOUNTED
            // returns true, so a read-only mount gives false.
            String state = Environment.getExternalStorageState();

            if(TextUtils.equals(Environment.MEDIA_MOUNTED, state)) {
                externalStorageAvailable = true;
            }
        } catch(Exception ex) {
         // Nothing to do
        }

        return externalStorageAvailable;
    }


    /**
     * 创建文件，文件已存在时直接返回该文件
     *
     * @param dir
     * @param fileName
     * @return
     */
    public static File createNewFile(String dir, String fileName) {
        File out = null;

        // Returns null for an empty dir or fileName, a directory that cannot be made, or a file
        // that cannot be created. An existing file is returned as it is, without being truncated.
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName))
            return null;

        File file = new File(dir);
        if (!file.exists()) {
            if (!file.mkdirs())
                return null;
        }
        File outFile = new File(dir, fileName);
        if (!outFile.exists()) {
            try {
                // If the file appears between the exists check and this call, createNewFile
                // returns false and the method returns null.
                if (!outFile.createNewFile())
                    return null;
            } catch (IOException e) {
                return null;
            }
        }
        out = outFile;
        return out;
    }

    /**
     * 获取旧版 wup 文件路径
     *
     * @param context
     * @return
     */
    public static File getOldWUPFile(Context context) {
        // Only the file path is built here; the data directory is created, but local.pro is not.
        return new File(getDataDir(context), FILE_WUP_OLD);
    }

    /**
     * 获取用户登陆信息存储文件路径
     *
     * @param context
     * @return
     */
    public static File getUserFile(Context context) {
        return new File(getDataDir(context), FILE_USER_INFO);
    }

    public static File getUserFileNew(Context context) {
        return new File(getDataDir(context), FILE_USER_INFO_NEW);
    }

    public static File getUserFileNew1(Context context) {
        return new File(getDataDir(context), FILE_USER_INFO_NEW1);
    }

    public static File getUserFileWup(Context context){
        return new File(getDataDir(context), FILE_USER_INFO_WUP);
    }

    /**
     * 打开一个InputStream。
     *
     * @param file 要读取的文件路径。
     * @return
     * @throws IOException
     */
    public static FileInputStream openInputStream(File file) throws IOException {
        // A missing file raises FileNotFoundException, and a directory or unreadable file raises a
        // plain IOException, each naming the file in its message.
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
     * 获取默认在 sdcard
     *
     * @param sdcardDirName sdcard上的目录位置
     * @return sdcard/sdcardDirName/subDirName 如果没有则创建目录
     */
    public static File getSDCardDir(String sdcardDirName, String subDirName) {
        // Example: sdcardDirName "tencent/qube" and subDirName "cache" give <external
        // root>/tencent/qube/cache, created if missing, with the mkdirs result ignored.
        String sclPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + sdcardDirName;
        File file = new File(sclPath, subDirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取sdcard中的用户登陆信息存储文件（文件名: user.cache）
     *
     * @return
     */

    public static File getUserCacheFileOld(String sdCardDir) {
        // An empty sdCardDir returns null before any directory is touched.
        if (QubeWupStringUtil.isEmpty(sdCardDir))
            return null;
        File userCacheFileOld = new File(getUserCacheDir(sdCardDir), SD_USER_INFO_FILENAME_OLD);
        return userCacheFileOld;
    }

    /**
     * 获取默认在 sdcard 上的cache 目录位置
     *
     * @return
     */
    public static File getUserCacheDir(String sdCardDir) {
        if (QubeWupStringUtil.isEmpty(sdCardDir))
            return null;
        String cacheDirName = "cache";
        return getSDCardDir(sdCardDir, cacheDirName);
    }

    /**
     * 获取 sdcard 上 cache 目录中的用户信息文件（文件名: user1.cache）
     *
     * @return
     */
    public static File getUserCacheFile(String sdCardDir) {
        // Unlike getUserCacheFileOld, there is no empty check here; with an empty sdCardDir the
        // parent is null, and new File(null, name) yields the relative path "user1.cache".
        return new File(getUserCacheDir(sdCardDir), SD_USER_INFO_FILENAME);
    }

    /**
     * 读取可获取InputStream的。
     *
     * @return 读取的文件内容。如果目标位置没有文件将返回null.
     */
    public static byte[] read(File file) {
        byte[] out = null;
        // A null or missing file returns null, and so does any failure while reading, after it is
        // logged. An empty file gives a zero-length array.
        if (file != null && file.exists()) {
            InputStream is = null;
            try {
                is = openInputStream(file);
                byte[] temp = new byte[512];
                ByteArrayBuffer bab = new ByteArrayBuffer(512);
                // Reads in 512-byte chunks until end of stream; for example, a 1300-byte file
                // arrives as 512 + 512 + 276 bytes appended to the growing buffer.
                for (int len = 0; (len = is.read(temp)) != -1; ) {
                    bab.append(temp, 0, len);
                }
                out = bab.toByteArray();
            } catch (Exception e) {
                QubeWupLog.w(TAG, e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        QubeWupLog.w(TAG, e);
                    }
                }
            }
        }
        return out;
    }


    /**
     * 打开一个输出流，如果文件不存在创建相应存在的目录给出的目录全部存在，文件不存在创建文件
     *
     * @param file
     * @return
     * @throws IOException
     */
    public static FileOutputStream openOutputStream(File file) throws IOException {
        // An existing directory or unwritable file raises IOException. Otherwise missing parent
        // directories are created, and FileOutputStream then truncates or creates the file.
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parent = file.getParentFile();
            // A bare file name has no parent, so no directories are made and the file is opened
            // relative to the working directory.
            if (parent != null) {
                if (!parent.exists()) {
                    if (!parent.mkdirs()) {
                        throw new IOException("File '" + file + "' could not be created");
                    }
                }
            }
        }
        return new FileOutputStream(file);
    }

    /**
     * 保存信息至指定文件
     *
     * @param cacheFile
     * @param info
     */
    public static boolean save(File cacheFile, byte[] info) {
        // Returns true only after the full array is written. A null info fails on info.length and
        // is caught like other errors, returning false. A failure while closing is printed but
        // does not change a true result.
        boolean out = false;
        OutputStream os = null;
        try {
            os = QubeWupFileUtil.openOutputStream(cacheFile);
            os.write(info, 0, info.length);
            out = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }

    /**
     * 默认存储在外部存储器 sdcard 上的目录位置,一级包名以下目录，二级部分模块 cache
     *
     * @param context
     * @return 如：/sdcard/tencent/qube/wup/com_tencent_qlauncher
     */
    public static String getWupCacheFilePath(Context context) {

        String pkgName = context.getPackageName();
        // Dots become underscores, for example "com.tencent.qlauncher" becomes
        // "com_tencent_qlauncher".
        pkgName = pkgName.replace(".", "_");

        StringBuilder cacheDir = new StringBuilder();
        // The root constant already starts and ends with "/", and separators are appended around
        // it, so the returned string holds doubled slashes such as
        // <external>//tencent/qube/wup//com_tencent_qlauncher. File objects built from it
        // normalise these slashes.
        cacheDir.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
                .append(SD_DEFAULT_WUP_ROOT_PATH).append(File.separator).append(pkgName);
        return cacheDir.toString();
    }


    /**
     * 默认存储在外部存储器 sdcard 上的目录文件,一级包名以下目录，二级部分模块 cache
     *
     * @param context
     * @return 如：/sdcard/tencent/qube/wup/com_tencent_qlauncher
     */
    public static File getWupCacheFileFile(Context context) {
        return new File(getWupCacheFilePath(context));
    }


    /**
     * @param context
     * @return 如:/sdcard/tencent/qube/wup/com_tencent_qlauncher/cache/user1.cache
     */
    public static String getWupSDGuidCacheFilePath(Context context) {

        StringBuilder wupGuidCachePath = new StringBuilder();

        // Appends "/cache", a separator and "user1.cache" to the package cache path. No directory
        // or file is created.
        wupGuidCachePath.append(QubeWupFileUtil.getWupCacheFilePath(context))
                .append(QubeWupFileUtil.SD_DEFAULT_WUP_GUID_CACHE)
                .append(File.separator)
                .append(QubeWupFileUtil.SD_USER_INFO_FILENAME);

        return wupGuidCachePath.toString();
    }


    public static File getWupSDGuidCacheFile(Context context) {
        return new File(getWupSDGuidCacheFilePath(context));
    }

    /**
     * wup 环境配置文件
     *
     * @param context
     * @return /sdcard/tencent/qube/wup/com_tencent_qlauncher/etc/env.ini
     */
    public static File getWupConfiCacheFile(Context context) {
        // Resolves env.ini inside <package cache path>/etc without creating either the directory
        // or the file.
        return new File(getWupEnvironmentConfigPath(context), SD_DEFAULT_WUP_ENV_CONFIG_FILENAME);
    }

    /**
     * wup 环境配置文件存放路径
     *
     * @param context
     * @return /sdcard/tencent/qube/wup/com_tencent_qlauncher/etc
     */
    public static String getWupEnvironmentConfigPath(Context context) {
        return getWupCacheFilePath(context) + SD_DEFAULT_WUP_ETC_CACHE;
    }


    /**
     * Builds a path that does not include the external storage root. It returns null when a
     * package other than PACKAGE_NAME has no dot.
     */
    public static String getQubeSDPathForCompatible(Context context) {
        String pkgName = context.getPackageName();
        int pos = 0;
        String compatibleDir = "";
        // For PACKAGE_NAME the subdirectory is empty, giving "/tencent/qube///". For
        // "com.example.launcher", the text after the last dot gives "/tencent/qube//launcher/".
        if (PACKAGE_NAME.equals(pkgName)) {
            compatibleDir = "";
        } else {
            pos = pkgName.lastIndexOf(".");
            if (pos < 0)
                return null;
            compatibleDir = pkgName.substring(pos+1);

        }
        StringBuilder cacheDir = new StringBuilder();
        cacheDir.append(SD_FILE_PATH_COMPATIBLE).append(File.separator)
                .append(compatibleDir).append(File.separator);

        return cacheDir.toString();

    }
}
