/*
 * A one-method callback that an owner calls when it releases its resources.
 */
package lifecycle

/** Told when its owner releases what it holds. */
interface CleanupListener {
    fun onCleanup()
}
