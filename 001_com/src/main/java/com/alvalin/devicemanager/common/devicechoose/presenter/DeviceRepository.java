/*
 * Keeps a process-wide table of device models parsed from config.xml files under the app's files
 * directory, and serves model info, icons, plugin maps and view types by name. refreshDevices
 * deletes the devices directory and copies it again from the assets. loadDeviceConfigs then walks
 * that tree and parses each config.xml into the static map. Until the map holds entries, every
 * lookup returns null. Pair-list requests go out asynchronously through a stub built once in the
 * constructor of the lazily created singleton.
 */
package com.alvalin.devicemanager.common.devicechoose.presenter;

import TRom.DeviceBaseInfo;
import TRom.GetDevicePairListReq;
import TRom.RomBaseInfo;
import TRom.WatchPairListLogicStubAndroid;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.devicechoose.util.DeviceImageUtil;
import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelInfo;
import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelParser;
import com.alvalin.devicemanager.common.devicechoose.model.PluginBean;
import com.tencent.tws.framework.global.GlobalObj;
import com.calvirio.plugin.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

/**
 * 读取assets的设备配置文件, 提供给UI数据
 */

public class DeviceRepository implements DeviceDataSource {
    private static final String LOGIC_NAME = "watchMarketLogic";
    private static final boolean IS_ENABLED = true;

    public static final String CONFIG_FILE_NAME = "config.xml";
    public static final int VIEW_TYPE_DEVICE = 0;
    public static final int VIEW_TYPE_NO_DEVICE = 1;

    private static String TAG = DeviceRepository.class.getName();
    private static DeviceRepository instance;
    public static final String DEVICES_ASSET_DIR = "devices";
    /**
     * This is resolved when the class loads, so GlobalObj.g_appContext must already be set the
     * first time DeviceRepository is touched.
     */
    public static final String DEVICES_DIR_PATH = GlobalObj.g_appContext.getFilesDir()
                    + "/" + DEVICES_ASSET_DIR;
    /**
     * Static, so it is shared and lives until clearDeviceModels. Keys are the model names read
     * from each parsed config, not the directory names.
     */
    private static HashMap<String, DeviceModelInfo> deviceModelMap = null;
    private DeviceModelParser modelParser = null;
    private WatchPairListLogicStubAndroid pairListStub;

    public HashMap<String, DeviceModelInfo> getDeviceModelMap() {
        return deviceModelMap;
    }

    /**
     * After this, every lookup returns null and hasDeviceModel returns false until
     * loadDeviceConfigs runs again.
     */
    public void clearDeviceModels() {
        deviceModelMap = null;
    }

    private DeviceRepository() {
        pairListStub = new WatchPairListLogicStubAndroid(LOGIC_NAME);
    }

    public static DeviceRepository getInstance() {
        if (instance == null) {
            instance = new DeviceRepository();
        }
        return instance;
    }

    @Override
    public DeviceModelInfo getDeviceModel(String deviceName) {
        // A null name or a map that was never loaded gives null rather than an exception.
        if (deviceName == null || deviceModelMap == null) {
            return null;
        }
        return deviceModelMap.get(deviceName);
    }

    @Override
    public Bitmap getDeviceBitmap(String deviceName) {
        DeviceModelInfo dmi = getDeviceModel(deviceName);
        if (dmi == null) {
            return null;
        }
        return DeviceImageUtil.loadBitmap(DeviceImageUtil.getDeviceImagePath(deviceName,
                        dmi.getIconName()));
    }

    @Override
    public HashMap<String, PluginBean> getDeviceParts(String deviceName) {
        DeviceModelInfo dmi = getDeviceModel(deviceName);

        return (dmi != null) ? dmi.getPluginMap() : null;
    }

    /**
     * Returns the model's order value, or 0 for an unknown name. An unknown device is therefore
     * indistinguishable from a model whose order is 0.
     */
    @Override
    public int getDeviceType(String deviceName) {
        DeviceModelInfo dmi = getDeviceModel(deviceName);
        if (dmi != null) {
            return dmi.getOrder();
        }

        return 0;
    }

