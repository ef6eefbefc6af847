/* Stand-in for Firebase Performance Monitoring's config resolver (firebase-perf is not served): the app only
   passes it on, so it has no members here. */
package perfconfig;

/** Where the performance monitor reads its settings from. */
public class PerfConfigSource {
}
