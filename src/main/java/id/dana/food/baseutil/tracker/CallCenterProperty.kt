/*
 * Labels recording which screen opened the call-center page; invoke() returns the label.
 */
package id.dana.food.baseutil.tracker

enum class CallCenterProperty(val value: String){
    LOGIN_SOURCE("Login Page"),
    SETTING_SOURCE("Setting Page"),
    TRANSACTION_DETAIL_SOURCE("Detail History Transaction"),
    NO_PERMISSION_SOURCE("No Permission Bottom Sheet"),
    ;

    operator fun invoke(): String = value
}
