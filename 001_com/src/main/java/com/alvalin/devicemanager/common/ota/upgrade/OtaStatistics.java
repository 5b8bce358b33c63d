/*
 * Counts OTA download and upgrade events: each method writes a line through TwsOtaLog.logError and
 * then triggers one Wi-Fi user-action counter in QStatExecutor. Every event has its own counter
 * key, so automatic and manual downloads and their successes are tallied apart.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.TwsOtaLog;
import qrom.component.statistic.QStatExecutor;

public class OtaStatistics {
    /**
     * Counter names passed to triggerUserActionCntByWifi, one key per method below; a new event
     * needs a key of its own.
     */
    private static final String KEY_WIFI_COUNT_17 = "TWS_DM_WIFI_COUNT_17";
    private static final String KEY_WIFI_COUNT_18 = "TWS_DM_WIFI_COUNT_18";
    private static final String KEY_WIFI_COUNT_19 = "TWS_DM_WIFI_COUNT_19";
    private static final String KEY_WIFI_COUNT_20 = "TWS_DM_WIFI_COUNT_20";
    private static final String KEY_WIFI_COUNT_21 = "TWS_DM_WIFI_COUNT_21";

    public static void countAutoDownload() {
        TwsOtaLog.logError("OTA Statistics : addWhenAutoDownload");
        QStatExecutor.triggerUserActionCntByWifi(KEY_WIFI_COUNT_17);
    }

    public static void countManualDownload() {
        TwsOtaLog.logError("OTA Statistics : addWhenManualDownload");
        QStatExecutor.triggerUserActionCntByWifi(KEY_WIFI_COUNT_18);
    }

    public static void countManualDownloadSucceed() {
        TwsOtaLog.logError("OTA Statistics : addWhenManualDownloadSucceed");
        QStatExecutor.triggerUserActionCntByWifi(KEY_WIFI_COUNT_19);
    }

    public static void countAutoDownloadSucceed() {
        TwsOtaLog.logError("OTA Statistics : addWhenAutoDownloadSucceed");
        QStatExecutor.triggerUserActionCntByWifi(KEY_WIFI_COUNT_20);
    }

    public static void countUpgradeSucceed() {
        TwsOtaLog.logError("OTA Statistics : addWhenUpgradeSucceed");
        QStatExecutor.triggerUserActionCntByWifi(KEY_WIFI_COUNT_21);
    }
}
