package app.food.menu

import app.menu2.ManageMenuRepository

internal class AvailabilityUseCase(private val menuRepository: ManageMenuRepository) {
    /**
     * Input for changing availability: the shop and a map of String keys to String values.
     */
    data class Params(val shopId: String, val availabilityFood: Map<String, String>)
}
