/*
 * Holds a merchant's name, id and optional store ids, each defaulting to empty.
 */
package app.merchant.model

data class MerchantData(val merchantName: String = "",
                    val merchantId: String = "",
                    val storeIds: MutableList<String>? = mutableListOf() )
