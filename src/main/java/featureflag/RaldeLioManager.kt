/*
 * Supplies cashier feature switches as Boolean observables for CashierFeatureSwitches consumers.
 * Switches 07, 09, 14 and 16 read a config key through RaldeLioCallable inside a lazy Single,
 * switches 19 to 21 read one through DeferredLookup inside a lazy Observable, and 10 and 17 are
 * constant true. In each lazy switch the callable runs again on every subscription, so a
 * subscriber sees the value current at that moment. A failing lookup is replaced by the switch's
 * fallback, which is true for all of these except switch 20.
 */
package featureflag

import amcs.AmcsInitializer
import amcs.AmcsManager
import amcs.DeferredLookup
import amcs.RaldeLioCallable
import android.content.Context
import app.cashier.raldelio.CashierFeatureSwitches
import id.dana.food.cashier.constants.RaldeLioConfigKey
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

class RaldeLioManager(context: Context, amcsManager: AmcsManager) : AmcsInitializer(context, amcsManager), CashierFeatureSwitches {

    override fun getSwitch01(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch02(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch03(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch04(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch05(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch06(): Observable<Boolean> = throw UnsupportedOperationException()

    /**
     * RxJava's SingleFromCallable treats a null result as an error, so a null and a thrown failure
     * both become true here; toObservable then emits that single value and completes.
     */
    override fun getSwitch07() = SingleFromCallable<Boolean>(RaldeLioCallable(RaldeLioConfigKey.PAYMENT_CPM_ENTRY.key, true) as Callable<Boolean>)
        .onErrorReturnItem(true)
        .toObservable()

    override fun getSwitch08(): Observable<Boolean> = throw UnsupportedOperationException()

    /**
     * Same shape as switch 07, reading the dynamic QR key instead.
     */
    override fun getSwitch09() = SingleFromCallable<Boolean>(RaldeLioCallable(RaldeLioConfigKey.PAYMENT_DYNAMIC_QR_FEATURE.key, true) as Callable<Boolean>)
        .onErrorReturnItem(true)
        .toObservable()

    override fun getSwitch10() = Observable.just(true)

    override fun getSwitch11(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch12(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch13(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch14() = SingleFromCallable<Boolean>(RaldeLioCallable(RaldeLioConfigKey.PAYMENT_STATIC_QR_FEATURE.key, true) as Callable<Boolean>)
        .onErrorReturnItem(true)
        .toObservable()

    override fun getSwitch15(): Observable<Boolean> = throw UnsupportedOperationException()

    override fun getSwitch16() = SingleFromCallable<Boolean>(RaldeLioCallable(RaldeLioConfigKey.PAYMENT_LINK_FEATURE.key, true) as Callable<Boolean>)
        .onErrorReturnItem(true)
        .toObservable()

    override fun getSwitch17() = Observable.just(true)

    override fun getSwitch18(): Observable<Boolean> = throw UnsupportedOperationException()

    /**
     * Emits one value per subscription, and ObservableFromCallable also counts a null from
     * DeferredLookup as an error, giving true; the first constructor argument matches this
     * fallback.
     */
    override fun getSwitch19() = ObservableFromCallable<Boolean>(DeferredLookup(true,0, RaldeLioConfigKey.REPORT_FEATURE.key) as Callable<Boolean>)
        .onErrorReturnItem(true)

    /**
     * The only switch here that defaults to false: a lookup error or a null result yields false.
     */
    override fun getSwitch20() = ObservableFromCallable<Boolean>(DeferredLookup(false,0, RaldeLioConfigKey.DANA_GROSIR_FEATURE.key) as Callable<Boolean>)
        .onErrorReturnItem(false)

    override fun getSwitch21() = ObservableFromCallable<Boolean>(DeferredLookup(true,0, RaldeLioConfigKey.MIXPANEL_FEATURE.key) as Callable<Boolean>)
        .onErrorReturnItem(true)


}
