/*
 * Drives the device-choosing screen. It loads the list of device models to offer, and when one is
 * picked it switches the platform to that model, installs its plugins and routes to the pairing or
 * home screen. Work moves through messages. Pair-list and network callbacks post to handler on the
 * looper of the thread that built the presenter, and MSG_CHOOSE_DEVICE tears down and
 * re-initializes the platform there. It then posts MSG_INSTALLING to a worker HandlerThread, which
 * installs the plugins and posts MSG_INSTALL_FINISH back. create() must run first so the worker
 * exists, and destroy() quits it.
 */
package com.alvalin.devicemanager.common.devicechoose.presenter;

import TRom.DevicePairInfo;
import TRom.GetDevicePairListRsp;
import TRom.WatchPairListLogicStubAndroid;
import TRom.pacesportstep.BindDeviceInfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.band.usersync.alarm.AlarmsSyncManager;
import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelInfo;
import com.alvalin.devicemanager.common.devicechoose.model.PluginBean;
import com.alvalin.devicemanager.common.devicechoose.view.ChooseView;
import com.alvalin.devicemanager.common.framework.PlatformIniter;
import com.alvalin.devicemanager.common.framework.PlatformIniterFactory;
import com.alvalin.devicemanager.common.utils.RomUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.pipe.IPipeHelperInterface;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.util.PermissionUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.StringUtils;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.WatchDeviceIdUtil;
import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.PluginLauncher;
import com.calvirio.plugin.core.PluginLoader;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import qrom.component.log.QRomLog;

