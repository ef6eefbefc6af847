/*
 * Implements MenuApi by forwarding menu queries and availability updates to ProductApi. Each call
 * wraps the payload in BaseRequest, tags the request for bearer-token authorization and maps the
 * BaseResponse down to its body. The result is then passed through observeSafely, inherited from
 * AccountErrorHandler.
 */
package product.menu

import android.content.Context
import account2.AccountEntityData
import account2.AccountErrorHandler
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import io.reactivex.Single
import menu.MenuApi

class ProductMenuRepository(
    context: Context,
    accountEntityData: AccountEntityData,
    private val productService: ProductApi
) : AccountErrorHandler(context, accountEntityData), MenuApi {
    /**
     * Backed by the queryProduct endpoint; callers receive only the body, so the envelope's other
     * fields are dropped here.
     */
    override fun manageMenu(manageMenuRequest: ManageMenuRequest): Single<ManageMenuResult> {
        return observeSafely(
            productService.queryProduct(
                BaseRequest(manageMenuRequest),
                AuthorizationType.BEARER_TOKEN
            ).map { it.body }
        )
    }

    /**
     * Same pattern as manageMenu, against updateProductAvailability.
     */
    override fun updateFood(updateFood: UpdateFoodRequest): Single<UpdateFoodResult> {
        return observeSafely(
            productService.updateProductAvailability(
                BaseRequest(updateFood),
                AuthorizationType.BEARER_TOKEN
            ).map { it.body }
        )
    }
}
