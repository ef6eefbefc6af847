/*
 * The error is only wrapped, not logged or rethrown; JvmStatic lets Java call mapFailure on the
 * object.
 */
package app.torvaro

/** A failed home-page tutorial load becomes Failed with its cause, as OnBoardingPresenterImpl does. */
object LoadHomePageTutorialAction {
    @JvmStatic
    fun mapFailure(error: Throwable): ViewState = ViewState.Failed(error)
}
