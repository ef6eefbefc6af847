/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package sync;

import listener.BaseErrorListener;

/** Keeps the last state the sync connection reported. */
public class SyncStateListener extends BaseErrorListener {
    public volatile boolean resumed;
    public volatile String lastError;

    @Override public void onResume() { resumed = true; }

    @Override public void onPause() { resumed = false; }

    @Override public void reportError(String message) { lastError = message; }

    @Override public void resetLastError() { lastError = null; }
}
