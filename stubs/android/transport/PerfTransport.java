/* Stand-in for Firebase Performance Monitoring's transport manager as its network metric builder uses it
   (firebase-perf is not served): written from the app's calls. */
package transport;

import com.google.firebase.perf.v1.NetworkRequestMetric;

/** Where finished network request metrics are sent. */
public interface PerfTransport {
    void log(NetworkRequestMetric metric);
}
