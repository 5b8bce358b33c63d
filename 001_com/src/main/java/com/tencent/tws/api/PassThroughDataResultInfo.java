/*
 * Carries the outcome of one pass-through send across processes: the request id it answers and a
 * result code from the constants below. CREATOR rebuilds it from a Parcel through the private
 * constructor, and the manager's result receiver reads the id back to find the waiting listener.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PassThroughDataResultInfo implements Parcelable
{
    /**
     * Zero means success and every other code names a failure; SendDataTask reports
     * FAIL_WITH_NETWORK itself when the service hands back no positive request id.
     */
    public final static int SUC = 0;
    public final static int FAIL_WITH_NO_RECEIVER = 1;
    public final static int FAIL_WITH_NETWORK = 2;
    public final static int FAIL_WITH_API_NO_COMPATIBLE = 3;
    public final static int FAIL_WITH_REG_APP_NOT_INSTALLED = 4;
    public final static int FAIL_WITH_REG_APP_SIGNATURE_NO_EQUAL_SEND_APP = 5;

    public static final Creator<PassThroughDataResultInfo> CREATOR = new Creator<PassThroughDataResultInfo>()
    {
        @Override
        public PassThroughDataResultInfo createFromParcel(Parcel in)
        {
            return new PassThroughDataResultInfo(in);
        }

        @Override
        public PassThroughDataResultInfo[] newArray(int size)
        {
            return new PassThroughDataResultInfo[size];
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
        // Writes the long id before the int code; the private Parcel constructor reads in that
        // same order, so the two must change together.
        dest.writeLong(m_lReqIdRepondsTo);
        dest.writeInt(m_nResult);
    }

    public PassThroughDataResultInfo(long reqIdRespondsTo, int result)
    {
        m_lReqIdRepondsTo = reqIdRespondsTo;
        m_nResult = result;
    }

    public long reqIdRespondTo()
    {
        return m_lReqIdRepondsTo;
    }

    public int errCode()
    {
        return m_nResult;
    }

    private long m_lReqIdRepondsTo;
    private int m_nResult;

    private PassThroughDataResultInfo(Parcel in)
    {
        m_lReqIdRepondsTo = in.readLong();
        m_nResult = in.readInt();
    }

}
