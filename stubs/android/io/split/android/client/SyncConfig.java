/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

import java.util.ArrayList;
import java.util.List;

/** Which flags the client keeps (none given: all). */
public class SyncConfig {
    private final List<SplitFilter> filters;

    private SyncConfig(List<SplitFilter> filters) { this.filters = filters; }

    public List<SplitFilter> getFilters() { return filters; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<SplitFilter> filters = new ArrayList<>();

        public Builder addSplitFilter(SplitFilter filter) {
            if (filter == null) throw new IllegalArgumentException("Filter can't be null");
            filters.add(filter);
            return this;
        }

        public SyncConfig build() { return new SyncConfig(new ArrayList<>(filters)); }
    }
}
