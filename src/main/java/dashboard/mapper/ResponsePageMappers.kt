/*
 * Two stateless objects turn the dashboard's network responses into report pages by calling each
 * response's own page conversion. They keep no state, so they may be called in any order and from
 * any thread.
 */
package dashboard.mapper

import app.merchant.report.PromoActivitiesPage
import app.merchant.report.ShopTransactionsPage
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsResponse

/** Maps a promo activities response to its page (toPromoActivitiesPage), as the report view model calls it. */
object PromoActivitiesMapper {
    @JvmStatic
    fun map(response: PromoActivitiesResponse): PromoActivitiesPage = response.toPromoActivitiesPage()
}

/** Maps a shop transactions response to its page (toShopTransactionsPage), as the report view model calls it. */
object ShopTransactionsMapper {
    /**
     * Static for the same reason, so Java code calls it on the object directly.
     */
    @JvmStatic
    fun map(response: ShopTransactionsResponse): ShopTransactionsPage = response.toShopTransactionsPage()
}
