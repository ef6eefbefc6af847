/*
 * One payment method entry; strings default to empty, card and bank fields to null, extendInfo to
 * a fresh default.
 */
package app.payment.result

import app.payment.model.PaymentDetailExtendInfo

data class PaymentDetail(
    val payMethod: String = "",
    val paymentTerminal: String = "",
    val status: String = "",
    val instId: String? = null,
    val cardLast4Digits: String? = null,
    val issuingBankCode: String? = null,
    val extendInfo: PaymentDetailExtendInfo = PaymentDetailExtendInfo()
)
