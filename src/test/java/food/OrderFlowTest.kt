package food

import app.food.order.OrderRepositoryImpl
import app.food.order.OrderService
import app.order.viewmodel.OrderListViewModel
import app.shop.info.UpdateShopInfoUseCase
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.order.model.QueryOrderModel
import io.reactivex.Completable
import io.reactivex.Observable
import order.list.OrderListInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.UpdateOrderState
import presentation.ViewState
import app.food.holder.ShopInfoHolder
import app.order.repository2.OrderUpdateRepository
import app.order.viewmodel.OrderStatusViewModel
import app.orderdetail.OrderDetailService
import app.update.order.UpdateOrderInteractor
import device.DeviceStorage
import device2.DeviceInformationProvider
import device2.UtdidFacade
import session.SessionManager
import app.order.source.DataSourceProvider
import config2.ConfigHolder
import order.cancel.CancelOrderUseCase
import order.rejection.OrderRejectionPresenter
import orderupdate.OrderUpdateState
import repository.ShopInfoRepository
import app.orderdetail.OrderDetailDataSource
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import order.detail.data.OrderDetailRepositoryImpl
import order.detail2.OrderDetailDataSources
import orderdetail2.OrderDetailRemoteSource

/** The merchant's order list and the order's moves through its states, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {
    private val food = FoodServer()

    @After
    fun stop() = food.close()

    /** No delivery hours kept on the device (the list then flags no order as outside them). */
    private val noHours = object : ShopInfoRepository {
        override fun fetchShopInfo(shopInfoRequest: id.dana.food.basenetwork.model.BaseRequest<id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest>) = throw UnsupportedOperationException()
        override fun getPeldeTix() = Observable.just(emptyList<delivery.PrilaNor>())
        override fun savePeldeTix(peldeTix: List<*>) = Completable.complete()
    }

    private fun list(vararg status: OrderStatusEnum): ViewState? {
        val orders = OrderRepositoryImpl(food.context, food.noAccount, food.retrofit.create(OrderService::class.java))
        val viewModel = OrderListViewModel(UpdateShopInfoUseCase(noHours), OrderListInteractor(orders), food.schedulers)
        viewModel.fetchOrders(QueryOrderModel(status.map { it.status }, food.shopId))
        return viewModel.liveData.value
    }

    @Test
    fun placedOrderShowsInTheNewOrdersList() {
        val state = list(OrderStatusEnum.WAITING) as ViewState.SuccessState
        assertEquals(listOf("O-1"), state.orders.map { it.orderId })
        assertEquals(55000, state.orders[0].orderAmount.amount.toInt())
    }

    private val device = DeviceInformationProvider(food.context, UtdidFacade(food.context, DeviceStorage(food.context)))
    private val orderDetails = food.retrofit.create(OrderDetailService::class.java)

    @Test
    fun acceptedOrderMovesToPreparingThenReadyAndTheServerKeepsIt() {
        val order = (list(OrderStatusEnum.WAITING) as ViewState.SuccessState).orders[0]
        val status = OrderStatusViewModel(UpdateOrderInteractor(OrderUpdateRepository(food.context, food.noAccount, orderDetails), device),
            ShopInfoHolder(food.none(SessionManager::class.java)), food.schedulers)

        status.markPreparing(order)
        assertEquals(UpdateOrderState.Preparing, status.getResultLiveData().value)
        assertEquals(listOf("O-1"), (list(OrderStatusEnum.PREPARING) as ViewState.SuccessState).orders.map { it.orderId })

        status.markCompleted(order)
        assertEquals("The order cannot move from PREPARING to COMPLETED", (status.getResultLiveData().value as UpdateOrderState.Error).message)
        status.markReady(order)
        assertEquals(UpdateOrderState.Ready, status.getResultLiveData().value)
        assertEquals(0, (list(OrderStatusEnum.WAITING) as ViewState.SuccessState).orders.size)
    }

    @Test
    fun rejectedOrderIsClosedWithItsReasonAndShowsInTheHistory() {
        val order = (list(OrderStatusEnum.WAITING) as ViewState.SuccessState).orders[0]
        val rejection = OrderRejectionPresenter(CancelOrderUseCase(OrderUpdateRepository(food.context, food.noAccount, orderDetails), device),
            ConfigHolder(food.none(DataSourceProvider::class.java)), ShopInfoHolder(food.none(SessionManager::class.java)), food.schedulers)

        rejection.requestCancellation(order, "Stok Habis")

        assertEquals(OrderUpdateState.Idle, rejection.getCancelReasons().value)
        val history = (list(OrderStatusEnum.COMPLETED, OrderStatusEnum.CLOSED) as ViewState.SuccessState).orders
        assertEquals(listOf("", "O-1"), history.map { it.orderId }) // a day header, then the order
        assertEquals("Stok Habis", history[1].statusInfo)
        rejection.requestCancellation(order, "Stok Habis")
        assertEquals(OrderUpdateState.Failure, rejection.getCancelReasons().value)
    }

    @Test
    fun placedOrderDetailListsItsItemsFromTheServer() {
        val details = OrderDetailRepositoryImpl(OrderDetailDataSources(
            OrderDetailDataSource(food.context, food.noAccount, orderDetails), OrderDetailRemoteSource(food.context)))

        val order = details.fetchOrderDetail(BaseRequest(OrderDetailRequest(food.shopId, "O-1", "AC-O-1"))).blockingGet().body.order
        assertEquals(listOf("Nasi Goreng" to 2, "Es Teh" to 1), order.orderItems.map { it.itemName to it.itemQuantity })
        assertEquals(listOf(55000, "less ice"), listOf(order.orderAmount.amount.toInt(), order.orderItems[1].itemNotes))
    }
}
