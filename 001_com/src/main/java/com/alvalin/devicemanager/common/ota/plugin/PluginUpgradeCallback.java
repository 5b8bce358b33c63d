package com.alvalin.devicemanager.common.ota.plugin;

import TRom.AppPluginRsp;

/**
 * Exactly one of these three methods is called per update check.
 */
public interface PluginUpgradeCallback {
    /**
     * 插件有升级包
     * @param update 升级包信息
     */
    void onNeedUpgrade(AppPluginRsp update);

    /**
     * 当前插件是最新的，不需要升级
     * @param ret 返回码
     */
    void onLatest(int ret);

    /**
     * 检查插件升级失败
     * @param ret 返回码
     */
    void onFail(int ret);
}
