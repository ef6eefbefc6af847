/*
 * Stateless: the page is converted by toDailySummary and wrapped, nothing else.
 */
package app.reportui

import app.merchant.report.PromoActivitiesPage
import dashboard.DashboardState
import transactionsummary.toDailySummary

/** A loaded page of promo activities as the dashboard's promo-list state. */
object PromoActivitiesLoader {
    /**
     * JvmStatic, so Java calls mapPage on the class rather than through INSTANCE.
     */
    @JvmStatic
    fun mapPage(page: PromoActivitiesPage): DashboardState = DashboardState.SuccessGetPromoList(page.toDailySummary())
}
