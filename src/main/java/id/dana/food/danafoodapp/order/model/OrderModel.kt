/*
 * Holds one order's data and builds its display text. getOrderDescription picks a label from
 * orderType. For scheduled pickups outside the preparing and ready statuses, it appends
 * getPickupTime, which reformats the ISO-8601 pickup timestamp into hours and minutes.
 */
package id.dana.food.danafoodapp.order.model

import android.content.Context
import id.dana.kasir.R
import java.text.SimpleDateFormat
import util.common.AppLocale

class OrderModel(
		var orderId: String? = "",
		var acquirementId: String? = "",
		var orderType: String? = "",
		var orderSubType: String? = "",
		var buyerId: String? = "",
		var buyerName: String? = "",
		var shopId: String? = "",
		var shopName: String? = "",
		var orderAmount: Amount = Amount(),
		var orderCompletedTime: String? = "",
		var orderNumber: String? = "",
		var status: String? = "",
		var statusInfo: String? = "",
		var extendInfo: HashMap<String, Any>? = HashMap(),
		var createdTime: String? = "",
		var modifiedTime: String? = "",
		var paidTime: String? = "",
		var orderItem: List<OrderItemModel>? = mutableListOf(),
		var tableNumber : String? = "",
		var type : OrderModelType = OrderModelType.ITEM,
		var orderPickupTime : String? = "",
		var shippingInfo : ShippingInfo? = null,
		var outsidePrilaNor: Boolean = false
) {
    fun getOrderDescription(context: Context?): String {
        // A null context yields an empty string, not a label.
        return if (context != null) {
            if (this.orderType == OrderTypeEnum.DELIVERY.type) {
                context.getString(R.string.delivery_order)
            } else if (this.orderType == OrderTypeEnum.DINEIN.type) {
                "${context.getString(R.string.dine_in_order_with_table)} $tableNumber"
            } else {
                // Any orderType other than delivery or dine-in, including null, falls here as self
                // pickup. The time is added only when orderSubType is PICKUP_SCHEDULED and the
                // status is neither PREPARING nor READY.
                if(OrderTypeEnum.PICKUP_SCHEDULED.type == orderSubType && !isInProgressTab())
                    context.getString(R.string.pickup_by_self) + " • ${getPickupTime()}"
                else
                    context.getString(R.string.pickup_by_self)
            }
        } else {
            ""
        }
    }

	private fun isInProgressTab(): Boolean {
		return status == OrderStatusEnum.PREPARING.status || status == OrderStatusEnum.READY.status
	}

	/** The pickup time as hours and minutes (getPickupTime). */
	val pickupTime: String
		/**
		 * The renamed JVM getter avoids clashing with the getPickupTime function below.
		 */
		@JvmName("pickupTimeText") get() = getPickupTime()

	// Converts the ISO-8601 pickup timestamp to hours and minutes
	fun getPickupTime(): String {
		// Null and empty both return an empty string.
		return if(orderPickupTime.isNullOrEmpty()){
			orderPickupTime ?: ""
		}else{
			val date =
				SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZZZZ",
					AppLocale.locale
				).parse(
					orderPickupTime.toString()
				)!!
			// The pattern "kk" counts hours 1 to 24, so a half hour past midnight shows as 24:30.
			SimpleDateFormat(
				"kk:mm",
				AppLocale.locale
			).format(date)
		}
	}
}
