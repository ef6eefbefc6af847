// Stand-in for Firebase Performance Monitoring's build flags (firebase-perf is not served): written from
// the app's calls. [a] set means the default log source "FIREPERF" is always used.
package xd

class a_2 {
    companion object {
        @JvmField var a: Boolean = false
    }
}
