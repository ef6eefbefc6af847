/*
 * Declares the account source as a fun interface, so a lambda returning an Observable of the
 * permission string can serve as it.
 */
package app.cashier

import io.reactivex.Observable

/** Where the cash-in check reads the signed-in account from: its permission string. */
fun interface CashInAccountSource {
    fun observeAccount(): Observable<String>
}

/** Checks whether cash-in is on: its feature flag, joined with the user's own permission. */
class CheckCashInFeature(val accountRepository: CashInAccountSource)
