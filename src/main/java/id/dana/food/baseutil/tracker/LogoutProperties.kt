/*
 * Holds the single logout fail-reason value, "Connection error".
 */
package id.dana.food.baseutil.tracker

enum class LogoutProperties(val value: String) {
    LOGOUT_FAIL_REASON("Connection error");

    operator fun invoke(): String = value
}
