/*
 * Holder for one upgrade check: last check time, server upgrade info, and a forced flag.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;

public class UpgradeState
{
    long lastCheckTime;
    SoftUpgradeInfo upgradeInfo;//升级信息
    boolean forced;
}
