/*
 * Supplies a help URL for the running-protection topic and caches the last server answer in shared
 * preferences for up to three hours. fetchRunningProtectionUrl checks the stored timestamp and
 * URL; when either is stale or empty, it sends an asynchronous request built from the phone's
 * brand, model and ROM. handleResponse saves the result and passes it to the callback. getForumUrl
 * is separate and returns a fixed forum address chosen by device model.
 */
package com.alvalin.devicemanager.common.settings;

import TRom.GetAppDamonHelpReq;
import TRom.GetAppDamonHelpRsp;
import TRom.PaceAppConfigOuterStubAndroid;

import android.os.Build;

import com.alvalin.devicemanager.common.utils.RomUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TextUtils;

import java.util.HashMap;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

public class RunningProtectionHelper {
    private final static String CLASS_NAME = RunningProtectionHelper.class.getName();

    private static RunningProtectionHelper instance = null;
    private static final Object instanceLock = new Object();


    private final static String APP_CONFIG_PREF_NAME = "pace_app_config";

    private final static String KEY_PROTECTION_URL = "key_running_protection_url";
    private final static String KEY_UPDATE_TIME = "last_running_protection_url_update_time";


    public static final String DEFAULT_HELP_URL = "http://forum.example/thread-101037-1-1.html";
    public static final String BOHAI_HELP_URL = "http://forum-cn.example/thread-186749-1-1.html";
    public static final String LANJING_HELP_URL = "https://forum-intl.example/thread-101502-1-1.html ";
    private HashMap<String, String> urlCache = new HashMap<>();

    //default update duration : 3 hours
    private static final int CACHE_DURATION_MS = 3 * 60 * 60 * 1000;

    private final PaceAppConfigOuterStubAndroid appConfigStub = new PaceAppConfigOuterStubAndroid("pace_app_config");
    private final AsyncWupOption wupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);


    private RunningProtectionHelper() {

    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static RunningProtectionHelper getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new RunningProtectionHelper();
                }
            }
        }

        return instance;
    }

    public void fetchRunningProtectionUrl(UrlCallback callback) {

        // Expiry is checked before content, so a stale URL is refreshed even when it is non-empty.
        if (isUrlExpired()) {
            requestUrlFromServer(callback);
            return;
        }

        String url = getCachedUrl();
        // A fresh timestamp with an empty stored URL, as left by a server answer whose help URL
        // was empty, still triggers a new request.
        if (TextUtils.isEmpty(url)) {
            // The boolean result of requestUrlFromServer is not consulted here. The callback is
            // reached only through the response handler.
            requestUrlFromServer(callback);
        } else if (callback != null) {

            QRomLog.d(CLASS_NAME, "getRunningProtectionURL from local :" + url);
            callback.onUrlLoaded(url);
        }
    }


    private boolean isUrlExpired() {

        long lastUpdateTime = SharedPreferencesUtils.getLong(
                GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                KEY_UPDATE_TIME, 0);

        long currentTime = System.currentTimeMillis();
        // Zero means no time was ever stored. The absolute difference treats a clock moved
        // backwards like elapsed time. Example: saved at 1,000,000 and now 11,900,000 gives
        // 10,900,000 > 10,800,000, so the URL counts as expired.
        return (lastUpdateTime == 0) || (Math.abs(currentTime - lastUpdateTime) > CACHE_DURATION_MS);

    }

    private String getCachedUrl() {

        return SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME, KEY_PROTECTION_URL);

    }

    /**
     * Returns false only when sending throws WupException. True means the request was handed off,
     * not that a response arrived.
     */
    public boolean requestUrlFromServer(final UrlCallback callback) {

        GetAppDamonHelpReq req = buildRequest();
        QRomLog.d(CLASS_NAME, "onGetAppDamonHelpCallback brand : "
                + req.getPhone_type() + " os : " + req.getOs_version());
        boolean isWupRequestOk = true;
        try {
            appConfigStub.asyncGetAppDamonHelp(req, new PaceAppConfigOuterStubAndroid.IGetAppDamonHelpCallback() {
                @Override
                public void onGetAppDamonHelpCallback(PaceAppConfigOuterStubAndroid.GetAppDamonHelpResult result) {
                    int ret = result.getRet();
                    int errorCode = result.getErrorCode();
                    QRomLog.d(CLASS_NAME,
                            "onGetAppDamonHelpCallback ret : " + ret
                                    + " errorCode : " + errorCode);

                    GetAppDamonHelpRsp rsp = result.getRsp();
                    // ret and errorCode are only logged; handleResponse decides purely on whether
                    // the response object is null.
                    handleResponse(rsp, callback);

                }
            }, wupOption);
        } catch (WupException e) {
            e.printStackTrace();
            isWupRequestOk = false;
        }


        return isWupRequestOk;
    }


    /**
     * Builds a request from the current phone brand, model and ROM.
     *
     * @return Request parameters
     */
    private GetAppDamonHelpReq buildRequest() {
        GetAppDamonHelpReq req = new GetAppDamonHelpReq();
        //获取手机品牌和型号
        req.setPhone_type(Build.BRAND + " " + Build.MODEL);
        //获取系统版本
        req.setOs_version(RomUtils.getName() + " " + RomUtils.getVersion());
        return req;
    }


    private void handleResponse(GetAppDamonHelpRsp rsp, UrlCallback callback) {

        String url;
        // A non-null response refreshes both the timestamp and the URL in one chained edit, even
        // if the URL it carries is empty.
        if (rsp != null) {
            QRomLog.d(CLASS_NAME, "onGetAppDamonHelpCallback rsp url : " + rsp.getHelp_url()
                    + " ret : " + rsp.getRet());

            SharedPreferencesUtils.putLong(
                    GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                    KEY_UPDATE_TIME, System.currentTimeMillis())
                    .putString(KEY_PROTECTION_URL, rsp.getHelp_url()).
                    apply();
            url = rsp.getHelp_url();

        } else {

            // With no response the timestamp is left unchanged, so the next fetch still counts as
            // expired and retries. The callback may receive a cached value that is empty or
            // absent.
            url = getCachedUrl();
        }


        if (callback != null) {
            callback.onUrlLoaded(url);
        }

    }

    private String resolveEmptyUrl() {
        return null;
    }

    /**
     * Bohai is checked before Lanjing. Every other model, including unknown ones, gets the default
     * forum URL.
     */
    public String getForumUrl(){
            String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            return  DeviceModelHelper.isBohai(model) ? BOHAI_HELP_URL :
                    (DeviceModelHelper.isLanjing(model) ? LANJING_HELP_URL : DEFAULT_HELP_URL);

    }
    /**
     * Called synchronously from fetchRunningProtectionUrl when the URL is served from cache, or
     * later from the asynchronous response handler.
     */
    public interface UrlCallback {
        void onUrlLoaded(String url);
    }
}
