// Stand-in for Firebase Performance Monitoring's transport manager (firebase-perf is not served):
// written from the app's calls. Start-up (app.cashier.actions.TaskRunner kind 1) fills the fields below;
// events logged before that wait in [b] and are then sent through [e].
package he

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.protobuf.GeneratedMessageLite
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class h_2 {
    /** An event logged before start-up finished: the event and the app state it was taken in. */
    class Pending(@JvmField val a: Any, @JvmField val b: Any?)

    /** Events waiting for start-up to finish. */
    @JvmField val b = ConcurrentLinkedQueue<Pending>()
    /** Set once start-up finished; later events are sent at once. */
    @JvmField val c = AtomicBoolean(false)
    lateinit var d: FirebaseApp
    lateinit var q: a_2.Sender
    lateinit var r: a_2
    @JvmField var s: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var t: Context
    lateinit var u: zd.a_2
    lateinit var v: c_2
    lateinit var w: yd.a_2
    /** The application info builder every sent event is described with. */
    lateinit var x: GeneratedMessageLite.Builder
    lateinit var y: String

    /** Logs an event: queued until start-up finished, then sent on the executor. */
    fun a(event: Any, appState: Any?) {
        val pending = Pending(event, appState)
        if (c.get()) s.execute { e(pending) } else b.add(pending)
    }

    /** Sends one event unless the rate limit is used up. */
    fun e(pending: Pending) {
        if (v.a()) {
            r.a(pending.a)
        }
    }

    companion object {
        /** The process's transport manager. */
        @JvmField val C = h_2()
    }
}
