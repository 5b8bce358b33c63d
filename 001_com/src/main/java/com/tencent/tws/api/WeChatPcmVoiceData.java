package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Format of a PCM voice message: sample rate in Hz, channel configuration, audio format.
 */
public class WeChatPcmVoiceData implements Parcelable {

    private int m_nSampleRateInHz;

    private int m_nChannelConfig;

    private int m_nAudioFormat;

    public WeChatPcmVoiceData(int sampleRateInHz, int channelConfig, int audioFormat) {
        m_nSampleRateInHz = sampleRateInHz;
        m_nChannelConfig = channelConfig;
        m_nAudioFormat = audioFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_nSampleRateInHz);
        dest.writeInt(m_nChannelConfig);
        dest.writeInt(m_nAudioFormat);
    }

    public static final Creator<WeChatPcmVoiceData> CREATOR = new Creator<WeChatPcmVoiceData>() {
        @Override
        public WeChatPcmVoiceData createFromParcel(Parcel source) {
            return new WeChatPcmVoiceData(source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public WeChatPcmVoiceData[] newArray(int size) {
            return new WeChatPcmVoiceData[size];
        }
    };
}
