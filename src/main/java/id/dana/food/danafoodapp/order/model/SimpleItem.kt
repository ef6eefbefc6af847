/*
 * Pairs a string value with a read-only selection flag that defaults to false.
 */
package id.dana.food.danafoodapp.order.model

data class SimpleItem(
        val value: String,
        val selected: Boolean = false
)
