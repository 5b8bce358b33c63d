/*
 * Exports four read-only values to JavaScript under the module name "PaceRNConsts": the watch
 * model, the app version, the OS version and the phone type. getConstants builds a new map on each
 * call by querying DeviceModelHelper, PackageUtils and SendSmsContractView, and it logs the device
 * model it received.
 */
package com.alvalin.devicemanager.rn.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.alvalin.devicemanager.rn.jsbridge.util.SendSmsContractView;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.PackageUtils;

import java.util.Map;

import qrom.component.log.QRomLog;

@ReactModule(name = "PaceRNConsts")
public class PaceRNConsts extends ReactContextBaseJavaModule {

  // 获取手表的型号
  private static final String WEAR_DEVICE_TYPE = "WEAR_DEVICE_TYPE";
  // 获取APP的版本
  private static final String APP_VERSION = "APP_VERSION";
  // 获取系统的版本
  private static final String OS_VERSION = "OS_VERSION";
  // 获取手机的类型
  private static final String PHONE_TYPE = "PHONE_TYPE";

  public PaceRNConsts(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "PaceRNConsts";
  }

  @Override
  public Map<String, Object> getConstants() {
    final Map<String, Object> constants = MapBuilder.newHashMap();
    // 在这里添加需要的常量
    String deviceModle = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
    QRomLog.d("DeviceModelHelper", "getConstants deviceModle = " + deviceModle);
    // Unlike the fixed WEAR_DEVICE_TYPE in PaceRNComm, this value is read from DeviceModelHelper
    // at the moment the constants are built.
    constants.put(WEAR_DEVICE_TYPE, deviceModle);
    constants.put(APP_VERSION, PackageUtils.getAPPVersion(GlobalObj.g_appContext));
    constants.put(OS_VERSION, SendSmsContractView.getOsVersion());
    constants.put(PHONE_TYPE, SendSmsContractView.getPhoneType());
    return constants;
  }
}
