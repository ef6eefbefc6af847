/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package configsdk;

/** Receives the config SDK's events. */
public abstract class EventLogger {
    public abstract void logEvent(String event);
}
