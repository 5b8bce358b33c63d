// Stands in for Samsung Health's HealthDataResolver (com.samsung.android.sdk.healthdata): requests are built as usual; with no connected store, running one throws, as the SDK does.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

public class HealthDataResolver {
    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest request) {
        throw HealthDataStore.notConnected();
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        throw HealthDataStore.notConnected();
    }

    public enum SortOrder {
        ASC, DESC
    }

    public static class Filter {
        public static Filter eq(String property, Object value) {
            return new Filter();
        }

        public static Filter and(Filter first, Filter... more) {
            return new Filter();
        }
    }

    /** Rows of a result; empty, since no store answers here. */
    public static class Result implements Iterable<HealthData> {
        @Override
        public Iterator<HealthData> iterator() {
            return Collections.<HealthData>emptyList().iterator();
        }

        public void close() {
        }
    }

    public static class AggregateResult extends Result {
    }

    public static class ReadResult extends Result {
    }

    public static class AggregateRequest {
        public enum AggregateFunction {
            SUM, MIN, MAX, AVG, COUNT
        }

        public enum TimeGroupUnit {
            MINUTELY, HOURLY, DAILY, WEEKLY, MONTHLY
        }

        public static class Builder {
            public Builder setDataType(String dataType) {
                return this;
            }

            public Builder addFunction(AggregateFunction function, String property, String alias) {
                return this;
            }

            public Builder addGroup(String property, String alias) {
                return this;
            }

            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String timeProperty, String offsetProperty, String alias) {
                return this;
            }

            public Builder setLocalTimeRange(String startProperty, String offsetProperty, long startTime, long endTime) {
                return this;
            }

            public Builder setFilter(Filter filter) {
                return this;
            }

            public Builder setSort(String alias, SortOrder order) {
                return this;
            }

            public AggregateRequest build() {
                return new AggregateRequest();
            }
        }
    }

    public static class ReadRequest {
        public static class Builder {
            public Builder setDataType(String dataType) {
                return this;
            }

            public Builder setProperties(String[] properties) {
                return this;
            }

            public Builder setFilter(Filter filter) {
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest();
            }
        }
    }
}
