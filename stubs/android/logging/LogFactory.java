/* Stand-in for Firebase Performance Monitoring's Android logger (firebase-perf is not served): only the members
   this app calls, written from its callers. */
package logging;

import android.util.Log;

/** The performance monitor's logger; messages go to logcat under one tag. */
public final class LogFactory {
    private static final String TAG = "FirebasePerformance";
    private static final LogFactory INSTANCE = new LogFactory();

    private LogFactory() {
    }

    public static LogFactory getLogger() {
        return INSTANCE;
    }

    /** Logs that something failed without stopping the caller. */
    public void warn() {
        Log.w(TAG, "A network metric value could not be read");
    }
}
