// Stand-in for Firebase Performance Monitoring's log-source flag (firebase-perf is not served): written
// from the app's calls. [c] is the device-cache key the chosen name is kept under; [b] maps the remote
// "fpr_log_source" value to a log source name (no mapping is known to this app, so it starts empty and
// a remote value falls back to the cached name).
package zd

class d_2 {
    @JvmField val c: String = "com.google.firebase.perf.LogSourceName"

    companion object {
        /** The one flag object, made on first use under the class lock. */
        @JvmField var a: d_2? = null

        @JvmField val b: MutableMap<Long, String> = HashMap()
    }
}
