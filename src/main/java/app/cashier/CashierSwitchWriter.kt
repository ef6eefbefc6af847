/*
 * Casts one untyped switch stream to Boolean.
 */
package app.cashier

import app.solretec.source.SolreTecSource
import io.reactivex.Observable

/**
 * Whether the CPM scanner shows its help (tutorial) entry, read from the feature switches.
 */
class CashierSwitchWriter(val raldeLioRepository: SolreTecSource) {
    /**
     * A non-Boolean item errors the stream with ClassCastException.
     */
    operator fun invoke(): Observable<Boolean> = raldeLioRepository.getDefaultSections().map { it as Boolean }
}
