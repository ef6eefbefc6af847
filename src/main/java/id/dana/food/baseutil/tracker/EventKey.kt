/*
 * Names of the tracking events the merchant app sends. Each constant holds the event text, and the
 * other tracker enums provide property names and values that go with these events.
 */
package id.dana.food.baseutil.tracker

enum class EventKey(val value: String) {
    HOME_PAGE_OPEN("Merchant Apps Homepage Open"),
    SETTING_OPEN("Merchant Apps Setting Open"),
    /**
     * The stored text for this constant is "Merchant Apps PIN Forgot", not a forgot-password
     * wording, and the value is what gets sent.
     */
    FORGOT_PASSWORD_OPEN("Merchant Apps PIN Forgot"),
    FORGOT_PASSWORD_REQUEST("Merchant Apps Forgot Password Request"),
    CHANGE_PASSWORD_OPEN("Merchant Apps Change Password Open"),
    CHANGE_PASSWORD_REQUEST("Merchant Apps Change Password Request"),
    LOGOUT("Merchant Apps Logout"),
    PAYMENT_TAB_OPEN("Pembayaran Tab Open"),
    CALL_CENTER_PAGE_OPEN("Call Center Page Open"),
    FILTER_HISTORY_PAGE_OPEN("Filter History Page Open"),
    DETAIL_HISTORY_PAGE_OPEN("Detail History Page Open"),
    SHARE_RECEIPT_DANA_KASIR("Share Receipt Dana Kasir"),
    REPORT_PAGE_OPEN("Report Page Open"),
    /**
     * Goes with the CashierScanQrProperties names and the QrSourceProperties values.
     */
    CASHIER_SCAN_QR("Kasir Scan QR"),
    KEYBOARD_ACTIVATION_OPEN("Activation DANA Keyboard Page Open"),
    KASIR_PAY_QR_OPEN("Kasir Pay QR Open"),
    KASIR_PAY_LINK_OPEN("Kasir Pay Link Open"),
    /**
     * Generate events pair with GeneratePaymentProperties, which labels the tab or keyboard
     * origin.
     */
    KASIR_PAY_QR_GENERATE("Kasir Pay QR Generate"),
    KASIR_PAY_LINK_GENERATE("Kasir Pay Link Generate"),
    /**
     * The semicolon ends the constant list so members can follow.
     */
    ;

    /**
     * LOGOUT() evaluates to "Merchant Apps Logout".
     */
    operator fun invoke(): String = value
}
