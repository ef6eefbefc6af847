/*
 * A View click handler whose invoke does nothing with the view.
 */
package app.auth2

import android.view.View

object DefaultViewHandler :
    (View) -> Unit {

    override fun invoke(it: View) {
    }
}
