/*
 * A string result with a code and a type. The type starts at TYPE_ERROR unless the three-argument
 * constructor sets it.
 */
package com.tencent.mobileqq.openapi.sdk;

public class QQStringResult {
    public static final int TYPE_ERROR = 100;
    public int rsCode;
    public String rsString;
    public int type = 100;

    public QQStringResult(int type2, int rsCode2, String rsString2) {
        this.type = type2;
        this.rsCode = rsCode2;
        this.rsString = rsString2;
    }

    /**
     * This constructor leaves type at its default, TYPE_ERROR (100).
     */
    public QQStringResult(int rsCode2, String rsString2) {
        this.rsCode = rsCode2;
        this.rsString = rsString2;
    }
}
