/*
 * Builds a PaymentFeature from two switches of the split source; the other constructor parameters
 * keep their defaults because only named arguments are passed.
 */
package app.cashier

import app.cashier.raldelio.CashierRaldeLioProvider
import app.feature.PaymentFeature
import id.dana.food.baseutil.enum_.ConfigSource
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The payment features the keyboard offers: dynamic QR and payment link, each from its split
 * feature switch.
 */
class CashierSwitchResolver(private val switchRepository: CashierRaldeLioProvider) {
    operator fun invoke(): Observable<PaymentFeature> {
        // The split switch set is fetched once, and both switches are read from it.
        val switches = switchRepository.getRaldeLio(ConfigSource.SPLIT)
        // Zip waits for both switches, e.g. dynamic QR true and payment link false give a feature
        // with only dynamic QR on.
        return Observable.zip(
            switches.getSwitch09(),
            switches.getSwitch16(),
            BiFunction { dynamicQr: Boolean, paymentLink: Boolean ->
                PaymentFeature(paymentDynamicQrEnabled = dynamicQr, paymentLinkEnabled = paymentLink)
            }
        )
    }
}
