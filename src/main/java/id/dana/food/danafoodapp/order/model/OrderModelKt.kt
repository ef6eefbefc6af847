/*
 * Converts an OrderModel into an OrderDetailModel, copying the shared fields and mapping each
 * order item to an OrderItemDetailModel.
 */
@file:JvmName("OrderModelKt")

package id.dana.food.danafoodapp.order.model

import order.detail.OrderDetailModel
import order.detail.OrderItemDetailModel

/**
 * Each item gets a fresh Amount and empty strings for its last two arguments. A null item list
 * stays null, and pickupTime receives the raw unformatted timestamp.
 */
fun OrderModel.toOrderDetailModel() = OrderDetailModel(
    orderId = orderId,
    orderType = orderType,
    orderSubType = orderSubType,
    buyerName = buyerName,
    orderAmount = orderAmount,
    orderCompletedTime = orderCompletedTime,
    orderNumber = orderNumber,
    status = status,
    statusInfo = statusInfo,
    createdTime = createdTime,
    tableNumber = tableNumber,
    extendInfo = extendInfo,
    orderItem = orderItem?.map { item ->
        OrderItemDetailModel(
            itemName = item.itemName,
            itemQuantity = item.itemQuantity,
            itemPrice = Amount(
                currency = item.itemPrice.currency,
                amount = item.itemPrice.amount
            ),
            itemNotes = item.itemNotes,
            "",
            ""
        )
    },
    pickupTime = orderPickupTime,
    shippingInfo = shippingInfo
)
