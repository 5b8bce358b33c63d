package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of registering an app for TWS auth, broadcast to that app.
 */
public class TwsAuthRegAppResultInfo implements Parcelable
{
    public static final Creator<TwsAuthRegAppResultInfo> CREATOR = new Creator<TwsAuthRegAppResultInfo>()
    {
        @Override
        public TwsAuthRegAppResultInfo createFromParcel(Parcel in)
        {
            return new TwsAuthRegAppResultInfo(in.readInt(), in.readLong(), in.readLong(), in.readString());
        }

        @Override
        public TwsAuthRegAppResultInfo[] newArray(int size)
        {
            return new TwsAuthRegAppResultInfo[size];
        }
    };

    public TwsAuthRegAppResultInfo(int result, long apiPerms, long reqIdRespondsTo, String pkgName)
    {
        m_nResult = result;
        m_lApiPerms = apiPerms;
        m_lReqIdRespondsTo = reqIdRespondsTo;
        m_strPkgName = pkgName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(m_nResult);
        dest.writeLong(m_lApiPerms);
        dest.writeLong(m_lReqIdRespondsTo);
        dest.writeString(m_strPkgName);
    }

    private int m_nResult;
    private long m_lApiPerms;
    private long m_lReqIdRespondsTo;
    private String m_strPkgName;
}
