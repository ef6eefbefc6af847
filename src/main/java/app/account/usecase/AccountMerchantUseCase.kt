/*
 * Wraps the repository's user-data observable in an ObservableMap that applies a ResultMapper
 * built with 3 to every item it emits.
 */
package app.account.usecase

import app.account5.AccountRepository
import app.payment.mapping.ResultMapper
import io.reactivex.internal.operators.observable.ObservableMap

class AccountMerchantUseCase(
    val accountRepository: AccountRepository
) {
    fun getMerchantData(): ObservableMap<*, *> {
        val observable = accountRepository.observeUserData()
        val mapper = ResultMapper(3)
        return ObservableMap(observable, mapper)
    }
}
