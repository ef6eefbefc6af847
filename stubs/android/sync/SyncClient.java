/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package sync;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import listener.BaseErrorListener;

/**
 * The sync (long-connection) client. No sync server can be had on this machine: connect() with settings
 * tells the listeners the connection resumed; without settings it reports the error.
 */
public class SyncClient {
    private static final SyncClient INSTANCE = new SyncClient();

    private final List<BaseErrorListener> listeners = new CopyOnWriteArrayList<>();
    private volatile SyncConfig config;
    private volatile boolean connected;

    public static SyncClient getInstance() { return INSTANCE; }

    public void init(Context context, SyncConfig config) { this.config = config; }

    public void addListener(BaseErrorListener listener) { listeners.add(listener); }

    public void connect() {
        if (config == null) {
            for (BaseErrorListener l : listeners) l.reportError("sync client not initialized");
            return;
        }
        if (connected) return;
        connected = true;
        for (BaseErrorListener l : listeners) {
            l.resetLastError();
            l.onResume();
        }
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        for (BaseErrorListener l : listeners) l.onPause();
    }

    public boolean isConnected() { return connected; }
}
