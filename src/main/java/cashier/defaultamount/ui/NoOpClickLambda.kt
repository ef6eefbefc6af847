/*
 * Does nothing on click; serves as the delete dialog's cancel action.
 */
package cashier.defaultamount.ui

import android.view.View

object NoOpClickLambda : (View) -> Unit {
    override fun invoke(view: View) {}
}
