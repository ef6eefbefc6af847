package accountpin

import app.account5.AccountRepository
import app.callbacks.ResultMapper
import session.toSessionCompletable
import io.reactivex.internal.operators.observable.ObservableMap

class IsPinEnabledUseCase(val accountRepository: AccountRepository) {

    /**
     * Index 3 picks the ResultMapper branch; any failure reads as pin disabled (false) before
     * conversion to a session completable.
     */
    fun execute() = ObservableMap(accountRepository.observeUserData(), ResultMapper(3))
        .onErrorReturnItem(false)
        .toSessionCompletable()

}
