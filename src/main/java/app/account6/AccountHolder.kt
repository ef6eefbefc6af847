/*
 * Exposes the repository's stream of account ids as a callable object, so invoking it returns that
 * observable.
 */
package app.account6

import app.account5.AccountRepository
import io.reactivex.Observable

class AccountHolder(val accountRepository: AccountRepository) {
    /** The account's store ids. */
    operator fun invoke(): Observable<List<String>> = accountRepository.observeAccountIds()
}
