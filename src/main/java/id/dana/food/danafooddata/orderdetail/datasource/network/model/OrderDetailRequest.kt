/*
 * Names one order to fetch in detail by shop, order and acquiring id.
 */
package id.dana.food.danafooddata.orderdetail.datasource.network.model

data class OrderDetailRequest(
    val shopId: String, val orderId: String, val acquiringId: String
)
