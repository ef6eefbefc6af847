/* Stand-in for Firebase Crashlytics (not served): single-thread executors on named daemon threads. */
package crashlytics.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService create(String name) {
        AtomicLong count = new AtomicLong(1);
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        });
    }
}
