package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of unregistering from WeChat messages (Action.Tws.WeChatUnRegRecvMsgResult): 0 ok, 1 error.
 */
public class UnRegRecvWeChatMsgResultInfo implements Parcelable {

    private long m_lReqIdRespondsTo;

    private int m_nErrCode;

    public UnRegRecvWeChatMsgResultInfo(long reqIdRespondsTo, int errCode) {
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

    public static final Creator<UnRegRecvWeChatMsgResultInfo> CREATOR = new Creator<UnRegRecvWeChatMsgResultInfo>() {
        @Override
        public UnRegRecvWeChatMsgResultInfo createFromParcel(Parcel source) {
            return new UnRegRecvWeChatMsgResultInfo(source.readLong(), source.readInt());
        }

        @Override
        public UnRegRecvWeChatMsgResultInfo[] newArray(int size) {
            return new UnRegRecvWeChatMsgResultInfo[size];
        }
    };
}
