/*
 * Base fragment that gets a presenter from createPresenter in onCreate and forwards each lifecycle
 * callback to it. The default createPresenter returns null, which turns off all forwarding, so
 * subclasses override it to plug in a HomeLifecycle.
 */
package com.alvalin.devicemanager.common.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tws.assistant.support.v4.app.Fragment;

/**
 * Fragment that forwards its lifecycle callbacks to an optional presenter.
 */

public class HomeFragment extends Fragment {
    protected HomeLifecycle presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per onCreate; every later callback uses this instance and skips forwarding
        // when it is null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.onCreateView();
        }
        // The view comes from the superclass; the presenter is only notified.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Override hook; the result is used only when it is not null.
     */
    public HomeLifecycle createPresenter() {
        return null;
    }

}
