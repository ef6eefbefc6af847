/*
 * Process-wide static slot for one holder object that passes the newest Split client settings
 * between threads.
 */
package holder;

import io.split.android.client.SplitClientConfig;

/**
 * The one shared holder of the Split client settings. The providers create it once (double-checked
 * under the class lock) and set config on every build, so the last settings built win.
 */
public final class ConfigHolder {
    /** Volatile so an instance assigned on one thread is visible to others. */
    public static volatile ConfigHolder instance;

    /**
     * Volatile, so a reader on any thread sees the last whole assignment.
     */
    public volatile SplitClientConfig config;
}
