/*
 * A mutable record of one order line: ids, name, description, quantity, an Amount price and notes.
 */
package id.dana.food.danafoodapp.order.model

class OrderItemModel(
    var orderDetailId: String,
    var itemId: String,
    var itemName: String,
    var itemDescription: String,
    var itemQuantity: Int,
    var itemPrice: Amount,
    var itemNotes: String
)
