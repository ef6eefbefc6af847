package app.observer

import cashin.CashInState

/** A failed cash-in as the cash-in screen's state. */
fun Throwable.mapCashInError(): CashInState = CashInState.Failed(this)
