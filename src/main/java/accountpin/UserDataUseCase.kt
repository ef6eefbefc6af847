package accountpin

import app.account5.AccountRepository
import app.userdata.ShopData
import app.userdata.UserData
import io.reactivex.Observable

class UserDataUseCase(val accountRepository: AccountRepository) {

    /**
     * Maps each emitted user data value to UserData (RequestMapper's branch 2, written in place:
     * that mapper does not compile yet).
     */
    fun getUserData(): Observable<UserData> =
        accountRepository.observeUserData().map { result ->
            UserData(
                result.id,
                result.merchantId ?: "",
                result.merchantName,
                result.merchantLevel,
                result.businessBrand,
                result.userData?.let { ShopData(it.shopList ?: emptyList()) }
            )
        }

    operator fun invoke(): Observable<UserData> = getUserData()

}
