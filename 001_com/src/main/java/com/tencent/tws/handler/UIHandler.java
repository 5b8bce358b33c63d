/*
 * Handler bound to the main looper whatever thread creates it, relaying each message to a callback
 * held only by a weak reference.
 */
package com.tencent.tws.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.util.PreCondition;

import java.lang.ref.WeakReference;

public final class UIHandler<T extends Handler.Callback> extends Handler {
    private WeakReference<T> callbackRef;

    public UIHandler(T callback) {
        super(Looper.getMainLooper());
        PreCondition.checkNull(callback, "UIHandler constructor param");
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = this.callbackRef.get();
        // Once the callback has been garbage-collected, messages still queued are dropped
        // silently.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
