/*
 * Implements dashboard2.DashboardApi by forwarding each request to the injected
 * app.dashboard.DashboardApi service with bearer-token authorization and wrapping the returned
 * call in observeSafely, inherited from AccountErrorHandler, which is built from the context and
 * preference account data. No method changes the request or the response, and each returns the
 * wrapped Single untyped, so callers must cast the result themselves.
 */
package dashboard3

import android.content.Context
import app.dashboard.DashboardApi
import account2.AccountErrorHandler
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest
import account2.AccountEntityData as PreferenceAccountEntityData
import io.reactivex.Single

class DashboardRepository(
    context: Context,
    preferenceAccountEntityData: PreferenceAccountEntityData,
    val dashboardService: DashboardApi
) : AccountErrorHandler(context, preferenceAccountEntityData), dashboard2.DashboardApi {

    /**
     * Backed by getMerchantTransactions; the same request type also feeds the summary and stats
     * calls below.
     */
    override fun fetchDashboard(baseDashboardRequest: BaseDashboardRequest): Single<*> {
        return observeSafely(
            dashboardService.getMerchantTransactions(
                baseDashboardRequest,
                AuthorizationType.BEARER_TOKEN
            )
        )
    }

    /**
     * The only call taking a shop-specific request type.
     */
    override fun fetchShopTransactions(
        shopTransactionsRequest: ShopTransactionsRequest
    ): Single<*> {
        return observeSafely(
            dashboardService.getShopTransactions(
                shopTransactionsRequest, AuthorizationType.BEARER_TOKEN
            )
        )
    }

    /**
     * Despite the summary name, this forwards to the service's getPromoActivities call.
     */
    override fun fetchDashboardSummary(baseDashboardRequest: BaseDashboardRequest): Single<*> {
        return observeSafely(
            dashboardService.getPromoActivities(
                baseDashboardRequest,
                AuthorizationType.BEARER_TOKEN
            )
        )
    }

    /**
     * Despite the stats name, this forwards to the service's getMerchantUsers call.
     */
    override fun fetchDashboardStats(baseDashboardRequest: BaseDashboardRequest): Single<*> {
        return observeSafely(
            dashboardService.getMerchantUsers(
                baseDashboardRequest,
                AuthorizationType.BEARER_TOKEN
            )
        )
    }
}
