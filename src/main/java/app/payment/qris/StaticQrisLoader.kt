package app.payment.qris

import app.callbacks.CashInMapper
import app.payment.mapping.ResultMapper
import app.shop.state.ViewState
import lx.i_2
import yx.k_2
import yx.m_2

/**
 * Builds the static QRIS state stream: the QRIS result is zipped with the default shop, which
 * loads on the io scheduler, and the stream starts with ViewState.Loading.
 */
class StaticQrisLoader(
    private val viewModel: ShopPaymentViewModel
) : () -> i_2<ViewState> {

    // Zips the generated QRIS with the default shop, maps it to a state and falls back to an error state
    override fun invoke(): i_2<ViewState> =
        m_2<ViewState>(
            k_2(
                viewModel.generateStaticQris.networkConfig.generateStaticQris()
                    .l(
                        viewModel.getDefaultShopDetails.networkConfig.loadDefaultShop().i(viewModel.appSchedulers.io()),
                        ResultMapper(11)
                    ),
                CashInMapper(13)
            ),
            { error: Throwable -> error.mapToErrorState() },
            null
        )
            .j()
            .j(ViewState.Loading)

    companion object {

        // Wraps any stream error so subscribers get ViewState.Failed instead of an error signal.
        fun Throwable.mapToErrorState(): ViewState = ViewState.Failed(this)
    }
}
