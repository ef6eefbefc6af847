/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package configsync;

import com.alipay.plus.android.config.sdk.ConfigSyncContext;

/** A config push over sync: each key of the pushed JSON object is a section the server now holds; then refresh. */
public class ConfigSyncCallback implements ConfigSyncContext.BizCallback {
    private final ConfigSyncContext.SyncBridge bridge;
    private final ConfigSyncContext context;

    public ConfigSyncCallback(ConfigSyncContext.SyncBridge bridge, ConfigSyncContext context) {
        this.bridge = bridge;
        this.context = context;
    }

    @Override public void onReceive(String biz, String data) { context.apply(data); }
}
