/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package applifecycle;

import sync.SyncClient;
import sync.SyncManager;

/** Connects the sync client while the app is in the foreground. */
public class SyncLifecycleListener implements AppLifecycle.Listener {
    @Override public void onForeground() {
        SyncClient client = SyncManager.getInstance().syncClient;
        if (client != null) client.connect();
    }

    @Override public void onBackground() {
        SyncClient client = SyncManager.getInstance().syncClient;
        if (client != null) client.disconnect();
    }
}
