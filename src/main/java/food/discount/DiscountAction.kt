package food.discount

import app.order.api.OrderUpdateApi

class DiscountAction constructor(val discountRepository: OrderUpdateApi) {
    /**
     * Identifies a food only by its food, merchant and shop ids.
     */
    data class Params(
        val foodId: String,
        val merchantId: String,
        val shopId: String
    )
}
