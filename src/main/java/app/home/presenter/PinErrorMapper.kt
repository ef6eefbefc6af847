/*
 * Ignores the error and always yields a false suggestion, so any failure hides the PIN prompt.
 */
package app.home.presenter

/** A failed PIN-suggestion check suggests nothing, as HomePresenter's own error mapping does. */
object PinErrorMapper {
    @JvmStatic
    fun mapPinError(error: Throwable): HomeState = HomeState.ShowPinSuggestion(false)
}
