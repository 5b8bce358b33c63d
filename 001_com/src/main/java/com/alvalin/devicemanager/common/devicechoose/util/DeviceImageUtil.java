/*
 * Builds file paths to per-device PNG icons, choosing the drawable folder by screen density and
 * language. It decodes those files through the shared BitmapCache and deletes directory trees.
 * getDeviceImagePath points into the files-directory copy of the devices tree and adds an -en
 * folder suffix unless the language ends in zh. getAssetImagePath builds the matching path
 * relative to the assets, without that suffix. Screen density is measured once and kept in a
 * static field that both path builders read.
 */
package com.alvalin.devicemanager.common.devicechoose.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.tws.framework.global.GlobalObj;
import com.calvirio.plugin.core.PluginLoader;

import java.io.File;

public class DeviceImageUtil {

    public static final String DEVICES_DIR = "devices";
    public static final String DRAWABLE_DIR = "drawable";
    public static final String XHDPI_SUFFIX = "-xhdpi";
    public static final String XXHDPI_SUFFIX = "-xxhdpi";
    public static final String XXXHDPI_SUFFIX = "-xxxhdpi";
    public static final String PNG_EXT = ".png";
    /**
     * This is computed at class load, so GlobalObj.g_appContext must be set before this class is
     * first used.
     */
    public static final String DEVICES_ROOT_PATH = GlobalObj.g_appContext.getFilesDir() + "/" + DEVICES_DIR + "/";
    public static final float XXHDPI_DENSITY = 3;
    /**
     * Zero means the density has not been measured yet.
     */
    private static float screenDensity = 0;

    public static String getDeviceImagePath(String deviceName, String imageName) {
        // Called only so that screenDensity is filled in before the comparisons below.
        getScreenDensity();
        String dir = getDrawableDirWithLocale() + XXHDPI_SUFFIX;
        // Density above 3 picks xxxhdpi, below 3 picks xhdpi, and exactly 3 keeps xxhdpi. Example:
        // density 2.75, a Chinese locale, device X and icon Y give
        // <filesDir>/devices/X/drawable-xhdpi/Y.png.
        if (XXHDPI_DENSITY < screenDensity) {
            dir = getDrawableDirWithLocale() + XXXHDPI_SUFFIX;
        } else if (screenDensity < XXHDPI_DENSITY && 0.0f != screenDensity) {
            dir = getDrawableDirWithLocale() + XHDPI_SUFFIX;
        }
        return DEVICES_ROOT_PATH + deviceName + "/" + dir + "/" + imageName + PNG_EXT;
    }

    private static String getDrawableDirWithLocale() {
        return DRAWABLE_DIR + getLocaleSuffix();
    }

    private static String getLocaleSuffix() {
        return isChineseLocale(GlobalObj.g_appContext) ? "" : "-en";
    }

    public static boolean isChineseLocale(Context context) {
        // Any language code ending in zh counts as Chinese.
        return context.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }

    /**
     * The path is relative to the assets root, matching DEVICES_ASSET_DIR in DeviceRepository. It
     * has no language suffix.
     */
    public static String getAssetImagePath(String deviceName, String imageName) {
        getScreenDensity();
        String dir = DRAWABLE_DIR + XXHDPI_SUFFIX;
        if (XXHDPI_DENSITY < screenDensity) {
            dir = DRAWABLE_DIR + XXXHDPI_SUFFIX;
        } else if (screenDensity < XXHDPI_DENSITY && 0.0f != screenDensity) {
            dir = DRAWABLE_DIR + XHDPI_SUFFIX;
        }
        return DEVICES_DIR + "/" + deviceName + "/" + dir + "/" + imageName + PNG_EXT;
    }

    public static float getScreenDensity() {
        if (0.0f == screenDensity) {
            // This reads the plugin application's context, not g_appContext. Because the density
            // is cached, later display changes are not picked up.
            Context appContext = PluginLoader.getApplication();
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenDensity = dm.density;
        }
        return screenDensity;
    }

    public static Bitmap loadBitmap(String path) {
        Bitmap bmp = null;
        // A missing file returns null before the cache is checked, so a cached bitmap whose file
        // has since been deleted is not returned.
        if (!new File(path).exists()) {
            return bmp;
        }
        bmp = BitmapCache.getInstance().get(path);
        if (null == bmp) {
            // Decode failures are not cached, so a bad file is decoded again on every call.
            bmp = BitmapFactory.decodeFile(path);
            if (null != bmp) {
                BitmapCache.getInstance().put(path, bmp);
            }
        }

        return bmp;
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true, 否则返回false
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // The loop stops at the first child that fails to delete. The remaining children and this
        // directory are left in place, and the method returns false.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths both return false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
}
