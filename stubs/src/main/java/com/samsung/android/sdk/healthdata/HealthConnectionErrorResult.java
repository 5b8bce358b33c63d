// Stands in for Samsung Health's HealthConnectionErrorResult (com.samsung.android.sdk.healthdata): why the store could not connect.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int mErrorCode;
    private final boolean mHasResolution;

    HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
        mErrorCode = errorCode;
        mHasResolution = hasResolution;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public boolean hasResolution() {
        return mHasResolution;
    }

    /** The resolution is installing Samsung Health from a store, which is not there. */
    public void resolve(Activity activity) {
    }
}
