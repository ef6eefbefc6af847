/*
 * Declares the callback for a touch outside the showcase overlay's tooltip.
 */
package showcase

/** Told when the user taps the showcase overlay outside its tooltip. */
internal interface PersistedEvent {
    fun onTouchOutside()
}
