package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of registering to receive WeChat messages (Action.Tws.WeChatRegRecvMsgResult): 0 ok, 1 and 2 errors.
 */
public class RegRecvWeChatMsgResultInfo implements Parcelable {

    private long m_lReqIdRespondsTo;

    private int m_nErrCode;

    public RegRecvWeChatMsgResultInfo(long reqIdRespondsTo, int errCode) {
        m_lReqIdRespondsTo = reqIdRespondsTo;
        m_nErrCode = errCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(m_lReqIdRespondsTo);
        dest.writeInt(m_nErrCode);
    }

    public static final Creator<RegRecvWeChatMsgResultInfo> CREATOR = new Creator<RegRecvWeChatMsgResultInfo>() {
        @Override
        public RegRecvWeChatMsgResultInfo createFromParcel(Parcel source) {
            return new RegRecvWeChatMsgResultInfo(source.readLong(), source.readInt());
        }

        @Override
        public RegRecvWeChatMsgResultInfo[] newArray(int size) {
            return new RegRecvWeChatMsgResultInfo[size];
        }
    };
}
