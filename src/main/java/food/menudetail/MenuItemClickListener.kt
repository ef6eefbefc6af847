/*
 * Refreshes the submit button whenever a list item is picked; the chosen position and id are
 * ignored.
 */
package food.menudetail

import android.view.View
import android.widget.AdapterView
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity

class MenuItemClickListener(
    private val activity: ManageMenuDetailActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.updateSubmitState()
    }
}
