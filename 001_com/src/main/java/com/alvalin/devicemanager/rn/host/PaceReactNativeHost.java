package com.alvalin.devicemanager.rn.host;

import android.app.Application;

import com.alvalin.devicemanager.rn.modules.PaceReactPackage;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * The application's React Native host (TheApplication.getReactNativeHost): React's own modules
 * plus the Pace modules, no developer support.
 */
public class PaceReactNativeHost extends ReactNativeHost {

  public PaceReactNativeHost(Application application) {
    super(application);
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return false;
  }

  @Override
  protected List<ReactPackage> getPackages() {
    return Arrays.<ReactPackage>asList(new MainReactPackage(), new PaceReactPackage());
  }
}
