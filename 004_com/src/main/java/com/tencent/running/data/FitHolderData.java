/*
 * Groups one FitTrack with a list of FitCountData and a list of FitHeartRate so they travel
 * together. The setters store the given list references and the getters hand the same ones back,
 * so callers share them; every field starts null.
 */
package com.tencent.running.data;

import java.util.ArrayList;

public class FitHolderData {
    private FitTrack track;
    private ArrayList<FitCountData> arrayCount;
    private ArrayList<FitHeartRate> arrayHeart;


    public FitTrack getTrack() {
        return track;
    }

    public void setTrack(FitTrack track) {
        this.track = track;
    }

    public ArrayList<FitCountData> getArrayCount() {
        return arrayCount;
    }

    public void setArrayCount(ArrayList<FitCountData> arrayCount) {
        this.arrayCount = arrayCount;
    }

    public ArrayList<FitHeartRate> getArrayHeart() {
        return arrayHeart;
    }

    public void setArrayHeart(ArrayList<FitHeartRate> arrayHeart) {
        this.arrayHeart = arrayHeart;
    }


}
