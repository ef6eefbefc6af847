/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package profile;

/** The profile the app runs with, once set. */
public final class GlobalProfile {
    private static volatile SyncProfile current;

    private GlobalProfile() { }

    public static void init(SyncProfile profile) { current = profile; }

    public static SyncProfile get() { return current; }
}
