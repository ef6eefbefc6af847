/*
 * Applies one of several row or response conversions chosen by mode, each working against the
 * target object given at construction. Depending on mode, it fills a target map from cursor rows,
 * checks an account response against an email, wraps a handler call in a Completable, or forwards
 * to a fetch or save call.
 */
package app.callbacks

import android.database.Cursor
import app.bindaccount.BindAccountHandler
import app.binding.FetchBindedAccountData
import app.lambdas.RunnableGroup
import presentation.BindAccountPresenter as BindingViewModel
import app.presentation2.FetchBindedAccountSupplier
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.PeldeTix
import shopinfo.UpdatePrilaNor
import java.util.HashSet
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction

class MetadataRowCallback(@JvmField val target: Any?, @JvmField val mode: Int) : b0_2.a_2<Any, Any?>, Function<Any, Any?> {
    override fun apply(t: Any): Any? = when (this.mode) {
        0 -> {
            (target as MutableMap<Long, MutableSet<b0_2.b_2>>).apply {
                // Rows are grouped by the long in column 0, and each key gets its own HashSet
                // holding pairs built from columns 1 and 2.
                val cursor = t as Cursor
                while (cursor.moveToNext()) {
                    this.getOrPut(cursor.getLong(0)) { HashSet() }
                        .add(b0_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
            }
            // The useful result is the filled target map, so callers must read that map after this
            // call instead of using the return value.
            null
        }
        1 -> (target as FetchBindedAccountResponse).let {
            // Data is emitted only when a binding exists and its shop email equals the incoming
            // string; otherwise the stream fails with a bare Throwable.
            it.merchantBinding?.takeIf { x -> t as String == x.userShop.userEmail }?.run {
                // Null fields become empty strings.
                Observable.just(FetchBindedAccountData(phoneNumber.orEmpty(), publicUserId.orEmpty(), accessToken.orEmpty(), userShop.internalShopId.orEmpty()))
            } ?: Observable.error(Throwable())
        }
        2 -> (target as BindAccountHandler).let {
            // The action runs when the Completable is subscribed, not when this function returns.
            CompletableFromAction(RunnableGroup(3, it, t as BaseResponse<*>))
        }
        3 -> FetchBindedAccountSupplier.fetchBindedAccount(target as BindingViewModel, t as FetchBindedAccountData)
        else -> (target as UpdatePrilaNor).shopInfoRepository.savePeldeTix(t as List<PeldeTix>)
    }
}
