package app.order.state

import food.discount.DiscountAction
import food.discount.DiscountUseCase as CreateDiscountAction
import food.menu.model.MenuModel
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

    fun chain(source: Observable<OrderState>, onNext: ((OrderState) -> Unit)?) = subscribeTo(source, onNext)

    fun deferredDelegate(source: () -> Observable<OrderState>): Observable<OrderState> = subscribeOnScheduler(source)
}
