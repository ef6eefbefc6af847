/*
 * Supplies fixed values for the cashier feature switches. Each getter wraps a hard-coded Boolean
 * in Observable.just, so every subscriber receives that one value followed by completion, and no
 * later change is ever pushed. Nothing is read from storage or the network and no state is shared,
 * so the getters can be called in any order and any number of times.
 */
package featureflags

import app.cashier.raldelio.CashierFeatureSwitches
import io.reactivex.Observable

/**
 * Of the 21 switches, 02, 03, 04, 09, 11, 14, 16, 19 and 21 report true and the other twelve
 * report false. Changing a switch means editing the literal in its getter, and a new value reaches
 * only subscriptions made after the change ships.
 */
class FeatureFlagSource : CashierFeatureSwitches {
    override fun getSwitch01(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch02(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch03(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch04(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch05(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch06(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch07(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch08(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch09(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch10(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch11(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch12(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch13(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch14(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch15(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch16(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch17(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch18(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch19(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun getSwitch20(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getSwitch21(): Observable<Boolean> {
        return Observable.just(true)
    }
}
