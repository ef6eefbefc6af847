/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package listener;

/** Told of the sync connection's state: resumed, paused, and the errors it meets. */
public abstract class BaseErrorListener {
    public abstract void onResume();

    public abstract void onPause();

    public abstract void reportError(String message);

    public abstract void resetLastError();
}
