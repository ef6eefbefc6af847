/*
 * Zips four payment switch streams into one PaymentFeature, emitting once for each complete set of
 * four items.
 */
package app.cashier

import app.feature.PaymentFeature
import app.solretec.source.SolreTecSource
import io.reactivex.Observable
import io.reactivex.functions.Function4

/**
 * The payment tab's method switches (dynamic QR, static QR, CPM, payment link) read together into
 * one PaymentFeature.
 */
class CashierSwitchLoader(private val features: SolreTecSource) {
    /**
     * Each item is cast to Boolean, so a non-Boolean value errors the stream; the argument order
     * decides which switch becomes which field, so reordering the sources changes what the result
     * means.
     */
    operator fun invoke(): Observable<PaymentFeature> = Observable.zip(
        features.getSectionSources().map { it as Boolean },
        features.getSectionNames().map { it as Boolean },
        features.getRemoteSections().map { it as Boolean },
        features.getSectionErrors().map { it as Boolean },
        Function4 { dynamicQr: Boolean, staticQr: Boolean, zenbeVex: Boolean, paymentLink: Boolean ->
            PaymentFeature(dynamicQr, staticQr, zenbeVex, paymentLink)
        }
    )
}
