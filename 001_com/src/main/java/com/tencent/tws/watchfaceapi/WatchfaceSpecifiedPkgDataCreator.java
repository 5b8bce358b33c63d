/*
 * Rebuilds WatchfaceSpecifiedPkgData from a Parcel by calling its Parcel constructor, and
 * allocates typed arrays; it is installed as that class's CREATOR field.
 */
package com.tencent.tws.watchfaceapi;

import android.os.Parcel;
import android.os.Parcelable;

final class WatchfaceSpecifiedPkgDataCreator implements Parcelable.Creator<WatchfaceSpecifiedPkgData> {

    @Override
    public WatchfaceSpecifiedPkgData[] newArray(int size) {
        return new WatchfaceSpecifiedPkgData[size];
    }

    @Override
    public WatchfaceSpecifiedPkgData createFromParcel(Parcel source) {
        return new WatchfaceSpecifiedPkgData(source);
    }
    
}
