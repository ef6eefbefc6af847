/*
 * Binds one target and a kind to several callback interfaces, as CrashLogInitializer does. Only
 * apply branches on kind, and each branch casts target and the input to the types it expects.
 * Method a works on the same rc.c_2 object that CrashLogInitializer.b locks and rewires.
 */
package app.event.dispatch

import account2.AccountErrorHandler
import android.content.Intent
import app.callbacks.DataClearer
import app.cashier.CheckCashInFeature
import cashier.usecase.GenerateQrisDependencies
import app.home.factory.AuthRepositoryImpl
import app.network.error.SessionExpiredException
import app.payment.mapping.PersistedEvent
import app.payment.model.QrisInfo
import app.ui.common.BaseViewHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import menu.presenter2.ResultViewFragment
import shop2.ShopListLoader
import startup.StartupViewModel

// Shared callback; [kind] selects which behaviour runs for [target].
class TaggedCallbackDispatcher(val target: Any, val kind: Int) :
    uc.b_2, io.reactivex.functions.Consumer<Any>, com.google.android.gms.tasks.OnCompleteListener<Any>, io.reactivex.functions.Function<Any, Any>, BaseViewHolder.DismissListener {
    /**
     * Under the proxy lock, the handler is kept in proxy.c only while proxy.b is a uc.c_2, but it
     * is passed to proxy.b in every case.
     */
    override fun a(handler: vc.r_2) {
        val proxy = target as rc.c_2
        synchronized(proxy) {
            val source = proxy.b
            if (source is uc.c_2) proxy.c.add(handler)
            source.a(handler)
        }
    }

    override fun accept(t: Any) {
        val handler = target as AccountErrorHandler
        val error = t as Throwable
        // Only SessionExpiredException triggers anything, and other errors are dropped. Stored
        // account data is cleared before the TO_LOGIN broadcast is sent: clear runs when an
        // account exists, clearAll otherwise.
        if (error is SessionExpiredException) {
            val accountData = handler.accountEntityData
            if (accountData.hasAccount()) accountData.clear() else accountData.clearAll()
            val intent = Intent()
            intent.action = "TO_LOGIN"
            LocalBroadcastManager.getInstance(handler.context).sendBroadcast(intent)
        }
    }

    override fun apply(t: Any): Any {
        when (kind) {
            3 -> {
                val feature = target as CheckCashInFeature
                val cashInConfig: Boolean = t as Boolean
                val accountObservable = feature.accountRepository.observeAccount()
                val permissionObservable = io.reactivex.internal.operators.observable.ObservableMap(accountObservable, PersistedEvent(2))
                // Each account emission is mapped by PersistedEvent kind 2 and then ANDed with
                // cashInConfig by CrashLogInitializer kind 5.
                return io.reactivex.internal.operators.observable.ObservableMap(permissionObservable, CrashLogInitializer(cashInConfig, 5))
            }

            4 -> {
                val repository = target as AuthRepositoryImpl
                val externalShopId = t as String
                return repository.getCashierOrder(externalShopId)
            }

            5 -> {
                val loader = target as ShopListLoader
                val shopsDetails = t as List<*>
                val shopsSingle = loader.shopRepository.getShops()
                val mapper = DataClearer(shopsDetails, 7)
                return io.reactivex.internal.operators.single.SingleMap(shopsSingle, mapper)
            }

            6 -> {
                val qrisInfo = t as QrisInfo
                // All three fields must be non-empty; an empty shopName alone yields an error
                // Single carrying a message-less Throwable. This branch does not use target.
                return if (qrisInfo.nmid.isNotEmpty() && qrisInfo.shopName.isNotEmpty() && qrisInfo.shopId.isNotEmpty()) {
                    io.reactivex.Single.just(qrisInfo)
                } else {
                    val error = Throwable()
                    io.reactivex.Single.error(error)
                }
            }

            else -> {
                val viewModel = target as StartupViewModel
                val error = t as Throwable
                return StartupViewModel.SessionRefreshAction.handleRefreshError(viewModel, error)
            }
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any>) {
        val emitter = target as io.reactivex.SingleEmitter<Any>
        // A failed task still completes the emitter with success and an empty string, so
        // subscribers never get an error here; a successful task with a null result throws on !!.
        if (task.isSuccessful) {
            val result = task.result!!
            emitter.onSuccess(result)
        } else {
            emitter.onSuccess("")
        }
    }

    override fun onItemClick(position: Int) {
        val fragment = target as ResultViewFragment
        fragment.pending = true
        val selectedMenus = fragment.pendingItems
        val menu = fragment.menuItems[position]
        // A menu whose id is already selected only copies its active flag onto the first match;
        // otherwise it is appended. Position must be a valid index into menuItems.
        if (selectedMenus.isNotEmpty()) {
            if (selectedMenus.any { it.id == menu.id }) {
                val existing = selectedMenus.first { it.id == menu.id }
                existing.active = menu.active
            } else {
                selectedMenus.add(menu)
            }
        } else {
            selectedMenus.add(menu)
        }
    }

}
