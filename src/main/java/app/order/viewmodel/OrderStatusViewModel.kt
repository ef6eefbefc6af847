/*
 * Sends order status changes and publishes each outcome as an UpdateOrderState. The three mark
 * methods pass an OrderStatusEnum status to updateStatus. It runs the update interactor, maps the
 * response with mapUpdateResult and writes each state to resultLiveData through applyResult.
 * Callers see that data only through the read-only LiveData from getResultLiveData.
 */
package app.order.viewmodel

import analytics.MixpanelEvent as TrackerEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contract.ConfigProvider
import app.food.holder.ShopInfoHolder
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafoodapp.constant.OrderPropertyKey
import id.dana.food.danafoodapp.constant.TrackerEventKey
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderResult
import org.json.JSONObject
import presentation.OrderStatusPresenter
import presentation.UpdateOrderState
import app.update.order.UpdateOrderInteractor

class OrderStatusViewModel(
    private val updateOrderUseCase: UpdateOrderInteractor,
    private val getCurrentShopInfoUseCase: ShopInfoHolder,
    private val appSchedulers: ConfigProvider
) : OrderStatusPresenter() {

    /**
     * Each updateStatus call writes Loading to it first, then one result.
     */
    private val resultLiveData = MutableLiveData<UpdateOrderState>()

    override fun getAppSchedulers(): ConfigProvider = appSchedulers

    override fun getShopInfoUseCase(): ShopInfoHolder = getCurrentShopInfoUseCase

    override fun getResultLiveData(): LiveData<UpdateOrderState> = resultLiveData

    override fun markPreparing(orderModel: OrderModel) {
        updateStatus(orderModel, OrderStatusEnum.PREPARING.status)
    }

    override fun markReady(orderModel: OrderModel) {
        updateStatus(orderModel, OrderStatusEnum.READY.status)
    }

    override fun markCompleted(orderModel: OrderModel) {
        updateStatus(orderModel, OrderStatusEnum.COMPLETED.status)
    }

    /**
     * Sets the event name, replaces any properties already on the builder with an object holding
     * only the order action and type, then passes the builder to trackEvent.
     */
    override fun addTrackerProperties(builder: TrackerEvent.MixpanelEventBuilder, orderUpdateTrackerModel: OrderUpdateTrackerModel) {
        builder.setName(TrackerEventKey.DANA_FOOD_KASIR_ORDER_UPDATE())
        val trackerInfo = JSONObject()
        trackerInfo.put(OrderPropertyKey.ORDER_ACTION.value, orderUpdateTrackerModel.orderAction)
        trackerInfo.put(OrderPropertyKey.ORDER_TYPE.value, orderUpdateTrackerModel.orderType)
        builder.properties = trackerInfo
        trackEvent(builder)
    }

    /**
     * The same status string goes into the request and later selects the success state in
     * mapUpdateResult, so the two agree for each call. Because observeOn comes before subscribe,
     * applyResult runs on the scheduler from getRemoteConfig().
     */
    fun updateStatus(orderModel: OrderModel, status: String) {
        val request = UpdateOrderInteractor.Params(
            orderId = orderModel.orderId,
            buyerUserId = orderModel.buyerId,
            shopId = orderModel.shopId,
            status = status
        )
        subscribe { updateOrderUseCase
            .execute(request)
            .subscribeOn(getAppSchedulers().getSessionStore())
            .map {
                mapUpdateResult(status, it)
            }
            .toObservable()
            .onErrorReturn {
                // A throwable with no message yields the text "null".
                UpdateOrderState.Error(it.message.toString())
            }
            .startWith(UpdateOrderState.Loading)
            .observeOn(getAppSchedulers().getRemoteConfig())
            .subscribe { state ->
                applyResult(state)
            }
        }
    }

    /**
     * A successful response for READY.status maps to Ready. A status other than the three handled
     * ones maps to Error with the server message, even when the update succeeded.
     */
    private fun mapUpdateResult(status: String, result: BaseResponse<*>): UpdateOrderState {
        val data = result.body as UpdateOrderResult

        return if (data.success) {
            when {
                status == OrderStatusEnum.PREPARING.status -> {
                    UpdateOrderState.Preparing
                }
                status == OrderStatusEnum.READY.status -> {
                    UpdateOrderState.Ready
                }
                status == OrderStatusEnum.COMPLETED.status -> {
                    UpdateOrderState.Completed
                }
                else -> {
                    UpdateOrderState.Error(data.resultInfo.resultMessage)
                }
            }
        } else {
            UpdateOrderState.Error(data.resultInfo.resultMessage)
        }
    }

    private fun applyResult(state: UpdateOrderState) {
        resultLiveData.value = state
    }

    /** The update's two steps as the dispatch classes call them: mapping the response, then posting the state. */
    object UpdateOrderStatusAction {
        /**
         * JvmStatic lets Java callers use these as static methods that reach the given view
         * model's private members.
         */
        @JvmStatic
        fun mapUpdateResult(viewModel: OrderStatusViewModel, status: String, result: BaseResponse<*>): UpdateOrderState =
            viewModel.mapUpdateResult(status, result)

        @JvmStatic
        fun updateOrderStatus(viewModel: OrderStatusViewModel, state: UpdateOrderState) = viewModel.applyResult(state)
    }
}
