package app.binding2

import app.account3.LocalBindedAccountData
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.request.FetchBindedAccountByPhoneNumberRequest
import id.dana.food.cashier.binding.datasource.network.model.request.UnbindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import io.reactivex.Observable
import io.reactivex.Completable

/**
 * Local and remote account binding operations; the local bound account may be absent.
 */
interface BindingRepository {

    /**
     * Update bound account
     */
    fun updateAccount(account: LocalBindedAccountData)

    /**
     * Retrieve the binding accounts
     */
    fun getBindingAccounts(): Completable

    /**
     * Get bound account, or null if there is none
     */
    fun getBoundAccount(): LocalBindedAccountData?

    fun fetchBindedAccount(request: FetchBindedAccountByPhoneNumberRequest): Observable<FetchBindedAccountResponse>

    /**
     * Sends a bind request; the result arrives asynchronously wrapped in Observable.
     */
    fun bindAccount(request: BindAccountRequest): Observable<BindAccountResponse>

    /**
     * Sends an unbind request; the result type Completable carries no response body.
     */
    fun unbindAccount(request: UnbindAccountRequest): Completable
}
