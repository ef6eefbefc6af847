/* Stand-in for Firebase Crashlytics (not served; renamed tc.c_2 in the app): logs an event through its logger and waits
   (500 of its time unit at most) until analytics reports the event back, so a crash event is recorded before the app dies. */
package tc;

import android.os.Bundle;
import crashlytics.init.AnalyticsEventLogger;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class c_2 implements AnalyticsEventLogger {
    private static final int TIMEOUT = 500;
    private final AnalyticsEventLogger logger;
    private final TimeUnit unit;
    private final Object lock = new Object();
    private CountDownLatch arrived;

    public c_2(AnalyticsEventLogger logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        CountDownLatch latch;
        synchronized (lock) {
            latch = new CountDownLatch(1);
            arrived = latch;
        }
        logger.logEvent(name, params);
        try {
            latch.await(TIMEOUT, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            synchronized (lock) {
                arrived = null;
            }
        }
    }

    /** Analytics reported an event: a logEvent waiting for it returns. */
    public void onEventArrived(String name) {
        // Any event name releases the wait here; Crashlytics' blocking logger releases only on its
        // app-exception event.
        synchronized (lock) {
            if (arrived != null) {
                arrived.countDown();
            }
        }
    }
}
