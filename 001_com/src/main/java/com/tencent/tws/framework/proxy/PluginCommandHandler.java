/*
 * Command handler that supplies the class loader of the Context passed at construction through its
 * getClassLoader override.
 */
package com.tencent.tws.framework.proxy;

import android.content.Context;

import com.tencent.tws.framework.common.CommandHandler;

import tws.component.log.TwsLog;

public class PluginCommandHandler extends CommandHandler {
    private static final String TAG = "PluginCommandHandler";
    private Context mContext;

    public PluginCommandHandler(Context context, String handlerName) {
        super(handlerName);
        mContext = context;
    }

    @Override
    protected ClassLoader getClassLoader() {
        // With no Context there is no loader to give, so a warning is logged and null is returned
        // to the caller.
        if (mContext == null) {
            TwsLog.w(TAG, "mContext is NULL.");
            return null;
        }
        ClassLoader classLoader = mContext.getClassLoader();
        TwsLog.i(TAG, "mContext: " + mContext + ", classLoader: " + classLoader);
        return classLoader;
    }
}
