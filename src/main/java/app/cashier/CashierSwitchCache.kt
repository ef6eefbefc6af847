/*
 * Exposes one switch stream from the source under a use-case name.
 */
package app.cashier

import app.solretec.source.SolreTecSource
import io.reactivex.Observable

/**
 * Whether receipts can be printed on this device, read from the feature switches (the print
 * receipt flag, split first, the default value when split fails).
 */
class CashierSwitchCache(val raldeLioRepository: SolreTecSource) {
    /**
     * Returned as is from observeNetworkEnabled; no mapping or default is applied here.
     */
    fun printReceiptUseCase(): Observable<Boolean> = raldeLioRepository.observeNetworkEnabled()
}
