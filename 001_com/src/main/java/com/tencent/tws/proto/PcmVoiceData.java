/*
 * Holds the three settings that describe raw PCM audio as a Jce struct: sample rate, channel
 * configuration and sample format. writeTo sends them as integers under tags 0, 1 and 2, and
 * readFrom reads the same tags back as required fields. The class carries only these settings and
 * has no field for sample data. equals, display and displaySimple all use the same three fields.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PcmVoiceData extends JceStruct implements Cloneable {
    /**
     * 声音数据采样率
     */
    public int sampleRateInHz = 0;
    /**
     * 声音数据采样立体声或者单声道
     */
    public int channelConfig = 0;
    /**
     * 声音数据采样精度
     */
    public int audioFormat = 0;

    public PcmVoiceData() {
    }

    /**
     * No range check is made, so zero or negative values are stored and sent as given.
     */
    public PcmVoiceData(int sampleRateInHz, int channelConfig, int audioFormat) {
        this.sampleRateInHz = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
    }

    public String className() {
        return "proto.PcmVoiceData";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.PcmVoiceData";
    }

    public int getSampleRateInHz() {
        return sampleRateInHz;
    }

    public void setSampleRateInHz(int sampleRateInHz) {
        this.sampleRateInHz = sampleRateInHz;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PcmVoiceData pcm = (PcmVoiceData) o;

        // The two objects are equal only when the rate, channel setting and format all match.
        return (JceUtil.equals(sampleRateInHz, pcm.sampleRateInHz)
                && JceUtil.equals(channelConfig, pcm.channelConfig)
                && JceUtil.equals(audioFormat, pcm.audioFormat));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Prints a stack trace and returns 0 every time.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Every field is an int, so the shallow copy from Object.clone is already independent
            // of the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 2 must stay in step with readFrom.
        _os.write(sampleRateInHz, 0);
        _os.write(channelConfig, 1);
        _os.write(audioFormat, 2);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // Each read is required, so decoding fails if the sender left out a tag, instead of
        // keeping the default.
        this.sampleRateInHz = _is.read(sampleRateInHz, 0, true);

        this.channelConfig = _is.read(channelConfig, 1, true);

        this.audioFormat = _is.read(audioFormat, 2, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sampleRateInHz, "sampleRateInHz");
        _ds.display(channelConfig, "channelConfig");
        _ds.display(audioFormat, "audioFormat");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The separator flag is true for the first two values and false for the last.
        _ds.displaySimple(sampleRateInHz, true);
        _ds.displaySimple(channelConfig, true);
        _ds.displaySimple(audioFormat, false);

    }
}
