package app.account.usecase

import app.account5.AccountRepository
import app.payment.mapping.ResultMapper
import xx.w_2

class AccountMerchantUseCase(
    val accountRepository: AccountRepository
) {
    /**
     * Wraps the user-data stream so that every emission goes through ResultMapper(3).
     */
    fun getMerchantData(): w_2<*, *> {
        val observable = accountRepository.observeUserData()
        val mapper = ResultMapper(3)
        return w_2(observable, mapper)
    }
}
