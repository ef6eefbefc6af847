/* Stand-in for Firebase Crashlytics (not served): logs the crash reporter's own analytics events. */
package crashlytics.init;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
