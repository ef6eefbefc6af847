package cashinmodel

/** A finished cash-in as the cash-in stream emits it. */
typealias CashInData = app.payment.result.CashInResult
