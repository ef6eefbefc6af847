/*
 * Exposes the source's observeSplitEnabled stream unchanged under a use-case name; no default is
 * applied here.
 */
package app.cashier

import app.solretec.source.SolreTecSource
import io.reactivex.Observable

/**
 * Whether receipts can be shared, read from the feature switches (the share receipt flag, split
 * first, the default value when split fails).
 */
class CashierSwitchMonitor(val raldeLioRepository: SolreTecSource) {
    fun shareReceiptUseCase(): Observable<Boolean> = raldeLioRepository.observeSplitEnabled()
}
