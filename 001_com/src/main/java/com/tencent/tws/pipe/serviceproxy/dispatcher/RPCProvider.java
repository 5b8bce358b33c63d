package com.tencent.tws.pipe.serviceproxy.dispatcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.tws.framework.common.DevMgr;

/**
 * Entry of ProviderCall / PaceMessageAPI: "rpc" sends the call in the bundle to the connected
 * device and returns its answer; "getBtState" tells whether a device is connected.
 */
public class RPCProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("rpc".equals(method)) {
            return MessageDispatcher.getInstance().dispatchClientReqToRemoteServer(extras);
        }
        if ("getBtState".equals(method)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("BT_STATE", DevMgr.getInstance().connectedDev() != null);
            return bundle;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
