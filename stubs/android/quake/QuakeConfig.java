/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package quake;

/** The RPC layer's settings: where it loads config sections from. */
public final class QuakeConfig {
    public static final QuakeConfig instance = new QuakeConfig();

    public volatile ConfigQuakeLoader loader;

    private QuakeConfig() { }
}
