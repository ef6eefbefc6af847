/*
 * Turns four screen actions (create a food item, load categories, load shop info, update a food
 * item) into streams of ShopState, each handed to the inherited subscribeTo after being wrapped by
 * subscribeOnScheduler. Each action builds its use case's Params from its input, calls the use
 * case, maps the BaseResponse to a state, converts the result to an Observable and catches errors
 * as a state. The category and shop info streams emit Loading before their result. The shop info
 * stream ends through ResponseHandler.handleError, because its handleResponse always throws.
 */
package food.menudetail

import app.food.model.CategoryModel
import app.food.model.CreateFoodSpec
import app.food.model.UpdateFoodSpec
import app.menu.GetMenuUseCase
import app.menu.MenuDetailGateway
import app.menu.SaveMenuItemUseCase
import app.menu.UpdateFoodUseCase
import app.shop.info.GetShopInfoUseCase
import app.state.ShopState
import app.state.ShopViewModel
import app.store.model.ShopInfoModel
import contract.ConfigProvider
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailResult
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryResult
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import id.dana.food.danafoodapp.ResultMessageType
import id.dana.food.danafoodapp.store.model.StoreStatusTypeEnum
import id.dana.food.danafoodapp.store.model.StoreVisibilityTypeEnum

class MenuDetailPresenter(
    menuDetailUseCase: MenuDetailGateway,
    foodCategoryUseCase: GetMenuUseCase,
    updateFoodDetailUseCase: UpdateFoodUseCase,
    createFoodDetailUseCase: SaveMenuItemUseCase,
    queryShopInfoUseCase: GetShopInfoUseCase,
    appSchedulers: ConfigProvider
): ShopViewModel() {

    /**
     * The injected use cases are kept as private fields so that the action methods can call them
     * later.
     */
    private val foodCategoryUseCase: GetMenuUseCase = foodCategoryUseCase
    private val updateFoodDetailUseCase: UpdateFoodUseCase = updateFoodDetailUseCase
    private val createFoodDetailUseCase: SaveMenuItemUseCase = createFoodDetailUseCase
    private val queryShopInfoUseCase: GetShopInfoUseCase = queryShopInfoUseCase

    /**
     * Overrides the base class's property with the injected provider.
     */
    override val appSchedulers: ConfigProvider = appSchedulers

    override fun handleAction(spec: CreateFoodSpec) {
        val createFoodParams = SaveMenuItemUseCase.Params(
            merchantId = spec.merchantId,
            shopId = spec.shopId,
            price = spec.price,
            picture = spec.picture,
            available = spec.available,
            categoryId = spec.categoryId,
            name = spec.name,
            description = spec.description
        )
        // Any error in the call, the cast or the mapping becomes Failed with the throwable's
        // message; a null message becomes the text "null" through toString.
        subscribeTo(subscribeOnScheduler {
            // A success result gives Idle rather than a separate created state, so observers go
            // back to the idle state after saving.
            createFoodDetailUseCase(createFoodParams)
                .map { CreateFoodDetailCall.mapCreateResult(this, it) }
                .toObservable()
                .onErrorReturn { ShopState.Failed(failureMessage = it.message.toString()) }
        }, null)
    }

    override fun openPage(shopId: String) {
        subscribeTo(subscribeOnScheduler {
            // startWith puts Loading first, so an observer sees Loading and then either
            // CategoriesLoaded or Failed.
            foodCategoryUseCase(GetMenuUseCase.Params(shopId = shopId)).map { FoodCategoryCall.mapFoodCategoryResult(this, it) }
                .toObservable()
                .onErrorReturn {
                    // The error's own message is dropped here, and every failure reads the fixed
                    // text "ERROR".
                    ShopState.Failed(
                        failureMessage = "ERROR"
                    )
                }.startWith(ShopState.Loading)
        }, null)
    }

    override fun openUrl(shopId: String) {
        val shopInfoParams = GetShopInfoUseCase.Params(shopId = shopId)
        subscribeTo(subscribeOnScheduler {
            // The explicit ShopState type makes this an Observable of ShopState, so
            // startWith(Loading) and the states returned by handleError all fit the same stream.
            queryShopInfoUseCase(shopInfoParams).map<ShopState> { ResponseHandler.handleResponse(this, it) }
                .toObservable()
                .onErrorReturn { ResponseHandler.handleError(this, it) }.startWith(ShopState.Loading)
        }, null)
    }

    override fun showPage(spec: UpdateFoodSpec) {
        val updateFoodParams = UpdateFoodUseCase.Params(
            foodId = spec.foodId,
            merchantId = spec.merchantId,
            name = spec.name,
            description = spec.description,
            shopId = spec.shopId,
            price = spec.price,
            picture = spec.picture,
            available = spec.available,
            categoryId = spec.categoryId
        )
        subscribeTo(subscribeOnScheduler {
            updateFoodDetailUseCase(updateFoodParams).map {
                // A null resultInfo makes the comparison false, so the result is Failed with an
                // empty message, because orEmpty turns null into "".
                if (it.body.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message) {
                    ShopState.FoodUpdated
                } else {
                    ShopState.Failed(failureMessage = it.body.resultInfo?.resultMsg.orEmpty())
                }
            }.toObservable().onErrorReturn {
                // Unlike openPage, this passes the exception's message through; a null message
                // becomes "null".
                ShopState.Failed(failureMessage = it.message.toString())
            }
        }, null)
    }

    /** The create call's answer as a state. */
    object CreateFoodDetailCall {
        @JvmStatic
        fun mapCreateResult(presenter: MenuDetailPresenter, response: BaseResponse<*>): ShopState {
            // If the body is not a CreateFoodDetailResult, the cast throws ClassCastException
            // inside map, and handleAction's onErrorReturn turns it into Failed.
            val body = response.body as CreateFoodDetailResult
            return if (body.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message) {
                ShopState.Idle
            } else {
                ShopState.Failed(failureMessage = body.resultInfo?.resultMsg.orEmpty())
            }
        }
    }

    /** The category call's answer as a state. */
    object FoodCategoryCall {
        @JvmStatic
        fun mapFoodCategoryResult(presenter: MenuDetailPresenter, response: BaseResponse<*>): ShopState {
            // A failed cast here reaches openPage's onErrorReturn and becomes Failed with "ERROR".
            val body = response.body as FoodCategoryResult
            return if (body.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message) {
                // Each category's name comes from its names map under the key "ID"; a null map or
                // a missing key gives "". For example, entries (1, {ID="A"}) and (2, null) yield
                // only CategoryModel(1, "A").
                ShopState.CategoriesLoaded(
                    body.categoryList.map { category ->
                        CategoryModel(id = category.id, category = category.names?.get("ID").orEmpty())
                    }.filter {
                        // Filtering after mapping drops every category whose name resolved to
                        // empty, so the list can be shorter than categoryList or empty.
                        it.category.isNotEmpty()
                    }
                )
            } else {
                ShopState.Failed(
                    failureMessage = body.resultInfo?.resultMsg.orEmpty()
                )
            }
        }
    }

    /** The shop info call's answer and failure as states. */
    object ResponseHandler {
        @JvmStatic
        fun handleResponse(presenter: MenuDetailPresenter, response: BaseResponse<*>): ShopState {
            (response.body as ShopInfoResult).resultInfo
            // Always fails with a NullPointerException, which onErrorReturn turns into the default shop info
            throw NullPointerException()
        }

        /**
         * Only a NullPointerException falls back to a placeholder shop info; banner and phone are
         * empty strings, the shop is open and visible and changes are approved automatically. Any
         * other error gives Failed with "ERROR".
         */
        @JvmStatic
        fun handleError(presenter: MenuDetailPresenter, error: Throwable): ShopState =
            if (error is NullPointerException) {
                // This state arrives after Loading in openUrl's stream, in place of any data from
                // the response.
                ShopState.ShopInfoLoaded(
                    shop = ShopInfoModel(
                        banner = "",
                        statusType = StoreStatusTypeEnum.OPEN,
                        visibilityType = StoreVisibilityTypeEnum.VISIBLE,
                        phone = "",
                        autoApproveChanges = true
                    )
                )
            } else {
                // Any other error, such as a failed cast or a network failure raised before
                // handleResponse runs, ends the stream as Failed.
                ShopState.Failed(
                    failureMessage = "ERROR"
                )
            }
    }
}
