/*
 * Holds one ordered item's IDs, name, description, quantity, price and notes, plus a picture URL
 * that defaults to an empty string.
 */
package id.dana.food.danafooddata.datasource.network.order.model

data class OrderItemEntity(

    var orderDetailId: String,
    var itemId: String,
    var itemName: String,
    var itemDescription: String,
    var itemQuantity: Int,
    var itemPrice: MultiCurrencyMoney,
    var itemNotes: String,
    var itemPictureUrl: String = ""
)