    @Override
    public void refreshDevices() {
        // The delete runs first, so files dropped from the assets don't linger. If the directory
        // is missing, the delete just returns false and the copy still runs.
        DeviceImageUtil.deleteDirectory(DEVICES_DIR_PATH);
        copyDevicesFromAssets();
    }

    private void copyDevicesFromAssets() {
        FileUtil.copyFolderFromAssets(GlobalObj.g_appContext, DEVICES_ASSET_DIR, DEVICES_DIR_PATH);
    }

    /**
     * Any I/O or XML error is printed and swallowed. It stops the walk, so models parsed before
     * the failure stay in the map and the rest are skipped.
     */
    public void loadDeviceConfigs() {
        try {
            parseDeviceDirectory(new File(DEVICES_DIR_PATH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recurses depth-first into subdirectories and parses only files named exactly config.xml. A
     * root that is missing or is not a directory does nothing.
     */
    private void parseDeviceDirectory(File folder) throws IOException, XmlPullParserException {
        if (folder.exists() && folder.isDirectory()){
            File[] files = folder.listFiles();
            for (final File file : files) {
                if (file.isDirectory()) {
                    parseDeviceDirectory(file);
                } else {
                    if (file.getName().equals(DeviceRepository.CONFIG_FILE_NAME)) {
                        parseDeviceModel(new FileInputStream(file));
                    }
                }
            }
        }
    }

    /**
     * The parser is created on first use and reused after that. A model whose name matches an
     * existing entry replaces it. A null stream returns null and leaves the map untouched.
     */
    public DeviceModelInfo parseDeviceModel(InputStream inputStream) throws IOException, XmlPullParserException {
        if (inputStream == null) {
            return null;
        }
        if (modelParser == null) {
            modelParser = new DeviceModelParser();
        }
        DeviceModelInfo deviceModelInfo = modelParser.parseDeviceModel(inputStream);
        
        if (deviceModelInfo != null) {
            if (deviceModelMap == null) {
                deviceModelMap = new HashMap<String, DeviceModelInfo>();
            }
            deviceModelMap.put(deviceModelInfo.getDeviceModelName(), deviceModelInfo);

            // The RuntimeException is only handed to the logger for its stack trace, which shows
            // the calling path; it is never thrown.
            QRomLog.w(TAG, "DeviceName=" + deviceModelInfo.getDeviceModelName() + " deviceModelInfo value=" + deviceModelInfo, new RuntimeException());
        }
        return deviceModelInfo;
    }

    @Override
    public boolean hasDeviceModel(String deviceName) {
        return deviceModelMap != null && deviceModelMap.containsKey(deviceName);
    }

    public static DeviceBaseInfo buildDeviceBaseInfo() {
        DeviceBaseInfo dbi = null;

        // When the builder yields null, this method returns null and buildDevicePairListReq wraps
        // a null DeviceBaseInfo.
        RomBaseInfo phoneBaseInfo = new RomBaseInfoBuilder().build();
        if (null != phoneBaseInfo) {
            dbi = new DeviceBaseInfo(phoneBaseInfo, null);
            QRomLog.d(TAG, "phone: " + phoneBaseInfo.getSQUA());
        } else {
            QRomLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
        }

        return dbi;
    }

    public GetDevicePairListReq buildDevicePairListReq() {
        DeviceBaseInfo dbi = buildDeviceBaseInfo();
        return new GetDevicePairListReq(dbi);
    }

    @Override
    public void requestDevicePairList(WatchPairListLogicStubAndroid.IGetDevicePairListCallback callback) {
        // Results arrive through the callback. A WupException thrown while sending is only printed
        // here.
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        try {
            pairListStub.asyncGetDevicePairList(buildDevicePairListReq(), callback, option);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release(){

    }

    public int getDeviceViewType(String deviceName) {
        // Only the exact name PACEMOBILE maps to the no-device layout. Every other name, including
        // null, gets the device layout.
        return TextUtils.equals(deviceName, "PACEMOBILE") ? VIEW_TYPE_NO_DEVICE : VIEW_TYPE_DEVICE;
    }
}
