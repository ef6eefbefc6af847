/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package sync;

/** Whether the sync state listener was registered already. */
public final class SyncFlags {
    public static volatile boolean listenerRegistered;

    private SyncFlags() { }
}
