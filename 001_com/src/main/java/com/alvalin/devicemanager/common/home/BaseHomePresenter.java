package com.alvalin.devicemanager.common.home;

/**
 * Base of the home-page presenters: each lifecycle step does nothing unless the presenter overrides it.
 */
public abstract class BaseHomePresenter implements HomeLifecycle {

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onDestroyView() {
    }
}
