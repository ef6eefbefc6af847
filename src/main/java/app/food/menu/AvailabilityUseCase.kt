package app.food.menu

import app.menu2.ManageMenuRepository
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import io.reactivex.Single

internal class AvailabilityUseCase(private val menuRepository: ManageMenuRepository) {
    /**
     * Input for changing availability: the shop and a map of String keys to String values.
     */
    data class Params(val shopId: String, val availabilityFood: Map<String, String>)

    /** Turns the shop's menu items on or off (item id to "true"/"false") on the server. */
    operator fun invoke(params: Params): Single<UpdateFoodResult> =
        menuRepository.updateFood(UpdateFoodRequest(params.shopId, params.availabilityFood))
}
