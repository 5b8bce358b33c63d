package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an ITwsAuthService call answers at once: 0 sent, 1 unknown caller; and the request id the
 * later "Action.Tws.AuthRegAppResult" broadcast will carry (-1 when nothing was sent).
 */
public class TwsAuthApiResult implements Parcelable {

    private int m_nErrType;

    private long m_lReqId;

    public TwsAuthApiResult(int errType, long reqId) {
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

    public static final Creator<TwsAuthApiResult> CREATOR = new Creator<TwsAuthApiResult>() {
        @Override
        public TwsAuthApiResult createFromParcel(Parcel source) {
            return new TwsAuthApiResult(source.readInt(), source.readLong());
        }

        @Override
        public TwsAuthApiResult[] newArray(int size) {
            return new TwsAuthApiResult[size];
        }
    };
}
