/*
 * Builds a new OTARomBaseInfo with each field it sets taken from fixed literals, so every call
 * returns identical contents.
 */
package com.tencent.tws.ota.modules;

public class RomInfoFactory {
    public static OTARomBaseInfo createDefaultRomInfo() {
        OTARomBaseInfo romBaseInfo = new OTARomBaseInfo();
        romBaseInfo.setSQUA("SN=ADRQRTWS01_DD&VN=01150304&BN=567&VC=ingenic&MO=m200&RL=&CHID=10000&LCID=99&RV=&OS=android4.3.1&QV=V5");
        romBaseInfo.setIRomId(1200L);
        romBaseInfo.setSIMEI("3425346363635");
        romBaseInfo.setSLC("322657867464");
        romBaseInfo.setSPackName("com.tencent.tws.watchside.ota");
        romBaseInfo.setSQIMEI("566578585859589");
        // getBytes() encodes the literal with the platform default charset.
        romBaseInfo.setVGUID("33333444444442222222222111".getBytes());

        return romBaseInfo;
    }
}
