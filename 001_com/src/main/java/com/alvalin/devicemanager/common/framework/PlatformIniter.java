package com.alvalin.devicemanager.common.framework;

import android.content.Context;

/**
 * The per-model start of the device platform (pipe or BLE, managers), made by PlatformIniterFactory.
 */
public interface PlatformIniter {

    void init(Context context);

    boolean isInited();

    void releasePlatform();

    /** Hands the model's initializer the bound device chosen for it. */
    void initDeviceInfo(Object deviceInfo);

    default void initPlatform(Context context) {
        init(context);
    }
}
