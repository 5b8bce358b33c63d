/*
 * Holds a timeout and a method id, both -1 until set.
 */
package com.tencent.tws.pipe.sdk;

public class BinderSeqModel {
    public long timeOut = -1L;//超时时间
    public int methodId = -1;
}
