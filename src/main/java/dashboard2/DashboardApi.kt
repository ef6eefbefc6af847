package dashboard2

import io.reactivex.Single as ApiCall
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest

/**
 * Each call returns an ApiCall whose result type is left open to callers.
 */
interface DashboardApi {

    fun fetchDashboard(request: BaseDashboardRequest): ApiCall<*>
    fun fetchDashboardSummary(request: BaseDashboardRequest): ApiCall<*>
    fun fetchDashboardStats(request: BaseDashboardRequest): ApiCall<*>
    fun fetchShopTransactions(request: ShopTransactionsRequest): ApiCall<*>

}
