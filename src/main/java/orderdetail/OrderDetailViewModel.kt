package orderdetail

import androidx.lifecycle.MutableLiveData
import app.config2.ConfigHolder
import app.orderdetail.usecase.OrderDetailUseCase
import device2.ConfigProvider
import order.BaseOrderState
import order.OrderState
import scheduler.AppSchedulers

class OrderDetailViewModel(
        val orderDetailUseCase: OrderDetailUseCase,
        val getHelpUrl: ConfigHolder,
        val deviceInfo: ConfigProvider,
        val appSchedulers: AppSchedulers) : BaseOrderState() {
    /**
     * Written by each lambda through setValue on the main scheduler; they share this one LiveData,
     * so the latest emission wins.
     */
    val _viewState = MutableLiveData<OrderState>()
}
