package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Head icons asked for by one request (Action.Tws.GetHeadIconResult), one entry per contact.
 */
public class WeChatHeadIconResult implements Parcelable {

    private long m_lReqIdRespondsTo;

    private String m_strSelfOpenId;

    private WeChatSingleHeadIconResultInfo[] m_arrHeadIconResult;

    public WeChatHeadIconResult(long reqIdRespondsTo, String selfOpenId, WeChatSingleHeadIconResultInfo[] headIconResult) {
        m_lReqIdRespondsTo = reqIdRespondsTo;
        m_strSelfOpenId = selfOpenId;
        m_arrHeadIconResult = headIconResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(m_lReqIdRespondsTo);
        dest.writeString(m_strSelfOpenId);
        dest.writeTypedArray(m_arrHeadIconResult, flags);
    }

    public static final Creator<WeChatHeadIconResult> CREATOR = new Creator<WeChatHeadIconResult>() {
        @Override
        public WeChatHeadIconResult createFromParcel(Parcel source) {
            return new WeChatHeadIconResult(source.readLong(), source.readString(),
                    source.createTypedArray(WeChatSingleHeadIconResultInfo.CREATOR));
        }

        @Override
        public WeChatHeadIconResult[] newArray(int size) {
            return new WeChatHeadIconResult[size];
        }
    };
}
