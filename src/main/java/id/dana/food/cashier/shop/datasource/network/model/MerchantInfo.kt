/*
 * Carries a merchant's identity, names, size type and logo data, defaulting absent fields to null
 * or empty values.
 */
package id.dana.food.cashier.shop.datasource.network.model

data class MerchantInfo(
    val merchantId: String? = null,
    val officialName: String = "",
    val localName: String = "",
    val sizeType: String = "",
    val logoUrl: String? = null,
    val logoUrlMap: Map<String, String>? = mapOf()
)
