/*
 * Drives a looping Lottie animation as a page-loading indicator: showLoading makes the view
 * visible and plays it, while showContent, showEmpty and showError all pause and hide it. The
 * animation asset and looping are set once in the constructor.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tws.common.listener.IPageLoading;

public class BasePageLoading implements IPageLoading {

    private LottieAnimationView mLav;

    public BasePageLoading(LottieAnimationView lav) {
        mLav = lav;
        lav.setAnimation("page_loading.json");
        lav.loop(true);
    }

    @Override
    public void showContent() {
        stop();
    }

    @Override
    public void showEmpty(int reason) {
        stop();
    }

    @Override
    public void showLoading() {
        start();
    }

    @Override
    public void showError() {
        stop();
    }

    private void start() {
        mLav.setVisibility(View.VISIBLE);
        if (mLav != null && !mLav.isAnimating()) {
            mLav.playAnimation();
        }
    }

    /**
     * Pauses and hides only while an animation is running; otherwise the view's visibility is left
     * as it is.
     */
    private void stop() {
        if (mLav != null && mLav.isAnimating()) {
            mLav.pauseAnimation();
            mLav.setVisibility(View.GONE);
        }
    }

}