public class DeviceChoosePresenter extends MVPBasePresenter<ChooseView>
    implements WatchPairListLogicStubAndroid.IGetDevicePairListCallback, Handler.Callback {

    /**
     * Message codes read by handleMessage. MSG_INSTALLING is only sent to workerHandler; the
     * others are only sent to handler.
     */
    private static final int MSG_LIST_LOADED = 1000;
    private static final int MSG_INSTALL_FINISH = 1001;
    private static final int MSG_CHOOSE_DEVICE = 1002;
    private static final int MSG_NET_ERROR = 1003;
    private static final int MSG_LIST_EXCEPTION = 1004;
    private static final int MSG_INSTALLING = 1005;

    /**
     * Internal device type codes. getDeviceTypeFromName maps model names to these codes,
     * getDeviceModelByType maps them back, and -1 stands for an unrecognised name.
     */
    private static final int TYPE_ALVALIN_HYPE = 0;
    private static final int TYPE_NORVARIA = 1;
    private static final int TYPE_PACEKRONABY = 2;
    private static final int TYPE_HENGSHAN = 3;
    private static final int TYPE_PANGU = 4;
    private static final int TYPE_BOHAI = 5;
    private static final int TYPE_LANJING = 6;
    private static final int TYPE_MOBILE = 100;
    /**
     * Preference key holding the app version code stored when device data was last refreshed at
     * startup; 0 means it has never been stored.
     */
    private static final String INIT_DEVICE_CHOOSE_KEY = "INIT_DEVICE_CHOOSE";

    /**
     * Carried in arg1 of the choose, install and finish messages. It picks between opening pairing
     * (WAY_INIT) and going straight home with known bind data (WAY_PAIR).
     */
    protected static final int WAY_INIT = 0; //通过init或choose进来
    protected static final int WAY_PAIR = 1; //通过pair进入
    private static final String TAG = DeviceChoosePresenter.class.getSimpleName();
    private HandlerThread handlerThread;
    private Handler workerHandler;

    /**
     * Filled by onGetDevicePairListCallback and read by loadDeviceList to decide which models to
     * show.
     */
    ArrayList<DevicePairInfo> devicePairInfos;
    private ArrayList<String> deviceNames;
    /**
     * Uses the looper of the thread that constructs the presenter, and this class as its callback.
     * Steps that touch the view are posted here.
     */
    private Handler handler = new Handler(this);

    private int savedVersionCode = 0;

    @Override
    public void create() {
        // Starts the worker thread first, so that a later MSG_CHOOSE_DEVICE has a workerHandler to
        // pass the install to.
        startHandlerThread();
        PackageInfo packageInfo = null;
        try {
            packageInfo = GlobalObj.g_appContext.getPackageManager()
                .getPackageInfo(GlobalObj.g_appContext.getBasePackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A refresh runs only when the stored version code is 0 or differs from the installed one;
        // otherwise only the pair list is requested. For example, stored 0 refreshes; stored 42
        // with installed 42 only requests the list; stored 42 with installed 43 refreshes and
        // stores 43.
        savedVersionCode = SharedPreferencesUtils
            .getInt(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, INIT_DEVICE_CHOOSE_KEY, 0);
        QRomLog.w(TAG, "currentVersion = " + packageInfo.versionCode + ", isFirstInit = " + savedVersionCode);
        if (savedVersionCode != 0 && packageInfo.versionCode == savedVersionCode) {
            QRomLog.d(TAG, "showLoadDialog not first");
            if (isViewAttached()) {
                mViewRef.get().showLoadDialog(R.string.choose_device_zip_load);
            }
            DeviceRepository.getInstance().requestDevicePairList(this);
        } else {
            QRomLog.d(TAG, "showLoadDialog first");
            if (isViewAttached()) {
                mViewRef.get().showLoadDialog(R.string.choose_device_zip_load);
            }
            new DeviceZipThread().start();
            // The version code is stored right after the thread starts, without waiting for the
            // refresh to finish.
            SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, INIT_DEVICE_CHOOSE_KEY,
                packageInfo.versionCode);
        }
    }

    private void startHandlerThread() {
        handlerThread = new HandlerThread("ChoosePresenterHandlerThread");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Must follow create(). It leaves handlerThread null, so a later restart needs
     * startHandlerThread again.
     */
    private void stopHandlerThread() {
        handlerThread.quit();
        handlerThread = null;
    }

    /**
     * 加载options的数据列表
     */
    private void loadDeviceList() {
        // A model is shown only if it is in the server pair list and also has a config in the
        // repository map, and models keep the server order. PACEMOBILE is further limited to
        // devices where RomUtils' ROM check passes. For example, a pair list [NORVARIA, X] with a
        // config only for NORVARIA shows [NORVARIA].
        DeviceRepository.getInstance().loadDeviceConfigs();
        HashMap<String, DeviceModelInfo> map = DeviceRepository.getInstance().getDeviceModelMap();
        // A null config map returns before the view is touched. An empty or missing pair list
        // still reaches the view, as an empty list.
        if (map == null) {
            QRomLog.d(TAG, "map = null");
            return;
        }
        deviceNames = new ArrayList<>();
        boolean isSamsung = RomUtils.isSamsung();
        if (devicePairInfos != null && !devicePairInfos.isEmpty()) {
            for (DevicePairInfo devicePairInfo : devicePairInfos) {
                QRomLog.w(TAG, "[init] devicemember = " + devicePairInfo.getSDeviceName());
                if (map.containsKey(devicePairInfo.getSDeviceName())) {
                    if (devicePairInfo.getSDeviceName().equals("PACEMOBILE")) {
                        if (isSamsung) {
                            deviceNames.add(devicePairInfo.getSDeviceName());
                        }
                    } else {
                        deviceNames.add(devicePairInfo.getSDeviceName());
                    }
                }
            }
        }
        if (isViewAttached()) {
            mViewRef.get().initDevicesList(deviceNames);
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void stop() {
        super.stop();
        // Drops pending view-side messages so they cannot reach the view after stop.
        handler.removeMessages(MSG_INSTALL_FINISH);
        handler.removeMessages(MSG_LIST_LOADED);
        handler.removeMessages(MSG_CHOOSE_DEVICE);
        handler.removeMessages(MSG_LIST_EXCEPTION);
    }

    @Override
    public void destroy() {
        stopHandlerThread();
    }

    /**
     * Exact string matches are tried before the DeviceModelHelper checks for bohai and lanjing, so
     * a listed name never reaches those checks. A name that matches nothing returns -1.
     */
    private int getDeviceTypeFromName(String moduleName) {
        int module = -1;
        if ("ALVALIN_HYPE_1".equals(moduleName)) {
            module = TYPE_ALVALIN_HYPE;
        } else if ("NORVARIA".equals(moduleName)) {
            module = TYPE_NORVARIA;
        } else if ("PACEKRONABY".equals(moduleName)) {
            module = TYPE_PACEKRONABY;
        } else if ("PACE_HENGSHAN".equals(moduleName)) {
            module = TYPE_HENGSHAN;
        } else if ("PACE_PANGU".equals(moduleName)) {
            module = TYPE_PANGU;
        } else if ("PACEMOBILE".equals(moduleName)) {
            module = TYPE_MOBILE;
        } else if (DeviceModelHelper.isBohai(moduleName)) {
            module = TYPE_BOHAI;
        } else if (DeviceModelHelper.isLanjing(moduleName)) {
            module = TYPE_LANJING;
        }
        return module;
    }

    /**
     * Reverses getDeviceTypeFromName. Bohai and lanjing always map back to PACEBOHAI and
     * PACELANJING, whatever name selected them, and -1 or any other unknown code gives null.
     */
    private String getDeviceModelByType(int type) {
        String deviceModel = null;
        switch (type) {
            case TYPE_ALVALIN_HYPE:
                deviceModel = "ALVALIN_HYPE_1";
                break;
            case TYPE_NORVARIA:
                deviceModel = "NORVARIA";
                break;
            case TYPE_PACEKRONABY:
                deviceModel = "PACEKRONABY";
                break;
            case TYPE_HENGSHAN:
                deviceModel = "PACE_HENGSHAN";
                break;
            case TYPE_PANGU:
                deviceModel = "PACE_PANGU";
                break;
            case TYPE_BOHAI:
                deviceModel = "PACEBOHAI";
                break;
            case TYPE_LANJING:
                deviceModel = "PACELANJING";
                break;
            case TYPE_MOBILE:
                deviceModel = "PACEMOBILE";
                break;
            default:
                break;
        }
        return deviceModel;
    }

    /**
     * 选择设别进入
     */
    public void chooseModule(final String deviceName) {
        // For NORVARIA, bohai and lanjing, the user's bound devices are fetched first. A bound
        // entry of the matching type with a device id sends the choice via WAY_PAIR carrying that
        // entry; otherwise it goes via WAY_INIT. PACEMOBILE opens a separate connect screen, whose
        // result returns through onActivityResult. Every other type, including -1, goes straight
        // to WAY_INIT.
        QRomLog.d(TAG, "chooseModule = " + deviceName);
        mViewRef.get().showLoadDialog(R.string.choose_device_zip_load);
        int deviceType = getDeviceTypeFromName(deviceName);
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.getWeChatAccessTokenInfo();
        if (deviceType == TYPE_NORVARIA || deviceType == TYPE_BOHAI || deviceType == TYPE_LANJING) {
            PairManager.getInstance().getUserPairDevices(new PairManager.OnNetRequestListener() {
                @Override
                public void onNetRequestListener(int code, String error, ArrayList<BindDeviceInfo> userBinddevices) {
                    QRomLog.d(TAG, "getUserPairDevices onNetRequestListener:" +
                        code + "," + error);
                    // Any nonzero code is reported as a network error. Either way the outcome is
                    // posted to handler, so the choose step runs on its looper whatever thread
                    // delivers this callback.
                    if (code == 0) {
                        int type = PairManager.getInstance().getDeviceEtype(deviceName);
                        BindDeviceInfo bindDeviceInfo = findBindDevice(userBinddevices, type);
                        QRomLog.d(TAG, "onNetRequestListener userBinddevices = " + userBinddevices);
                        QRomLog.d(TAG, "onNetRequestListener bindDeviceInfo = " + bindDeviceInfo);
                        if (bindDeviceInfo == null) {
                            sendChooseDevice(deviceType);
                        } else {
                            sendChooseDeviceWithInfo(deviceType, bindDeviceInfo);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_NET_ERROR);
                    }
                }
            });
        } else {
            if (deviceType == TYPE_MOBILE) {
                startSamsungHealthConnect();
            } else {
                sendChooseDevice(deviceType);
            }
        }
    }

    private void startSamsungHealthConnect() {
        mViewRef.get().startSamsungHealthConnectActivity();
    }

    private void sendChooseDevice(int deviceType) {
        // arg1 carries the entry way and arg2 the device type code; handleMessage turns arg2 back
        // into a model name.
        Message msg = new Message();
        msg.what = MSG_CHOOSE_DEVICE;
        msg.arg1 = WAY_INIT;
        msg.arg2 = deviceType;
        handler.sendMessage(msg);
    }

    private void sendChooseDeviceWithInfo(int deviceType, final BindDeviceInfo bindDeviceInfo) {
        Message msg = new Message();
        msg.what = MSG_CHOOSE_DEVICE;
        msg.arg1 = WAY_PAIR;
        msg.arg2 = deviceType;
        msg.obj = bindDeviceInfo;
        handler.sendMessage(msg);
    }

    /**
     * Prefers the repository's cached model. On a miss with a non-empty model it parses
     * devices/<model>/config.xml from assets, e.g. devices/NORVARIA/config.xml. Any failure is
     * logged and gives null.
     */
    public static DeviceModelInfo getDeviceModelInfo(Context context) {
        String deviceType = DeviceModelHelper.getInstance().getDeviceModel(context);
        //里面的model可能为null
        DeviceModelInfo deviceModel = DeviceRepository.getInstance().getDeviceModel(deviceType);
        if (deviceModel == null && !StringUtils.isEmpty(deviceType)) {
            try {
                InputStream in = context.getAssets().open("devices/" + deviceType + "/config.xml");
                deviceModel = DeviceRepository.getInstance().parseDeviceModel(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceModel;
    }

    public static final HashMap<String, String> getPlugins(Context context) {
        // Returns a map from package name to APK name for the current model's plugins, or null
        // when there is no model info. The start plugin is added with an empty APK name only if it
        // is non-empty and not already a key. For example, plugins {p1 to a.apk} with start plugin
        // p2 give {p1 to a.apk, p2 to an empty name}.
        DeviceModelInfo deviceModelInfo = getDeviceModelInfo(context);
        QRomLog.d(TAG, "getPlugins deviceModelInfo = " + deviceModelInfo);
        if (deviceModelInfo == null) {
            return null;
        }
        HashMap<String, PluginBean> pluginMap = deviceModelInfo.getPluginMap();
        HashMap<String, String> map = new HashMap<String, String>();
        for (PluginBean pluginBean : pluginMap.values()) {
            QRomLog.e(TAG, "pluginBean.getPluginApkName() = " + pluginBean.getPluginApkName());
            map.put(pluginBean.getPluginPackageName(), pluginBean.getPluginApkName());
        }
        if (!TextUtils.isEmpty(deviceModelInfo.getStartPlugin()) && !map.containsKey(deviceModelInfo.getStartPlugin())) {
            map.put(deviceModelInfo.getStartPlugin(), "");
        }
        return map;
    }

    /**
     * Runs the same refresh path as a first start, but does not update the stored version code.
     */
    public void reloadDeviceList() {
        QRomLog.d(TAG, "reloadDeviceList .......");
        mViewRef.get().showLoadDialog(R.string.choose_device_zip_load);
        new DeviceZipThread().start();
    }

    private void resetDevice(String oldDeviceModel) {
        // The order of steps matters. The pipe is torn down, every loaded plugin is stopped, the
        // platform is released and the device type is set to -1. Only then does MSG_CHOOSE_DEVICE
        // store the new model and initialize the platform again.
        IPipeHelperInterface interface1 = PipeHelperFactory.getInstance();
        if (interface1 != null) {
            interface1.destory();
        }
        stopAllPlugins();
        releasePlatform();
        DevMgr.getInstance().setDeviceType(-1);
    }

    /**
     * isUpdate arrives through MSG_INSTALLING's arg2. It is true when the chosen model differs
     * from the stored one, and the map comes from getPlugins.
     */
    private void installPlugins(boolean isUpdate) {
        HashMap<String, String> map = getPlugins(GlobalObj.g_appContext);
        PluginLoader.loadPlugins(GlobalObj.g_appContext, map, isUpdate);
    }

    private void startDefaultPlugin() {
        // Stops silently if any of these is missing or empty: the model, its cached info, the
        // start package, that package's bean from getDeviceParts, or the bean's APK name. It reads
        // only the repository cache, not the asset fallback that getPlugins can use.
        String deviceType = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (TextUtils.isEmpty(deviceType)) {
            return;
        }
        DeviceModelInfo deviceModelInfo = DeviceRepository.getInstance().getDeviceModel(deviceType);
        if (deviceModelInfo == null) {
            return;
        }
        String packageName = deviceModelInfo.getStartPlugin();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        PluginBean pluginBean = DeviceRepository.getInstance().getDeviceParts(deviceType).get(packageName);
        if (pluginBean == null) {
            return;
        }
        String pluginName = pluginBean.getPluginApkName();
        if (pluginName == null || pluginName.isEmpty()) {
            return;
        }
        startPluginOrInstall(packageName, pluginName);
    }

    protected void startPluginOrInstall(String packageName, String pluginName) {
        // Starts the first registered plugin whose package matches and then stops looking. If none
        // matches, it passes plugins/pluginName to PluginLoader.copyAndInstall and starts the
        // plugin by package name. For example, package p1 not registered with APK a.apk installs
        // plugins/a.apk, then starts p1.
        boolean startPlugin = false;
        boolean finish = false;
        for (final PluginDescriptor descriptor : PluginManagerHelper.getPlugins()) {
            QRomLog.d(TAG, "plugin packageName=" + descriptor.getPackageName());
            if (descriptor.getPackageName().equals(packageName)) {
                PluginLauncher.instance().startPlugin(descriptor);
                startPlugin = true;
            }
            if (startPlugin) {
                finish = true;
                break;
            }
        }
        if (!finish) {
            QRomLog.d(TAG, "plugins/" + pluginName + " is null,and install plugins/" + pluginName);
            PluginLoader.copyAndInstall("plugins" + File.separator + pluginName);
            PluginLauncher.instance().startPlugin(packageName);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LIST_LOADED://数据加载完成
                if (isViewAttached()) {
                    loadDeviceList();
                    QRomLog.d(TAG, "hideLoadDialog");
                    mViewRef.get().hideLoadDialog();
                }
                break;
            case MSG_INSTALLING: {//插件安装
                QRomLog.e(TAG, "====begin INSTALLING===");
                // Runs on the worker thread: arg2 equal to 1 forces a reinstall, arg1 is the entry
                // way and obj is the model name. Powerboot plugins start for every model except
                // bohai and lanjing, which start them only when entering via WAY_PAIR.
                installPlugins(msg.arg2 == 1);
                String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
                int type = msg.arg1;
                if (!DeviceModelHelper.isBohai(model) && !DeviceModelHelper.isLanjing(model)) {
                    TheApplication.getInstance().startNeedPowerbootPlugin();
                    QRomLog.d(TAG, "====startNeedPowerbootPlugin=== ");
                } else if (type == WAY_PAIR) {
                    TheApplication.getInstance().startNeedPowerbootPlugin();
                    QRomLog.d(TAG, "====startNeedPowerbootPlugin=== not pair........");
                }
                QRomLog.e(TAG, "====end INSTALLING===");

                // Hands the result back to handler, keeping the entry way in arg1 so the finish
                // step knows where to go.
                Message message = new Message();
                message.what = MSG_INSTALL_FINISH;
                message.obj = msg.obj;
                message.arg1 = type;
                handler.sendMessage(message);
                break;
            }
            case MSG_INSTALL_FINISH://插件安装
                QRomLog.e(TAG, "====begin INSTALL_FINISH===");
                if (isViewAttached()) {
                    // 启动响应的插件
                    if (!"PACEMOBILE".equals(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))) {
                        startDefaultPlugin();
                    }
                    AlarmsSyncManager.getInstance().requestPull();
                    if (msg.arg1 == WAY_INIT)
                    //非配对进入
                    {
                        mViewRef.get().startPairActivity();
                    } else if (msg.arg1 == WAY_PAIR)
                    //配对数据已经有了，直接进入主界面
                    {
                        gotoHomeActivity();
                    }
                }
                break;
            case MSG_CHOOSE_DEVICE:
                if (isViewAttached()) {
                    // Compares the chosen model with the stored one. On a change the old model is
                    // torn down and the plugin reinstall is forced; picking the same model skips
                    // both. For example, old NORVARIA and new PACE_PANGU call resetDevice and set
                    // isForceUpdate to true. An empty stored model also forces the reinstall, but
                    // with no reset.
                    String newType = getDeviceModelByType(msg.arg2);
                    String oldDeviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
                    QRomLog.d(TAG, "chooseDevice oldType = " + oldDeviceModel + ", currentType= " + newType);
                    //过滤一下相同的
                    boolean isForceUpdate = false;
                    if (!TextUtils.isEmpty(oldDeviceModel) && oldDeviceModel.equals(newType)) {

                    } else {
                        if (oldDeviceModel != null && !oldDeviceModel.isEmpty()) {
                            resetDevice(oldDeviceModel);
                        }
                        //如果不相同的，插件需要强制安装
                        isForceUpdate = true;
                    }
                    QRomLog.e(TAG, "MSG INIT_INSTALL, isForceUpdate = " + isForceUpdate);
                    QRomLog.e(TAG, "====begin initPlatform===");
                    // The new model must be stored before initPlatform and the install, because
                    // both read the current model from DeviceModelHelper.
                    DeviceModelHelper.getInstance().setDeviceModle(GlobalObj.g_appContext, newType);
                    WatchDeviceIdUtil.getInstance().reset();
                    initPlatform();
                    QRomLog.e(TAG, "====end initPlatform===");
                    // arg1 is the entry way here, and 1 equals WAY_PAIR. Only that way carries
                    // bind info in obj to hand to the platform initer before installing.
                    int deviceType = msg.arg1;
                    QRomLog.d(TAG, "wayType == " + deviceType);
                    if (deviceType == 1) {
                        initDeviceInfo(msg.obj);
                    }

                    // Passes the install to the worker thread, with arg1 as the entry way, arg2 as
                    // 1 when forced, and obj as the new model name.
                    Message message = workerHandler.obtainMessage(MSG_INSTALLING, deviceType, isForceUpdate ? 1 : 0, newType);
                    workerHandler.sendMessage(message);
                }
                break;
            case MSG_NET_ERROR:
                QRomLog.d(TAG, "handleMessage REQUEST_NET_ERROR");
                if (!isViewAttached()) {
                    QRomLog.d(TAG, "handleMessage REQUEST_NET_ERROR isViewAttached false");
                } else {
                    mViewRef.get().hideLoadDialog();
                    mViewRef.get().onNetError();
                }
                break;
            case MSG_LIST_EXCEPTION:
                if (isViewAttached()) {
                    mViewRef.get().onGetListEception();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void initDeviceInfo(Object object) {
        // The bind info may be null when it comes from onActivityResult. It is passed on only when
        // the factory returns an initer.
        PlatformIniter platformIniterl = PlatformIniterFactory.createPlatformIniter();
        QRomLog.e(TAG, "choose initDeviceInfo " + platformIniterl);
        QRomLog.e(TAG, "choose initDeviceInfo obj " + object);
        if (platformIniterl != null) {
            platformIniterl.initDeviceInfo(object);
        }
    }

    /**
     * Returns the first bound device of the given type that has a non-empty device id. Returns
     * null for null or empty input, or when nothing matches.
     */
    public BindDeviceInfo findBindDevice(ArrayList<BindDeviceInfo> userBinddevices, int type) {
        if (userBinddevices == null || userBinddevices.size() == 0) {
            return null;
        }
        for (BindDeviceInfo bindDeviceInfo : userBinddevices) {
            if (bindDeviceInfo.getEDeviceType() == type && !android.text.TextUtils.isEmpty(bindDeviceInfo.getDeviceid())) {
                return bindDeviceInfo;
            }
        }
        return null;
    }

    public void gotoHomeActivity() {
        // Picks the home screen from the stored model; a model that matches none of the four
        // checks leaves the screen as it is. For NORVARIA, the notification-access screen comes
        // first when the listener permission is missing.
        String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isMobile(model)) {
            mViewRef.get().gotoMobileHomeActivity();
        } else if (DeviceModelHelper.isLanjing(model)) {
            mViewRef.get().gotoLanjingHomeActivity();
        } else if (DeviceModelHelper.isBohai(model)) {
            mViewRef.get().gotoBohaiHomeActivity();
        } else if (DeviceModelHelper.isNorvaRia(model)) {
            //通知栏权限，没有则先去绑定通知
            boolean isEnable = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
            QRomLog.d(TAG, "gotoNotificationActivity isEnable = " + isEnable);
            if (!isEnable) {
                mViewRef.get().gotoNotificationActivity();
            } else {
                QRomLog.w(TAG, "gotoNotificationActivity gotoBandHomeActivity");
                mViewRef.get().gotoBandHomeActivity();
            }
        }
    }

    @Override
    public void onGetDevicePairListCallback(WatchPairListLogicStubAndroid.GetDevicePairListResult getDevicePairListResult) {
        GetDevicePairListRsp getDevicePairListRsp = getDevicePairListResult.getStRsp();
        if (getDevicePairListResult != null && getDevicePairListResult.getErrorCode() < 0) {
            QRomLog.d(TAG, "onGetDevicePairListCallback ErrorCode <0");
            handler.sendEmptyMessage(MSG_LIST_EXCEPTION);
            return;
        }

        if (getDevicePairListRsp == null) {
            QRomLog.d(TAG, "onGetDevicePairListCallback=null");
            handler.sendEmptyMessage(MSG_LIST_LOADED);
        } else {
            devicePairInfos = getDevicePairListRsp.getVDevicePairList();
            handler.sendEmptyMessage(MSG_LIST_LOADED);
        }
    }

    /**
     * 初始化框架
     */
    private void initPlatform() {
        // Prepares a Looper for the current thread if it has none, before the platform initer
        // runs.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        PlatformIniter defaultPlatformIniter =
            PlatformIniterFactory.createPlatformIniter();
        QRomLog.e(TAG, "choose initPlatform " + defaultPlatformIniter);
        QRomLog.e(TAG, "choose isInited " + defaultPlatformIniter.isInited());
        if (defaultPlatformIniter != null) {
            defaultPlatformIniter.initPlatform(GlobalObj.g_appContext);
        }
    }

    private void stopAllPlugins() {
        QRomLog.d(TAG, "stopPlugin .......");
        // Collects the registered descriptors into a list first, so the stop loop runs over that
        // snapshot.
        List<PluginDescriptor> pd = toList(PluginManagerHelper.getPlugins().iterator());
        int size = pd.size();
        for (int i = 0; i < size; i++) {
            PluginDescriptor desc = pd.get(i);
            String pn = desc.getPackageName();//区分不同的插件
            PluginLauncher.instance().stopPlugin(pn, desc);
        }
        pd.clear();
    }

    private <T> List<T> toList(Iterator<T> iter) {
        List<T> all = new ArrayList<T>();
        while (iter.hasNext())
            all.add(iter.next());
        return all;
    }

    /**
     * 释放框架
     */
    private void releasePlatform() {
        PlatformIniter defaultPlatformIniter =
            PlatformIniterFactory.createPlatformIniter();
        if (defaultPlatformIniter != null) {
            defaultPlatformIniter.releasePlatform();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 from the connect screen continues as PACEMOBILE via WAY_PAIR with no
        // bind info. Any other result hides the dialog and shows the list again.
        if (resultCode == 101) {
            sendChooseDeviceWithInfo(TYPE_MOBILE, null);
        } else {
            mViewRef.get().hideLoadDialog();
            mViewRef.get().showList();
        }
    }

    /**
     * Refreshes device data off the calling thread and only then requests the pair list. Its
     * callback posts MSG_LIST_LOADED, so loadDeviceList reads the refreshed configs.
     */
    class DeviceZipThread extends Thread {
        @Override
        public void run() {
            super.run();
            QRomLog.d(TAG, "PrepareDeviceZipThread run.......");
            DeviceRepository.getInstance().refreshDevices();
            DeviceRepository.getInstance().requestDevicePairList(DeviceChoosePresenter.this);
        }
    }
}
