/*
 * Sends a one-shot OTA result report for the connected watch through the WUP request framework.
 * reportDownload and reportUpgrade both funnel into sendReport, which builds the watch identity
 * with getWatchRomBaseInfo. It then packs the old and new version/build pairs into an
 * OtaReportInfo map, wraps that in an OtaReportReq and sends it without retry. Server replies
 * arrive asynchronously in onReceiveAllData or onReceiveError, which only log. The extraInfo map
 * is a field shared by every send.
 */
package com.alvalin.devicemanager.common.ota;

import TRom.OtaReportReq;
import TRom.RomBaseInfo;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.phoneside.ota.OtaReportInfo;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.phoneside.ota.OtaReportInfo;

import java.util.HashMap;

import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

public class OtaReportManager extends QRomComponentWupManager {
    private static final String SERVICE_NAME = "paceUpgrade";
    private static final String FUNC_NAME = "reportOta";
    private static final String REQ_NAME = "req";

    /**
     * Neither value is changed anywhere in this class, so every report goes out with request id 0
     * and flags 0.
     */
    private int wupRequestId = 0;
    private int wupRequestFlags = 0;

    public final static int REPORT_TYPE_UPGRADE = 1;
    public final static int REPORT_TYPE_DOWNLOAD = 2;

    /**
     * Reused for every report; sendReport clears it first so a report carries only its own four
     * source/destination keys.
     */
    private HashMap<String, String> extraInfo = new HashMap<String, String>();

    @Override
    public void onReceiveAllData(int requestId, int seqId, int flags, QRomWupReqExtraData reqExtra, QRomWupRspExtraData rspExtra, String funcName, byte[] resData) {
        TwsOtaLog.logError("OTAReportManager: ota report succeed!");
    }

    @Override
    public void onReceiveError(int requestId, int seqId, int flags, QRomWupReqExtraData reqExtra, QRomWupRspExtraData rspExtra, String funcName, int ret, String errInfo) {
        TwsOtaLog.logError("OTAReportManager: ota report failed, error code :" + ret +
                " ; error reasion: " + errInfo + "; serviceName: " + funcName);
    }
    @Override
    public void onGuidChanged(byte[] oldGUID) {

    }

    public void reportDownload(String ver, String bn, String oldVer, String oldBn) {
        // Download reports always pass result true, so their IResult is always 0.
        sendReport(REPORT_TYPE_DOWNLOAD, ver, bn, true, oldVer, oldBn);
    }

    public void reportUpgrade(boolean success, String ver, String bn, String oldVer, String oldBn) {
        sendReport(REPORT_TYPE_UPGRADE, ver, bn, success, oldVer, oldBn);
    }

    /**
     * Returns null unless three things hold: a device is connected, OtaManager has WatchDeviceInfo
     * for it, and the phone's own RomBaseInfo is available. The result mixes the watch's QUA,
     * device id and LC with the phone's GUID.
     */
    private RomBaseInfo getWatchRomBaseInfo() {
        RomBaseInfo watchRomBaseInfo = null;
        Device devInfo = DevMgr.getInstance().connectedDev();
        if (null != devInfo) {
            OtaManager otaManager = OtaManager.getInstance();
            WatchDeviceInfo watchDeviceInfo = otaManager.getWatchDeviceInfo(devInfo);
            if (null != watchDeviceInfo) {
                RomBaseInfo baseInfo = RomBaseInfoHelper.getRomBaseInfo();
                if (null != baseInfo) {
                    watchRomBaseInfo = new RomBaseInfo();
                    watchRomBaseInfo.setSQUA(watchDeviceInfo.m_strQua);
                    watchRomBaseInfo.setSIMEI(watchDeviceInfo.m_strDevId);
                    watchRomBaseInfo.setVGUID(baseInfo.getVGUID());
                    watchRomBaseInfo.setSLC(watchDeviceInfo.m_strLC);
                }
            }
        }
        return watchRomBaseInfo;
    }

    /**
     * 上报ota升级和下载结果
     *
     * @return 上报的qua
     */

    public String sendReport(int type, String ver, String bn, boolean result, String oldVer, String oldBn) {
        String reportedQua = null;
        RomBaseInfo sRomBaseInfo = getWatchRomBaseInfo();
        // With no watch identity nothing is sent and the caller gets null, which separates "not
        // reported" from a sent report.
        if (null == sRomBaseInfo) {
            TwsOtaLog.logError("getWatchRomBaseInfo failed!");
            return reportedQua;
        }

        // The returned QUA is the watch's, copied from WatchDeviceInfo.m_strQua.
        reportedQua = sRomBaseInfo.sQUA;
        TwsOtaLog.logError("doOTAReport, reportType: " + type
                + ", ver: " + ver
                + ", bn: " + bn
                + ", qua:" + reportedQua
                + ", imei: " + sRomBaseInfo.getSIMEI()
                + ", old ver: " + oldVer
                + ", old bn: " + oldBn);

        OtaReportReq req = new OtaReportReq();
        req.setEReportType(type);
        req.setStUserInfo(sRomBaseInfo);
        req.setSBuss("watch"); // watch: 手表ota上报

        OtaReportInfo otaReportInfo = new OtaReportInfo();
        // Maps the outcome to the wire value: true becomes 0 and false becomes -1.
        otaReportInfo.setIResult(result ? 0 : -1);

        extraInfo.clear();
        extraInfo.put("ota_report_src_vn", oldVer);
        extraInfo.put("ota_report_src_bn", oldBn);
        extraInfo.put("ota_report_dest_vn", ver);
        extraInfo.put("ota_report_dest_bn", bn);
        otaReportInfo.setMInfos(extraInfo);
        // The serialized OtaReportInfo travels inside the request's opaque data field rather than
        // as typed fields.
        req.setVData(otaReportInfo.toByteArray());

        UniPacket packet = QRomWupDataBuilder.createReqUnipackageV3(SERVICE_NAME, FUNC_NAME, REQ_NAME, req);
        // The send result is only logged; the method returns the QUA even if this call reports a
        // failure.
        int ret = requestWupNoRetry(wupRequestId, wupRequestFlags, packet);
        TwsOtaLog.logError("doOTAReport, send req, ret : " + ret);
        return reportedQua;
    }
}
