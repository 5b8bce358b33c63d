package com.alvalin.future;

/**
 * Turns the value of a resolved future into the next future to wait for.
 */
public interface FlatMapCallback<T, R> {
    Future<R> onResult(T result);
}
