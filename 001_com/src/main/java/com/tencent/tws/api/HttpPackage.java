package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An HTTP request or its answer passed through IHttpService: the data text (request parameters,
 * or the response body / saved file path), its type and the HTTP status code.
 */
public class HttpPackage implements Parcelable
{
    public static final Creator<HttpPackage> CREATOR = new Creator<HttpPackage>()
    {
        @Override
        public HttpPackage createFromParcel(Parcel in)
        {
            HttpPackage hp = new HttpPackage();
            hp.m_strHttpData = in.readString();
            hp.m_nType = in.readInt();
            hp.m_nStatusCode = in.readInt();
            return hp;
        }

        @Override
        public HttpPackage[] newArray(int size)
        {
            return new HttpPackage[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(m_strHttpData);
        dest.writeInt(m_nType);
        dest.writeInt(m_nStatusCode);
    }

    public String getHttpData()
    {
        return m_strHttpData;
    }

    public void setHttpData(String httpData)
    {
        m_strHttpData = httpData;
    }

    public int getType()
    {
        return m_nType;
    }

    public void setType(int type)
    {
        m_nType = type;
    }

    public void setStatusCode(int statusCode)
    {
        m_nStatusCode = statusCode;
    }

    private String m_strHttpData;
    private int m_nType;
    private int m_nStatusCode;
}
