/*
 * Decides the order screen's state after removing a discount by comparing the returned result
 * message with the success message.
 */
package discount

import app.order.state.OrderState
import discountmodel.DiscountResponse
import id.dana.food.danafoodapp.ResultMessageType

/** Mapping of the remove-discount call's answer to the order screen's state. */
object RemoveDiscountCall {
    object ResponseMapper {
        /** Empty when the server reports success, else Failed with the server's message ("" when it sent none). */
        @JvmStatic
        fun from(response: DiscountResponse): OrderState =
            if (response.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message)
                /**
                 * Matching is exact string equality, so a message that differs in letter case or
                 * spacing counts as a failure.
                 */
                OrderState.Empty
            else
                OrderState.Failed(response.resultInfo?.resultMsg ?: "")
    }
}
