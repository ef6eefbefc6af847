/*
 * Click handler that takes a view and does nothing.
 */
package discount

import android.view.View

object NoOpClickListener : (View) -> Unit {
  override fun invoke(v: View) {
    // No operation
  }
}
