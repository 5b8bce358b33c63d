package com.tencent.tws.assistant.animation.ease;

public class QuadEaseOut extends BaseEase {

    public QuadEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        float progress;
        progress = time / duration;
        // For example, begin 0, change 100 at half the duration gives -100 * 0.5 * (0.5 - 2) = 75.
        return -change * progress * (progress - 2) + begin;
    }
}
