/*
 * Pairs each constant with a string key; invoking it as KEY() returns that string.
 */
package id.dana.food.cashier.constants

enum class HelpConfigKey(val key: String) {
    PAYMENT_CPM_CONTENT("cashier_zenbevex_help_content"),
    PAYMENT_CPM_HELP_CONTENT_SPLIT("cashier_cpm_tutorial_config"),
    HELP_CENTER_KEY("cashier_helpcenter");

    operator fun invoke(): String {
        return key
    }
}
