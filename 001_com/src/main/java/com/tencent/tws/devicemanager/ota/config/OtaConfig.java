package com.tencent.tws.devicemanager.ota.config;

import android.content.Context;

/**
 * Per-model OTA settings: where the ROM file goes, its name and package, the QUA/version strings
 * and the OTA screen to open.
 */
public interface OtaConfig {
    String getRomDirectory();

    String getRomFileName();

    String getPackageName();

    String getQuaPrefix();

    String getVersionString(RomInfo romInfo);

    String getSavedVersionString();

    String getUpgradeVersionString(long version, long buildNo);

    String getRomPath();

    void startOtaActivity(Context context);

    String getQuaFormat();

    String getRomQua();

    /** The config of the current device model. */
    static OtaConfig getInstance() {
        return OtaConfigProvider.getConfig();
    }
}
