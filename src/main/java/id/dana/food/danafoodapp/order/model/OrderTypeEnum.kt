/*
 * Type strings compared against orderType, though PICKUP_SCHEDULED is matched against
 * orderSubType.
 */
package id.dana.food.danafoodapp.order.model

enum class OrderTypeEnum(val type: String) {
    DELIVERY("DELIVERY"), PAY_AND_PICK("PICKUP"), DINEIN("DINEIN"), PICKUP_SCHEDULED("PICKUP_SCHEDULED")
}
