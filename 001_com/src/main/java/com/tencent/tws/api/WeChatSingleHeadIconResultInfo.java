package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The head icon of one WeChat contact: its open id, the icon file's path and an error code.
 */
public class WeChatSingleHeadIconResultInfo implements Parcelable {

    private String m_strContactOpenId;

    private String m_strHeadIconPath;

    private int m_nErrCode;

    public WeChatSingleHeadIconResultInfo(String contactOpenId, String headIconPath, int errCode) {
        m_strContactOpenId = contactOpenId;
        m_strHeadIconPath = headIconPath;
        m_nErrCode = errCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_strContactOpenId);
        dest.writeString(m_strHeadIconPath);
        dest.writeInt(m_nErrCode);
    }

    public static final Creator<WeChatSingleHeadIconResultInfo> CREATOR = new Creator<WeChatSingleHeadIconResultInfo>() {
        @Override
        public WeChatSingleHeadIconResultInfo createFromParcel(Parcel source) {
            return new WeChatSingleHeadIconResultInfo(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public WeChatSingleHeadIconResultInfo[] newArray(int size) {
            return new WeChatSingleHeadIconResultInfo[size];
        }
    };
}
