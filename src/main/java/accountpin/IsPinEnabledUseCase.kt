package accountpin

import app.account5.AccountRepository
import app.callbacks.ResultMapper
import session.toSessionCompletable
import xx.w_2

class IsPinEnabledUseCase(val accountRepository: AccountRepository) {

    /**
     * Index 3 picks the ResultMapper branch; any failure reads as pin disabled (false) before
     * conversion to a session completable.
     */
    fun execute() = w_2(accountRepository.observeUserData(), ResultMapper(3))
        .i(false)
        .toSessionCompletable()

}
