/*
 * Abstract view model for the discount screen. Subclasses implement the three handlers and run
 * requests through chain, which wraps a stream in loading flags before subscribing, and through
 * deferredDelegate, which subscribes a stream on the scheduler.
 */
package app.order.state

import food.discount.DiscountAction
import food.discount.DiscountUseCase as CreateDiscountAction
import food.menu.model.MenuModel
import androidx.lifecycle.MutableLiveData
import discount.ResultState
import io.reactivex.Observable
import viewmodel.SchedulerViewModel

/**
 * Base of the menu discount model: shows an item's discount, saves a new one and removes one,
 * publishing OrderStates.
 */
abstract class OrderResultHandler : SchedulerViewModel<OrderState>() {

    abstract fun handleMenu(menuModel: MenuModel)

    abstract fun handleDetails(param: CreateDiscountAction.Params)

    abstract fun handleError(param: DiscountAction.Params)

    fun postState(state: OrderState) = publish(state)

    /** Loading on while a save or remove request runs, off when it ends. */
    val resultLiveData = MutableLiveData<ResultState<OrderState>>()

    /**
     * doFinally posts the loading-off flag after completion, error or disposal alike. postValue
     * lets either flag be set from a background thread.
     */
    fun chain(source: Observable<OrderState>, onNext: ((OrderState) -> Unit)?) = subscribeTo(
        source.doOnSubscribe { resultLiveData.postValue(ResultState.IsLoading(true)) }
            .doFinally { resultLiveData.postValue(ResultState.IsLoading(false)) },
        onNext
    )

    fun deferredDelegate(source: () -> Observable<OrderState>): Observable<OrderState> = subscribeOnScheduler(source)
}
