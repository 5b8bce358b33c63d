/*
 * Parcelable request sent to the service, holding an app session id, the caller's package name, a
 * task type and a string payload. writeToParcel emits a long, a string, an int and a string, and
 * CREATOR reads the same sequence straight into the public constructor.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class LBSRequestPackage implements Parcelable {
    public long mAPPSession;    // app生成时id，区分app交互过程
    public String mPackageName;
    /**
     * Expected to be WEATHER_TASK (1) or LOCATION_TASK (2); no code here checks the value.
     */
    public int mType;           // WEATHER_TASK or LOCATION_TASK
    public String mData;


    /**
     * These are plain accessors over the public fields, so calling a setter has the same effect as
     * assigning the field directly.
     */
    public void setSessionId(long session) { mAPPSession = session;  }
    public long getSessionId() { return mAPPSession; }
    public void setPackageName(String name) { mPackageName = name;  }
    public String getPackageName() { return mPackageName; }
    public void setType(int type) { mType = type;  }
    public int getType() { return mType; }
    public void setData(String data) { mData = data;  }
    public String getData() { return mData; }
    public static final int WEATHER_TASK = 1;
    public static final int LOCATION_TASK = 2;
    public static final Creator<LBSRequestPackage> CREATOR = new Creator<LBSRequestPackage>() {
        @Override
        public LBSRequestPackage createFromParcel(Parcel source) {
            if(source == null){
                Log.d("HttpPackage", "error may happen");
            }
            // Java evaluates arguments left to right, so the four reads run in the order
            // writeToParcel wrote them; moving one argument would shift every read.
            return new LBSRequestPackage(source.readLong(), source.readString(), source.readInt(), source.readString());
        }

        @Override
        public LBSRequestPackage[] newArray(int size) {
            return new LBSRequestPackage[size];
        }
    };
    public LBSRequestPackage(long sessionId, String packageName, int type, String data) {
        mAPPSession = sessionId;
        mPackageName = packageName;
        mType = type;
        mData = data;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mAPPSession);
        dest.writeString(mPackageName);
        dest.writeInt(mType);
        dest.writeString(mData);
    }
}
