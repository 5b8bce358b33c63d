package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text message an app asks to send to a WeChat user.
 */
public class WeChatTextMsg implements Parcelable {

    private String m_strToUser;

    private String m_strText;

    public WeChatTextMsg(String toUser, String text) {
        m_strToUser = toUser;
        m_strText = text;
    }

    public String toUser() {
        return m_strToUser;
    }

    public String text() {
        return m_strText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_strToUser);
        dest.writeString(m_strText);
    }

    public static final Creator<WeChatTextMsg> CREATOR = new Creator<WeChatTextMsg>() {
        @Override
        public WeChatTextMsg createFromParcel(Parcel source) {
            return new WeChatTextMsg(source.readString(), source.readString());
        }

        @Override
        public WeChatTextMsg[] newArray(int size) {
            return new WeChatTextMsg[size];
        }
    };
}
