// Stands in for Samsung Health's HealthDataService (com.samsung.android.sdk.healthdata).
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {
    public void initialize(Context context) {
    }
}
