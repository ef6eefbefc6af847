/*
 * Each get() pulls the shop info use case, the order list use case and the schedulers from their
 * providers and passes them to a new OrderListViewModel. The result is typed only as ViewModel, so
 * callers that need the concrete type must cast.
 */
package orderlistdi

import androidx.lifecycle.ViewModel
import app.order.viewmodel.OrderListViewModel
import app.shop.info.UpdateShopInfoUseCase
import contract.ConfigProvider
import javax.inject.Provider
import order.list.OrderListInteractor

/**
 * The order list's presenter binding: a new OrderListViewModel per call.
 */
class OrderListPresenterProvider(
    private val shopInfo: Provider<UpdateShopInfoUseCase>,
    private val orderList: Provider<OrderListInteractor>,
    private val schedulers: Provider<ConfigProvider>,
) : Provider<ViewModel> {
    override fun get(): ViewModel = OrderListViewModel(shopInfo.get(), orderList.get(), schedulers.get())
}
