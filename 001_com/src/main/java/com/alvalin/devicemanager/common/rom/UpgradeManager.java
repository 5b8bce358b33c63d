/*
 * Builds version-check requests for the phone app, the connected watch ROM and installed plugins,
 * sends them through one shared upgrade stub, and reports each asynchronous result. Results go
 * either to a Handler as a Message (what is the result id, arg1 a status or error code, obj the
 * payload) or to a listener or plugin callback passed in by the caller. For ROM checks the device
 * model picks the watch OTA request or the config-driven common app request; success stores a
 * RomInfo in RomUpgradeManager and failure clears it. Most request QUA strings are rebuilt by
 * putting a ROM version string, taken from the device manager or from shared preferences, in front
 * of the VC tail of the default QUA. A connectivity receiver, once registered, forwards network up
 * or down changes to UpgradeCallback.
 */
package com.alvalin.devicemanager.common.rom;

import TRom.AppPackageInfo;
import TRom.AppPluginReq;
import TRom.AppPluginRsp;
import TRom.CommAppUpgradeReq;
import TRom.CommAppUpgradeRsp;
import TRom.RomBaseInfo;
import TRom.UpgradeStubAndroid;
import TRom.WatchOtaReq;
import TRom.WatchOtaRsp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.ota.plugin.PluginUpgradeCallback;
import com.alvalin.devicemanager.common.ota.presenter.DfuChoose;
import com.alvalin.devicemanager.common.utils.PluginPackageConstants;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.OtaConfig;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.RunEnv;
import qrom.component.wup.base.RunEnvType;
import qrom.component.wup.base.utils.StringUtil;

public class UpgradeManager {

    private static final String LOG_TAG = "rick_Print:WupManager";

    public static final int STATUS_NONE = -1;
    public static final int STATUS_OK = 0;
    public static final int STATUS_UPDATE = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_UNKNOWN = 3;

    /**
     * Target of sendMessage; while it is null, every result from checkUpgrade and checkAppUpgrade
     * is dropped without notice.
     */
    private Handler handler;

    /**
     * 是否运行在测试环境；参见 {@link RunEnv}
     */
    private static final boolean RUN_TEST_ENV = false;
    static {
        QRomLog.v(LOG_TAG, "RUN_TEST_ENV = " + RUN_TEST_ENV);
    }

    private static final String RUN_TRACK_KEY = "runtrack";
    /**
     * Name that the single UpgradeStubAndroid is created with in the constructor.
     */
    private static final String UPGRADE_STUB_NAME = "paceUpgrade";

    /**
     * Only the connectivity receiver uses this; when it is null, network changes are ignored.
     */
    private UpgradeCallback callback;
    /*
     * 基本信息
     */
    private RomBaseInfo baseInfo = null;

    private UpgradeStubAndroid upgradeStub;
    /**
     * Every asynchronous request below passes this same option object, built once as a
     * WUP_NORMAL_REQUEST with a null second argument.
     */
    private AsyncWupOption wupOption;

    private static UpgradeManager instance;
    /**
     * A zero-length array used only as the monitor for creating the singleton.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * The request builders do not reuse the baseInfo built here; each calls buildBaseInfo for a
     * fresh one, so a package name or QUA set for one request never carries over to another.
     */
    private UpgradeManager() {
        upgradeStub = new UpgradeStubAndroid(UPGRADE_STUB_NAME);
        wupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        baseInfo = new RomBaseInfoBuilder().build();
    }
    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from building two managers.
     */
    public static UpgradeManager getInstance() {
        if (instance == null ) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new RomBaseInfo on every call; callers change the result with setSQUA and
     * setSPackName, so it must not be cached or shared.
     */
    public static RomBaseInfo buildBaseInfo(){
        return new RomBaseInfoBuilder().build();

    }

    /**
     * Results arrive later through the stub callbacks, so the handler has to be set before a check
     * starts; replacing it redirects any result still pending.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    /**
     * One receiver per manager; registerReceiver adds it to the application context for both
     * connectivity and Wi-Fi network-state broadcasts.
     */
    private ConnectivityReceiver receiver = new ConnectivityReceiver();
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        GlobalObj.g_appContext.registerReceiver(receiver, filter);
    }

