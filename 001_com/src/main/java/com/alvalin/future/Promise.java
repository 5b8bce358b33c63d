package com.alvalin.future;

import android.os.Handler;
import android.os.Looper;

/**
 * The writing side of a {@link Future}: settles it once, with a value or an error. Later calls
 * are ignored.
 */
public class Promise<T> {

    private static Handler sMainHandler;

    private final Future<T> mFuture = new Future<T>();

    /**
     * Callbacks are delivered on this looper from then on; without one they run on the thread
     * that settles the future.
     */
    public static void setMainLooper(Looper looper) {
        sMainHandler = looper == null ? null : new Handler(looper);
    }

    static void deliver(Runnable runnable) {
        Handler handler = sMainHandler;
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public Future<T> getFuture() {
        return mFuture;
    }

    public void resolve(T result) {
        mFuture.settle(result, null);
    }

    public void reject(Throwable error) {
        mFuture.settle(null, error == null ? new RuntimeException("rejected") : error);
    }
}
