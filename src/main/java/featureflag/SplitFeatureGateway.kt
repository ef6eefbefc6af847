package featureflag

import app.cashier.raldelio.CashierFeatureSwitches
import io.reactivex.Observable as i_2
import app.analytics.AnalyticsInitializer
import split.ConfigKey

/**
 * Maps remote config keys onto cashier feature switches, reading every switch from the user
 * traffic type except deviceFeatureEnabled.
 */
class SplitFeatureGateway(
        val splitFacade: AnalyticsInitializer
) : CashierFeatureSwitches {

    /**
     * Each getter builds a new mapped stream on every access rather than caching one. The second
     * argument is the value used when the key has no treatment; BINDING falls back to false.
     */
    override val bindingEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.BINDING(), false) }
    override val cashOutEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.CASH_OUT_FEATURE(), true) }
    override val tutorialEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.TUTORIAL_FEATURE(), true) }
    override val zenbeVexTutorialEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_CPM_TUTORIAL(), true) }
    override val summaryEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.SUMMARY_FEATURE(), false) }
    override val zenbeVexSnapEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_CPM_SNAP(), false) }
    /**
     * No fallback is passed here, so the getBoolean overload without a default decides the result
     * when the key is missing.
     */
    override val zenbeVexEntryEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_CPM_ENTRY()) }
    override val solreTecEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.USAGE_GUIDANCE()) }
    override val dynamicQrEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.DYNAMIC_QR_FEATURE(), true) }

    override val printReceiptEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.PRINT_RECEIPT()) }

    override val cashInEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.CASH_IN_FEATURE(), true) }

    override val multipleStoreEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.MULTIPLE_STORE_FEATURE()) }
    /**
     * OTC cash-out stays off unless the remote config turns it on, while the general cash-out
     * switch above stays on by default.
     */
    override val otcEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.CASHOUT_OTC_FEATURE(), false) }

    override val staticQrEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.STATIC_QR_FEATURE(), true) }

    override val paymentAmountEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map{ it.getBoolean(ConfigKey.PAYMENT_AMOUNT_FEATURE()) }

    override val paymentLinkEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_LINK_FEATURE(), true) }

    override val shareReceiptEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.SHARE_RECEIPT()) }

    override val paymentKeyboardEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.PAYMENT_KEYBOARD_FEATURE()) }

    override val reportEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.REPORT_FEATURE(), true) }

    /**
     * Like the other single-argument reads, this relies on the getBoolean overload that takes no
     * default.
     */
    override val grosirEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeUserWithTimeout.map { it.getBoolean(ConfigKey.DANA_GROSIR_FEATURE()) }

    // Evaluated against the device traffic type instead of the user one
    override val deviceFeatureEnabled: i_2<Boolean>
        get() = splitFacade.trafficTypeDeviceObservable.map {
            it.getBoolean(ConfigKey.DEVICE_FEATURE(), true)
        }
}
