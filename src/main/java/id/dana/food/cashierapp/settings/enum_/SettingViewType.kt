/*
 * Names the five kinds of rows a settings list can show.
 */
package id.dana.food.cashierapp.settings.enum_

enum class SettingViewType {
    HEADER, ITEM, SHIMMER, ACCOUNT_DETAIL, APP_VERSION
}
