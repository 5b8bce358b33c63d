package com.tencent.tws.devicemanager.music.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Drives SpinnerView: the swept fraction of a turn (angle A) grows from 0 to 1 over and over while
 * playing; stopping fades the alpha out, then reports the end.
 */
public class SpinnerViewAnimator {
    private static final long TURN_DURATION = 1000;
    private static final long FADE_DURATION = 300;

    /** Told when a stop has faded out. */
    public interface Callback {
        void onAnimationEnd();
    }

    private final ValueAnimator mAngleAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final ValueAnimator mAlphaAnimator = ValueAnimator.ofFloat(1f, 0f);
    private Callback mEndCallback;
    private float mAngleA;
    private float mAlpha = 1f;
    private boolean mPlaying;

    public SpinnerViewAnimator(ValueAnimator.AnimatorUpdateListener listener, View view) {
        mAngleAnimator.setDuration(TURN_DURATION);
        mAngleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAngleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngleA = (Float) animation.getAnimatedValue();
            }
        });
        mAngleAnimator.addUpdateListener(listener);
        mAlphaAnimator.setDuration(FADE_DURATION);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (Float) animation.getAnimatedValue();
            }
        });
        mAlphaAnimator.addUpdateListener(listener);
    }

    public void setAnimateEndCallback(Callback callback) {
        mEndCallback = callback;
    }

    public float getAngleA() {
        return mAngleA;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public boolean IsAnimatorPlaying() {
        return mPlaying;
    }

    public void startAngleAnimate() {
        mPlaying = true;
        mAlpha = 1f;
        mAngleAnimator.start();
    }

    /** Fades out; then the end callback and the given one (may be null) are told. */
    public void stopAngleAnimate(final Callback callback) {
        mAlphaAnimator.removeAllListeners();
        mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAngleAnimator.cancel();
                mPlaying = false;
                if (mEndCallback != null) {
                    mEndCallback.onAnimationEnd();
                }
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        mAlphaAnimator.start();
    }
}
