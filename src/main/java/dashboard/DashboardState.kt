/*
 * Sealed set of dashboard screen states, so a `when` over it can be exhaustive without an else
 * branch. It has payload-free Initial, Idle and Loading objects, plus data classes that carry a
 * loaded model or the failing Throwable.
 */
package dashboard

import dashboard.model.DashboardItemsModel
import dashboard.model.PromoActivitiesModel
import dashboard.model.ShopTransactionsModel

sealed class DashboardState {
    object Initial : DashboardState()
    object Idle : DashboardState()
    object Loading : DashboardState()
    /**
     * Merchant data and role checks have only success variants, so neither of them has a failure
     * state here.
     */
    data class SuccessGetMerchantData(val merchantName: String) : DashboardState()
    data class SuccessGetDashboardItems(val dashboardItemsModel: DashboardItemsModel) : DashboardState()

    data class SuccessGetShopList(val shopTransactions: ShopTransactionsModel) : DashboardState()

    data class SuccessGetPromoList(val promoActivitiesModel: PromoActivitiesModel) :
        DashboardState()

    data class FailedGetDashboardItems(val throwable: Throwable) : DashboardState()

    data class FailedGetShopList(val throwable: Throwable) : DashboardState()

    data class FailedGetPromoList(val throwable: Throwable) : DashboardState()

    data class SuccessCheckRole(val isGeneralAnalyticsRole: Boolean) : DashboardState()
}
