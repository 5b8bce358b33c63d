/*
 * Builds a RomBaseInfo from RomBaseInfoBuilder's defaults and overwrites its QUA with the value
 * from the OTA configuration provider, which getRomQua reads on every call.
 */
package com.tencent.tws.util;

import TRom.RomBaseInfo;

import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public class RomInfoUitls
{
    /**
     * 获取Rom QUA信息
     */
    public static String getRomQua()
    {
        return OtaConfigProvider.getConfig().getRomQua();
    }

    /**
     * 构造RomBaseInfo并设置QUA
     */
    public static RomBaseInfo buildRomInfo()
    {
        RomBaseInfo romBaseInfo =  new RomBaseInfoBuilder().build();
        romBaseInfo.setSQUA(getRomQua());

        return romBaseInfo;
    }
}
