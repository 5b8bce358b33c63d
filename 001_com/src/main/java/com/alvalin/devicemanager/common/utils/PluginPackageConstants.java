/*
 * Holds a fixed lookup from plugin package names to short uppercase identifier strings. The map is
 * filled once in a static initializer when the class is first loaded. Callers read it through a
 * public static field that holds a plain, mutable HashMap.
 */
package com.alvalin.devicemanager.common.utils;

import java.util.HashMap;

public class PluginPackageConstants {
    /**
     * An initial capacity of 21 rounds up to 32 buckets with a 24-entry resize threshold, so the
     * 20 entries below fit without rehashing.
     */
    public static final HashMap<String, String> sPluginPackageSnMap = new HashMap<>(21);
    static {
        sPluginPackageSnMap.clear();
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.plugin.login","ADRDMLOGIN");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.plugin.pair", "ADRDMPAIR");
        sPluginPackageSnMap.put("com.tencent.tws.devicemanager.sports", "ADRDMSPORTS");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.store", "ADRDMSTORE");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.wallet", "ADRDMWALLET");
        sPluginPackageSnMap.put("com.tencent.tws.phoneside.smartdoor", "ADRDMSMARTDOOR");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.yiya", "ADRDMYIYA");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.bluetoothphone", "ADRDMBLUEPHONE");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.musictransfer", "ADRDMMUSICTRANSFER");
        sPluginPackageSnMap.put("com.tencent.tws.voiceservice.plugin", "ADRDMVOICESERVICE");
        sPluginPackageSnMap.put("com.tencent.tws.phoneside.healthkit", "ADRDMHEALTHKIT");
        sPluginPackageSnMap.put("com.tencent.tws.phoneside.calendar", "ADRDMCALENDAR");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.hellopace", "ADRDMHELLOPACE");
        sPluginPackageSnMap.put("com.alvalin.wechatpay.phoneside", "ADRDMWECHATPAY");
        sPluginPackageSnMap.put("com.ixlanor.secondo", "ADRDMKRONABY");
        sPluginPackageSnMap.put("com.alvalin.contacts", "ADRDMCONTACTS");



        // Band-related entries; their identifiers do not all share the prefix used above.
        sPluginPackageSnMap.put("com.alvalin.devicemanager.band.activities", "ADROMBANDACTIVITIES");
        sPluginPackageSnMap.put("com.alvalin.devicemanager.band.healthkit", "ADRDMBANDHEALTH");
        sPluginPackageSnMap.put("com.alvalin.tws.phoneside.plugin.band.pair", "ADROMBANDPAIR");
        // Reuses the value given to the band pair package, so two keys share one identifier and a
        // lookup by value is not unique.
        sPluginPackageSnMap.put("sogou.alvalin.com.pelrarex", "ADROMBANDPAIR");

    }
}
