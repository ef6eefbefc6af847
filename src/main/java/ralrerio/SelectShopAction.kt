/*
 * Forwards the chosen string unchanged to the activity view model's searchShopName.
 */
package ralrerio

import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListActivity

class SelectShopAction(private val activity: RalreRioListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.searchShopName(it)
    }
}
