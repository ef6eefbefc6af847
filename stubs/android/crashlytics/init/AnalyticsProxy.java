/* Stand-in for Firebase Crashlytics (not served): the analytics side of the crash reporter. Until the analytics
   connector arrives, events are dropped and breadcrumb handlers wait in pendingHandlers; once it arrives, events go
   to it under the origin "clx" and the handlers receive the events logged. */
package crashlytics.init;

import analytics.AnalyticsConnector;
import android.os.Bundle;
import com.google.firebase.inject.Deferred;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsProxy implements AnalyticsEventLogger {
    public final List<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    private AnalyticsConnector connector;

    public AnalyticsProxy(Deferred<AnalyticsConnector> deferred) {
        deferred.whenAvailable(provider -> {
            synchronized (AnalyticsProxy.this) {
                connector = provider.get();
            }
        });
    }

    /** Adds a breadcrumb handler; it stays registered across the connector's arrival. */
    public synchronized void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        pendingHandlers.add(handler);
    }

    @Override
    public void logEvent(String name, Bundle params) {
        AnalyticsConnector current;
        List<BreadcrumbHandler> handlers;
        synchronized (this) {
            current = connector;
            handlers = new ArrayList<>(pendingHandlers);
        }
        if (current == null) {
            return;
        }
        current.logEvent("clx", name, params);
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb("$A$:" + name);
        }
    }
}
