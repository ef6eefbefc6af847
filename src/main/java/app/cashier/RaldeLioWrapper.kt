/*
 * Reads switch 18 from the split source as a Boolean stream.
 */
package app.cashier

import app.cashier.raldelio.CashierRaldeLioProvider
import id.dana.food.baseutil.enum_.ConfigSource
import io.reactivex.Observable

/** Whether the payment keyboard is switched on, read from the split feature switches. */
class RaldeLioWrapper(private val switchRepository: CashierRaldeLioProvider) {
    /**
     * The split switch set is requested again on every invocation.
     */
    operator fun invoke(): Observable<Boolean> =
        switchRepository.getRaldeLio(ConfigSource.SPLIT).getSwitch18()
}
