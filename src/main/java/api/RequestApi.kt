package api

import id.dana.food.basenetwork.model.BaseRequest
import io.reactivex.Observable as ApiCall

/**
 * Each call wraps the same request type, and only the returned ApiCall differs between them.
 */
interface RequestApi {
    fun submitRequest(request: BaseRequest): ApiCall<*>

    fun queryRequest(request: BaseRequest): ApiCall<*>

    fun fetchRequest(request: BaseRequest): ApiCall<*>
}
