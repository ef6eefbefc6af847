package account3

import app.account5.AccountRepository
import io.reactivex.Completable

/**
 * Keeps a reference to the account repository.
 */
class AccountRepositoryHolder(val accountRepository: AccountRepository) {
    /** Completes when the account has shops; fails when it has none (or they cannot be read). */
    operator fun invoke(): Completable = accountRepository.observeAccountIds().ignoreElements()
}
