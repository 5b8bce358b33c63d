package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voice message an app asks to send to a WeChat user: the voice file's full path and its type.
 */
public class WeChatVoiceMsg implements Parcelable {

    private String m_strToUserId;

    private String m_strVoiceFileFullPath;

    private int m_nVoiceType;

    public WeChatVoiceMsg(String toUserId, String voiceFileFullPath, int voiceType) {
        m_strToUserId = toUserId;
        m_strVoiceFileFullPath = voiceFileFullPath;
        m_nVoiceType = voiceType;
    }

    public String toUserId() {
        return m_strToUserId;
    }

    public String voiceFileFullPath() {
        return m_strVoiceFileFullPath;
    }

    public int voiceType() {
        return m_nVoiceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_strToUserId);
        dest.writeString(m_strVoiceFileFullPath);
        dest.writeInt(m_nVoiceType);
    }

    public static final Creator<WeChatVoiceMsg> CREATOR = new Creator<WeChatVoiceMsg>() {
        @Override
        public WeChatVoiceMsg createFromParcel(Parcel source) {
            return new WeChatVoiceMsg(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public WeChatVoiceMsg[] newArray(int size) {
            return new WeChatVoiceMsg[size];
        }
    };
}
