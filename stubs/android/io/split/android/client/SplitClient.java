/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config, then from the device's flag store (what the SDK has synced from the flag service: shared preferences "split_flags", a flag's treatment under its name and its configuration under name + "@config"); only the members this app calls, written from its callers. */
package io.split.android.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;
import java.util.Collections;
import java.util.Map;

/**
 * Answers flags for one key from the stored flags of its config: a flag not stored, or left out by
 * the sync filters, is "control". The flags are local, so the client is ready at once: SDK_READY
 * and SDK_READY_FROM_CACHE tasks run when registered, SDK_READY_TIMED_OUT never fires.
 */
public class SplitClient {
    public static final String CONTROL = "control";

    private final String key;
    private final SplitClientConfig config;
    private final SharedPreferences synced;
    private boolean destroyed;

    SplitClient(String key, SplitClientConfig config, Context context) {
        this.key = key;
        this.config = config;
        this.synced = context == null ? null : context.getApplicationContext().getSharedPreferences("split_flags", Context.MODE_PRIVATE);
    }

    public String getKey() { return key; }

    public boolean isReady() { return !destroyed; }

    public String getTreatment(String split) { return getTreatmentWithConfig(split, Collections.emptyMap()).treatment(); }

    public String getTreatment(String split, Map<String, Object> attributes) {
        return getTreatmentWithConfig(split, attributes).treatment();
    }

    /**
     * The attributes are ignored here, while the Split SDK matches them against each flag's
     * targeting rules.
     */
    public SplitResult getTreatmentWithConfig(String split, Map<String, Object> attributes) {
        SplitResult stored = destroyed || split == null || !kept(split) ? null : config.splits().get(split);
        if (stored == null && !destroyed && split != null && kept(split) && synced != null && synced.contains(split)) {
            stored = new SplitResult(synced.getString(split, CONTROL), synced.getString(split + "@config", null));
        }
        return stored == null ? new SplitResult(CONTROL, null) : stored;
    }

    private boolean kept(String split) {
        if (config.syncConfig() == null || config.syncConfig().getFilters().isEmpty()) return true;
        for (SplitFilter f : config.syncConfig().getFilters()) if (f.accepts(split)) return true;
        return false;
    }

    public void on(SplitEvent event, SplitEventTask task) {
        // Unlike the Split SDK, SDK_UPDATE tasks are dropped here, so they never run when the
        // flags change.
        if (task == null || destroyed || event == SplitEvent.SDK_READY_TIMED_OUT || event == SplitEvent.SDK_UPDATE) return;
        task.onPostExecution(this);
        new Handler(Looper.getMainLooper()).post(() -> task.onPostExecutionView(this));
    }

    public void destroy() { destroyed = true; }
}
