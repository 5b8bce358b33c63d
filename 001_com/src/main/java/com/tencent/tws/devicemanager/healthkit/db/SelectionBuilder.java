/*
 * Collects SQL WHERE fragments one by one and joins them into a single selection string through
 * DbQueryUtils.concatenateClauses. addClause returns the builder so calls can be chained, and
 * build reads the collected fragments at the end.
 */
package com.tencent.tws.devicemanager.healthkit.db;

import android.text.TextUtils;

import com.tencent.tws.util.DbQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionBuilder {

    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    private final List<String> mWhereClauses = new ArrayList<>();

    public SelectionBuilder(String where) {
        addClause(where);
    }

    public SelectionBuilder addClause(final String where) {
        // Null or empty fragments are dropped, so they never reach the join.
        if (!TextUtils.isEmpty(where)) {
            mWhereClauses.add(where);
        }
        return this;
    }

    /**
     * Returns null when no clause was kept, which Android query methods treat as no WHERE filter.
     * For example, new SelectionBuilder("").build() is null.
     */
    public String build() {
        return (mWhereClauses.size() == 0) ? null : DbQueryUtils.concatenateClauses(mWhereClauses
                .toArray(EMPTY_STRING_ARRAY));
    }
}
