/*
 * Registers the four native modules with React Native and supplies no view managers. Each
 * createNativeModules call builds fresh instances, with each PaceRNComm starting its own worker
 * thread, and stores them in the public fields. Those fields stay null until the first call and
 * afterwards hold the latest set.
 */
package com.alvalin.devicemanager.rn.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaceReactPackage implements ReactPackage {

  public PaceRNComm commModule;
  public PaceToastModule toastModule;
  public PaceRNConsts constsModule;
  public PaceLog logModule;
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> list = new ArrayList<>();
    commModule = new PaceRNComm(reactContext);
    list.add(commModule);
    toastModule = new PaceToastModule(reactContext);
    list.add(toastModule);
    constsModule = new PaceRNConsts(reactContext);
    list.add(constsModule);
    logModule = new PaceLog(reactContext);
    list.add(logModule);
    return list;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
