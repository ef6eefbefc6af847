/*
 * Bundles the merchant transaction, merchant user, promo activity and shop transaction results
 * into one value; all four are required.
 */
package dashboard.model

data class DashboardItemsModel(
    val merchantTransactionsModel: MerchantTransactionsModel,
    val merchantUsersModel: MerchantUsersModel,
    val promoActivitiesModel: PromoActivitiesModel,
    val shopTransactionsModel: ShopTransactionsModel
)
