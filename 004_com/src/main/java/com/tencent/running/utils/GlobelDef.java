/*
 * A process-wide singleton, created lazily under a double-checked lock on a private array, that
 * keeps the first application Context and the first plugin Context passed in.
 */
package com.tencent.running.utils;

import android.content.Context;

import tws.component.log.TwsLog;

public class GlobelDef {

    private static final String TAG = "GlobelDef";

    private static GlobelDef mDef = null;
    private final static byte[] sync_context = new byte[0];
    private Context mContext = null;
    private Context pluginCxt = null;

    public static int mCount = 0;
    public static GlobelDef getInstance(){
        if(mDef == null){
            synchronized (sync_context) {
                if (mDef == null) {
                    mDef = new GlobelDef();
                }
            }
        }
        return mDef;
    }

    private GlobelDef() {

    }
    public void setContext(Context cxt){
        mCount++;
        TwsLog.d(TAG,"setContext count is:"+ mCount);
        // Later calls are counted but do not replace a stored context; getContext returns null
        // until the first call.
        if(mContext == null){
            mContext = cxt;
        }
    }

    public void setPluginContext(Context cxt){
        if(pluginCxt == null){
            pluginCxt = cxt;
        }
    }

    public Context getContext(){
        return mContext;
    }

    public Context getPluginContext(){
        return pluginCxt;
    }

    public int getCount(){
        return  mCount;
    }
}
