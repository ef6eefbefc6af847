/* Stand-in for Firebase Crashlytics' deferred analytics proxy (not served; rc.c_2 in the app). Until the analytics
   connector arrives, a drops events and b gives no breadcrumbs, and breadcrumb handlers wait in c. When it arrives
   and takes a listener (origin "clx", else "crash"), b becomes a receiver that turns analytics events into breadcrumbs
   for the waiting handler, and a a logger that waits for its events to come back. */
package crashlytics.init;

import analytics.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsProxy {
    public volatile AnalyticsEventLogger a = (name, params) -> { };
    public volatile uc.b_2 b = new uc.c_2();
    public final List<BreadcrumbHandler> c = new ArrayList<>();

    public AnalyticsProxy(Deferred<AnalyticsConnector> deferred) {
        deferred.whenAvailable(provider -> connect(provider.get()));
    }

    private void connect(AnalyticsConnector connector) {
        AnalyticsEventLogger eventLogger = new ka.v3_2(connector);
        rc.d_2 listener = new rc.d_2();
        Object handle = connector.d("clx", listener);
        if (handle == null) {
            handle = connector.d("crash", listener);
        }
        if (handle == null) {
            return;
        }
        tc.d_2 receiver = new tc.d_2();
        tc.c_2 blockingLogger = new tc.c_2(eventLogger, TimeUnit.MILLISECONDS);
        synchronized (this) {
            for (BreadcrumbHandler handler : c) {
                receiver.a = handler;
            }
            listener.b = receiver;
            listener.a = blockingLogger;
            b = receiver;
            a = blockingLogger;
        }
    }
}
