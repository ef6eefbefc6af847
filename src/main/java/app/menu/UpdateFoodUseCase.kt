package app.menu

import api.RequestApi
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

class UpdateFoodUseCase(val menuDetailRepository: RequestApi) {

    /**
     * Same fields as the save params plus foodId naming the item to update.
     */
    data class Params(
        val foodId: String,
        val merchantId: String,
        val shopId: String,
        val name: String,
        val description: String,
        val price: MultiCurrencyMoney,
        val picture: String?,
        val available: Boolean,
        val categoryId: Int
    )
}
