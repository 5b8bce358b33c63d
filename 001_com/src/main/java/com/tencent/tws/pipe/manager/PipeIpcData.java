/*
 * A Parcelable pair made of a RemoteInfo and a method name string. writeToParcel writes method
 * first and then remoteInfo, and the Parcel constructor reads them back in that same order, so
 * both sides must change together.
 */
package com.tencent.tws.pipe.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tws.pipe.manager.Rpc.RemoteInfo;

import qrom.component.log.QRomLog;

public class PipeIpcData implements Parcelable {

    public RemoteInfo remoteInfo;
    public String method;

    public PipeIpcData(Parcel in) {
        method = in.readString();
        // RemoteInfo's class loader is passed so that the nested parcelable's class can be
        // resolved.
        remoteInfo = in.readParcelable(RemoteInfo.class.getClassLoader());
    }

    public PipeIpcData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        // remoteInfo must be non-null here, because an instance built with the no-arg constructor
        // leaves it null and toString calls it directly.
        sBuilder.append(remoteInfo.toString()).append(",").append(method);
        return sBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeParcelable(remoteInfo, flags);
    }

    public static final Creator<PipeIpcData> CREATOR = new Creator<PipeIpcData>() {
        @Override
        public PipeIpcData createFromParcel(Parcel in) {
            QRomLog.d("main", "服务端PipeIpcData被反序列化");
            return new PipeIpcData(in);
        }

        @Override
        public PipeIpcData[] newArray(int size) {
            return new PipeIpcData[size];
        }
    };
}
