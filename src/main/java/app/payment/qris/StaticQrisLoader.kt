/*
 * Acts as a function that returns the QRIS screen's state stream. Each invoke builds a new chain,
 * and nothing runs until that chain is subscribed. The stream always emits Loading first, then one
 * mapped state or a Failed state. The shop request is subscribed on the session-store scheduler
 * taken from viewModel.appSchedulers.
 */
package app.payment.qris

import app.callbacks.CashInMapper
import app.payment.mapping.ResultMapper
import app.shop.state.ShopState as ViewState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class StaticQrisLoader(
    private val viewModel: ShopPaymentViewModel
) : () -> Observable<ViewState> {

    // Zips the generated QRIS with the default shop, maps it to a state and falls back to an error state
    override fun invoke(): Observable<ViewState> =
        SingleOnErrorReturn<ViewState>(
            @Suppress("UNCHECKED_CAST")
            SingleMap(
                viewModel.generateStaticQris.paymentRepository.generateDefaultQris()
                    .zipWith(
                        viewModel.getDefaultShopDetails.shopRepository.getShop().subscribeOn(viewModel.appSchedulers.getSessionStore()),
                        ResultMapper(11)
                    ),
                CashInMapper(13)
            ) as Single<ViewState>,
            { error: Throwable -> error.mapToErrorState() },
            null
        )
            .toObservable()
            .startWith(ViewState.Loading)

    companion object {

        // Puts the Throwable itself into Failed, with no mapping by error type.
        fun Throwable.mapToErrorState(): ViewState = ViewState.Failed(this)
    }
}
