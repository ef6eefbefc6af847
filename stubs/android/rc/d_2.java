/* Stand-in for Firebase Crashlytics (not served; renamed rc.d_2 in the app): the listener registered with analytics; each
   event it hears goes to the breadcrumb receiver b and releases the blocking logger a. */
package rc;

import analytics.AnalyticsConnector;
import android.os.Bundle;

public class d_2 implements AnalyticsConnector.EventListener {
    public volatile tc.c_2 a;
    public volatile tc.d_2 b;

    @Override
    public void onEvent(String name, Bundle params) {
        // Both receivers hear every event; Crashlytics splits them by origin.
        tc.d_2 receiver = b;
        if (receiver != null) {
            receiver.onEvent(name, params);
        }
        tc.c_2 logger = a;
        if (logger != null) {
            logger.onEventArrived(name);
        }
    }
}
