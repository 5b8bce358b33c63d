package com.tencent.tws.phoneside.notification.management.data.source;

import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import java.util.Comparator;

/**
 * Compares with each comparator in turn; the first one that tells the items apart decides.
 */
class CompositeComparator implements Comparator<AppNotificationInfo> {
    private final Comparator<AppNotificationInfo>[] comparators;

    CompositeComparator(Comparator<AppNotificationInfo>... comparators) {
        this.comparators = comparators;
    }

    @Override
    public int compare(AppNotificationInfo lhs, AppNotificationInfo rhs) {
        for (Comparator<AppNotificationInfo> comparator : comparators) {
            int ret = comparator.compare(lhs, rhs);
            if (ret != 0) {
                return ret;
            }
        }
        return 0;
    }
}
