package app.orderdetail.usecase

import app.orderdetail.repository.OrderDetailRepository

class OrderDetailUseCase(val orderDetailRepository: OrderDetailRepository) {
    /**
     * All three identifiers are required to address one order.
     */
    data class Params(val shopId: String, val orderId: String, val acquiringId: String)
}
