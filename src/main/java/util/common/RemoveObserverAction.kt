/*
 * A no-argument function that, when invoked, removes the given observer from the process-wide
 * ProcessLifecycleOwner lifecycle.
 */
package util.common

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

internal class RemoveObserverAction(private val observer: LifecycleObserver) : Function0<Unit> {
    override fun invoke() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }
}
