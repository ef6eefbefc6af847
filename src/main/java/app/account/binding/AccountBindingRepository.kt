package app.account.binding

import app.account3.LocalBindedAccountData
import app.binding2.BindingRepository
import cache.item.ItemStore
import cashier.binding.NetworkBindingEntityData
import cashier.mapper.ResultMapper
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.request.FetchBindedAccountByPhoneNumberRequest
import id.dana.food.cashier.binding.datasource.network.model.request.UnbindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import lx.i_2
import vx.d_2
import vx.g_2

/**
 * Local reads and writes go only to bindedStorage, while fetch, bind and unbind go to
 * bindingService, each sent with AuthorizationType.BEARER_TOKEN.
 */
class AccountBindingRepository(
    val bindedStorage: ItemStore,
    val networkBindingEntityData: NetworkBindingEntityData
) : BindingRepository {
    // Clears the locally stored bound account when subscribed
    override fun getBindingAccounts(): d_2 {
        return d_2 {
            bindedStorage.clearBindedAccountData()
        }
    }

    /**
     * Returns whatever bindedStorage holds, which may be null when no account is stored, so
     * callers must check before use.
     */
    override fun getBoundAccount(): LocalBindedAccountData? {
        return bindedStorage.get()
    }

    /**
     * The network response is returned as is, and nothing is written to bindedStorage here;
     * callers must call updateAccount themselves to keep the local copy current.
     */
    override fun fetchBindedAccount(fetchBindedAccountByPhoneNumberRequest: FetchBindedAccountByPhoneNumberRequest): i_2<FetchBindedAccountResponse> {
        return networkBindingEntityData.bindingService.fetchBindedAccountByPhoneNumber(fetchBindedAccountByPhoneNumberRequest, AuthorizationType.BEARER_TOKEN)
    }

    override fun bindAccount(bindAccountRequest: BindAccountRequest): i_2<BindAccountResponse> {
        return networkBindingEntityData.bindingService.bindAccount(bindAccountRequest ,AuthorizationType.BEARER_TOKEN)
    }

    /**
     * Unlike fetch and bind, the unbind call is not returned directly but wrapped in g_2 together
     * with ResultMapper(2).
     */
    override fun unbindAccount(unbindAccountRequest: UnbindAccountRequest): g_2 {
        return g_2(
            networkBindingEntityData.bindingService.unbindAccount(unbindAccountRequest, AuthorizationType.BEARER_TOKEN),
            ResultMapper(2)
        )
    }

    /**
     * Only writes to local storage; no request reaches bindingService, so the server-side binding
     * stays as it was.
     */
    override fun updateAccount(localBindedAccountData: LocalBindedAccountData) {
        bindedStorage.store(localBindedAccountData)
    }
}
