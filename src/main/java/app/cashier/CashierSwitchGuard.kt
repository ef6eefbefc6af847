/*
 * Maps one switch flow to a strict Boolean.
 */
package app.cashier

import app.solretec.source.SolreTecSource
import io.reactivex.Observable

/**
 * Whether Mixpanel tracking is switched on: the feature source's Mixpanel flag (split first, the
 * default value when split fails).
 */
class CashierSwitchGuard(val solreTecSource: SolreTecSource) {
    /**
     * Comparing with true turns null or any other non-true value into false, e.g. null gives
     * false.
     */
    operator fun invoke(): Observable<Boolean> = solreTecSource.getSectionConfigFlow().map { it == true }
}
