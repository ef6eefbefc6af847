/*
 * Describes one payment with nullable method, terminal, status, institution, card and bank fields,
 * plus a nested extend-info object.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class PaymentDetailResponse(
    val payMethod: String?,
    val paymentTerminal: String?,
    val status: String?,
    val instId: String?,
    val cardLast4Digits: String?,
    val issuingBankCode: String?,
    val extendInfo: PaymentDetailExtendInfoResponse?
){
    /**
     * The nested extend-info is rendered through its own toString, and any null field prints as
     * the text null.
     */
    override fun toString(): String {
        return "PaymentDetailResponse(payMethod=" + payMethod + ", paymentTerminal=" + paymentTerminal + ", " +
                "status=" + status + ", instId=" + instId + ", cardLast4Digits=" + cardLast4Digits + ", " +
                "issuingBankCode=" + issuingBankCode + ", extendInfo=" + extendInfo + ")"
    }
}
