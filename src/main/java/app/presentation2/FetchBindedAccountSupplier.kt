/*
 * Turns a fetched bound account into a stored local record, emitted through an Observable for the
 * binding presenter's chain.
 */
package app.presentation2

import app.account3.LocalBindedAccountData
import app.binding.FetchBindedAccountData
import io.reactivex.Observable
import presentation.BindAccountPresenter

/** The binding screen's fetched-account step. */
object FetchBindedAccountSupplier {
    /**
     * Stores the bound account the fetch found (its internal shop, phone number and access token)
     * in the binding repository and emits Unit once stored (cashier.mapper.ResultMapper kind 11
     * turns that into the idle state).
     */
    @JvmStatic
    fun fetchBindedAccount(viewModel: BindAccountPresenter, data: FetchBindedAccountData): Observable<Unit> =
        Observable.fromCallable {
            // fromCallable runs the write only on subscription, and again on each new
            // subscription; a thrown exception arrives as onError.
            viewModel.bindingEmail.bindingRepository.updateAccount(
                LocalBindedAccountData(data.internalShopId, data.phoneNumber, data.accessToken)
            )
        }
}
