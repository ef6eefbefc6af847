package pay.qris

import app.analytics.AnalyticsInitializer
import app.payment.datasource.PaymentStateProvider
import io.reactivex.internal.operators.observable.ObservableMap

class SplitTrafficDelayProvider(
    private val splitFacade: AnalyticsInitializer
) : PaymentStateProvider {

    /**
     * Wraps the timed traffic-type lookup, with an identity mapping.
     */
    override fun getState() = ObservableMap(splitFacade.getTrafficTypeUserWithTimeout()) { it }
}
