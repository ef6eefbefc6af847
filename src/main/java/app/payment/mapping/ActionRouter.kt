/*
 * Routes many callback interfaces from RxJava, Firebase, Play Services tasks and AndroidX through
 * one class, ActionRouter, which holds a target object and a kind code. Each override casts target
 * to the type its branch needs. Only accept and apply read kind, to choose between several targets
 * and inputs. The other overrides each assume a single target type whatever kind is. The work
 * itself covers cashier cleanup, parallel store loading, login fan-out, state posting, response
 * mapping, settings capture, latch release and logout cleanup.
 */
package app.payment.mapping

import androidx.lifecycle.MutableLiveData
import app.home.factory.AuthRepositoryImpl
import io.reactivex.internal.operators.single.SingleFromCallable
import callbacks.ValueCallbackFactory
import cashier.CashierActions
import app.cashier.CheckCashOutFeature
import app.listeners.ChainedCallback
import common.ThreadPools
import app.zenbevex.ZenbeVexPresenter
import app.payment.result.ZenbeVex
import dailytotal.DailyTotalState
import com.google.firebase.inject.Deferred.DeferredHandler
import com.google.firebase.inject.Provider
import discount.DiscountViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import app.ui.listeners.PaymentKeyboardState
import app.ui.listeners.PaymentKeyboardViewModelImpl
import loader.CombinedLoad
import loader.ParallelLoader
import app.login.UserLoginHolder
import mappers.HomeFactoryMapper
import app.notification.NotificationRegistrar
import accountpin.PinUseCases
import qris2.toQrisPayment
import settings.SettingsSink
import settings.SettingsValue
import shop.model.ShopDetailModel
import app.shopinfo.repository.ShopInfoRepositoryImpl
import app.shop.state.ShopState
import storefactory.StoreFactory
import transport.guard.SynchronizationGuard as SyncGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import tracking.ClearTask
import user.MixpanelInstance
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/**
 * target and the callback's argument are cast unchecked in each branch, so a kind that does not
 * match its target, or an input of the wrong type, fails with ClassCastException when the callback
 * runs.
 */
class ActionRouter(val target: Any, val kind: Int) : androidx.arch.core.util.Function<Any, Any?>, SyncGuard.CriticalSection, DeferredHandler<Any?>, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, Consumer<Any>, Function<Any, Any?>, Action {
    /**
     * Cleans up the cashier store inside the guarded section; the section produces no value, so
     * null is returned.
     */
    override fun execute(): Any? {
        val o = target as CashierActions
        o.store.cleanUp()
        return null
    }

    /**
     * The upstream result is cast to Void? and then ignored. Both loads are started before any
     * waiting. whenAllComplete settles once both tasks finish, succeeded or failed, and
     * CombinedLoad then runs on o.scheduler to combine them.
     */
    override fun then(upstream: Any?): Task<Any?> {
        val o = target as ParallelLoader
        upstream as Void?
        val l2 = o.firstStore.load()
        val l1 = o.secondStore.load()

        return Tasks.whenAllComplete(l2, l1).continueWith(o.scheduler, CombinedLoad(o, l2, l1)) as Task<Any?>
    }

    override fun accept(value: Any) {
        val o = value
        when (kind) {
            5 -> {
                target as LoginLogoutObserver
                o as UserLoginHolder.UserLogin
                // The observer's monitor is held for the whole loop, so every listener runs on the
                // emitting thread while that lock is taken.
                synchronized(target) {
                    for (listener in target.observers) {
                        listener.onUserLoginChanged(o)
                    }
                }
            }
            10 -> {
                target as PaymentKeyboardViewModelImpl
                o as PaymentKeyboardState
                PaymentKeyboardViewModelImpl.CheckPaymentKeyboardAction.setViewState(target, o)
            }
            else -> {
                target as MutableLiveData<DailyTotalState>
                o as DailyTotalState
                target.value = o
            }
        }
    }

    override fun apply(obj: Any): Any? {
        val o = obj

        when (kind) {
            6 -> {
                target as PinUseCases
                o as String

                // Kind 6 looks the incoming string up as a key and returns whatever the account
                // repository gives back.
                return target.accountRepository.getAccountValue(o)
            }
            7 -> {
                target as CheckCashOutFeature
                o as Boolean
                // Kind 7 first maps the cash-out config through HomeFactoryMapper(4). The incoming
                // Boolean only takes part in the second map, where ChainedCallback(o, 2) combines
                // it with that result.
                val r1 = target.accountRepository.getCashOutConfig().map(HomeFactoryMapper(4))
                return r1.map(ChainedCallback(o, 2))
            }
            11 -> {
                target as ShopDetailModel
                o as GenerateQrisResult
                // Kind 11 pairs the QRIS result with the shop detail held as target and wraps the
                // payment in a Success state.
                return ShopState.Success(o.toQrisPayment(target))
            }
            12 -> {
                target as ZenbeVexPresenter
                return ZenbeVexResults.mapZenbeVex(target, o as ZenbeVex)
            }
            14 -> {
                target as DiscountViewModel

                return DiscountResults.mapCreateResult(target, o as CreateDiscountResult)
            }
            15 -> {
                target as StoreFactory
                // The error is only type-checked; whatever the failure, a fresh SingleFromCallable is
                // returned.
                o as Throwable
                return SingleFromCallable(ValueCallbackFactory(target, 1))
            }
            else -> {
                target as ShopInfoRepositoryImpl
                o as BaseResponse<*>

                return o.body as CreateDiscountResult?
            }
        }
    }

    /**
     * When the deferred provider becomes available, its value, which may be null, is stored in the
     * sink's reference.
     */
    override fun handle(value: Provider<Any?>) {
        (target as SettingsSink).reference.set(value.get() as SettingsValue?)
    }

    /**
     * The task's result or failure is ignored. The latch is counted down in either case, so a
     * thread waiting on it is released once per completion.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        val pool: ExecutorService = ThreadPools.executor
        latch.countDown()
        return null
    }

    /**
     * Clears login state in this order: the analytics user is reset and its clear task run while
     * the analytics instance is locked, stored account and tokens are wiped, notifications are
     * turned off, and a null user id is published last.
     */
    override fun run() {
        val o = target as AuthRepositoryImpl
        val mp = MixpanelInstance.getInstance()
        synchronized(mp) {
            mp.currentUser = null
            ClearTask(mp).execute()
        }
        o.accountStorage.clear()
        o.tokenStorage.clear()
        NotificationRegistrar.setNotificationsEnabled(false)
        o.loginLogoutSubject.updateUserId(null)
    }
}
