/*
 * Turns promo checks and discount create/remove calls into OrderState values posted through the
 * OrderResultHandler base. handleMenu posts a state at once, while handleDetails and handleError
 * wrap a use-case call in deferredDelegate and pass the stream to chain, scheduled through the
 * injected ConfigProvider. Both network paths compare the result message with
 * ResultMessageType.SUCCESS and turn stream errors into Failed states, so observers get a state,
 * not an exception.
 */
package discount

import app.order.state.OrderResultHandler
import app.order.state.OrderState
import contract.ConfigProvider
import food.menu.model.MenuModel
import id.dana.food.danafoodapp.ResultMessageType
import food.discount.DiscountUseCase as CreateDiscountAction
import food.discount.DiscountAction
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult

internal class DiscountViewModel(
    private val createDiscountUseCase: CreateDiscountAction,
    private val removeDiscountUseCase: DiscountAction,
    private val appSchedulers: ConfigProvider,
) : OrderResultHandler() {
    /**
     * The base class takes its scheduling config from here, which is the constructor's
     * appSchedulers.
     */
    override val scheduler: ConfigProvider
        get() = appSchedulers

    override fun handleMenu(menuModel: MenuModel) {
        // A valid promo carries the menu forward in DiscountValid, and any other menu resets the
        // state to Idle.
        if (menuModel.isPromoValid())
            postState(OrderState.DiscountValid(menuModel))
        else
            postState(OrderState.Idle)
    }

    override fun handleDetails(param: CreateDiscountAction.Params) {
        chain(
            deferredDelegate {
                createDiscountUseCase(param)
                    .toObservable()
                    .map {
                        // A success message yields Loading, not a final state; any other message,
                        // or a missing resultInfo (giving an empty string), yields Failed.
                        if (it.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message)
                            OrderState.Loading
                        else
                            OrderState.Failed(it.resultInfo?.resultMsg ?: "")
                    }
                    .onErrorReturn { OrderState.Failed(it.message.toString()) }
            },
            null
        )
    }

    override fun handleError(param: DiscountAction.Params) {
        chain(
            deferredDelegate {
                removeDiscountUseCase(param)
                    .map { RemoveDiscountMapper.mapRemoveResult(this, it) }
                    .toObservable()
                    .onErrorReturn { OrderState.Failed(it.message.toString()) }
            },
            null,
        )
    }

    /** The removal's answer as a state: Empty on success, else Failed with the server's message. */
    object RemoveDiscountMapper {
        @JvmStatic
        fun mapRemoveResult(viewModel: DiscountViewModel, result: RemoveDiscountResult): OrderState =
            if (result.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message)
                OrderState.Empty
            else
                OrderState.Failed(result.resultInfo?.resultMsg ?: "")
    }
}
