/*
 * Fetches the help URL from the config holder's tertiary source on the io scheduler and writes the
 * outcome to the view model's view state on the main scheduler. Observers see OrderState.Idle
 * first, then either SuccessGetHelpUrl with the URL or FailedGetHelpUrl with the error, because
 * onErrorReturn turns a failure into a final state.
 */
package orderdetail

import order.OrderState
import io.reactivex.disposables.Disposable

class HelpUrlLambda(val viewModel: OrderDetailViewModel) : () -> Disposable {
    /**
     * cast raises ClassCastException for any emitted item that is not a String, and onErrorReturn
     * maps that error to FailedGetHelpUrl.
     */
    override fun invoke(): Disposable = viewModel.getHelpUrl.configRepository.getTertiarySource().cast(String::class.java)
                .subscribeOn(viewModel.appSchedulers.io)
                .map { url -> mapHelpUrl(url) }
                .onErrorReturn { error -> mapError(error) }
                .startWith(OrderState.Idle)
                .observeOn(viewModel.appSchedulers.main)
                .subscribe { applyViewState(viewModel, it) }

    companion object {
        @JvmStatic private fun applyViewStateResult(viewModel: OrderDetailViewModel, result: OrderState) { viewModel._viewState.value = result }

        @JvmStatic private fun mapHelpUrlResult(url: String): OrderState = OrderState.SuccessGetHelpUrl(url)
        @JvmStatic private fun mapErrorResult(error: Throwable): OrderState = OrderState.FailedGetHelpUrl(error)


        @JvmName("applyViewState") fun applyViewState(viewModel: OrderDetailViewModel, result: OrderState) = applyViewStateResult(viewModel, result)

        @JvmName("mapHelpUrl") fun mapHelpUrl(url: String): OrderState = mapHelpUrlResult(url)
        @JvmName("mapError") fun mapError(error: Throwable): OrderState = mapErrorResult(error)
    }
}
