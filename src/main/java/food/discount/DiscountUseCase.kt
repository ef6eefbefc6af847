package food.discount

import app.order.api.OrderUpdateApi
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

class DiscountUseCase constructor(val discountRepository: OrderUpdateApi) {
    /**
     * memo may be omitted and is then empty; startDate and endDate are kept as plain strings.
     */
    data class Params(
        val foodId: String,
        val merchantId: String,
        val shopId: String,
        val discountPrice: MultiCurrencyMoney,
        val startDate: String,
        val endDate: String,
        val memo: String = ""
    )
}
