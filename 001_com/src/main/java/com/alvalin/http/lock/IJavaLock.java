package com.alvalin.http.lock;

/**
 * Lock contract: lock takes a millisecond value, and unlock releases it.
 */
public interface IJavaLock {
    /**
     * 进入锁
     * @param ms
     */
    public void lock(long ms);

    /**
     * 释放锁
     */
    public void unlock();
}
