package app.shop.request

import id.dana.food.basenetwork.model.BaseRequest
import yx.c_2

/**
 * Takes a request of any payload type and returns a c_2 for it.
 */
interface ShopRequestApi {
    fun execute(baseRequest: BaseRequest<*>): c_2
}
