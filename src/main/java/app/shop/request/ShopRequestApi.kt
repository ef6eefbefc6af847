package app.shop.request

import id.dana.food.basenetwork.model.BaseRequest
import io.reactivex.Single

/**
 * Takes a request of any payload type and returns a Single for it.
 */
interface ShopRequestApi {
    fun execute(baseRequest: BaseRequest<*>): Single<*>
}
