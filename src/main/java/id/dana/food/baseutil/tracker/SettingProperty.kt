/*
 * Single setting-source label; it has no invoke(), so callers read value.
 */
package id.dana.food.baseutil.tracker

enum class  SettingProperty(val value: String) {
    SETTING_SOURCE("Home Page"),
}
