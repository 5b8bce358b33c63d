package com.tencent.tws.devicemanager.healthkit.entity;

/**
 * One run of equal minute points in a day: the minute it starts at and how many minutes it lasts.
 * Used for deep/light/awake sleep sections and for sedentary sections.
 */
public class SleepSectionData {
    private int startIndex;
    private int length;

    public SleepSectionData(int startIndex, int length) {
        this.startIndex = startIndex;
        this.length = length;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getLength() {
        return length;
    }
}
