/*
 * Converts a network order item into OrderItemModel, assigning every field directly except the
 * price, which is converted with toAmount first.
 */
package order.mapper

import id.dana.food.danafoodapp.order.model.OrderItemModel
import id.dana.food.danafooddata.datasource.network.order.model.OrderItemEntity

fun OrderItemEntity.toOrderItemModel(): OrderItemModel {
    return OrderItemModel(
        orderDetailId = orderDetailId,
        itemId = itemId,
        itemName = itemName,
        itemDescription = itemDescription,
        itemQuantity = itemQuantity,
        itemPrice = itemPrice.toAmount(),
        itemNotes = itemNotes
    )
}
