/*
 * Declares the menu data calls as RxJava Singles: manageMenu turns a ManageMenuRequest into a
 * ManageMenuResult, and updateFood turns an UpdateFoodRequest into an UpdateFoodResult, each
 * emitting one value or an error.
 */
package menu

import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import io.reactivex.Single

interface MenuApi {

    fun manageMenu(manageMenuRequest: ManageMenuRequest): Single<ManageMenuResult>

    fun updateFood(updateFoodRectRequest: UpdateFoodRequest): Single<UpdateFoodResult>
}
