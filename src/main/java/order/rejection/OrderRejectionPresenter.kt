/*
 * Supplies the rejection sheet's state by running two RxJava requests, one for the list of
 * rejection reasons and one for the cancellation itself, and publishing every state into one
 * shared LiveData. Both streams start with Loading and turn any error into Failure, so the
 * observer gets a final state instead of an error. It also builds the order-update analytics event
 * from the tracker model.
 */
package order.rejection

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.food.holder.ShopInfoHolder
import config2.ConfigHolder
import contract.ConfigProvider
import id.dana.food.danafoodapp.constant.OrderPropertyKey
import id.dana.food.danafoodapp.constant.TrackerEventKey
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel
import order.cancel.CancelOrderUseCase
import orderupdate.OrderUpdateState
import orderupdate.OrderUpdateState.Failure
import orderupdate.OrderUpdateState.Idle
import orderupdate.OrderUpdateState.Loading
import orderupdate.OrderUpdateState.Success
import orderupdate.OrderUpdateViewModel
import org.json.JSONObject

class OrderRejectionPresenter(
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val getRejectionReasons: ConfigHolder,
    private val getCurrentShopInfoUseCase: ShopInfoHolder,
    private val appSchedulers: ConfigProvider
) : OrderUpdateViewModel() {

    /**
     * Shared by both requests, so observers tell them apart only by state type: Success comes only
     * from reasons, Idle only from a successful cancellation.
     */
    val viewState = MutableLiveData<OrderUpdateState>()

    override fun getSchedulers(): ConfigProvider = appSchedulers

    override fun getShopInfoRepositoryProvider(): ShopInfoHolder = getCurrentShopInfoUseCase

    override fun loadCancelReasons() = addDisposable {
        // Value is set directly, which LiveData allows only on the main thread, so the
        // getRemoteConfig scheduler must deliver there.
        getRejectionReasons.invoke()
            .subscribeOn(appSchedulers.getSessionStore())
            .map<OrderUpdateState> { Success(it) }
            .onErrorReturn { Failure }
            .startWith(Loading)
            .observeOn(appSchedulers.getRemoteConfig())
            .subscribe { viewState.value = it }
    }

    override fun requestCancellation(orderModel: OrderModel, reason: String) = addDisposable {
        cancelOrderUseCase.invoke(
            CancelOrderUseCase.Params(
                orderModel.orderId,
                orderModel.shopId,
                orderModel.buyerId,
                reason
            )
        )
            .subscribeOn(appSchedulers.getSessionStore())
            .map<OrderUpdateState> {
                // A response whose body reports success becomes Idle, any other response Failure;
                // toObservable below lets startWith prepend Loading.
                if (it.body.success) Idle else Failure
            }
            .toObservable()
            .onErrorReturn { Failure }
            .startWith(Loading)
            .observeOn(appSchedulers.getRemoteConfig())
            .subscribe { viewState.value = it }
    }

    override fun getCancelReasons(): LiveData<OrderUpdateState> = viewState

    override fun trackOrderUpdate(
        builder: MixpanelEvent.MixpanelEventBuilder,
        orderUpdateTrackerModel: OrderUpdateTrackerModel
    ) {
        builder.name = TrackerEventKey.DANA_FOOD_KASIR_ORDER_UPDATE()
        val orderProperties = JSONObject()
        orderProperties.put(OrderPropertyKey.ORDER_ACTION.value, orderUpdateTrackerModel.orderAction)
        orderProperties.put(OrderPropertyKey.ORDER_TYPE.value, orderUpdateTrackerModel.orderType)
        builder.properties = orderProperties
        trackEvent(builder)
    }
}
