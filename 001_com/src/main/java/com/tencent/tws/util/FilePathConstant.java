package com.tencent.tws.util;

import java.io.File;

/**
 * Folders the app keeps files in.
 */
public class FilePathConstant {
    /** App icons sent to the watch for its notification settings, one folder per watch. */
    public static final String NOTIFICATION_MANAGER_ICON_PATH = Const.TWS_FILE_DIR + "notification_icon" + File.separator;
}
