package com.alvalin.devicemanager.common.home;

import com.alvalin.devicemanager.common.storage.BasePresenter;

/**
 * Presenter callbacks driven by HomeFragment's lifecycle.
 */

public interface HomeLifecycle extends BasePresenter{

    /**
     * onCreate 中执行
     */
    public void onCreate();

    /**
     * onResume 中执行
     */
    public void onResume();

    /**
     * onPause 中执行
     */
    public void onPause();

    /**
     * onDestroy 中执行
     */
    public void onDestroy();

    /**
     * onCreateView 中执行
     */
    public void onCreateView();

    /**
     * onDestroyView 中执行
     */
    public void onDestroyView();
}
