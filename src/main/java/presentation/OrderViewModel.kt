/*
 * Base for paged order lists. A subclass implements loadNextPage, while buildRequest and execute
 * let it defer a request and deliver that request's ViewStates either to a callback or to
 * liveData.
 */
package presentation

import contract.ConfigProvider
import id.dana.food.danafoodapp.order.model.QueryOrderModel
import io.reactivex.Observable
import viewmodel.LiveDataViewModel

/**
 * Base of the order list models: a page query publishes its ViewStates to liveData, observed on the
 * app's main scheduler.
 */
abstract class OrderViewModel : LiveDataViewModel<ViewState>() {

    abstract fun getAppSchedulers(): ConfigProvider

    /** The list's states as the screen reads them (the same LiveData as liveData). */
    val viewState get() = liveData

    protected abstract fun loadNextPage(queryOrderModel: QueryOrderModel)

    /** Asks for the page after the last one the query's paging info names. */
    fun fetchOrders(queryOrderModel: QueryOrderModel) = loadNextPage(queryOrderModel)

    /** The request is built anew on each subscription. */
    fun buildRequest(request: () -> Observable<ViewState>): Observable<ViewState> = Observable.defer(request)

    /** Subscribes; each state goes to onNext, or to liveData when onNext is null. */
    fun execute(request: Observable<ViewState>, onNext: ((ViewState) -> Unit)?) {
        // Delivery moves to the scheduler from getRemoteConfig before onNext or publish runs, and
        // the subscription is added to disposables.
        disposables.add(request.observeOn(getAppSchedulers().getRemoteConfig()).subscribe { state ->
            if (onNext != null) onNext(state) else publish(state)
        })
    }
}
