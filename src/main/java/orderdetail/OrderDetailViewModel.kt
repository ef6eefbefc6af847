package orderdetail

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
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

    /** The sheet observes and writes this same LiveData. */
    val viewState: MutableLiveData<OrderState>
        get() = _viewState

    /** Runs one request lambda and keeps its disposable until the view model is cleared. */
    fun execute(request: () -> Disposable) = addDisposable(request)
}