    /**
     * Packs a result into a pooled Message: what holds the result id, arg1 the status or error
     * code, and obj the payload (a response, a RomInfo or a boxed return code).
     */
    private void sendMessage(int id, int statusCode, Object obj) {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = id;
            message.arg1 = statusCode;
            message.obj = obj;

            handler.sendMessage(message);
        }
    }

    /*
     * 请求升级信息
     */
    public boolean checkUpgrade() {
        // Watch models take the OTA path and all others take the config-driven common app path;
        // the return value is true only when the request was handed to the stub, not when an
        // update exists.
        if(isWatchModelSupported()){
            return checkWatchOta();
        }
        return checkCommAppUpgrade();
    }

    /**
     * 检查手表OTA升级
     */
    private boolean checkWatchOta(){
        boolean request = false;
        final WatchOtaReq commWatchOtaReq = buildWatchOtaReq();
        if (commWatchOtaReq == null) {
            QRomLog.i(LOG_TAG, "commWatchOtaReq is null");
            return request;
        }
        try {
            // The outcome comes back through this callback, not through the return value, which
            // only reports that the request was queued.
            upgradeStub.asyncCheckWatchOta(commWatchOtaReq, new UpgradeStubAndroid.ICheckWatchOtaCallback() {
                @Override
                public void onCheckWatchOtaCallback(UpgradeStubAndroid.CheckWatchOtaResult result) {
                    int ret = result.getRet();
                    long requestId = result.getRequestId();
                    int errorCode = result.getErrorCode();
                    String errorMsg = result.getErrorMsg();
                    QRomLog.i(LOG_TAG, "checkWatchRomUpgrade errorCode:" + errorCode + ",ret:" + ret + ",errorMsg:" + errorMsg);
                    // Both the transport errorCode and the server ret must be 0; if either is
                    // non-zero, the stored state is cleared and id 54 is sent with errorCode in
                    // arg1 and ret as obj.
                    if (errorCode == 0 && ret == 0) {
                        WatchOtaRsp upgradeRsp = result.getRsp();
                        int iret = upgradeRsp.getIRet();
                        QRomLog.i(LOG_TAG, "checkWatchRomUpgrade OK URL:" + iret);

                        SoftUpgradeInfo softUpgradeInfo = new SoftUpgradeInfo();
                        byte[] byData = upgradeRsp.getVData();
                        // The real answer is a byte array inside the response; it is decoded as a
                        // UTF-8 struct into a fresh SoftUpgradeInfo before being wrapped in a
                        // RomInfo.
                        SoftUpgradeInfo upgradeInfo = (SoftUpgradeInfo) QRomWupDataBuilder.parseBytesToJceStructInUTF_8(byData, softUpgradeInfo);
                        QRomLog.i(LOG_TAG, "checkWatchRomUpgrade OK URL:" + upgradeInfo);
                        RomInfo romInfo = new RomInfo(upgradeInfo);
                        // A successful reply can still report no update; then the stored state is
                        // cleared and id 54 is sent with arg1 0 and the response's iRet as obj, so
                        // a receiver cannot tell this case from a transport failure by id alone.
                        if(romInfo.isHasUpdate()){
                            // The state is saved before the message is sent, so a handler that
                            // reads RomUpgradeManager on id 53 already sees this RomInfo.
                            RomUpgradeManager.getInstance().saveUpdateState(romInfo);
                            sendMessage(53, 0,romInfo);
                        }
                        else{
                            QRomLog.i(LOG_TAG, "checkWatchRomUpgrade fail");
                            // 清除之前存储的romopkg信息
                            RomUpgradeManager.getInstance().saveUpdateState((RomInfo)null);
                            sendMessage(54, errorCode, iret);
                        }
                    } else {
                        QRomLog.i(LOG_TAG, "checkWatchRomUpgrade fail");
                        // 清除之前存储的romopkg信息
                        RomUpgradeManager.getInstance().saveUpdateState((RomInfo)null);
                        sendMessage(54, errorCode, ret);
                    }
                }

            }, wupOption);
            request = true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 检查常规升级
     */
    private boolean checkCommAppUpgrade(){
        boolean request = false;
        final CommAppUpgradeReq commAppUpgradeReq = buildCommAppUpgradeReqFromConfig();
        if (commAppUpgradeReq == null) {
            QRomLog.i(LOG_TAG, "commAppUpgradeReq is null");
            return request;
        }
        try {
            upgradeStub.asyncCheckCommAppUpgrade(commAppUpgradeReq,
                    new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                        @Override
                        public void onCheckCommAppUpgradeCallback(
                                UpgradeStubAndroid.CheckCommAppUpgradeResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            QRomLog.i(LOG_TAG, "onCheckCommAppUpgradeCallback errorCode:" + errorCode + ",ret:" + ret
                                    + ",errorMsg:" + errorMsg);
                            // Unlike the watch path there is no has-update test: any successful
                            // reply is saved as a RomInfo, and id 53 carries the raw
                            // CommAppUpgradeRsp as obj rather than the RomInfo.
                            if (errorCode == 0 && ret == 0) {
                                CommAppUpgradeRsp upgradeRsp = result.getRsp();
                                // 保存romopkg信息
                                RomUpgradeManager.getInstance().saveUpdateState(new RomInfo(upgradeRsp));
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult OK URL:" + upgradeRsp.getSPackageURL());
                                sendMessage(53, 0, upgradeRsp);
                            } else {
                                // 清除之前存储的romopkg信息
                                RomUpgradeManager.getInstance().saveUpdateState((RomInfo)null);
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult fail");
                                sendMessage(54, errorCode, ret);
                            }
                        }
                    }, wupOption);
            request = true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 请求升级信息，带回调
     */
    public boolean checkRomUpgrade(final UpgradeListener listener) {
        // Same routing as checkUpgrade, but results go to the listener instead of the handler;
        // with a null listener the state is still saved or cleared.
        QRomLog.i(LOG_TAG, "checkCommRomUpgrade");

        if(isWatchModelSupported()){
            return checkWatchOtaWithCallback(listener);
        }
        return checkCommAppUpgradeWithCallback(listener);
    }

    /**
     * Rom是否支持
     * @return true 支持，flase不支持
     */
    private boolean isWatchModelSupported(){
        // The model is read again on every call; only the two model families tested below select
        // the watch OTA request.
        DeviceModelHelper deviceModelHelper = DeviceModelHelper.getInstance();
        String deviceModel = deviceModelHelper.getDeviceModel(GlobalObj.g_appContext);
        if(DeviceModelHelper.isBohai(deviceModel) || DeviceModelHelper.isLanjing(deviceModel)){
            return true;
        }
        return false;
    }

    private boolean checkWatchOtaWithCallback(final UpgradeListener listener){
        boolean request = false;
        final WatchOtaReq commWatchOtaReq = buildWatchOtaReq();
        if (commWatchOtaReq == null) {
            QRomLog.i(LOG_TAG, "commWatchOtaReq is null");
            return request;
        }
        try {
            upgradeStub.asyncCheckWatchOta(commWatchOtaReq, new UpgradeStubAndroid.ICheckWatchOtaCallback() {
                @Override
                public void onCheckWatchOtaCallback(UpgradeStubAndroid.CheckWatchOtaResult result) {
                    int ret = result.getRet();
                    long requestId = result.getRequestId();
                    int errorCode = result.getErrorCode();
                    String errorMsg = result.getErrorMsg();
                    QRomLog.i(LOG_TAG, "onCheckWatchOtaCallback errorCode:" + errorCode + ",ret:" + ret + ",errorMsg:" + errorMsg);
                    if (errorCode == 0 && ret == 0) {
                        WatchOtaRsp upgradeRsp = result.getRsp();
                        int iret = upgradeRsp.getIRet();
                        QRomLog.i(LOG_TAG, "onCheckWatchOtaCallback OK URL:" + iret);
                        SoftUpgradeInfo softUpgradeInfo = new SoftUpgradeInfo();
                        byte[] byData = upgradeRsp.getVData();
                        SoftUpgradeInfo upgradeInfo = (SoftUpgradeInfo) QRomWupDataBuilder.parseBytesToJceStructInUTF_8(byData, softUpgradeInfo);
                        // Here the RomInfo is saved and passed on whether or not it reports an
                        // update, unlike checkWatchOta; on any failure the listener gets null.
                        RomInfo romInfo = new RomInfo(upgradeInfo);
                        // 保存romopkg信息
                        RomUpgradeManager.getInstance().saveUpdateState(romInfo);
                        if (listener != null) {
                            listener.onHasNewVersion(romInfo);
                        }
                    } else {
                        QRomLog.i(LOG_TAG, "onCheckWatchOtaCallback fail");
                        // 清除之前存储的romopkg信息
                        RomUpgradeManager.getInstance().saveUpdateState((RomInfo)null);
                        if (listener != null) {
                            listener.onHasNewVersion(null);
                        }
                    }
                }

            }, wupOption);
            request = true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return request;
    }

    private WatchOtaReq buildWatchOtaReq(){
        RomBaseInfo baseInfo = buildBaseInfo();
        String srcQua = baseInfo.getSQUA();
        // squaVC is only logged here; the QUA sent is replaced entirely by buildNewRomInfo and is
        // not joined to the VC tail as in the other builders.
        String squaVC = srcQua.substring(srcQua.indexOf("&VC") + 1, srcQua.length());
        QRomLog.i(LOG_TAG, "buildNewOtaReq ROMQUA1: " + squaVC);
        // If the ROM version cannot be parsed, buildNewRomInfo returns an empty string, and that
        // empty QUA is what gets sent.
        String newRomInfo = buildNewRomInfo();
        QRomLog.i(LOG_TAG, "buildNewOtaReq ROMQUA2: " + newRomInfo);
        baseInfo.setSQUA(newRomInfo);
        QRomLog.i(LOG_TAG, "buildNewOtaReq ROMQUA: " + baseInfo.getSQUA());
        QRomLog.i(LOG_TAG, "buildNewOtaReq guid: " + StringUtil.byteToHexString(baseInfo.getVGUID()));
        QRomLog.i(LOG_TAG, "buildNewOtaReq IMEI: " + baseInfo.getSIMEI());
        QRomLog.i(LOG_TAG, "buildNewOtaReq pkg: " + baseInfo.getSPackName());
        // The request carries two base infos: the first with the rebuilt watch QUA, and a second
        // fresh one that keeps the default QUA; the two trailing strings are empty.
        return new WatchOtaReq(baseInfo, buildBaseInfo(),"","");
    }

    private boolean checkCommAppUpgradeWithCallback(final UpgradeListener listener){
        boolean request = false;
        final CommAppUpgradeReq commAppUpgradeReq = buildCommAppUpgradeReqFromConfig();
        if (commAppUpgradeReq == null) {
            QRomLog.i(LOG_TAG, "commAppUpgradeReq is null");
            return request;
        }
        try {
            upgradeStub.asyncCheckCommAppUpgrade(commAppUpgradeReq,
                    new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                        @Override
                        public void onCheckCommAppUpgradeCallback(
                                UpgradeStubAndroid.CheckCommAppUpgradeResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            QRomLog.i(LOG_TAG, "onCheckCommAppUpgradeCallback errorCode:" + errorCode + ",ret:" + ret
                                    + ",errorMsg:" + errorMsg);
                            if (errorCode == 0 && ret == 0) {
                                CommAppUpgradeRsp upgradeRsp = result.getRsp();
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult OK URL:" + upgradeRsp.getSPackageURL());
                                // 保存romopkg信息
                                RomUpgradeManager.getInstance().saveUpdateState(new RomInfo(upgradeRsp));
                                if (listener != null) {
                                    listener.onHasNewVersion(new RomInfo(upgradeRsp));
                                }
                            } else {
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult fail");
                                // 清除之前存储的romopkg信息
                                RomUpgradeManager.getInstance().saveUpdateState((RomInfo)null);
                                if (listener != null) {
                                    listener.onHasNewVersion(null);
                                }
                            }
                        }
                    }, wupOption);
            request = true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return request;
    }

    /*
     * 请求APP升级信息
   */
    public boolean checkAppUpgrade() {
        // Uses the unmodified default QUA from buildCommAppUpgradeReq rather than the
        // config-driven request, and never touches RomUpgradeManager state; results go to the
        // handler as id 47 with the response as obj, or id 48 with errorCode and ret.
        boolean request = false;
        final CommAppUpgradeReq commAppUpgradeReq = buildCommAppUpgradeReq();
        if (commAppUpgradeReq == null) {
            QRomLog.i(LOG_TAG, "commAppUpgradeReq is null");
            return request;
        }
        try {
            upgradeStub.asyncCheckCommAppUpgrade(commAppUpgradeReq,
                    new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                        @Override
                        public void onCheckCommAppUpgradeCallback(
                                UpgradeStubAndroid.CheckCommAppUpgradeResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            QRomLog.i(LOG_TAG, "checkCommAppUpgrade errorCode:" + errorCode + ",ret:" + ret);
                            if (errorCode == 0 && ret == 0) {
                                CommAppUpgradeRsp upgradeRsp = result.getRsp();
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult OK URL:" + upgradeRsp.getSPackageURL());
                                sendMessage(47, 0, upgradeRsp);
                            } else {
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult fail");
                                sendMessage(48, errorCode, ret);
                            }
                        }
                    }, wupOption);
            request = true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return request;
    }

    /*
     *请求插件升级信息
     */
    public boolean checkPluginUpdate(List<String> plugins, final PluginUpgradeCallback pluginCallback) {
        QRomLog.i(LOG_TAG, "checkPluginUpdate:" + plugins);
        boolean request = false;
        // plugins must not be null, because the builder calls plugins.size(); each name in the
        // list becomes one package entry in the request.
        final AppPluginReq appPluginReq = buildAppPluginReq(plugins);
        if (appPluginReq == null) {
            QRomLog.i(LOG_TAG, "appPluginReq is null");
            return request;
        }
        // The callback is checked only after the request is built, so a null callback still costs
        // a full buildAppPluginReq pass before the method returns false.
        if (pluginCallback == null) {
            QRomLog.i(LOG_TAG, "upgradeCallback is null");
            return request;
        }
        try {
            upgradeStub.asyncAppPluginUpgrade(appPluginReq,
                    new UpgradeStubAndroid.IAppPluginUpgradeCallback() {
                        @Override
                        public void onAppPluginUpgradeCallback(UpgradeStubAndroid.AppPluginUpgradeResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            QRomLog.i(LOG_TAG, "checkPluginUpgrade ret:" + ret + " requestId:" + requestId + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
                            if (errorCode == 0 && ret == 0) {
                                AppPluginRsp it_res = result.getRsp();
                                QRomLog.i(LOG_TAG, "AppPluginUpgradeResult sucess:" +
                                        it_res.getVPluginList());
                                pluginCallback.onNeedUpgrade(it_res);
                            } else {
                                QRomLog.i(LOG_TAG, "CheckCommAppUpgradeResult fail");
                                // onLatest receives only ret; errorCode and errorMsg are logged
                                // but not passed on.
                                pluginCallback.onLatest(ret);
                            }
                        }
                    }, wupOption);
            request = true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 构建APP请求对象
     */
    private CommAppUpgradeReq buildCommAppUpgradeReq(){
        // The default base info is sent unchanged; the log lines record the QUA, GUID, IMEI and
        // package name that the server will see.
        RomBaseInfo baseInfo = buildBaseInfo();
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq qua: " + baseInfo.getSQUA());
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq guid: " + StringUtil.byteToHexString(baseInfo.getVGUID()));
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq IMEI: " + baseInfo.getSIMEI());
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq pkg: " + baseInfo.getSPackName());
        return new CommAppUpgradeReq(baseInfo);
    }

    /**
     * 构建插件请求对象
     */
    public static AppPluginReq buildAppPluginReq(List<String> plugins) {
        //基础信息
        RomBaseInfo baseInfo = buildBaseInfo();
        //应用包名
        baseInfo.setSPackName(DfuChoose.getPkgName());
        //rom信息
        String srcQua = baseInfo.getSQUA();
        // indexOf returns -1 when "&VC" is missing, so adding 1 gives 0 and the whole QUA is kept;
        // for "SN=A&VN=B&VC=C" the index is 9 and squaVC becomes "VC=C".
        String squaVC = srcQua.substring(srcQua.indexOf("&VC") + 1, srcQua.length());
        QRomLog.i(LOG_TAG, "buildAppPluginReq ROMQUA1: " + squaVC);
        String localRomInfo = getLocalRomInfo();
        // The local ROM part ends with "&", so the result reads like "<sn>&VN=10x&BN=y&VC=C"; if
        // no stored ROM version can be parsed, the prefix is empty and only the VC tail is sent.
        String romQua = localRomInfo + squaVC;
        QRomLog.i(LOG_TAG, "buildAppPluginReq ROMQUA2: " + romQua);
        baseInfo.setSQUA(romQua);
        QRomLog.i(LOG_TAG, "buildAppPluginReq ROMQUA: " + baseInfo.getSQUA());
        QRomLog.i(LOG_TAG, "buildAppPluginReq guid: " + StringUtil.byteToHexString(baseInfo.getVGUID()));
        QRomLog.i(LOG_TAG, "buildAppPluginReq IMEI: " + baseInfo.getSIMEI());
        QRomLog.i(LOG_TAG, "buildAppPluginReq pkg: " + baseInfo.getSPackName());

        // Sized for one entry per requested plugin; every name yields exactly one AppPackageInfo,
        // whether or not the plugin is installed.
        ArrayList<AppPackageInfo> lstPkgInfo = new ArrayList<AppPackageInfo>(plugins.size());
        String sPrimaryAppSdkVer = "";
        String pluginQUA = "";
        // The default QUA is split on "&": the VN= field gives the primary app SDK version, SN=
        // and BN= fields are dropped, and every other field is appended to pluginQUA with a
        // leading "&", so "SN=A&VN=B&VC=C" gives "B" and "&VC=C".
        String tempOneQUA[] = srcQua.split("&");
        //gamma:00_TR; 其他:10_B
        String pluginEnvEndiffix = RunEnv.get().getEnvType() == RunEnvType.Gamma ? "00_TR" : "10_B";
        for (String sTemp : tempOneQUA) {
            if (sTemp.startsWith("VN=")) {
                sPrimaryAppSdkVer = sTemp.replace("VN=", "");
            } else if (!sTemp.startsWith("SN=") && !sTemp.startsWith("VN=")
                    && !sTemp.startsWith("BN=")) {
                pluginQUA += "&" + sTemp;
            }
        }
        QRomLog.i(LOG_TAG, "pluginQua:" + pluginQUA + " sPrimaryAppSdkVer=" + sPrimaryAppSdkVer);

        // Installed plugin descriptors are read once and searched for each requested name; the
        // first loop only logs them.
        Collection<PluginDescriptor> pluginDescriptors = PluginManagerHelper.getPlugins();

        for (PluginDescriptor pd : pluginDescriptors) {
            QRomLog.i(LOG_TAG, "pd is packageName=" + pd.getPackageName() + " version=" + pd.getVersion() + " versionName=" + pd.getVersionName());
        }

        for (String pluginPkgName : plugins) {
            QRomLog.i(LOG_TAG, "create plugin:" + pluginPkgName + " wup info");
            String pluginSN;
            String bnStr = "";
            String vnStr = "";
            // A package name missing from the map yields "null" followed by the suffix, because
            // string concatenation turns a null lookup into the text "null".
            pluginSN = PluginPackageConstants.sPluginPackageSnMap.get(pluginPkgName) + pluginEnvEndiffix;
            for (PluginDescriptor pd : pluginDescriptors) {
                if (pluginPkgName.equals(pd.getPackageName())) {
                    String pluginVerName = pd.getVersionName();
                    QRomLog.i(LOG_TAG, "has get local PluginDescriptor versionName：" + pluginVerName);
                    // A version name of exactly "1.0", or a plugin with no installed descriptor,
                    // leaves VN and BN empty, and both then become 1 in the QUA string.
                    if (!"1.0".equals(pluginVerName)) {
                        String[] version = pluginVerName.split("\\.");
                        if (1 < version.length) {
                            bnStr = version[version.length - 1];
                            vnStr = "";
                            for (int i = 0; i < version.length - 1; i++) {
                                vnStr += version[i];
                            }
                            vnStr = padVersionCode(vnStr);
                            QRomLog.i(LOG_TAG, "bnValue=" + bnStr + " vnValue=" + vnStr);
                        } else {
                            bnStr = "";
                            vnStr = "";
                            // 末尾的数字为BN，其前面的数字为VN
                            boolean bnDone = false;
                            // Scanning from the end, the trailing digits form BN and every digit
                            // after the first non-digit goes to VN; non-digits are skipped.
                            // "v12b345" gives BN "345" and VN "12", and an all-digit name such as
                            // "12345" puts everything in BN and leaves VN empty.
                            for (int i = pluginVerName.length() - 1; i >= 0; i--) {
                                char c = pluginVerName.charAt(i);
                                if ('/' < c && c < ':') {   //0~9
                                    if (!bnDone) {
                                        bnStr = c + bnStr;
                                    } else {
                                        vnStr = c + vnStr;
                                    }
                                } else {
                                    bnDone = true;
                                }
                            }
                            vnStr = padVersionCode(vnStr);
                        }
                    } else {
                        QRomLog.i(LOG_TAG, "versionName=" + pluginVerName);
                    }
                    // Stops at the first descriptor whose package name matches.
                    break;
                }
            }
            // For an SN prefix P, suffix "10_B", VN "10010203", BN "45" and pluginQUA "&VC=C",
            // this gives "SN=P10_B&VN=10010203&BN=45&&VC=C", since pluginQUA already begins with
            // "&".
            String pluginBaseInfo = "SN=" + pluginSN + "&VN=" + (TextUtils.isEmpty(vnStr) ? 1 : vnStr) + "&BN=" + (TextUtils.isEmpty(bnStr) ? 1 : bnStr) + "&" + pluginQUA;
            QRomLog.i(LOG_TAG, "插件 appPackageInfo sQUA:" + pluginBaseInfo + " sPackageName:" + pluginPkgName);
            lstPkgInfo.add(new AppPackageInfo(pluginBaseInfo, pluginPkgName));
        }

        // The top-level QUA is the spliced ROM string, while each plugin entry carries its own SN,
        // VN and BN plus the remaining default fields.
        return new AppPluginReq(baseInfo, sPrimaryAppSdkVer, lstPkgInfo);
    }

    /**
     * Prefixes are chosen by length: 7 digits get "1", 6 get "10", 5 get "100", 4 get "1000", so
     * "10203" becomes "10010203". An 8-digit code starting with 0 has that 0 replaced, "01234567"
     * becoming "11234567"; one not starting with 0 falls through to case 1 and becomes 9 digits.
     * All other lengths, including empty, are returned unchanged.
     */
    private static String padVersionCode(String num) {
        switch (8 - num.length()) {
            case 0:
                if ('0' == num.charAt(0)) {
                    num = "1".concat(num.substring(1));
                    break;
                }
                // 首位非0时继续执行下一分支
            case 1: num = "1".concat(num);break;
            case 2: num = "10".concat(num);break;
            case 3: num = "100".concat(num);break;
            case 4: num = "1000".concat(num);break;
            default:
                break;
        }
        return num;
    }

    /**
     * Returns null when no OtaConfig is available, and both common app checks then return false
     * without sending anything; otherwise the package name comes from the config and the QUA is
     * the local ROM string placed before the VC tail.
     */
    public static CommAppUpgradeReq buildCommAppUpgradeReqFromConfig() {
        RomBaseInfo baseInfo = buildBaseInfo();
        OtaConfig config = OtaConfigProvider.getConfig();
        if(config == null){
            return null;
        }
        baseInfo.setSPackName(config.getPackageName());
        String srcQua = baseInfo.getSQUA();
        String squaVC = srcQua.substring(srcQua.indexOf("&VC") + 1, srcQua.length());
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq ROMQUA1: " + squaVC);
        String localRomInfo = getLocalRomInfo();
        String romQua = localRomInfo + squaVC;
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq ROMQUA2: " + romQua);
        baseInfo.setSQUA(romQua);
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq ROMQUA: " + baseInfo.getSQUA());
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq guid: " + StringUtil.byteToHexString(baseInfo.getVGUID()));
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq IMEI: " + baseInfo.getSIMEI());
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq pkg: " + baseInfo.getSPackName());
        return new CommAppUpgradeReq(baseInfo);
    }

    private static String buildNewRomInfo(){
        QRomLog.i(LOG_TAG, "buildNewOtaReq getNewRomInfo");
        String result = "";
        try {
            PaceDeviceManager manager = PaceDeviceManager.getInstance();
            String romVersion = manager.getRomVersion();
            String[] version = romVersion.split("\\.");
            //底串，从java的rom代码版本号获取
            String sSN_tmp = version[3].substring(version[3].indexOf('(') + 1, version[3].indexOf(")"));
            String sN = OtaConfigProvider.getConfig().getQuaPrefix() + version[0] + version[1] + "_" + sSN_tmp;
            //拼有效主版本号
            String VN = "10" + version[2];
            //父串版本号，从java的rom代码版本号获取
            String BN = version[3].substring(0, version[3].indexOf('('));
            result = String.format(OtaConfigProvider.getConfig().getQuaFormat(), sN, VN, BN);
            QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq getRomInfo: " + result);
        } catch (Exception e) {
            QRomLog.i(LOG_TAG, "getNewRomInfo:", e);
        }
        return result;
    }

    /**
     * Needs a stored "rom_version" with at least three dot-separated parts: "1.2.3" gives the
     * DfuChoose SN followed by "1", then "&VN=102&BN=3&". The empty default splits into a single
     * part, so versionArr[1] throws and an empty string is returned.
     */
    private static String getLocalRomInfo() {
        QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq getRomInfo");
        String result = "";
        try {
            String version = SharedPreferencesUtils.getString(
                    GlobalObj.g_appContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, "rom_version", "");

            String[] versionArr = version.split("\\.");
            String SN = DfuChoose.getSn() + versionArr[0];
            String VN = "10" + versionArr[1];
            String BN = versionArr[2];
            result = SN + "&VN=" + VN + "&BN=" + BN + "&";
            QRomLog.i(LOG_TAG, "buildCommAppUpgradeReq getRomInfo: " + result);

        } catch (Exception e) {
            QRomLog.i(LOG_TAG, "getRomInfo:" + e.getMessage());
        }
        return result;
    }

    private void notifyConnectionChanged(boolean isConnected) {
        if (callback != null) {
            callback.onConnectionChanged(isConnected);
        }
    }

    /**
     * An inner class so it can reach notifyConnectionChanged on the owning manager. Only
     * CONNECTIVITY_ACTION is handled; Wi-Fi network-state broadcasts reach onReceive but are
     * otherwise ignored.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Nothing is reported when either network info is missing; otherwise the
                // connection counts as up when mobile or Wi-Fi is connected.
                if (mobNetInfo != null && wifiNetInfo != null) {
                    if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                        // 无网络连接
                        notifyConnectionChanged(false);
                    } else {
                        // 网络已开启
                        notifyConnectionChanged(true);
                    }
                }

            }
        }
    }

    /**
     * Set through setCallback; it receives true when mobile or Wi-Fi is connected and false when
     * neither is.
     */
    public interface UpgradeCallback {
        void onConnectionChanged(boolean isConnected);
    }
}
