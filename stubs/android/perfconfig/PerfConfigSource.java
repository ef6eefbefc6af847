/* Stand-in for Firebase Performance Monitoring's config resolver (firebase-perf is not served): the app only
   passes it on, so it has no members here. */
package perfconfig;

/** Where the performance monitor reads its settings from. */
public class PerfConfigSource {
    private static PerfConfigSource instance;

    /** The one config resolver of the process, made on first use (the perf module's binding hands it out). */
    public static synchronized PerfConfigSource getInstance() {
        if (instance == null) {
            instance = new PerfConfigSource();
        }
        return instance;
    }
}
