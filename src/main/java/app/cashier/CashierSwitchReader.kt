package app.cashier

import app.solretec.source.SolreTecSource

/**
 * Holds the feature switch source the multiple store check reads.
 */
class CashierSwitchReader(val raldeLioRepository: SolreTecSource)
