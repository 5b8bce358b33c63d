package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of ITwsVersionService: the API asked for, whether the host has it, and its version there.
 */
public class ApiVersionResult implements Parcelable
{
    public static final Creator<ApiVersionResult> CREATOR = new Creator<ApiVersionResult>()
    {
        @Override
        public ApiVersionResult createFromParcel(Parcel in)
        {
            return new ApiVersionResult(in.readString(), in.readInt() != 0, in.readLong());
        }

        @Override
        public ApiVersionResult[] newArray(int size)
        {
            return new ApiVersionResult[size];
        }
    };

    public ApiVersionResult(String apiName, boolean apiExist, long apiVersion)
    {
        m_strApiName = apiName;
        m_bApiExist = apiExist;
        m_lApiVersion = apiVersion;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(m_strApiName);
        dest.writeInt(m_bApiExist ? 1 : 0);
        dest.writeLong(m_lApiVersion);
    }

    public String apiName()
    {
        return m_strApiName;
    }

    public boolean apiExist()
    {
        return m_bApiExist;
    }

    public long apiVersion()
    {
        return m_lApiVersion;
    }

    private String m_strApiName;
    private boolean m_bApiExist;
    private long m_lApiVersion;
}
