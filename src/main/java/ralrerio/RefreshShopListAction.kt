/*
 * Hides the list through setListVisible(false) before asking the activity's view model to refresh
 * it.
 */
package ralrerio

import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListActivity

class RefreshShopListAction(private val activity: RalreRioListActivity) : () -> Unit {
    override fun invoke() {
        activity.setListVisible(false)
        activity.viewModel.refresh()
    }
}
