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

    /** The remaining settings as the app's settings provider passes them, in its order (kept, not acted on here). */
    private final Object[] settings;

    private SplitClientConfig(Builder b) {
        this.splits = new HashMap<>(b.splits);
        this.syncConfig = b.syncConfig;
        this.impressionsMode = b.impressionsMode;
        this.settings = new Object[0];
    }

    /**
     * All settings at once, as app.providers.ServiceProvider builds them: periods, queue sizes and
     * timeouts, the host name and IP placeholders, the proxy (null for none), the background sync
     * period and switches, then the sync config and impressions mode. No flags are stored.
     */
    public SplitClientConfig(int period1, int period2, int period3, int queueSize, long chunkSize, int period4,
                             int timeout1, int timeout2, int timeout3, boolean switch1, String hostName, String ip,
                             proxy.ProxyConfig proxy, int eventsQueueSize, int eventsPerPush, long flushInterval,
                             boolean switch2, long backgroundSyncPeriod, boolean switch3, boolean switch4, boolean switch5,
                             SyncConfig syncConfig, ImpressionsMode impressionsMode) {
        this.splits = new HashMap<>();
        this.syncConfig = syncConfig == null ? SyncConfig.builder().build() : syncConfig;
        this.impressionsMode = impressionsMode == null ? ImpressionsMode.OPTIMIZED : impressionsMode;
        this.settings = new Object[] {period1, period2, period3, queueSize, chunkSize, period4, timeout1, timeout2,
                timeout3, switch1, hostName, ip, proxy, eventsQueueSize, eventsPerPush, flushInterval, switch2,
                backgroundSyncPeriod, switch3, switch4, switch5};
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
