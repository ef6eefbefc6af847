/*
 * Lists the states an order screen can be in: idle, loaded detail or help URL, the two failure
 * kinds, and the reprint and share visibility flags.
 */
package order

import order.detail.OrderDetailModel

/**
 * With a private constructor on a sealed class, only these nested types can be OrderState, so a
 * when over it can be exhaustive.
 */
public sealed class OrderState private constructor() {
    public object Idle : OrderState()

    public data class SuccessGetOrderDetail(
        val orderDetail: OrderDetailModel
    ) : OrderState()
    public data class SuccessGetHelpUrl(
        val helpUrl: String
    ) : OrderState()
    public data class Failed(
        val errorMessages: String
    ) : OrderState()
    public data class FailedGetHelpUrl(
        val cause: Throwable
    ) : OrderState()
    public data class ShowReprintAccess(
        val show: Boolean
    ) : OrderState()
    public data class CheckShareButton(
        val showShareButton: Boolean
    ) : OrderState()
}
