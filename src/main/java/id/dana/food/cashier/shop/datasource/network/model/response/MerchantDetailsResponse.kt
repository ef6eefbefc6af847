/*
 * Response carrying one merchant's information as a single non-nullable field.
 */
package id.dana.food.cashier.shop.datasource.network.model.response

import id.dana.food.cashier.shop.datasource.network.model.MerchantInfo

data class MerchantDetailsResponse(
    val merchantInformation: MerchantInfo
)
