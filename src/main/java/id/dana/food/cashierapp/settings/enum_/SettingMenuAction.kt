/*
 * Names each action a settings menu entry can trigger, from CHANGE_PASSWORD to OTC_CASHOUT.
 */
package id.dana.food.cashierapp.settings.enum_

enum class SettingMenuAction {
    CHANGE_PASSWORD,
    SETUP_PIN,
    UPDATE_PIN,
    CHANGE_DEFAULT_SHOP_ID,
    STORE_ID_LIST,
    USAGE_GUIDANCE,
    HELP_CENTER,
    DANA_KEYBOARD_ACTIVATION,
    ACCOUNT_BINDING,
    DEFAULT_AMOUNT,
    APP_VERSION,
    OTC_CASHOUT
}
