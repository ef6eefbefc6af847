package app.auth

import app.account5.AccountRepository
import id.dana.food.baseutil.account.model.UserDataResult
import io.reactivex.Observable

/**
 * The logout step that wipes what is stored about the signed-in account. It reads the current
 * user first (the PIN flag decides how much is wiped, see pin.PinSettingAction).
 */
class ClearAuth(val accountRepository: AccountRepository)

/** The stored user, read through the account contract (one emission, or an error when none). */
fun AccountRepository.getUser(): Observable<UserDataResult> = observeUserData()
