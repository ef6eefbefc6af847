/*
 * Turns a stream of string lists into shop states, choosing between two mapping chains by the
 * variant fixed at construction. Each chain maps the list with a selector-configured mapper and
 * replaces an error with a fallback value, so the resulting stream completes with a state instead
 * of an error.
 */
package app.payment.qris

import app.callbacks.CashInMapper
import app.callbacks.DispatchingFunction
import app.shop.state.ShopState
import featureflag.RaldeLioResultMapper
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class StoreIdTransformer(
    private val variant: Int
) : ObservableTransformer<List<String>, ShopState> {
    /**
     * The variant never changes per instance, so one transformer always applies the same chain;
     * ShopPaymentViewModel uses variant 0 for the shop list.
     */
    override fun apply(upstream: Observable<List<String>>): ObservableSource<ShopState> {
        // Variant 0 maps store ids, any other variant maps the bound account with an error fallback
        when (variant) {
            0 -> {
                // Any upstream or mapping error ends the stream with Unauthorized as its last
                // item.
                val z = ObservableMap(upstream, DispatchingFunction(13))
                @Suppress("UNCHECKED_CAST")
                return z.onErrorReturnItem(ShopState.Unauthorized) as Observable<ShopState>
            }
            else -> {
                // Errors from upstream or from CashInMapper(15) are turned into a replacement
                // value by RaldeLioResultMapper(9).
                val z = ObservableMap(upstream, CashInMapper(15))
                val x = ObservableOnErrorReturn(z, RaldeLioResultMapper(9))
                @Suppress("UNCHECKED_CAST")
                return x as Observable<ShopState>
            }
        }
    }

}
