package com.alvalin.future;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous call, settled once by its {@link Promise}. Callbacks added after
 * it settled are called at once.
 */
public class Future<T> {

    private boolean mDone;
    private T mResult;
    private Throwable mError;
    private final List<SuccessCallback<T>> mSuccessCallbacks = new ArrayList<SuccessCallback<T>>();
    private final List<FailCallback> mFailCallbacks = new ArrayList<FailCallback>();

    Future() {
    }

    void settle(final T result, final Throwable error) {
        final List<SuccessCallback<T>> successCallbacks;
        final List<FailCallback> failCallbacks;
        synchronized (this) {
            if (mDone) {
                return;
            }
            mDone = true;
            mResult = result;
            mError = error;
            successCallbacks = new ArrayList<SuccessCallback<T>>(mSuccessCallbacks);
            failCallbacks = new ArrayList<FailCallback>(mFailCallbacks);
            mSuccessCallbacks.clear();
            mFailCallbacks.clear();
        }
        Promise.deliver(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    for (SuccessCallback<T> callback : successCallbacks) {
                        callback.onSuccess(result);
                    }
                } else {
                    for (FailCallback callback : failCallbacks) {
                        callback.onFail(error);
                    }
                }
            }
        });
    }

    public Future<T> success(final SuccessCallback<T> callback) {
        synchronized (this) {
            if (!mDone) {
                mSuccessCallbacks.add(callback);
                return this;
            }
        }
        if (mError == null) {
            Promise.deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(mResult);
                }
            });
        }
        return this;
    }

    public Future<T> fail(final FailCallback callback) {
        synchronized (this) {
            if (!mDone) {
                mFailCallbacks.add(callback);
                return this;
            }
        }
        if (mError != null) {
            Promise.deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(mError);
                }
            });
        }
        return this;
    }

    public <R> Future<R> map(final MapCallback<T, R> callback) {
        final Promise<R> promise = new Promise<R>();
        success(new SuccessCallback<T>() {
            @Override
            public void onSuccess(T result) {
                R mapped;
                try {
                    mapped = callback.onResult(result);
                } catch (Throwable e) {
                    promise.reject(e);
                    return;
                }
                promise.resolve(mapped);
            }
        });
        fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                promise.reject(e);
            }
        });
        return promise.getFuture();
    }

    public <R> Future<R> flatMap(final FlatMapCallback<T, R> callback) {
        final Promise<R> promise = new Promise<R>();
        success(new SuccessCallback<T>() {
            @Override
            public void onSuccess(T result) {
                Future<R> next;
                try {
                    next = callback.onResult(result);
                } catch (Throwable e) {
                    promise.reject(e);
                    return;
                }
                next.success(new SuccessCallback<R>() {
                    @Override
                    public void onSuccess(R value) {
                        promise.resolve(value);
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        promise.reject(e);
                    }
                });
            }
        });
        fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                promise.reject(e);
            }
        });
        return promise.getFuture();
    }
}
