/*
 * Each constant keeps a key string, copied from RaldeLioConfigKey when the enum is initialised.
 * The invoke operator lets a constant be called like a function to yield that string. Several
 * constants carry a different name from the key they copy; for example TUTORIAL_FEATURE holds
 * HOMEPAGE_TUTORIAL_FEATURE's key and SUMMARY_FEATURE holds TRANSACTION_SUMMARY_FEATURE's.
 */
package split

import id.dana.food.cashier.constants.RaldeLioConfigKey

/**
 * The flag names the feature gateway reads: the cashier's config keys under the gateway's names.
 * ConfigKey.BINDING() gives the key string.
 */
enum class ConfigKey(val key: String) {
    BINDING(RaldeLioConfigKey.BINDING.key),
    CASH_OUT_FEATURE(RaldeLioConfigKey.CASH_OUT_FEATURE.key),
    TUTORIAL_FEATURE(RaldeLioConfigKey.HOMEPAGE_TUTORIAL_FEATURE.key),
    PAYMENT_CPM_TUTORIAL(RaldeLioConfigKey.PAYMENT_CPM_TUTORIAL.key),
    SUMMARY_FEATURE(RaldeLioConfigKey.TRANSACTION_SUMMARY_FEATURE.key),
    PAYMENT_CPM_SNAP(RaldeLioConfigKey.PAYMENT_CPM_SNAP.key),
    PAYMENT_CPM_ENTRY(RaldeLioConfigKey.PAYMENT_CPM_ENTRY.key),
    USAGE_GUIDANCE(RaldeLioConfigKey.USAGE_GUIDANCE.key),
    DYNAMIC_QR_FEATURE(RaldeLioConfigKey.PAYMENT_DYNAMIC_QR_FEATURE.key),
    PRINT_RECEIPT(RaldeLioConfigKey.PRINT_RECEIPT.key),
    CASH_IN_FEATURE(RaldeLioConfigKey.CASH_IN_FEATURE.key),
    MULTIPLE_STORE_FEATURE(RaldeLioConfigKey.MULTIPLE_STORE_FEATURE.key),
    CASHOUT_OTC_FEATURE(RaldeLioConfigKey.CASH_OUT_OTC_FEATURE.key),
    STATIC_QR_FEATURE(RaldeLioConfigKey.PAYMENT_STATIC_QR_FEATURE.key),
    PAYMENT_AMOUNT_FEATURE(RaldeLioConfigKey.DEFAULT_PAYMENT_AMOUNT_FEATURE.key),
    PAYMENT_LINK_FEATURE(RaldeLioConfigKey.PAYMENT_LINK_FEATURE.key),
    SHARE_RECEIPT(RaldeLioConfigKey.SHARE_RECEIPT.key),
    PAYMENT_KEYBOARD_FEATURE(RaldeLioConfigKey.PAYMENT_KEYBOARD_FEATURE.key),
    REPORT_FEATURE(RaldeLioConfigKey.REPORT_FEATURE.key),
    DANA_GROSIR_FEATURE(RaldeLioConfigKey.DANA_GROSIR_FEATURE.key),
    /**
     * The only key not copied from RaldeLioConfigKey; its string is written here, so a change to
     * the cashier's keys leaves it as it is.
     */
    DEVICE_FEATURE("feature_device"),
    ;

    /**
     * Calling a constant and reading its key property give the same string.
     */
    operator fun invoke(): String = key
}
