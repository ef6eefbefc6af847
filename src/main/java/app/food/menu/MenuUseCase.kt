/*
 * Fetches one page of a shop's menu. The invoke operator copies the page number and size from the
 * caller's paging model into a request entity, pairs that with the shop id in a ManageMenuRequest,
 * and returns the repository's Single for it.
 */
package app.food.menu

import app.menu2.ManageMenuRepository
import app.paging.PagingInfoModel
import id.dana.food.danafooddata.datasource.network.order.model.PagingInfoRequestEntity
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import io.reactivex.Single

internal class MenuUseCase(private val menuRepository: ManageMenuRepository) {
    data class Params(val shopId: String, val page: PagingInfoModel)

    /** One page of the shop's menu from the server. */
    operator fun invoke(params: Params): Single<ManageMenuResult> =
        menuRepository.manageMenu(
            ManageMenuRequest(params.shopId, PagingInfoRequestEntity(pageNumber = params.page.pageNumber, pageSize = params.page.pageSize))
        )
}
