/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

import io.split.android.client.service.impressions.ImpressionsMode;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's settings. Here (no Split servers) it also carries the flags themselves: treatment
 * and optional configuration per flag name.
 */
public class SplitClientConfig {
    private final Map<String, SplitResult> splits;
    private final SyncConfig syncConfig;
    private final ImpressionsMode impressionsMode;

    private SplitClientConfig(Builder b) {
        this.splits = new HashMap<>(b.splits);
        this.syncConfig = b.syncConfig;
        this.impressionsMode = b.impressionsMode;
    }

    public Map<String, SplitResult> splits() { return splits; }
    public SyncConfig syncConfig() { return syncConfig; }
    public ImpressionsMode impressionsMode() { return impressionsMode; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<String, SplitResult> splits = new HashMap<>();
        private SyncConfig syncConfig = SyncConfig.builder().build();
        private ImpressionsMode impressionsMode = ImpressionsMode.OPTIMIZED;

        /** Stores a flag's treatment and its configuration (null for none). */
        public Builder split(String name, String treatment, String config) {
            splits.put(name, new SplitResult(treatment, config));
            return this;
        }

        public Builder syncConfig(SyncConfig syncConfig) { this.syncConfig = syncConfig; return this; }
        public Builder impressionsMode(ImpressionsMode mode) { this.impressionsMode = mode; return this; }

        public SplitClientConfig build() { return new SplitClientConfig(this); }
    }
}
