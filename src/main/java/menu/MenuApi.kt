package menu

import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import io.reactivex.Single as Observable2

/**
 * Network calls for editing a menu; each returns a single reactive stream of the server result.
 */
interface MenuApi {

    fun manageMenu(manageMenuRequest: ManageMenuRequest): Observable2<ManageMenuResult>

    fun updateFood(updateFoodRectRequest: UpdateFoodRequest): Observable2<UpdateFoodResult>
}
