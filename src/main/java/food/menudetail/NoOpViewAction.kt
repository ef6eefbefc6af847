/*
 * View action that ignores its view, for use as a default callback.
 */
package food.menudetail

import android.view.View

object NoOpViewAction : (View) -> Unit {
    override fun invoke(view: View) {}
}
