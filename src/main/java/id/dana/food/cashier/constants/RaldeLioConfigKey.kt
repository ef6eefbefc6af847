/*
 * Pairs each constant with a string key; invoking a constant as KEY() returns the same value as
 * KEY.key. The strings follow no single prefix: some begin with feature_, others with cashier_,
 * and one with neither, so callers must read the stored string rather than build it from the
 * constant name.
 */
package id.dana.food.cashier.constants

enum class RaldeLioConfigKey(val key: String) {
    CASH_OUT_FEATURE("feature_cashout"),
    CASH_IN_FEATURE("feature_cash_in"),
    DANA_GROSIR_FEATURE("feature_dana_grosir"),
    REPORT_FEATURE("feature_report"),
    MIXPANEL_FEATURE("mixpanel_tracking"),
    PAYMENT_KEYBOARD_FEATURE("cashier_payment_keyboard"),
    CASH_OUT_OTC_FEATURE("feature_cashout_otc"),
    SHARE_RECEIPT("cashier_receipt_share"),
    PRINT_RECEIPT("cashier_receipt_print"),
    PAYMENT_DYNAMIC_QR_FEATURE("cashier_payment_dynamicqr"),
    PAYMENT_STATIC_QR_FEATURE("cashier_payment_staticqr"),
    PAYMENT_CPM_ENTRY("cashier_cpm_entry"),
    PAYMENT_CPM_TUTORIAL("cashier_cpm_tutorial"),
    PAYMENT_CPM_SNAP("cashier_cpm_snap"),
    CASHIER_REPORT_FEATURE("cashier_report"),
    PAYMENT_LINK_FEATURE("cashier_payment_link"),
    MULTIPLE_STORE_FEATURE("cashier_multiple_store"),
    HOMEPAGE_TUTORIAL_FEATURE("cashier_homepage_tutorial"),
    USAGE_GUIDANCE("cashier_usage_guidance"),
    DEFAULT_PAYMENT_AMOUNT_FEATURE("cashier_default_payment_amount"),
    BINDING("cashier_binding"),
    TRANSACTION_SUMMARY_FEATURE("feature_transaction_summary"),
    /**
     * The lone semicolon closes the list after a trailing comma, so constants can be appended
     * above it.
     */
    ;
    operator fun invoke(): String {
        return key
    }
}
