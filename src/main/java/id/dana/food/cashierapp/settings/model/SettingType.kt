/*
 * Marks a setting as one of only two kinds, ACTION or INFO.
 */
package id.dana.food.cashierapp.settings.model

enum class SettingType {
    ACTION, INFO
}
