/*
 * Adapts one captured object to three callback interfaces: target is that object, and kind picks
 * which branch of apply runs. then forwards a Play services Task outcome into a
 * TaskCompletionSource target, and onItemClick turns pagination clicks into page changes. Every
 * branch casts target and value, so a kind paired with the wrong target fails with
 * ClassCastException.
 */
package app.listeners

import app.paymentlink.PaymentLinkPresenterImpl as CheckoutPresenter
import app.ui.common.BaseViewHolder
import discount.DiscountViewModel
import id.dana.food.baseui.richview.pagination.PaginationView
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import food.menudetail.MenuDetailPresenter
import app.pagination.Pagination
import app.payment.model.TransactionDetail
import app.payment.result.CheckoutInfo
import transactiondetails.model.TransactionInfo
import transaction.mapping.toTransactionRequest
import java.util.Objects

class ChainedCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : com.google.android.gms.tasks.Continuation<Any?, Any?>, BaseViewHolder.DismissListener, io.reactivex.functions.Function<Any, Any?> {
    override fun apply(value: Any): Any? = when (kind) {
        2 -> {
            val request = target as Boolean
            val response = value as Boolean
            // The result is true only when both the incoming value and the captured flag are true.
            response && request
        }
        3 -> {
            val shopResult = target as ShopResult
            val checkoutInfo = value as CheckoutInfo
            with(CheckoutPresenter) { checkoutInfo.mapShopDetails(shopResult) }
        }
        4 -> {
            val transactionDetail = target as TransactionDetail
            val shopResult = value as ShopResult
            // Pairs the captured transaction with the shop result from the stream.
            // DispatchingCallback uses this kind to map a freshly loaded shop into a
            // TransactionInfo.
            TransactionInfo(
                transactionDetailModel = transactionDetail.toTransactionRequest(),
                shopResult = shopResult
            )
        }
        5 -> MenuDetailPresenter.ResponseHandler.handleError(target as MenuDetailPresenter, value as Throwable)
        else -> DiscountViewModel.RemoveDiscountMapper.mapRemoveResult(
            target as DiscountViewModel,
            value as RemoveDiscountResult
        )
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        if (task.isSuccessful) {
            (target as com.google.android.gms.tasks.TaskCompletionSource<Any?>).setResult(task.result)
        } else {
            (target as com.google.android.gms.tasks.TaskCompletionSource<Any?>).setException(task.exception!!)
        }
        // The return value is always null, because the outcome reaches callers through the
        // completion source instead.
        return null
    }

    override fun onItemClick(position: Int) {
        with(target as PaginationView) {
            // Clicks that arrive while a page is still loading are ignored.
            if (loading) return@with
            val model = paginationAdapter.getItem(position) as Pagination? ?: return@with
            // Item types: 0 = page number, 2 = previous, 3 = next
            when (model.type) {
                0 -> setCurrentPage(model.page)
                // Previous and next move by one page only when the item is active, so next from
                // page 4 goes to page 5. Inactive arrows and any other item type do nothing.
                2, 3 -> if (model.active) {
                    when (model.type) {
                        2 -> setCurrentPage(currentPage - 1)
                        3 -> setCurrentPage(currentPage + 1)
                    }
                }
                else -> Unit
            }
        }
    }
}
