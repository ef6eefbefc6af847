/*
 * Zips six switch streams into one HomePageFeature. Zip pairs items by position, so a result
 * appears only after every stream has emitted, and the result ends when the shortest stream ends.
 */
package app.cashier

import app.feature.HomePageFeature
import app.solretec.source.SolreTecSource
import io.reactivex.Observable
import io.reactivex.functions.Function6

/**
 * The home page's feature switches read together into one HomePageFeature (each read from the
 * switch source, which falls back to the local switches when the remote one fails).
 */
class CashierFeatureChecks(private val features: SolreTecSource) {
    /**
     * Four sources emit untyped values that are cast to Boolean, so a non-Boolean value fails the
     * stream with ClassCastException; the argument order decides which switch fills which
     * HomePageFeature field.
     */
    operator fun invoke(): Observable<HomePageFeature> = Observable.zip(
        features.getSectionConfigs().map { it as Boolean },
        features.observeDefaultEnabled(),
        features.getSectionCache().map { it as Boolean },
        features.getNetworkSections().map { it as Boolean },
        features.observeSectionReady(),
        features.getSplitSections().map { it as Boolean },
        Function6 { cashOut: Boolean, cashIn: Boolean, danaGrosir: Boolean, tutorial: Boolean, report: Boolean, summary: Boolean ->
            HomePageFeature(cashOut, cashIn, danaGrosir, tutorial, report, summary)
        }
    )
}
