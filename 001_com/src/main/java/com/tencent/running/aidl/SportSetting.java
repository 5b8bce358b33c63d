package com.tencent.running.aidl;

/**
 * The user's sport settings and body profile sent to the watch (command 9037). Settings not set
 * keep their defaults: no auto stop, no speech, headset/heart-rate/speech frequency 0.
 */
public class SportSetting {
    private String sUserId;
    private boolean autostop;
    private int iHeadset;
    private int iHeartrate;
    private boolean speech;
    private int iSpeechFreq;
    private int mSexValue;
    private String mBirthday;
    private int mHeightValue;
    private int mWeightValue;

    public String getsUserId() {
        return sUserId;
    }

    public void setsUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public boolean isAutostop() {
        return autostop;
    }

    public int getiHeadset() {
        return iHeadset;
    }

    public int getiHeartrate() {
        return iHeartrate;
    }

    public boolean isSpeech() {
        return speech;
    }

    public int getiSpeechFreq() {
        return iSpeechFreq;
    }

    public int getmSexValue() {
        return mSexValue;
    }

    public void setmSexValue(int mSexValue) {
        this.mSexValue = mSexValue;
    }

    public String getmBirthday() {
        return mBirthday;
    }

    public void setmBirthday(String mBirthday) {
        this.mBirthday = mBirthday;
    }

    public int getmHeightValue() {
        return mHeightValue;
    }

    public void setmHeightValue(int mHeightValue) {
        this.mHeightValue = mHeightValue;
    }

    public int getmWeightValue() {
        return mWeightValue;
    }

    public void setmWeightValue(int mWeightValue) {
        this.mWeightValue = mWeightValue;
    }
}
