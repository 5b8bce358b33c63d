package com.alvalin.devicemanager.rn.bundle;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;

import qrom.component.log.QRomLog;

/**
 * Finds the React Native bundle of the activities tab in the app's files and keeps it while the
 * model's platform is up.
 */
public class ReactBundleLoader {
    private static final String TAG = "ReactBundleLoader";
    private static final String BUNDLE_NAME = "index.android.bundle";
    private static final ReactBundleLoader INSTANCE = new ReactBundleLoader();

    private File bundleFile;

    public static ReactBundleLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        File file = new File(GlobalObj.g_appContext.getFilesDir(), BUNDLE_NAME);
        bundleFile = file.exists() ? file : null;
        QRomLog.d(TAG, "load bundle = " + bundleFile);
    }

    public synchronized void unload() {
        QRomLog.d(TAG, "unload");
        bundleFile = null;
    }
}
