package com.tencent.tws.util;

import android.os.Build;

import com.tencent.tws.framework.global.GlobalObj;

/**
 * Facts about the phone's system: whether it runs the TOS ROM, and its Android level.
 */
public class TosUtils {

    /** The TOS ROM sets its build properties (ro.qrom.build.*); other phones have none. */
    public static boolean isTosPhone() {
        return !android.text.TextUtils.isEmpty(SystemPropertiesUtils.get(GlobalObj.g_appContext, "ro.qrom.build.version.name"));
    }

    public static boolean lessKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
