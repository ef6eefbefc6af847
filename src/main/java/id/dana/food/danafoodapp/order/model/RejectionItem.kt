/*
 * Pairs a rejection name with a mutable selection flag that starts false.
 */
package id.dana.food.danafoodapp.order.model

data class RejectionItem(
    val name: String,
    var selected: Boolean = false
)
