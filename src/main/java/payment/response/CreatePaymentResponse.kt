/*
 * Value class for a create payment response with six fields. Each has a sample default except
 * additionalInfo, a nested CreatePaymentResponseAdditionalInfo that defaults to null. toString,
 * equals and hashCode are written out by hand over every field.
 */
package payment.response

class CreatePaymentResponse(
    val responseCode: String = "2004400",
    val responseMessage: String = "Successful",
    val referenceNo: String? = "2021112810121482030100166514528830697",
    val partnerReferenceNo: String? = "14054Q0727520211128121824995",
    val transactionDate: String? = "2021-12-03T10:37:12+07:00",
    val additionalInfo: CreatePaymentResponseAdditionalInfo? = null
) {

    override fun toString(): String {
        return "CreatePaymentResponse(" +
                "responseCode=$responseCode, " +
                "responseMessage=$responseMessage, " +
                "referenceNo=$referenceNo, " +
                "partnerReferenceNo=$partnerReferenceNo, " +
                "transactionDate=$transactionDate, " +
                "additinalInfo=$additionalInfo" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePaymentResponse) return false

        // additionalInfo is compared with its own equals. Two responses holding separate info
        // instances with the same description are therefore equal.
        return responseCode == other.responseCode &&
                responseMessage == other.responseMessage &&
                referenceNo == other.referenceNo &&
                partnerReferenceNo == other.partnerReferenceNo &&
                transactionDate == other.transactionDate &&
                additionalInfo == other.additionalInfo
    }

    /**
     * A null additionalInfo adds 0, and a non-null one adds its description-based hash. This keeps
     * equal responses hashing alike.
     */
    override fun hashCode(): Int {
        var result = responseCode.hashCode()
        result = 31 * result + responseMessage.hashCode()
        result = 31 * result + (referenceNo?.hashCode() ?: 0)
        result = 31 * result + (partnerReferenceNo?.hashCode() ?: 0)
        result = 31 * result + (transactionDate?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        return result
    }
}
