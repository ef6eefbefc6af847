package app.binding2

import app.account3.LocalBindedAccountData
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.request.FetchBindedAccountByPhoneNumberRequest
import id.dana.food.cashier.binding.datasource.network.model.request.UnbindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import lx.i_2
import vx.d_2
import vx.g_2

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
    fun getBindingAccounts(): d_2

    /**
     * Get bound account, or null if there is none
     */
    fun getBoundAccount(): LocalBindedAccountData?

    fun fetchBindedAccount(request: FetchBindedAccountByPhoneNumberRequest): i_2<FetchBindedAccountResponse>

    /**
     * Sends a bind request; the result arrives asynchronously wrapped in i_2.
     */
    fun bindAccount(request: BindAccountRequest): i_2<BindAccountResponse>

    /**
     * Sends an unbind request; the result type g_2 carries no response body.
     */
    fun unbindAccount(request: UnbindAccountRequest): g_2
}
