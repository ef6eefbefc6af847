/* Stand-in for Firebase Crashlytics (not served; renamed ka.v3_2 in the app): logs the crash reporter's events to analytics under the origin "clx". */
package ka;

import analytics.AnalyticsConnector;
import android.os.Bundle;
import crashlytics.init.AnalyticsEventLogger;

public class v3_2 implements AnalyticsEventLogger {
    private final AnalyticsConnector connector;

    public v3_2(AnalyticsConnector connector) {
        this.connector = connector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        connector.logEvent("clx", name, params);
    }
}
