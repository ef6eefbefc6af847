/*
 * Carries one menu product as read from the network, with most fields nullable and defaulting to
 * empty strings, false, zero or an empty map.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney
import java.util.HashMap

/**
 * price, promoPrice and discountInfo have no defaults, so every construction must pass them,
 * though promoPrice and discountInfo may still be null.
 */
data class ProductDataResult(
    val name: String? = "",
    val productId: String? = "",
    val description: String? = "",
    val price: MultiCurrencyMoney,
    val picture: String? = "",
    val promoPrice: MultiCurrencyMoney?,
    val discountInfo: DiscountInfoEntity?,
    val availability: Boolean? = false,
    val category: HashMap<String, String>? = hashMapOf(),
    val categoryId: Int? = 0,
    val parentId: String? = ""
) {
    override fun toString(): String {
        return "ProductDataResult(name=$name, productId=$productId, description=$description, price=$price, picture=$picture, promoPrice=$promoPrice, discountInfo=$discountInfo, availability=$availability, category=$category, categoryId=$categoryId, parentId=$parentId)"
    }
}
