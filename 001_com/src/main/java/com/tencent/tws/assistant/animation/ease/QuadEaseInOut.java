package com.tencent.tws.assistant.animation.ease;

public class QuadEaseInOut extends BaseEase {

    public QuadEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        float progress;
        float interspace = duration / 2f;

        //untuk time kurang dari (duration / 2)
        if ((progress = time / interspace) < 1) return progress * ((change / 2) * progress) + begin;
        //untuk time lebih dari sama dengan (duration / 2)
        progress -= 1f;
        // At half the duration, progress is 0 here, giving begin + change/2, which matches where
        // the first half ends.
        return -change / 2f * (progress * (progress - 2) - 1) + begin;
    }
}
