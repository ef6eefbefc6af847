/*
 * Reads one untyped switch stream and casts each item to Boolean.
 */
package app.cashier

import app.solretec.source.SolreTecSource
import io.reactivex.Observable

/**
 * Whether CPM payments and their cancels go through the Snap endpoints, read from the feature
 * switches.
 */
class CashierSwitchNotifier(val raldeLioRepository: SolreTecSource) {
    /**
     * A non-Boolean item fails the stream with ClassCastException instead of mapping to false.
     */
    operator fun invoke(): Observable<Boolean> = raldeLioRepository.getCachedSections().map { it as Boolean }
}
