package pay.qris

import app.analytics.AnalyticsInitializer
import app.payment.datasource.PaymentStateProvider
import xx.w_2

class SplitTrafficDelayProvider(
    private val splitFacade: AnalyticsInitializer
) : PaymentStateProvider {

    /**
     * Wraps the timed traffic-type lookup, with an identity mapping.
     */
    override fun getState() = w_2(splitFacade.getTrafficTypeUserWithTimeout()) { it }
}
