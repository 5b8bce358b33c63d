/*
 * Holds one process-wide token-invalid callback in a static field; regist overwrites it, and get
 * returns null until something registers.
 */
package com.alvalin.http.httpserver;

public class HttpServiceChecker {
    private static HttpServiceChecker.IServerErrChecker sChecker = null;

    public static HttpServiceChecker.IServerErrChecker get() {
        return sChecker;
    }

    public static void regist(HttpServiceChecker.IServerErrChecker checker) {
        sChecker = checker;
    }

    public static interface IServerErrChecker {
        void onTokenInvalid();
    }
}
