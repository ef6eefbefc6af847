/*
 * Click handler that does nothing, for views that require one.
 */
package app.home.presenter

import android.view.View

object NoOpClickHandler : Function1<View, Unit> {
    override operator fun invoke(view: View) {}
}
