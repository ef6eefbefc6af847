/*
 * Declares twenty-one boolean switches, each as an Observable, so callers subscribe to a value
 * instead of reading it once. CashierRaldeLioProvider returns one of three injected sources typed
 * as this interface, so every source must supply all of them.
 */
package app.cashier.raldelio

import io.reactivex.Observable

/**
 * feature switches for cashier
 */
interface CashierFeatureSwitches {
    fun getSwitch01(): Observable<Boolean>
    fun getSwitch02(): Observable<Boolean>
    fun getSwitch03(): Observable<Boolean>
    fun getSwitch04(): Observable<Boolean>
    fun getSwitch05(): Observable<Boolean>
    fun getSwitch06(): Observable<Boolean>
    fun getSwitch07(): Observable<Boolean>
    fun getSwitch08(): Observable<Boolean>
    fun getSwitch09(): Observable<Boolean>
    fun getSwitch10(): Observable<Boolean>
    fun getSwitch11(): Observable<Boolean>
    fun getSwitch12(): Observable<Boolean>
    fun getSwitch13(): Observable<Boolean>
    fun getSwitch14(): Observable<Boolean>
    fun getSwitch15(): Observable<Boolean>
    fun getSwitch16(): Observable<Boolean>
    fun getSwitch17(): Observable<Boolean>
    fun getSwitch18(): Observable<Boolean>
    fun getSwitch19(): Observable<Boolean>
    fun getSwitch20(): Observable<Boolean>
    fun getSwitch21(): Observable<Boolean>
}
