package com.tencent.tws.phoneside.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

import qrom.component.log.QRomLog;

/**
 * 分支工具类
 *
 * <P>
 * 定义是否是调试环境，规则为：master分支和GA分支默认关闭调试开关 {@link #isOpen}=false，
 * 其他分支默认开启 {@link #isOpen}=true。通过 {@link #isDebugEnvironment()}
 * 判断是否开启了调试开关，sd卡存在 {@link #DEBUG_OPEN_FILE} 文件（内容无关）时，
 * 视为开启。
 * </P>
 */
public class BranchUtil {

    private static final String TAG = "BranchUtil";

    /**
     * Starts false; the static block sets it true unless the compile branch is master or GA.
     */
    private static boolean isOpen = false;

    /**
     * This path is relative to the external storage root. Only the file's presence is checked, so
     * the name must match exactly as spelled.
     */
    private static final String DEBUG_OPEN_FILE = "tws" + File.separator + "bebug_open.ini";

    static {
        // 根据分支，默认打开调试状态, master分支不可以设置成默认开启，GA分支也是不可以默认开启调试
        if (!isMaster() && !isGA()) {
            QRomLog.d(TAG, "this branch is not master, debug switcher default value is open");
            isOpen = true;
        }
    }
    /**
     * 获取SD卡的根目录
     *
     * @return
     */
    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 是否是调试环境
     *
     * @see #isOpen
     *
     * @return true：是 false：否
     */
    public static boolean isDebugEnvironment() {
        String path = getSDCardRoot() + File.separator + DEBUG_OPEN_FILE;
        File file = new File(path);
        // The file's presence forces debug on even on master or GA. Its content is never read.
        return file.exists() ? true : isOpen;
    }

    /**
     * 是否是master分支的release包
     *
     * @see #isOpen
     *
     * @return true：是 false：否
     */
    public static boolean isMasterRelease(Context context) {
        // True only for a master build whose APK lacks FLAG_DEBUGGABLE.
        return isMaster() && !isDebuggable(context);
    }

    /**
     * 是否是允许调试的apk包
     * @param context 为空时，直接返回false
     *
     * @return true：是 false：不是或则context为空
     */
    public static boolean isDebuggable(Context context) {
        return context == null ? false : (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * 是否是master分支
     *
     * @return true：是 false：否
     */
    public static boolean isMaster() {
        // The substring check means names such as "twsplugin_master2.0" count as master, not just
        // an exact match.
        return BranchContent.BRANCH_NAME_MASTER.equalsIgnoreCase(BranchContent.COMPILE_BRANCH_NAME)
                || BranchContent.COMPILE_BRANCH_NAME.contains(BranchContent.BRANCH_NAME_MASTER);
    }

    /**
     * 是否是dev分支
     *
     * @return true：是 false：否
     */
    public static boolean isDev() {
        return BranchContent.BRANCH_NAME_DEV.equalsIgnoreCase(BranchContent.COMPILE_BRANCH_NAME)
                || BranchContent.COMPILE_BRANCH_NAME.contains(BranchContent.BRANCH_NAME_DEV);
    }

    /**
     * 是否是GA分支
     *
     * @return true：是 false：否
     */
    public static boolean isGA() {
        // A case-sensitive substring check only, unlike isMaster and isDev, which also accept a
        // case-insensitive exact match.
        return BranchContent.COMPILE_BRANCH_NAME.contains(BranchContent.BRANCH_NAME_GA);
    }
}
