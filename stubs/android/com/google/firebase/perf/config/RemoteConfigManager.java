/* Stand-in for Firebase Performance Monitoring's RemoteConfigManager (firebase-perf is not on Maven Central): only the members this app calls, written from its callers. */
package com.google.firebase.perf.config;

/** Keeps the outcome of the last remote-config fetch the performance monitor asked for. */
public class RemoteConfigManager {
    private boolean activated;
    private Exception lastFailure;

    /** A fetch that failed: the manager keeps the values it has and remembers why. */
    public static void handleFetchFailure(RemoteConfigManager manager, Exception e) {
        manager.lastFailure = e;
    }

    /** A fetch that succeeded: whether it activated new values. */
    public static void handleFetchSuccess(RemoteConfigManager manager, Boolean activated) {
        manager.activated = Boolean.TRUE.equals(activated);
        manager.lastFailure = null;
    }
}
