/*
 * Holds shipping address, note and recipient fields, each nullable but defaulting to an empty
 * string.
 */
package id.dana.food.danafoodapp.order.model

data class ShippingInfo(
        val shippingAddress: String? ="",
        val shippingNote: String? ="",
        val recipientName: String? ="",
        val recipientContact: String? =""
)
