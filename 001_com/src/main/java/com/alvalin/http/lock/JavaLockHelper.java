/*
 * Hands each caller a new IJavaLock instance built as a SynchronLock.
 */
package com.alvalin.http.lock;

public class JavaLockHelper {
    public static IJavaLock newLock() {
        return new SynchronLock();
    }
}
