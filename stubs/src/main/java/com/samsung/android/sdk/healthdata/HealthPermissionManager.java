// Stands in for Samsung Health's HealthPermissionManager (com.samsung.android.sdk.healthdata): with no connected store it refuses, as the SDK does.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String mDataType;
        private final PermissionType mPermissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            mDataType = dataType;
            mPermissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PermissionKey && ((PermissionKey) o).mDataType.equals(mDataType)
                    && ((PermissionKey) o).mPermissionType == mPermissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mDataType, mPermissionType);
        }
    }

    public interface PermissionResult {
        Map<PermissionKey, Boolean> getResultMap();
    }

    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        throw HealthDataStore.notConnected();
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        throw HealthDataStore.notConnected();
    }
}
