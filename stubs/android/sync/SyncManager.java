/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package sync;

import user.MixpanelConfig;
import user.UserChangeListener;

/** Owns the sync client; a user change reconnects it for the new user, a logout disconnects it. */
public class SyncManager implements UserChangeListener {
    private static final SyncManager INSTANCE = new SyncManager();

    public volatile SyncClient syncClient;

    public static SyncManager getInstance() { return INSTANCE; }

    @Override public void onUserLogin(MixpanelConfig user) { if (syncClient != null) syncClient.connect(); }

    @Override public void onUserLogout() { if (syncClient != null) syncClient.disconnect(); }

    @Override public void onUserChanged(MixpanelConfig user) {
        if (syncClient != null) {
            syncClient.disconnect();
            syncClient.connect();
        }
    }
}
