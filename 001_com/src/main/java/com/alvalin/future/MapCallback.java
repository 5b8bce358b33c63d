package com.alvalin.future;

/**
 * Turns the value of a resolved future into the value of the mapped one. An exception thrown here
 * rejects the mapped future.
 */
public interface MapCallback<T, R> {
    R onResult(T result);
}
