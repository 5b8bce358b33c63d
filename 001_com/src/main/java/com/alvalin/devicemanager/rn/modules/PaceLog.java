/*
 * Exposes four logging methods to JavaScript as the "PaceLog" module, each passing the caller's
 * tag and message straight to TwsLog at debug, info, warning or error level.
 */
package com.alvalin.devicemanager.rn.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import tws.component.log.TwsLog;

/**
 * 输出log的Module
 *
 */
@ReactModule(name = "PaceLog")
public class PaceLog extends ReactContextBaseJavaModule {

  public PaceLog(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // Matches the name in the @ReactModule annotation, and JavaScript looks the module up by this
    // string.
    return "PaceLog";
  }


  @ReactMethod
  public void d(String tag, String msg){
    TwsLog.d(tag, msg);
  }

  @ReactMethod
  public void i(String tag, String msg) {
    TwsLog.i(tag, msg);
  }

  @ReactMethod
  public void w(String tag, String msg) {
    TwsLog.w(tag, msg);
  }

  @ReactMethod
  public void e(String tag, String msg) {
    TwsLog.e(tag, msg);
  }
}
