/*
 * Broadcasts start and finish to its listeners in the order they were added.
 */
package sharing

/**
 * Tells its listeners when a piece of work starts and when it finishes.
 */
class ProgressNotifier {
    /** Called when the work starts and when it finishes. */
    interface Listener {
        fun onStart()
        fun onFinish()
    }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Iterating a copy lets a listener register another during dispatch without a
     * ConcurrentModificationException. The new listener is first called on the next notification.
     */
    fun notifyStart() = listeners.toList().forEach { it.onStart() }

    fun notifyFinish() = listeners.toList().forEach { it.onFinish() }
}
