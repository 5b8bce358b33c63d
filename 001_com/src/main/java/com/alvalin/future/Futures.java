package com.alvalin.future;

import java.util.ArrayList;
import java.util.List;

/**
 * Ready-made futures, and a future that waits for a list of them.
 */
public class Futures {

    /** A future already failed with the error. */
    public static <T> Future<T> failed(Throwable error) {
        Promise<T> promise = new Promise<T>();
        promise.reject(error);
        return promise.getFuture();
    }

    /** A future already resolved with the result. */
    public static <T> Future<T> succeeded(T result) {
        Promise<T> promise = new Promise<T>();
        promise.resolve(result);
        return promise.getFuture();
    }

    /**
     * Resolves with every value, in list order, once all resolved; rejects with the first error.
     */
    public static <T> Future<List<T>> all(final List<Future<T>> futures) {
        final Promise<List<T>> promise = new Promise<List<T>>();
        final List<T> results = new ArrayList<T>();
        for (int i = 0; i < futures.size(); i++) {
            results.add(null);
        }
        final int[] left = {futures.size()};
        if (left[0] == 0) {
            promise.resolve(results);
        }
        for (int i = 0; i < futures.size(); i++) {
            final int index = i;
            futures.get(i).success(new SuccessCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    synchronized (results) {
                        results.set(index, result);
                        left[0]--;
                        if (left[0] != 0) {
                            return;
                        }
                    }
                    promise.resolve(results);
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    promise.reject(e);
                }
            });
        }
        return promise.getFuture();
    }
}
