/* Stand-in for the Alipay+ config SDK (com.alipay.plus.android.config.sdk, not on Maven Central): the app's remote config (AMCS) as sections of JSON; what the config server holds is published to it, and a refresh takes it into the sections the app reads. Only the members this app calls, written from its callers. */
package com.alipay.plus.android.config.sdk;

import com.alibaba.fastjson.JSONObject;
import java.util.HashMap;
import java.util.Map;

/** The config store: the sections the app reads (a), the version of the last refresh (b). */
public class ConfigMerger {
    /** Whether the SDK was given its context. */
    public static final class State {
        volatile boolean initialized;

        public boolean isInitialized() { return initialized; }
    }

    public final State a = new State();
    public volatile long b;
    /** Whether config pushes over sync are taken (set when a sync service is attached). */
    public volatile boolean m;
    /** The store's sync link. */
    public final ConfigSyncContext j = new ConfigSyncContext(this);
    private final Map<String, JSONObject> sections = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();

    /** The section as last refreshed, or null when the app has none yet. */
    public synchronized JSONObject h(String section) { return sections.get(section); }

    public JSONObject getConfig(String section) { return h(section); }

    /** Takes the context: from now on the SDK counts as initialized. */
    public void o(Object configContext) { a.initialized = true; }

    /** Refresh: takes what the config server holds; a section that is not a JSON object is not taken, one it no longer holds is dropped. */
    public synchronized void q() {
        sections.keySet().retainAll(server.keySet());
        for (Map.Entry<String, String> e : server.entrySet()) {
            try {
                JSONObject parsed = JSONObject.parseObject(e.getValue());
                if (parsed != null) sections.put(e.getKey(), parsed);
            } catch (RuntimeException malformed) {
                // keeps what the app had
            }
        }
        b = System.currentTimeMillis();
    }

    /** What the config server holds for a section (JSON text; null: it no longer holds it), taken at the next refresh. */
    public synchronized void publish(String section, String json) {
        if (json == null) server.remove(section); else server.put(section, json);
    }
}
