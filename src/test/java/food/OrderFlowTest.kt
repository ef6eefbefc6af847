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
import presentation.ViewState
import repository.ShopInfoRepository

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
}
