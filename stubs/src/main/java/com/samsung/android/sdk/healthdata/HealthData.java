// Stands in for Samsung Health's HealthData (com.samsung.android.sdk.healthdata): one row of values by property name.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

public class HealthData {
    private final Map<String, Object> mValues = new HashMap<>();

    public int getInt(String key) {
        Object v = mValues.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public String getString(String key) {
        Object v = mValues.get(key);
        return v == null ? null : v.toString();
    }

    public byte[] getBlob(String key) {
        return (byte[]) mValues.get(key);
    }
}
