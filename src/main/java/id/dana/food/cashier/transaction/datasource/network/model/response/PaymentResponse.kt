/*
 * Carries the list of payment details, which may itself be null rather than empty.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class PaymentResponse(
        val paymentDetailList: List<PaymentDetailResponse>?
){
    override fun toString(): String {
        return  "PaymentResponse(paymentDetailList="+paymentDetailList+")"
    }
}
