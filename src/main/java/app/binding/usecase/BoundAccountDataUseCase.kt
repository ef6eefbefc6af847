/*
 * Turns the repository's bound account into one BindedAccountData emission, or into an empty
 * instance when nothing is bound.
 */
package app.binding.usecase

import app.binding.BindedAccountData
import app.binding2.BindingRepository
import io.reactivex.Observable

class BoundAccountDataUseCase(
    val bindingRepository: BindingRepository
) {
    fun getBoundAccountData(): Observable<BindedAccountData> {
        // Read once when the method is called, not when the Observable is subscribed.
        val boundAccount = bindingRepository.getBoundAccount()
        val data = if (boundAccount != null) {
            BindedAccountData(
                phoneNumber = boundAccount.phoneNumber,
                accessToken = boundAccount.accessToken
            )
        } else {
            // With no bound account the stream still emits a value built from BindedAccountData's
            // defaults, not an error.
            BindedAccountData()
        }
        return Observable.just(data)
    }
}
