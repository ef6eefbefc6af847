package app.cashier

import app.solretec.source.SolreTecSource

/**
 * Holds the feature switch source the default payment amount check reads.
 */
class CashierSwitchHolder(val cashierRaldeLioRepository: SolreTecSource)
