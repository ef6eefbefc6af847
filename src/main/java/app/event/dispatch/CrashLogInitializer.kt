/*
 * Adapts two Tasks continuations, an Rx consumer, an Rx function and the b hook onto one object
 * whose target and kind are fixed at construction. Only accept and apply branch on kind. Each
 * branch casts target and the input to the type it expects, so a wrong pairing fails with
 * ClassCastException. Method b shares a lock and the fields of an rc.c_2 instance with
 * TaggedCallbackDispatcher.a.
 */
package app.event.dispatch

import accountpin.PinUseCases
import app.helpers.toSingle
import app.analytics.LoginTrackingSetup
import app.callbacks.CashInMapper
import app.home.factory.AuthRepositoryImpl
import app.payment.mapping.ActionRouter
import app.shop3.ShopInfo
import app.shopinfo.ShopInfoLoader
import app.cashier.actions.ShopSyncTask
import analytics.MixpanelEvent
import id.dana.food.baseutil.account.model.UserDataResult
import order.rejection.OrderRejectionPresenter
import orderupdate.OrderUpdateState
import java.util.concurrent.TimeUnit

// Shared callback; [kind] selects which behaviour runs for [target].
class CrashLogInitializer(val target: Any, val kind: Int) :
    pd.a_2.a_3<Any>, com.google.android.gms.tasks.Continuation<Any, Any>, com.google.android.gms.tasks.SuccessContinuation<Any, Any>, io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any> {
    /**
     * Ignores result and returns a completed task holding target.
     */
    override fun then(result: Any?): com.google.android.gms.tasks.Task<Any> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse
        return com.google.android.gms.tasks.Tasks.forResult(fetchResponse)
    }

    override fun accept(t: Any?) {
        when (kind) {
            3 -> {
                val setup = target as LoginTrackingSetup
                val result = t as UserDataResult
                // Update merchant ID if available
                result.getMerchantId()?.let { merchantId ->
                    setup.analytics.setSdkProperty(merchantId, "merchant_id")
                }
                // Update merchant name
                val analytics = setup.analytics
                // The merchant name is passed on even when null, whereas the merchant id above is
                // only set when non-null.
                val merchantName: String? = result.getMerchantName()
                analytics.setSdkProperty(merchantName, "merchant_name")
            }

            else -> RejectionReasonsLoader.postViewState(
                target as OrderRejectionPresenter,
                t as OrderUpdateState
            )
        }
    }

    override fun apply(t: Any): Any {
        when (kind) {
            4 -> {
                val pinUseCases = target as PinUseCases
                val enabled: Boolean = t as Boolean
                // A true flag gives Single.just(false) without touching the repository; otherwise
                // the user id is flat-mapped through ActionRouter kind 6 and then mapped by
                // CashInMapper.
                return if (enabled) {
                    io.reactivex.Single.just(false)
                } else {
                    val userSingle = pinUseCases.accountRepository.getUserId().toSingle()
                    val action = ActionRouter(pinUseCases, 6) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>
                    val flatMapped = io.reactivex.internal.operators.single.SingleFlatMap(userSingle, action)
                    val mapper = CashInMapper(2)
                    io.reactivex.internal.operators.single.SingleMap(flatMapped, mapper)
                }
            }

            5 -> {
                val cashInConfig: Boolean = target as Boolean
                val cashInPermission: Boolean = t as Boolean
                // True only when both flags are true; for example, config true and permission
                // false gives false.
                return cashInPermission && cashInConfig
            }

            6 -> {
                val repository = target as AuthRepositoryImpl
                val internalShopIds = t as List<*>
                val syncTask = ShopSyncTask(repository, internalShopIds)
                // Nothing runs here; ShopSyncTask executes each time the returned Completable is
                // subscribed.
                return io.reactivex.internal.operators.completable.CompletableFromAction(syncTask)
            }

            else -> {
                val builder = target as MixpanelEvent.MixpanelEventBuilder
                val shopInfo = t as ShopInfo
                return ShopInfoLoader.storeShopInfoAndApply(builder, shopInfo)
            }
        }
    }

    override fun b(provider: pd.b_2<Any>) {
        val proxy = target as rc.c_2
        val connector = provider.get() as oc.a_2
        val eventLogger = ka.v3_2(connector)
        val listener = rc.d_2()
        // The "crash" lookup is tried only when the "clx" lookup returns null; if both are null,
        // nothing is wired.
        val handle = connector.d("clx", listener) ?: connector.d("crash", listener)
        if (handle != null) {
            val breadcrumbReceiver = tc.d_2()
            val blockingLogger = tc.c_2(eventLogger, TimeUnit.MILLISECONDS)
            // Locked on proxy, as in TaggedCallbackDispatcher.a, so a handler cannot be queued in
            // proxy.c between draining the list and replacing proxy.b.
            synchronized(proxy) {
                val iterator = proxy.c.iterator()
                // Each element overwrites the same field, so afterwards it holds the last one; an
                // empty list leaves it as constructed.
                while (iterator.hasNext()) {
                    breadcrumbReceiver.a = iterator.next() as uc.a_2
                }
                listener.b = breadcrumbReceiver
                listener.a = blockingLogger
                proxy.b = breadcrumbReceiver
                proxy.a = blockingLogger
            }
        }
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any>): Boolean {
        val successful: Boolean = task.isSuccessful
        // Returns true on success whether or not the delete succeeded, and false on failure
        // without rethrowing the exception.
        return if (successful) {
            val report = task.result as vc.x
            report.c()
            val file = report.b()
            if (file.delete()) {
                file.path
            } else {
                file.path
            }
            true
        } else {
            task.exception
            false
        }
    }

}
