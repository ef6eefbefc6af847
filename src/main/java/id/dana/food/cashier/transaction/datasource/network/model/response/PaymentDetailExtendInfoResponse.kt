/*
 * Wraps an optional external serial number, defaulting to an empty string when omitted, though
 * null remains allowed.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class PaymentDetailExtendInfoResponse(
    val externalSerialNo: String? = ""
){
    override fun toString(): String {
        return  "PaymentDetailExtendInfoResponse(externalSerialNo="+externalSerialNo+")"
    }
}
