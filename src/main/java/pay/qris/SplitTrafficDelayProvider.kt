package pay.qris

import app.analytics.AnalyticsInitializer
import app.payment.datasource.PaymentStateProvider
import featureconfig.FeatureSplitConfig
import id.dana.food.cashier.constants.PaymentConfigKey
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class SplitTrafficDelayProvider(
    private val splitFacade: AnalyticsInitializer
) : PaymentStateProvider {

    /**
     * Wraps the timed traffic-type lookup, mapped to the check-order delay.
     */
    override fun getState(): Observable<Int> = ObservableMap(splitFacade.getTrafficTypeUserWithTimeout()) { checkOrderDelay(it) }

    /**
     * The check-order delay split read as an integer (ResultMapper's branch 8): a missing split or
     * one that isn't an integer (for example "abc" or "1.5") gives the default of 15.
     */
    private fun checkOrderDelay(featureSplitConfig: FeatureSplitConfig): Int {
        val value = featureSplitConfig.getSplitValue(PaymentConfigKey.CHECK_ORDER_DELAY.invoke(), false)
        return try {
            value?.toInt() ?: 15
        } catch (ignored: NumberFormatException) {
            15
        }
    }
}
