/*
 * Implements BindingRepository over two sources: an ItemStore holding the single locally bound
 * account, and a network binding service. Fetch and bind pass their requests to the service with
 * bearer-token authorization and return its Observable as is, while unbind adds an error-resume
 * step. The store is shared by three methods: updateAccount writes it, getBoundAccount reads it,
 * and getBindingAccounts clears it lazily.
 */
package app.account.binding

import app.account3.LocalBindedAccountData
import app.binding2.BindingRepository
import cache.item.ItemStore
import cashier.binding.BindingRepository as NetworkBindingEntityData
import cashier.mapper.ResultMapper
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.request.FetchBindedAccountByPhoneNumberRequest
import id.dana.food.cashier.binding.datasource.network.model.request.UnbindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableResumeNext

class AccountBindingRepository(
    val bindedStorage: ItemStore,
    val networkBindingEntityData: NetworkBindingEntityData
) : BindingRepository {
    // Clears the locally stored bound account when subscribed
    override fun getBindingAccounts(): CompletableFromAction {
        // CompletableFromAction runs the lambda on each subscription rather than at call time, so
        // a caller that never subscribes leaves the stored account in place.
        return CompletableFromAction {
            bindedStorage.clear()
        }
    }

    /**
     * Returns the store's value directly with no Rx wrapper; the nullable type means callers must
     * handle having no bound account.
     */
    override fun getBoundAccount(): LocalBindedAccountData? {
        return bindedStorage.get()
    }

    override fun fetchBindedAccount(fetchBindedAccountByPhoneNumberRequest: FetchBindedAccountByPhoneNumberRequest): Observable<FetchBindedAccountResponse> {
        return networkBindingEntityData.bindingService.fetchBindedAccountByPhone(fetchBindedAccountByPhoneNumberRequest, AuthorizationType.BEARER_TOKEN)
    }

    override fun bindAccount(bindAccountRequest: BindAccountRequest): Observable<BindAccountResponse> {
        return networkBindingEntityData.bindingService.bindAccount(bindAccountRequest ,AuthorizationType.BEARER_TOKEN)
    }

    /**
     * Unlike fetch and bind, the unbind call is not returned directly but wrapped in CompletableResumeNext together
     * with ResultMapper(2).
     */
    override fun unbindAccount(unbindAccountRequest: UnbindAccountRequest): CompletableResumeNext {
        // CompletableResumeNext subscribes to the unbind call and, only if it errors, passes the
        // Throwable to ResultMapper(2) and completes as the CompletableSource that mapper returns.
        return CompletableResumeNext(
            networkBindingEntityData.bindingService.unbindAccount(unbindAccountRequest, AuthorizationType.BEARER_TOKEN),
            ResultMapper(2) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>
        )
    }

    override fun updateAccount(localBindedAccountData: LocalBindedAccountData) {
        // Writes synchronously on the caller's thread, unlike the lazy clear above.
        bindedStorage.store(localBindedAccountData)
    }
}
