/*
 * Abstract view model typed on DashboardState that declares the dashboard's load operations and
 * role selection. Concrete subclasses supply the loading logic and the states it produces.
 */
package dashboard

import analytics.MixpanelEvent
import viewmodel.SchedulerViewModel

abstract class DashboardPresenter : SchedulerViewModel<DashboardState>() {

    abstract fun loadShopList()
    abstract fun loadDashboardItems()
    abstract fun loadMerchantData(
        tokenId: Int,
        month: String,
        year: String
    )

    abstract fun loadPromoList(tokenId: Int, startDate: String, endDate: String)

    abstract fun onRoleSelected(welcome: MixpanelEvent.MixpanelEventBuilder)
}
