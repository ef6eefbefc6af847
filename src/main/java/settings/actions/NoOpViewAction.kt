/*
 * View handler that does nothing, for places that need a (View) -> Unit but no action.
 */
package settings.actions

import android.view.View

object NoOpViewAction : (View) -> Unit {
    override fun invoke(it: View) = Unit
}
