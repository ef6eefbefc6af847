package dashboard2

import io.reactivex.Single
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest

/**
 * Each call returns a Single whose result type is left open to callers.
 */
interface DashboardApi {

    fun fetchDashboard(request: BaseDashboardRequest): Single<*>
    fun fetchDashboardSummary(request: BaseDashboardRequest): Single<*>
    fun fetchDashboardStats(request: BaseDashboardRequest): Single<*>
    fun fetchShopTransactions(request: ShopTransactionsRequest): Single<*>

}
