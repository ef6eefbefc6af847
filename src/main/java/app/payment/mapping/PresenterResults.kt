/*
 * Static result steps for two presenters. One records the paid CPM transaction and returns its
 * success state; the other turns a create-discount result into Loading or Failed.
 */
package app.payment.mapping

import app.order.state.OrderState
import app.payment.result.ZenbeVex
import app.zenbevex.ZenbeVexPresenter
import discount.DiscountViewModel
import id.dana.food.danafoodapp.ResultMessageType
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import payment.cpm.state.ZenbeVexResult

/** The result steps of the CPM payment presenter, as ActionRouter runs them. */
internal object ZenbeVexResults {
    /** Keeps the paid transaction on the presenter (so a retry can cancel it) and shows it as paid. */
    @JvmStatic
    fun mapZenbeVex(presenter: ZenbeVexPresenter, zenbeVex: ZenbeVex): ZenbeVexResult {
        // Stored before the result is returned, so the presenter already holds the transaction
        // when the success state is handled.
        presenter.zenbeVex = zenbeVex
        return ZenbeVexResult.SuccessTransactionCpm(zenbeVex)
    }
}

/** The result steps of the discount view model, as ActionRouter runs them. */
internal object DiscountResults {
    /** A created discount: Loading while the menu reloads on success, else Failed with the server's message. */
    @JvmStatic
    fun mapCreateResult(viewModel: DiscountViewModel, result: CreateDiscountResult): OrderState =
        if (result.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message)
            /**
             * Success is an exact string match on the result message. A missing resultInfo or
             * message gives Failed with an empty text.
             */
            OrderState.Loading
        else
            OrderState.Failed(result.resultInfo?.resultMsg ?: "")
}
