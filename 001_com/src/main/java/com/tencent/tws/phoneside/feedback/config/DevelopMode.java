/*
 * Development mode is on when a dev file exists under DEV_AND_CONFIG_ROOT_DIR. The check runs
 * once, when the class loads.
 */
package com.tencent.tws.phoneside.feedback.config;

import java.io.File;

/**
 * 若Variables.DEV_AND_CONFIG_ROOT_DIR+/dev文件存在，为开发模式，调用isOpen获取开发模式开关
 */
public class DevelopMode {
    private static boolean sIsInDev = false;

    static {
        sIsInDev = new File(Variables.DEV_AND_CONFIG_ROOT_DIR + "/dev").exists();
    }

    public static boolean isOpen() {
        return sIsInDev;
    }
}
