package com.tencent.tws.assistant.animation.ease;

public class SineEaseOut extends BaseEase {

    public SineEaseOut(float param) {
        super(param);
    }

    @Override
    public Float calculate(float currentTime, float beginValue, float changeValue, float duration) {
        // At time 0 this gives beginValue; at duration sin is 1, giving beginValue + changeValue.
        return changeValue * (float) Math.sin(currentTime / duration * (Math.PI / 2))
                + beginValue;
    }
}
