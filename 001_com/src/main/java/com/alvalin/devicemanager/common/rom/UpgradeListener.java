/*
 * Declares two callbacks: one receives a RomInfo, and the other receives an int code.
 */
package com.alvalin.devicemanager.common.rom;

import com.tencent.tws.devicemanager.ota.config.RomInfo;

public interface UpgradeListener {
    void onHasNewVersion(RomInfo romInfo);
    void nothingVersion(int code);
}
