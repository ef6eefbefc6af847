/*
 * Click handler that closes the menu detail screen, returning result code 0 (RESULT_CANCELED)
 * before finishing.
 */
package food.menudetail

import android.view.View
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity

class CloseActivityClickAction(
    private val activity: ManageMenuDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.setResult(0)
        activity.finish()
    }
}
