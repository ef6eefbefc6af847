/*
 * The string lives in version rather than key; invoke returns it.
 */
package id.dana.food.cashier.constants

enum class VersionConfigKey(val version: String) {
    CASHIER_APP_VERSION("cashier_app_version");

    operator fun invoke(): String {
        return version
    }
}
