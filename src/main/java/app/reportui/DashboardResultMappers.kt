package app.reportui

import app.merchant.model.MerchantData
import dashboard.DashboardState

/** A failed promo list load as the report screen's state. */
fun Throwable.toPromoError(): DashboardState = DashboardState.FailedGetPromoList(this)

/** The merchant's name as the report screen's state. */
fun MerchantData.mapMerchantData(): DashboardState = DashboardState.SuccessGetMerchantData(merchantName)
