package accountpin

import app.account5.AccountRepository
import app.merchant.RequestMapper
import io.reactivex.internal.operators.observable.ObservableMap

class UserDataUseCase(val accountRepository: AccountRepository) {

    /**
     * Maps each emitted user data value through RequestMapper with index 2, which selects that
     * mapper's branch.
     */
    fun getUserData() =
        ObservableMap(accountRepository.observeUserData(), RequestMapper(2))

}
