package com.alvalin.devicemanager.rn.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.PermissionListener;
import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.rn.jsbridge.util.EventSender;

import javax.annotation.Nullable;

import reactstandin.EngineUnavailableRootView;

/**
 * RN界面以Fragment方式嵌入Activity时使用的代理类
 */
public class ReactHostDelegate {

  private static final String OVERLAY_REQUIRED_MESSAGE =
      "Overlay permissions needs to be granted in order for react native apps to run in dev mode";
  private static final String OVERLAY_GRANTED_MESSAGE = "Overlay permissions have been granted.";

  @Nullable
  private final BaseReactFragment fragment;
  @Nullable
  private final String appName;
  @Nullable
  private ReactRootView rootView;

  @Nullable
  private PermissionListener permissionListener;
  @Nullable
  private Callback permissionCallback;
  @Nullable
  private DoubleTapReloadRecognizer keyEventHandler;
  private final int requestCode = 1111;

  /**
   * Delegate a fragment to react native. A given fragment can only ever host one
   * {@link ReactRootView}.
   *
   * @param fragment The fragment which will delegate its react native functionality
   * @param appName The name of the application appKey as defined by the module name
   */
  public ReactHostDelegate(BaseReactFragment fragment, @Nullable String appName) {
    this.fragment = fragment;
    this.appName = appName;
  }

  /**
   * Get the launch options that will be passed to the application when it is started in
   * {@link #loadApp}.
   *
   * @return The launch options bundle to be passed to the react application
   */
  protected @Nullable Bundle getLaunchOptions() {
    return null;
  }

  /**
   * Creates the root view for the react application. Any {@link ReactRootView} implementation can be
   * returned here.
   *
   * @return the newly created react view
   */
  protected ReactRootView createRootView() {
  return new EngineUnavailableRootView(getContext());
  }

  /**
   * Get the {@link ReactNativeHost} used by this delegated fragment.
   * Override this to provide a custom {@link ReactNativeHost}.
   */
  protected ReactNativeHost getReactNativeHost() {
     // The host comes from the application singleton, so every fragment shares one instance
     // manager.
     return TheApplication.getInstance().getReactNativeHost();
  }

  /**
   * Get the {@link ReactInstanceManager} used by this delegate.
   */
  public ReactInstanceManager getReactInstanceManager() {
    return getReactNativeHost().getReactInstanceManager();
  }

  protected void onCreate(Bundle savedInstanceState) {
    // The app is started only when a name was given at construction.
    if (appName != null) {
      loadApp(appName);
    }
    // onKeyUp asserts this is non-null, so key handling before onCreate fails.
    keyEventHandler = new DoubleTapReloadRecognizer();
  }
  /**
   * Starts the given React Native application.
   *
   * @param appName The name of the application appKey as defined by the module name
   */
  protected void loadApp(String appName) {
    // Only one root view per delegate is allowed. onDestroy clears it, which permits another
    // loadApp.
    if (rootView != null) {
      throw new IllegalStateException("Cannot loadApp while app is already running.");
    }
    rootView = createRootView();
    rootView.startReactApplication(
        getReactNativeHost().getReactInstanceManager(),
        appName,
        getLaunchOptions());
    // Index 0 places the React view beneath the content view's other children. This needs
    // onCreateView to have run first.
    fragment.getContentView().addView(rootView, 0);
  }

  protected void onPause() {
    // Lifecycle events are forwarded only if an instance already exists, so they never create one.
    if (getReactNativeHost().hasInstance()) {
      getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
      logEvent("PacePAUSE");
    }
  }

  protected void onResume() {
    if (getReactNativeHost().hasInstance()) {
      getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), fragment);
      logEvent("PaceResume");
    }
    // A stored permission result is delivered once, after the host has resumed, and is then
    // dropped.
    if (permissionCallback != null) {
      permissionCallback.invoke();
      permissionCallback = null;
    }
  }

  protected void onWindowFocus() {
    if (getReactNativeHost().hasInstance()) {
      logEvent("PaceFocus");
    }
  }

  protected void onDestroy() {
    // The view is unmounted before the host is destroyed. Clearing the field lets loadApp run
    // again.
    if (rootView != null) {
      rootView.unmountReactApplication();
      rootView = null;
    }
    if (getReactNativeHost().hasInstance()) {
      getReactNativeHost().getReactInstanceManager().onHostDestroy(getActivity());
      logEvent("PaceDestory");
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (getReactNativeHost().hasInstance()) {
      getReactNativeHost().getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
    }
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // The menu key and a double-tap of R only act in developer-support mode. The menu key opens
    // dev options, and double R reloads JS.
    if (getReactNativeHost().hasInstance()
        && getReactNativeHost().getUseDeveloperSupport()) {
      if (keyCode == KeyEvent.KEYCODE_MENU) {
        getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
        return true;
      }
      if (Assertions.assertNotNull(keyEventHandler)
          .didDoubleTapR(keyCode, getActivity().getCurrentFocus())) {
        getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
        return true;
      }
    }
    return false;
  }

  public boolean onBackPressed() {
    if (getReactNativeHost().hasInstance()) {
      getReactNativeHost().getReactInstanceManager().onBackPressed();
      // This returns true whenever an instance exists. React then calls invokeDefaultOnBackPressed
      // if JS does not handle it.
      return true;
    }
    return false;
  }

  public boolean onNewIntent(Intent intent) {
    if (getReactNativeHost().hasInstance()) {
      getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
      return true;
    }
    return false;
  }

  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    // Only the listener is kept. The requestCode and permissions are not stored.
    this.permissionListener = listener;
  }

  /**
   * Stores the result; the listener is notified on the next {@link #onResume()}.
   */
  public void onRequestPermissionsResult(
      final int requestCode,
      final String[] permissions,
      final int[] grantResults) {
    permissionCallback = new Callback() {
      @Override
      public void invoke(Object... args) {
        // The listener stays registered unless it returns true, so later results still reach it.
        if (permissionListener != null &&
            permissionListener.onRequestPermissionsResult(
                requestCode, permissions, grantResults)) {
          permissionListener = null;
        }
      }
    };
  }


  private Context getContext() {
    return fragment.getActivity();
  }

  private Activity getActivity() {
    return fragment.getActivity();
  }

  private void logEvent(String event) {
    // Events are dropped while no React context exists.
    ReactContext context = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    if (null != context) {
      EventSender.sendEvent(context, event, null);
    }
  }
}
