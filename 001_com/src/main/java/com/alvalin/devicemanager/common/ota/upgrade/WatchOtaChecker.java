/*
 * Asks a remote WUP service whether newer firmware exists for the connected watch and passes every
 * outcome to the shared OtaManager. startCheckAsync runs checkWatchVersion on a new thread while
 * holding lock. That method reschedules the periodic alarm, reads the watch's info with retries
 * and sends a checkWatchOta request through requestCheckUpdate. The reply arrives in
 * onReceiveAllData or onReceiveError, which take the same lock, so they wait until the sending
 * thread has left checkWatchVersion. handleServerResponse then either starts a fresh upgrade
 * check, resumes stored upgrade state or just reports the code through handleDownloadStart.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import TRom.WatchOtaRsp;

import android.content.Context;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.ota.modules.OTARomBaseInfo;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.ota.modules.WatchOtaReq;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import qrom.component.statistic.QStatExecutor;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

public class WatchOtaChecker extends QRomComponentWupManager {
    
    /**
     * Server result codes. handleServerResponse tests the same literal values: it reads upgrade
     * info only for 0 and 2, and sends -1, 1, 3 and any other code straight to
     * handleDownloadStart.
     */
    public static final int RESULT_FAILED = -1; 
    public static final int RESULT_UNKNOWN = 0; 
    public static final int RESULT_LATEST = 1; 
    public static final int RESULT_UPDATE = 2; 
    public static final int RESULT_NOT_FOUND = 3; 

    /**
     * The request is packed under these servant and function names with its payload keyed "req";
     * onReceiveAllData reads the reply under the key "rsp".
     */
    private static final String SERVANT_NAME = "paceUpgrade";
    private static final String FUNC_NAME = "checkWatchOta";
    private static final String REQ_KEY = "req";
    private static WatchOtaChecker instance = null;
    /**
     * Must be set through setContext before a check starts, because it is passed to the alarm
     * calls, the shared preferences and OtaPreferences.
     */
    private Context context;

    OtaManager otaManager = OtaManager.getInstance();
    /**
     * Request type and id are sent with each request and compared with those of each reply; both
     * stay 0 because nothing in this class assigns them.
     */
    private int wupType = 0;
    private int wupVersion = 0; 
    /**
     * Taken by the check thread and by both reply callbacks, so a check run and reply handling do
     * not interleave.
     */
    private Object lock = new Object();

    public static WatchOtaChecker getInstance() {
        if (instance == null) {
            instance = new WatchOtaChecker();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    
    @Override
    public void onGuidChanged(byte[] arg0) {
        
    }

    // handles the result returned by the ota check request
    private void handleServerResponse(long result, SoftUpgradeInfo info, Device device) {
        // -1 is passed on as a failure without looking at info.
        if (result == -1) {
            otaManager.handleDownloadStart(result);
        } else if (result == 0 || result ==2) {      
            if (info != null) { 
                TwsOtaLog.logInfo("Get Response from server, info :  "+info.toString());
                long size = info.getIPatchPackageSize();
                String md5 = info.getSPatchPackageMd5();
                TwsOtaLog.logInfo("updateDocUrl : " +  info.getSUpdateDocUrl());
                // The patch package is preferred. When its URL is null or empty, or its size is
                // not positive, size and md5 come from the full package instead. For example, a
                // patch URL of "" with a full size of 1048576 selects the full package; if the
                // full URL is also empty, only the code is reported and nothing is stored.
                if(info.sPatchPackageUrl == null || info.sPatchPackageUrl.equals("") || size <= 0) {
                    size =info.getIFullPackageSize();
                    md5 = info.getSFullPackageMd5();
                    if(info.sFullPackageUrl == null || info.sFullPackageUrl.equals("") || size <= 0) {
                        TwsOtaLog.logInfo("Get Response from server, url is invalid or file size is invalid");
                        otaManager.handleDownloadStart(result);
                        return;
                    }
                }
                
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_68");
                WatchDeviceInfo watchInfo = otaManager.getWatchDeviceInfo(device);  
                if (watchInfo != null) {
                    // Stored upgrade state is keyed by product name followed by vendor name, so
                    // devices with the same pair share one entry.
                    String tag = watchInfo.m_strProductName + watchInfo.m_strVendorName;
                    UpgradeState state = OtaPreferences.loadUpgradeInfo(context, tag);
                    if (state != null  && state.upgradeInfo != null) {
                        if (info.sBuildNo != null && info.sVer != null) {
                            // A matching build number and version resume the known upgrade with
                            // its last check time, while any difference starts a new check. The
                            // boolean passed tells OtaManager whether the code was 2.
                            if (info.sBuildNo.equals(state.upgradeInfo.sBuildNo) && info.sVer.equals(state.upgradeInfo.sVer)) {
                                otaManager.handleUpgradeInfo(info, state.lastCheckTime, tag, result==2);
                                //to fresh old version number for red hot point
                                SharedPreferencesUtils.putString(GlobalObj.g_appContext,
                                        "sp_ota_notify", "sp_key_new_ver_num", info.sVer).
                                        putString("sp_key_new_ver_build_num", info.sBuildNo).
                                        apply();
                            } else {
                                otaManager.startUpgradeCheck(info, tag, result==2);
                                //to fresh old version number for red hot point
                                SharedPreferencesUtils.putString(GlobalObj.g_appContext,
                                        "sp_ota_notify", "sp_key_new_ver_num", info.sVer).
                                        putString("sp_key_new_ver_build_num", info.sBuildNo).
                                        apply();
                            }
                        } else {
                            // Without a build number and version the reply cannot be compared with
                            // stored state, so only the code is reported.
                            otaManager.handleDownloadStart(result);
                        }
                    } else {
                        // No state is stored for this device tag, so the check always starts.
                        otaManager.startUpgradeCheck(info, tag, result == 2);
                        // Records the offered version and build number under sp_ota_notify, just
                        // as the matched and unmatched branches above do.
                        SharedPreferencesUtils.putString(GlobalObj.g_appContext,
                                "sp_ota_notify", "sp_key_new_ver_num", info.sVer).
                                putString("sp_key_new_ver_build_num", info.sBuildNo).
                                apply();
                    }
                } else {
                     otaManager.handleDownloadStart(result);
                }
            } else {
                otaManager.handleDownloadStart(result);
            }
        } else if (3 == result) {
            otaManager.handleDownloadStart(result);
        } else if (1 ==result) {
             otaManager.handleDownloadStart(result);
        } else {
            otaManager.handleDownloadStart(result);
        }
    }
    
    @Override
    public void onReceiveAllData(int requestType, int transactionId, int requestID, QRomWupReqExtraData reqExtras
                               , QRomWupRspExtraData rspExtras, String userData, byte[] rsp) {
        synchronized(lock) {
            // A reply that arrives after the watch has disconnected is reported as -1, since
            // handleServerResponse needs the device to look up its info.
            Device device =  DevMgr.getInstance().connectedDev();
            if (device == null) {
                TwsOtaLog.logInfo("new version, but device is not connected");
                otaManager.handleDownloadStart(-1);
                    return;
            } 
            
            //first check wup result
            if (requestType != wupType || requestID != wupVersion) {
                otaManager.handleDownloadStart(-1);
                return;
            } 
            
            WatchOtaRsp wacthOtaRsp = (WatchOtaRsp) QRomWupDataBuilder.parseWupResponseByFlgV3(rsp, "rsp", new WatchOtaRsp());
            if (wacthOtaRsp == null) {
                TwsOtaLog.logInfo("Get Response from server, invalid resp");              
                otaManager.handleDownloadStart(-1);
            } else {
                int result = wacthOtaRsp.getIRet();
                TwsOtaLog.logInfo("Get Response from server, ret = "+result);
                byte[] data =wacthOtaRsp.getVData();
                if(data == null) {
                    otaManager.handleDownloadStart(result);
                } else {
                    SoftUpgradeInfo info = (SoftUpgradeInfo)QRomWupDataBuilder.parseBytesToJceStructInUTF_8(data, new SoftUpgradeInfo());          
                    if (info!= null) {
                        // The build number is normalized right after decoding, so the equality
                        // test in handleServerResponse compares normalized values. If info is null
                        // here, handleServerResponse reports the code only.
                        info.setSBuildNo(OtaManager.normalizeBuildNo(info.getSBuildNo()));
                    }
                    TwsOtaLog.logInfo("onNewVersion "+info);
                    handleServerResponse(result, info, device);
                }
            }
        }
    }

    @Override
    public void onReceiveError(int arg0, int arg1, int arg2, QRomWupReqExtraData arg3, QRomWupRspExtraData arg4,
            String arg5, int errorCode, String errorInfo) {
        synchronized(lock) {
            TwsOtaLog.logInfo("Get Response from server, error code :"+errorCode+" ; error reasion: "+errorInfo);
            otaManager.handleDownloadStart(errorCode);
       }
    }

    /**
     * Returns -1 after reporting failure when either info is null. Otherwise it returns what
     * requestWupNoRetry returns, or 0 if building or sending throws, in which case -1 has already
     * been reported.
     */
    private int requestCheckUpdate(OTARomBaseInfo watchInfo, OTARomBaseInfo dmInfo,
            String pushId, String pnsPacketID) {
        int needUpdate = 0;
        
        if (watchInfo == null || dmInfo == null) {
            otaManager.handleDownloadStart(-1);
            return -1;
        }
        
        try {
            WatchOtaReq otaReq = new WatchOtaReq();
            otaReq.setStDMInfo(dmInfo);
            otaReq.setStWatchInfo(watchInfo);
            otaReq.setSPushCmd(pushId);
            otaReq.setSMD5(pnsPacketID);
            // Sent once without retry; the answer comes back asynchronously through
            // onReceiveAllData or onReceiveError.
            UniPacket packet = QRomWupDataBuilder.createReqUnipackageV3(SERVANT_NAME,
                    FUNC_NAME, REQ_KEY, otaReq);
            needUpdate = requestWupNoRetry(wupType, wupVersion, packet);
        } catch (Exception e) {
            otaManager.handleDownloadStart(-1);
        }
        
        return needUpdate;
    }
    
    /**
     * Appends the text, followed by the current time in parentheses and CRLF, to VersionCheck.txt
     * in the cache directory. A null context writes nothing, and failures are printed while the
     * writer is still closed in finally.
     */
    public static void writeVersionCheckLog(Context context, String info) {
        if (context != null) {
            Calendar cal = Calendar.getInstance();
            Date curDate = cal.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = formatter.format(curDate);
            TwsOtaLog.logInfo("do check watch version at time : " + dateStr);

            FileWriter fw = null;
            try {
                File logDirectory = context.getCacheDir();
                File logFile = new File(logDirectory, "VersionCheck.txt");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                
                fw = new FileWriter(logFile, true);
                TwsOtaLog.logInfo(info + "(" + dateStr + ")");
                fw.write(info + "(" + dateStr + ")\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
    
    private void checkWatchVersion() { 
        // Marked running first, so later startCheckAsync calls see isCheckRunning true and start
        // no second thread.
        otaManager.setCheckRunning(true);
        // Cancelling before scheduling makes the next periodic check count CHECK_INTERVAL_SECONDS
        // from now.
        otaManager.cancelUpgradeAlarm(context);
        otaManager.scheduleUpgradeAlarm(context,OtaManager.CHECK_INTERVAL_SECONDS);
        // record last time for checking watch ota
        long time = System.currentTimeMillis();
        SharedPreferencesUtils.putLongWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, 
                "TAG_LAST_WATCH_CHECK_TIME", time);

        otaManager.cancelCheck();
        
        Device device =  DevMgr.getInstance().connectedDev();
        if (device == null) {
                TwsOtaLog.logInfo("after do check, device is not valid");
                otaManager.handleDownloadStart(-1);
                return;
        }
        
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {   
        }
        
        // read watch info
        WatchDeviceInfo watchInfo = null;
        // Makes up to three reads, pausing 2 s after each failed one, and logs count as 3, 2, 1.
        // If no info is ever read, this waits about 6 s on top of the 1 s pause above.
        for (int count = 3; count != 0; --count) {
            watchInfo = otaManager.getWatchDeviceInfo(device);
            if (watchInfo == null) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {   
                }
            }
            TwsOtaLog.logInfo("read watch info ("+watchInfo+"), retry "+count);
            if (watchInfo !=null) {
                break;
            }
        }
        
        if (watchInfo == null) {
            TwsOtaLog.logInfo("read watch info failed");
            otaManager.handleDownloadStart(-1);
            return;
        } else {
            TwsOtaLog.logInfo("read watch info succeed");
        }
        
        // read dm
        OTARomBaseInfo baseInfo = otaManager.buildRomBaseInfo();
        if (baseInfo != null) {
            // The watch side of the request carries the watch's QUA and device id with the
            // phone-side GUID, and the base info itself goes as the device manager side; push id
            // and MD5 are sent as empty strings.
            OTARomBaseInfo romBaseInfo = new OTARomBaseInfo();
            romBaseInfo.setSQUA(watchInfo.m_strQua);
            romBaseInfo.setSIMEI(watchInfo.m_strDevId);
            romBaseInfo.setVGUID(baseInfo.getVGUID());
            TwsOtaLog.logInfo("ready to check update, dm qua : "+baseInfo.getSQUA());
            TwsOtaLog.logInfo("ready to check update, rom qua : "+romBaseInfo.getSQUA());
            TwsOtaLog.logInfo("ready to check update, dm imei : "+baseInfo.getSIMEI());
            TwsOtaLog.logInfo("ready to check update, rom imei : "+romBaseInfo.getSIMEI());
            requestCheckUpdate(romBaseInfo, baseInfo, "", "");
        } 
        
    }
    
    public void startCheckAsync() {
        // Starts a thread only when no check is marked running; that thread holds lock for the
        // whole of checkWatchVersion, including its sleeps.
        if (!otaManager.isCheckRunning()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized(lock) {
                        checkWatchVersion();  
                    }
                }
            }).start();
        }
    }
    
    /**
     * Lets other code synchronize on the same monitor as check runs and reply handling.
     */
    public Object getLock() {
        return lock;
    }
    
}
