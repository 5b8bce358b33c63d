package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of sending a WeChat message (Action.Tws.WeChatSendMsgResult): 0 ok, 1..4 errors, 5 unknown.
 */
public class WeChatMsgSendResultInfo implements Parcelable {

    private long m_lReqIdRespondsTo;

    private int m_nErrCode;

    public WeChatMsgSendResultInfo(long reqIdRespondsTo, int errCode) {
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

    public static final Creator<WeChatMsgSendResultInfo> CREATOR = new Creator<WeChatMsgSendResultInfo>() {
        @Override
        public WeChatMsgSendResultInfo createFromParcel(Parcel source) {
            return new WeChatMsgSendResultInfo(source.readLong(), source.readInt());
        }

        @Override
        public WeChatMsgSendResultInfo[] newArray(int size) {
            return new WeChatMsgSendResultInfo[size];
        }
    };
}
