/*
 * Computes a sine ease-in-out value at a given animation time.
 */
package com.tencent.tws.assistant.animation.ease;

public class SineEaseInOut extends BaseEase {

    public SineEaseInOut(float param) {
        super(param);
    }

    @Override
    public Float calculate(float currentTime, float beginValue, float changeValue, float duration) {
        // Halfway through, cos is 0, so the result is beginValue + changeValue/2.
        return -changeValue / 2 * ((float) Math.cos(Math.PI * currentTime / duration) - 1)
                + beginValue;
    }
}
