package com.tencent.tws.phoneside.controller;

import TRom.CommAppUpgradeRsp;

/**
 * 版本升级回调接口
 *
 * 
 */
public interface CheckUpgradeCallback {
    /**
     * 已经有新的版本更新
     *
     * @param rsp 新安装包的信息实例
     */
    void OnHasNewVersion(CommAppUpgradeRsp rsp);

    /**
     * 没有版本更新
     *
     * @param type 前端约定值
     */
    void nothingVersion(int type);
}
