/*
 * Aliases Glide's LifecycleListener and declares the add and remove pair a lifecycle exposes;
 * removeListener accepts null while addListener does not.
 */
package lifecycle

/** Glide's lifecycle listener (onStart/onStop/onDestroy). */
typealias StartListener = com.bumptech.glide.manager.LifecycleListener

/**
 * A lifecycle that listeners register with, as Glide's Lifecycle: ParcelUtils is the
 * application-wide one, always started.
 */
interface ListenerRegistry {
    fun addListener(listener: StartListener)

    fun removeListener(listener: StartListener?)
}
