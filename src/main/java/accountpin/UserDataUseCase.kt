package accountpin

import app.account5.AccountRepository
import app.merchant.RequestMapper
import xx.w_2

class UserDataUseCase(val accountRepository: AccountRepository) {

    /**
     * Maps each emitted user data value through RequestMapper with index 2, which selects that
     * mapper's branch.
     */
    fun getUserData() =
        w_2(accountRepository.observeUserData(), RequestMapper(2))

}
