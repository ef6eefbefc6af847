/*
 * One object fills three unrelated callback roles, and each role casts the two constructor values
 * to different types. As an RxJava Function it binds an account. As a scheduling callback it
 * forwards a stored result or an error. As a click listener it keeps a single selected rejection
 * reason. Only the role that matches the constructed types can be called; any other role fails its
 * casts with a ClassCastException.
 */
package app.merchant

import app.binding.usecase.ShopBindingUseCases
import app.payment.mapping.ResponseMapper
import app.ui.common.BaseViewHolder
import dispatch.DispatchResult
import io.reactivex.functions.Function
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import id.dana.food.danafoodapp.order.model.RejectionItem
import io.reactivex.internal.operators.observable.ObservableMap
import order.rejection.OrderRejectionFragment
import order.view.RejectionAdapter
import tasks.ResultCallback
import transport.ScheduleCallback

class CallbackHandler(@JvmField val callback: Any, @JvmField val arg: Any) : ScheduleCallback, Function<Any, Any>,
    BaseViewHolder.DismissListener {

    override fun apply(o: Any): Any {
        val useCases = callback as ShopBindingUseCases
        val param = arg as String
        val value = o as String
        // The bind request takes the constructor string first and the mapped input second, and the
        // resulting observable's items are then mapped with ResponseMapper(3).
        val observable = useCases.bindingRepository.bindAccount(BindAccountRequest(param, value))
        return ObservableMap(observable, ResponseMapper(3))
    }

    override fun onScheduled(e: Exception?) {
        val resultCallback = callback as ResultCallback<DispatchResult>
        val result = arg as DispatchResult
        // A non-null exception takes priority, and the stored result is delivered only when
        // scheduling reports no error.
        if (e != null) {
            resultCallback.setError(e)
        } else {
            resultCallback.setResult(result)
        }
    }

    override fun onItemClick(position: Int) {
        val orderRejectionFragment = callback as OrderRejectionFragment
        val rejectionAdapter = arg as RejectionAdapter
        // If no item comes back, no flag is set, but the position is still stored and the reason
        // becomes an empty string.
        val rejectionItem = rejectionAdapter.getItemOrNull(position) as RejectionItem?
        rejectionItem?.isSelected = true
        val i2 = orderRejectionFragment.selectedIndex
        // The old choice is cleared only if one existed and differs from the click. For example,
        // with selectedIndex 2, clicking 5 clears item 2 and selects item 5. Clicking the same row
        // again leaves it selected.
        if (i2 >= 0 && position != i2) {
            val rejectionItem2 = rejectionAdapter.getItemOrNull(i2) as RejectionItem?
            rejectionItem2?.isSelected = false
        }
        orderRejectionFragment.selectedIndex = position
        orderRejectionFragment.selectedReason = rejectionItem?.name ?: ""
        // Refresh runs after both selection flags are updated, so the list redraws once with the
        // final state.
        rejectionAdapter.refresh()
    }
}
