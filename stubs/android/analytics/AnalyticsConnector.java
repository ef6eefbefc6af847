/* Stand-in for Firebase Analytics' connector (not served; oc.a_2 in the app): the analytics hook the crash reporter logs
   its events through and listens on for the events analytics logs. */
package analytics;

import android.os.Bundle;

public interface AnalyticsConnector {
    /** Logs one analytics event named name from the given origin. */
    void logEvent(String origin, String name, Bundle params);

    /**
     * Registers listener for the events of origin (the app's name for registerAnalyticsConnectorListener); the
     * registration handle, or null when that origin cannot be listened on.
     */
    Object d(String origin, EventListener listener);

    /** Told of each analytics event logged, by name with its parameters. */
    interface EventListener {
        void onEvent(String name, Bundle params);
    }
}
