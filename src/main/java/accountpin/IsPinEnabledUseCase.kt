package accountpin

import app.account5.AccountRepository
import io.reactivex.Single

class IsPinEnabledUseCase(val accountRepository: AccountRepository) {

    /**
     * Reads the stored account's PIN flag (ResultMapper's branch 3, written in place: that mapper
     * does not compile yet); any failure or no stored account reads as pin disabled (false).
     */
    fun execute(): Single<Boolean> = accountRepository.observeUserData().map { it.pinEnabled }
        .onErrorReturnItem(false)
        .first(false)

    operator fun invoke(): Single<Boolean> = execute()

}
