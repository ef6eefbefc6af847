/*
 * Immutable bundle of merchant data, an internal shop id and a report status flag.
 */
package homepage

import app.merchant.model.MerchantData

data class HomePageInfoModel(
    val merchantData: MerchantData,
    val internalShopId: String,
    val firebaseReportStatus: Boolean
)
