/*
 * Abstract base for the order status presenter. Subclasses define the state changes and the
 * tracker properties. This class only maps their dependencies onto what BaseShopInfoLoader asks
 * for and exposes its disposable registration.
 */
package presentation

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import app.food.holder.ShopInfoHolder
import app.shopinfo.BaseShopInfoLoader
import contract.ConfigProvider
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel
import io.reactivex.disposables.Disposable

/**
 * Moves an order through its states (preparing, ready, completed) and publishes each result; the
 * tracked events carry the shop's super properties.
 */
abstract class OrderStatusPresenter : BaseShopInfoLoader() {

    abstract fun getAppSchedulers(): ConfigProvider

    abstract fun getShopInfoUseCase(): ShopInfoHolder

    abstract fun getResultLiveData(): LiveData<UpdateOrderState>

    abstract fun markPreparing(orderModel: OrderModel)

    abstract fun markReady(orderModel: OrderModel)

    abstract fun markCompleted(orderModel: OrderModel)

    abstract fun addTrackerProperties(builder: MixpanelEvent.MixpanelEventBuilder, orderUpdateTrackerModel: OrderUpdateTrackerModel)

    /**
     * BaseShopInfoLoader asks for its schedulers and shop info under its own names; these
     * overrides answer with the subclass's getAppSchedulers and getShopInfoUseCase.
     */
    override fun getSchedulers(): ConfigProvider = getAppSchedulers()

    override fun getShopInfoRepositoryProvider(): ShopInfoHolder = getShopInfoUseCase()

    /**
     * The subscription lambda is handed to addDisposable as is and is not invoked here.
     */
    fun subscribe(subscription: () -> Disposable) = addDisposable(subscription)
}
