/*
 * An Android Service that creates a ProxyBinder in onCreate, returns it from onBind and clears it
 * in onDestroy. It also offers static helpers that turn a Parcelable into raw bytes and rebuild it
 * from them through a creator.
 */
package com.tencent.tws.pipe.manager;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import qrom.component.log.QRomLog;

public class PipeMgrHandlerService extends Service {
    private static final String TAG = PipeMgrHandlerService.class.getSimpleName();
    private Binder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new ProxyBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        QRomLog.d(TAG, "onBind");
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder = null;
    }

    /**
     * Writes p into a pooled Parcel, takes its raw bytes and recycles the Parcel before returning
     * the bytes.
     */
    public static byte[] marshall(Parcelable p) {
        Parcel prl = Parcel.obtain();
        p.writeToParcel(prl, 0);
        byte[] data = prl.marshall();
        prl.recycle();
        return data;
    }

    /**
     * Loads the bytes into a pooled Parcel and rewinds it to position 0, because without the
     * rewind a following createFromParcel would start at the end. The caller must recycle the
     * returned Parcel.
     */
    public static Parcel unmarshall(byte[] data) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0); // This is extremely important!
        return parcel;
    }

    /**
     * Reverses marshall by loading the bytes into a rewound Parcel, building the object through
     * the creator and recycling the Parcel afterwards.
     */
    public static <T> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
        Parcel parcel = unmarshall(data);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

}
