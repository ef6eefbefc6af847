/* Stand-in for Firebase Analytics' connector (not served): the analytics hook the crash reporter logs its events through. */
package analytics;

import android.os.Bundle;

public interface AnalyticsConnector {
    /** Logs one analytics event named name from the given origin. */
    void logEvent(String origin, String name, Bundle params);
}
