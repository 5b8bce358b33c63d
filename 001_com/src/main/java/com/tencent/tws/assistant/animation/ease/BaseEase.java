/*
 * Turns an animator's fraction into an eased value: evaluate rescales the fraction to elapsed time
 * with the stored duration and the endpoints to a start and a change, and each subclass computes
 * its curve in calculate.
 */
package com.tencent.tws.assistant.animation.ease;

import android.animation.TypeEvaluator;

public abstract class BaseEase implements TypeEvaluator<Number> {
    protected float duration;

    public BaseEase(float duration) {
        this.duration = duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        float overall_duration = duration;
        // Because time is fraction times duration, time / duration in a subclass equals the
        // fraction, so the duration's scale does not change the result.
        float time = fraction * overall_duration;
        float begin = startValue.floatValue();
        float end = endValue.floatValue();
        float change = end - begin;
        float duration = overall_duration;
        return calculate(time, begin, change, duration);
    }

    public abstract Float calculate(float time, float begin, float change, float duration);
}
