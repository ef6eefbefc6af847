/*
 * Turns flag evaluations from the split facade into one Observable<Boolean> per switch for the
 * cashier feature switch interface. Switches 01 to 20 map each emission of the facade's
 * trafficTypeUserWithTimeout observable, and switch 21 maps trafficTypeDeviceObservable; each
 * reads one ConfigKey. Every getter builds a new map chain on each call, so subscribers see
 * whatever the facade's observable emits. The class keeps no state beyond the facade reference.
 */
package featureflag

import app.cashier.raldelio.CashierFeatureSwitches
import io.reactivex.Observable
import app.analytics.AnalyticsInitializer
import split.ConfigKey

class SplitFeatureGateway(
        val splitFacade: AnalyticsInitializer
) : CashierFeatureSwitches {

    /**
     * The second argument differs between switches: it is false here and for 05, 06 and 13, and
     * true for 02 to 04, 09, 11, 14, 16, 19 and 21. Changing it affects only that one switch.
     */
    override fun getSwitch01(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.BINDING(), false) }
    override fun getSwitch02(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.CASH_OUT_FEATURE(), true) }
    override fun getSwitch03(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.TUTORIAL_FEATURE(), true) }
    override fun getSwitch04(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_CPM_TUTORIAL(), true) }
    override fun getSwitch05(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.SUMMARY_FEATURE(), false) }
    override fun getSwitch06(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_CPM_SNAP(), false) }
    /**
     * No second argument is passed here or for 08, 10, 12, 15, 17, 18 and 20, so their results
     * come from the one-argument getBoolean form.
     */
    override fun getSwitch07(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_CPM_ENTRY()) }
    override fun getSwitch08(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.USAGE_GUIDANCE()) }
    override fun getSwitch09(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.DYNAMIC_QR_FEATURE(), true) }

    override fun getSwitch10(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.PRINT_RECEIPT()) }

    override fun getSwitch11(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.CASH_IN_FEATURE(), true) }

    override fun getSwitch12(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.MULTIPLE_STORE_FEATURE()) }
    override fun getSwitch13(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.CASHOUT_OTC_FEATURE(), false) }

    override fun getSwitch14(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.STATIC_QR_FEATURE(), true) }

    override fun getSwitch15(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.PAYMENT_AMOUNT_FEATURE()) }

    override fun getSwitch16(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_LINK_FEATURE(), true) }

    override fun getSwitch17(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.SHARE_RECEIPT()) }

    override fun getSwitch18(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_KEYBOARD_FEATURE()) }

    override fun getSwitch19(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.REPORT_FEATURE(), true) }

    override fun getSwitch20(): Observable<Boolean> = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.DANA_GROSIR_FEATURE()) }

    // Evaluated against the device traffic type instead of the user one
    override fun getSwitch21(): Observable<Boolean> = splitFacade.trafficTypeDeviceObservable.map {
            // This is the only switch fed by the device observable, so it emits when that stream
            // does, independently of the user stream behind switches 01 to 20.
            it.getBoolean(ConfigKey.DEVICE_FEATURE(), true)
        }
}
