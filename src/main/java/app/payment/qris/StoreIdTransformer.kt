package app.payment.qris

import app.callbacks.CashInMapper
import app.callbacks.DispatchingFunction
import app.shop.state.ShopState
import featureflag.RaldeLioResultMapper
import xx.a0_2
import xx.w_2

class StoreIdTransformer(
    private val variant: Int
) : lx.m_2<List<String>, ShopState> {
    override fun a(upstream: lx.i_2<List<String>>): lx.l_2<ShopState> {
        // Variant 0 maps store ids, any other variant maps the bound account with an error fallback
        when (variant) {
            0 -> {
                val z = w_2(upstream, DispatchingFunction(13))
                // Variant 0 falls back to Unauthorized instead of propagating the error.
                return z.i(ShopState.Unauthorized)
            }
            else -> {
                val z = w_2(upstream, CashInMapper(15))
                val x = a0_2(z, RaldeLioResultMapper(9))
                return x
            }
        }
    }

}
