/*
 * Names of two tracked events; calling an entry returns its full event name string.
 */
package id.dana.food.danafoodapp.constant

enum class TrackerEventKey(val value: String) {
    DANA_FOOD_KASIR_ORDER_UPDATE("DANA Food Kasir Order Update"),
    DANA_FOOD_MAINPAGE_KASIR_OPEN("DANA Food Mainpage Kasir Open");

    operator fun invoke(): String {
        return value
    }
}
