/*
 * Turns menu use-case results into MenuState values and hands each stream to the base presenter's
 * subscribeTo, subscribed on the scheduler from the injected ConfigProvider. Two calls emit
 * one-off checks, editor permission and discount visibility, and each falls back to false on
 * error. Menu pages are fetched in order: selectStore asks for the page after the one
 * MenuResultMapper last stored in pagingInfo, and checkPermission clears that cursor so the next
 * fetch starts again at page 1. trackEvent sends availability changes and reports Dismissed or
 * Failed.
 */
package menu.presenter2

import app.lanreria.RaldeLioGateway
import app.food.holder.AccountRepositoryHolder
import app.food.menu.AvailabilityUseCase
import app.food.menu.MenuUseCase
import app.paging.PagingInfoModel
import contract.ConfigProvider
import food.menu.model.DiscountInfoModel
import food.menu.model.MenuModel
import id.dana.food.danafoodapp.ResultMessageType
import id.dana.food.danafoodapp.managemenu.model.ResultInfoCode
import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.PagingInfoResult
import java.math.BigDecimal
import menu.presenter.MenuPresenter as BaseMenuPresenter
import menu.presenter.MenuState
import order.mapper.toAmount

internal class MenuPresenter(
    private val queryMenuUseCase: MenuUseCase,
    private val appSchedulers: ConfigProvider,
    private val updateMenu: AvailabilityUseCase,
    private val checkMenuDiscountVisibility: RaldeLioGateway,
    private val hasEditorPermission: AccountRepositoryHolder
) : BaseMenuPresenter() {
    /**
     * Page number of the latest request; isEditable compares it with pagingInfo.pageNum to tell
     * whether that request has been answered.
     */
    private var pageNum = 0
    /**
     * Paging data of the last successful page, written only by MenuResultMapper; null before the
     * first page and after checkPermission.
     */
    private var pagingInfo: PagingInfoResult? = null

    override fun scheduler(): ConfigProvider {
        return appSchedulers;
    }

    override fun loadData() {
        subscribeTo(subscribeOnScheduler {
            // An error becomes a false result, so the view gets a permission state instead of an
            // error.
            hasEditorPermission.invoke()
                .map<MenuState> { MenuState.FinishPermissionCheck(it) }
                .onErrorReturnItem(MenuState.FinishPermissionCheck(false))
        }, null)
    }

    override fun refresh() {
        subscribeTo(subscribeOnScheduler {
            checkMenuDiscountVisibility.invoke()
                .map<MenuState> { MenuState.FinishMenuDiscountCheck(it) }
                .onErrorReturnItem(MenuState.FinishMenuDiscountCheck(false))
        }, null)
    }

    override fun selectStore(shopId: String) {
        // The next page follows the last one received: with no paging data this is 1, and after
        // page 2 arrives it is 3. A second call before the answer arrives asks for the same page
        // again, because pagingInfo has not moved yet.
        pageNum = (pagingInfo?.pageNum ?: 0) + 1
        // Page size is 10 until a page reports its own itemPerPage.
        val itemCount = pagingInfo?.itemPerPage ?: 10
        val input = MenuUseCase.Params(shopId, PagingInfoModel(pageNum, itemCount))
        subscribeTo(subscribeOnScheduler {
            queryMenuUseCase.invoke(input)
                .map { MenuResultMapper.toMenuState(this, it) }
                .toObservable()
                .onErrorReturn { MenuState.Failed("ERROR") }
                // The first page shows a full loading state, later pages a load-more indicator
                .startWith(if (pageNum == 1) MenuState.Loading else MenuState.Initial)
        }, null)
    }

    // True when more pages exist and the last requested page has arrived
    override fun isEditable(): Boolean {
        // Example: page 3 has been requested but pagingInfo still holds page 2, so this stays
        // false until page 3 is stored.
        return (pagingInfo?.hasNext ?: false) && (pagingInfo?.pageNum ?: 0) == pageNum
    }

    override fun checkPermission() {
        // After this reset the next selectStore asks for page 1 with size 10 and starts with the
        // full Loading state.
        pageNum = 0
        pagingInfo = null
    }

    override fun trackEvent(shopId: String, availabilityFood: Map<String, String>) {
        val param = AvailabilityUseCase.Params(shopId, availabilityFood)
        subscribeTo(subscribeOnScheduler {
            updateMenu.invoke(param)
                .map {
                    // Success is decided by the message text, not a code. A null resultInfo counts
                    // as a failure with an empty message.
                    if (it.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message) {
                        MenuState.Dismissed
                    } else {
                        MenuState.Failed(it.resultInfo?.resultMsg ?: "")
                    }
                }
                .toObservable()
                .onErrorReturn { MenuState.Failed(it.message.toString()) }
        }, null)
    }

    /** A menu page's answer as a state; a successful one also moves the paging on. */
    object MenuResultMapper {
        @JvmStatic
        fun toMenuState(presenter: MenuPresenter, result: ManageMenuResult): MenuState {
            return if (result.resultInfo?.resultCode == ResultInfoCode.SUCCESS.codeResult) {
                // Paging is stored only on success, so after a failed page the next selectStore
                // asks for the same page number again.
                presenter.pagingInfo = result.pagingInfo
                val menus = result.productList?.map { product ->
                    val discountInfo = product.discountInfo
                    val discountModel = if (discountInfo != null) {
                        // A missing discount amount becomes an empty currency with zero value
                        val (currency, amount) = discountInfo.amount?.let { money -> money.currency to money.amount }
                            ?: ("" to BigDecimal.ZERO)
                        DiscountInfoModel(
                            Amount(currency, amount),
                            discountInfo.startDate,
                            discountInfo.endDate,
                            discountInfo.isValid
                        )
                    } else {
                        // A product without discount data gets a zero, invalid discount, so every
                        // MenuModel has a discount object.
                        DiscountInfoModel(Amount("", BigDecimal.ZERO), null, null, false)
                    }
                    // Missing text fields become empty strings and a missing availability becomes
                    // false.
                    MenuModel(
                        product.productId.orEmpty(),
                        product.picture.orEmpty(),
                        product.name.orEmpty(),
                        product.parentId.orEmpty(),
                        product.description.orEmpty(),
                        Amount(product.price.currency, product.price.amount),
                        product.promoPrice?.toAmount(),
                        product.availability ?: false,
                        discountModel,
                        product.category
                    )
                } ?: emptyList()
                // A null product list still gives Success, with an empty list.
                MenuState.Success(menus)
            } else {
                MenuState.Failed(result.resultInfo?.resultMsg ?: "")
            }
        }
    }
}
