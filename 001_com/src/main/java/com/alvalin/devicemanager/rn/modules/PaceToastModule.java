package com.alvalin.devicemanager.rn.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

/**
 * The toast module JS knows as "PaceToast"; showing a toast is PaceRNComm.toast.
 */
@ReactModule(name = "PaceToast")
public class PaceToastModule extends ReactContextBaseJavaModule {

  public PaceToastModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "PaceToast";
  }
}
