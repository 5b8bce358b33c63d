package com.alvalin.future;

/**
 * A future already failed, under the name SmartBle calls.
 */
public class Futures {

    public static <T> Future<T> failed(Throwable error) {
        return a_2.a(error);
    }
}
