// Stands in for Samsung Health's HealthResultHolder (com.samsung.android.sdk.healthdata).
package com.samsung.android.sdk.healthdata;

public interface HealthResultHolder<T> {
    interface ResultListener<T> {
        void onResult(T result);
    }

    void setResultListener(ResultListener<T> listener);
}
