/*
 * Plain holders that pair a result code with its payload. One holds a registration result with a
 * session key and the current uin; the other holds a string. Fields are public and set only by the
 * constructors.
 */
package com.tencent.mobileqq.openapi.sdk;

public class QQResult {
    public static final class QQRegResult {
        public String currentUin;
        public long newSessionKey;
        public int rsCode;

        public QQRegResult(int rsCode2, long newSessionKey2, String currentUin2) {
            this.rsCode = rsCode2;
            this.newSessionKey = newSessionKey2;
            this.currentUin = currentUin2;
        }
    }

    public static final class QQStringResult {
        public int rsCode;
        public String rsString;

        public QQStringResult(int rsCode2, String rsString2) {
            this.rsCode = rsCode2;
            this.rsString = rsString2;
        }
    }
}
