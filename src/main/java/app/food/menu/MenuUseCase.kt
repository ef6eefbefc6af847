package app.food.menu

import app.menu2.ManageMenuRepository
import app.paging.PagingInfoModel

internal class MenuUseCase(private val menuRepository: ManageMenuRepository) {
    /**
     * Query input: the shop to read, plus the page position.
     */
    data class Params(val shopId: String, val page: PagingInfoModel)
}
