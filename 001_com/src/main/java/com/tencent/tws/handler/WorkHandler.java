/*
 * Handler that runs on its own background thread and is created only through build, which starts a
 * named HandlerThread and binds the handler to its looper. Each message goes to a weakly held
 * Callback, and the owner ends the thread with one of the two quit methods.
 */
package com.tencent.tws.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.tws.util.PreCondition;

import java.lang.ref.WeakReference;

public class WorkHandler<T extends WorkHandler.Callback> extends Handler {
    private WeakReference<T> callbackRef;
    private HandlerThread mHandlerThread;

    public static <T extends Callback> WorkHandler<Callback> build(String handlerName, T callback) {
        PreCondition.checkNull(callback, "WorkHandler build param");

        // An empty or null name falls back to the callback's class, so a callback of class
        // com.example.Foo gives the thread name WorkHandler-com.example.Foo.
        if (TextUtils.isEmpty(handlerName)) {
            handlerName = "WorkHandler-" + callback.getClass().getName();
        }
        HandlerThread handlerThread = new HandlerThread(handlerName);
        handlerThread.start();
        return new WorkHandler<>(handlerThread.getLooper(), handlerThread, callback);
    }

    private WorkHandler(Looper looper, HandlerThread handlerThread, T callback) {
        super(looper);
        mHandlerThread = handlerThread;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = callbackRef.get();
        if (callback != null) {
            callback.handleWorkMessage(msg);
        }
    }

    /**
     * quitSafely lets messages that are already due run before the looper stops, while
     * quitHandlerThread below discards every pending message.
     */
    public void quitHandlerThreadSafely() {
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
    }

    public void quitHandlerThread() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }


    public interface Callback {
        void handleWorkMessage(Message msg);
    }
}
