/*
 * Holds config key strings; invoking an entry returns its key text.
 */
package id.dana.food.basenetwork.enum_

enum class DataConfigKey(val key: String) {
    GROSIR_ORDER_REJECTIONREASONS("grosir_order_rejection_reasons");

    operator fun invoke(): String = key
}
