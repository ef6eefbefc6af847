package order.detail

import id.dana.food.danafoodapp.order.model.Amount

/** One line of an order on the order detail sheet. */
data class OrderItemDetailModel(
    val itemName: String,
    val itemQuantity: Int,
    val itemPrice: Amount,
    val itemNotes: String,
    val itemPictureUrl: String,
    val itemDescription: String
)
