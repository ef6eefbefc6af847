package app.menu

import api.RequestApi
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

class SaveMenuItemUseCase(val menuDetailRepository: RequestApi) {

    /**
     * Price is multi-currency money; picture may be null; categoryId is an Int, unlike the string
     * ids.
     */
    data class Params(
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
