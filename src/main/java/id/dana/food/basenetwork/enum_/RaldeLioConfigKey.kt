/*
 * Lists config keys; calling an entry such as FOOD_MENU_SETTING() returns its stored key string.
 */
package id.dana.food.basenetwork.enum_

enum class RaldeLioConfigKey(val key: String) {
    GROSIR_MENU_DISCOUNT("grosir_enable_discount"),
    FOOD_DAILYSUMMARY("food_dailysummary"),
    FOOD_STORE_SETTING("food_store_setting"),
    FOOD_MENU_SETTING("food_menu_setting");

    operator fun invoke(): String = key
}
