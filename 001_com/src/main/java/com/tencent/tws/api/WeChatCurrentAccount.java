package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat account signed in on the phone (Action_Tws.WeChatGetCurrentAccount): 0 ok, 1 and 2
 * errors.
 */
public class WeChatCurrentAccount implements Parcelable {

    private long m_lReqIdRespondsTo;

    private int m_nErrCode;

    private String m_strCurrentAccount;

    public WeChatCurrentAccount(long reqIdRespondsTo, int errCode, String currentAccount) {
        m_lReqIdRespondsTo = reqIdRespondsTo;
        m_nErrCode = errCode;
        m_strCurrentAccount = currentAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(m_lReqIdRespondsTo);
        dest.writeInt(m_nErrCode);
        dest.writeString(m_strCurrentAccount);
    }

    public static final Creator<WeChatCurrentAccount> CREATOR = new Creator<WeChatCurrentAccount>() {
        @Override
        public WeChatCurrentAccount createFromParcel(Parcel source) {
            return new WeChatCurrentAccount(source.readLong(), source.readInt(), source.readString());
        }

        @Override
        public WeChatCurrentAccount[] newArray(int size) {
            return new WeChatCurrentAccount[size];
        }
    };
}
