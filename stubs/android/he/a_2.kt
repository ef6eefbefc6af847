// Stand-in for Firebase Performance Monitoring's log transport (firebase-perf is not served): written
// from the app's calls. Sends each event under the log source name chosen at start-up.
package he

class a_2(@JvmField val sender: Sender, @JvmField val logSourceName: String) {
    /** Where events are finally written, by log source name. */
    fun interface Sender {
        fun send(logSourceName: String, event: Any)
    }

    fun a(event: Any) {
        sender.send(logSourceName, event)
    }
}
