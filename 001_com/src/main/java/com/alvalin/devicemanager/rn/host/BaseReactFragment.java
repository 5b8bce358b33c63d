/*
 * Hosts a React Native root view inside a status-banner fragment by passing fragment lifecycle,
 * activity results, window focus and permission callbacks on to a ReactHostDelegate created in the
 * constructor. onCreateView records the content view that the delegate later adds the root view
 * to, so it must run before onActivityCreated, where the delegate loads the app named by
 * getMainComponentName when that name is not null. Subclasses either return a name there or call
 * loadApp themselves once the view exists.
 */
package com.alvalin.devicemanager.rn.host;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.tencent.tws.assistant.widget.BtStatusBannerFragment;
import com.tencent.tws.gdevicemanager.R;

import javax.annotation.Nullable;

/**
 * RN界面作为Activity中的Fragment时使用的基类
 */
public abstract class BaseReactFragment extends BtStatusBannerFragment
    implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

  private final ReactHostDelegate delegate;
  private ViewGroup contentView;
  protected BaseReactFragment() {
    // createDelegate and getMainComponentName run from this constructor, before any subclass field
    // initializers, so overrides must not read subclass instance fields.
    this.delegate = createDelegate();
  }

  /**
   *
   * @return 主rn组件的名字
   */
  @Nullable
  protected String getMainComponentName() {
    return null;
  }

  protected ReactHostDelegate createDelegate() {
    return new ReactHostDelegate(this, getMainComponentName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
    applyStatusBarPadding(contentView);
    return contentView;
  }

  public void applyStatusBarPadding(View v) {
    // Padding is applied only when the window overlays the action bar, and it replaces any left,
    // right and bottom padding with 0. For example, a 48 px action bar in a TwsActivity with a 24
    // px status bar gives a top padding of 72 px, while any other activity gets 48 px.
    if (getActivity().getWindow()
        .hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
      int height = (int) getActivity().getResources().getDimension(
          R.dimen.tws_action_bar_height);
      int topPadding = height;
      if (getActivity() instanceof TwsActivity) {
        topPadding = height + TwsActivity.getStatusBarHeight();
      }
      v.setPadding(0, topPadding, 0, 0);
    }
  }

  public ViewGroup getContentView() {
    return contentView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loading the app here needs contentView from onCreateView, which the fragment lifecycle calls
    // first.
    delegate.onCreate(savedInstanceState);

  }

  @Override
  public void onPause(){
    super.onPause();
    delegate.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    delegate.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    delegate.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    delegate.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // getActivity returns null once the fragment is detached, and in that case the back press is
    // dropped.
    final Activity activity = getActivity();
    if (null != activity) {
      activity.onBackPressed();
    }
  }

  @Override
  public void onFocus(Activity activity) {
    super.onFocus(activity);
    delegate.onWindowFocus();
  }

  @Override
  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    delegate.requestPermissions(permissions, requestCode, listener);
  }

  /**
   * The delegate keeps this result and hands it to the stored listener only on the next onResume.
   */
  public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  protected final ReactNativeHost getReactNativeHost() {
    return delegate.getReactNativeHost();
  }

  protected final ReactInstanceManager getReactInstanceManager() {
    return delegate.getReactInstanceManager();
  }

  /**
   * @param appKey The name of the application appKey that should be loaded into this view.
   */
  protected final void loadApp(String appKey) {
    delegate.loadApp(appKey);
  }

}
