package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an IWeChatApiService call answers at once: an error type (0 sent, 1 unknown caller,
 * 2 send failed, 3 voice file too large, 4 voice file unreadable, 7 WeChat not supported) and the
 * request id its later result will carry (-1 when nothing was sent).
 */
public class WeChatApiResult implements Parcelable {

    private int m_nErrType;

    private long m_lReqId;

    public WeChatApiResult(int errType, long reqId) {
        m_nErrType = errType;
        m_lReqId = reqId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_nErrType);
        dest.writeLong(m_lReqId);
    }

    public static final Creator<WeChatApiResult> CREATOR = new Creator<WeChatApiResult>() {
        @Override
        public WeChatApiResult createFromParcel(Parcel source) {
            return new WeChatApiResult(source.readInt(), source.readLong());
        }

        @Override
        public WeChatApiResult[] newArray(int size) {
            return new WeChatApiResult[size];
        }
    };
}
