/* Stand-in for the Alipay+ config SDK (com.alipay.plus.android.config.sdk, not on Maven Central): the sync side of the config store, as AmcsManager registers its callbacks on it. Only the members this app calls, written from its callers. */
package com.alipay.plus.android.config.sdk;

import com.alibaba.fastjson.JSONObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The config store's sync link: the bridge (null until a sync service is attached) and what a push does. */
public class ConfigSyncContext {
    /** Told of a message pushed for a business topic. */
    public interface BizCallback {
        void onReceive(String biz, String data);
    }

    /** The sync service's topics and the callback of each. */
    public static final class SyncService {
        private final Map<String, BizCallback> topics = new ConcurrentHashMap<>();

        public void registerBiz(String biz, BizCallback callback) { topics.put(biz, callback); }

        /** A message pushed for a topic: the topic's callback gets it; false when none is registered. */
        public boolean push(String biz, String data) {
            BizCallback callback = topics.get(biz);
            if (callback == null) return false;
            callback.onReceive(biz, data);
            return true;
        }
    }

    public static final class SyncBridge {
        public final SyncService syncService = new SyncService();
    }

    private final ConfigMerger store;
    public volatile SyncBridge syncBridge;

    ConfigSyncContext(ConfigMerger store) { this.store = store; }

    /** A pushed config: each key of the JSON object is a section the server now holds; then a refresh. A malformed push is dropped. */
    public void apply(String data) {
        JSONObject pushed;
        try {
            pushed = JSONObject.parseObject(data);
        } catch (RuntimeException malformed) {
            return;
        }
        if (pushed == null) return;
        for (String section : pushed.keySet()) store.publish(section, pushed.getString(section));
        store.q();
    }
}
