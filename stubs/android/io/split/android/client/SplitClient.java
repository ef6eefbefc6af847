/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

import android.os.Handler;
import android.os.Looper;
import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers flags for one key from the stored flags of its config: a flag not stored, or left out by
 * the sync filters, is "control". The flags are local, so the client is ready at once: SDK_READY
 * and SDK_READY_FROM_CACHE tasks run when registered, SDK_READY_TIMED_OUT never fires.
 */
public class SplitClient {
    public static final String CONTROL = "control";

    /** The flags the Split servers hold, which every client answers a flag its config does not store from. */
    private static final Map<String, SplitResult> PUBLISHED = new ConcurrentHashMap<>();

    /** Puts a flag on the (stand-in) Split servers: its treatment and configuration (null for none). */
    public static void publish(String split, String treatment, String config) { PUBLISHED.put(split, new SplitResult(treatment, config)); }

    /** Takes every published flag off the servers again. */
    public static void unpublishAll() { PUBLISHED.clear(); }

    private final String key;
    private final SplitClientConfig config;
    private boolean destroyed;

    SplitClient(String key, SplitClientConfig config) {
        this.key = key;
        this.config = config;
    }

    public String getKey() { return key; }

    public boolean isReady() { return !destroyed; }

    public String getTreatment(String split) { return getTreatmentWithConfig(split, Collections.emptyMap()).treatment(); }

    public String getTreatment(String split, Map<String, Object> attributes) {
        return getTreatmentWithConfig(split, attributes).treatment();
    }

    public SplitResult getTreatmentWithConfig(String split, Map<String, Object> attributes) {
        SplitResult stored = destroyed || split == null || !kept(split) ? null : config.splits().getOrDefault(split, PUBLISHED.get(split));
        return stored == null ? new SplitResult(CONTROL, null) : stored;
    }

    private boolean kept(String split) {
        if (config.syncConfig() == null || config.syncConfig().getFilters().isEmpty()) return true;
        for (SplitFilter f : config.syncConfig().getFilters()) if (f.accepts(split)) return true;
        return false;
    }

    public void on(SplitEvent event, SplitEventTask task) {
        if (task == null || destroyed || event == SplitEvent.SDK_READY_TIMED_OUT || event == SplitEvent.SDK_UPDATE) return;
        task.onPostExecution(this);
        new Handler(Looper.getMainLooper()).post(() -> task.onPostExecutionView(this));
    }

    public void destroy() { destroyed = true; }
}
