package util.common

import androidx.lifecycle.g_2
import androidx.lifecycle.q

/**
 * Wraps removal of the given observer as a no-argument callback to run later.
 */
internal class RemoveObserverAction(private val observer: g_2) : Function0<Unit> {
    override fun invoke() {
        q.e.d.a(observer)
    }
}
