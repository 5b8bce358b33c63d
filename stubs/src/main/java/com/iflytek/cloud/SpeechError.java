// Stands in for iFlytek's SpeechError (com.iflytek.cloud).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    @Override
    public String toString() {
        return getErrorDescription() + ".(错误码:" + mErrorCode + ")";
    }
}
