/*
 * Value class for a payment cancel response. Every constructor parameter has a sample default, so
 * CancelPaymentResponse() gives a complete successful response. toString, equals and hashCode are
 * written out by hand over all seven fields, in the same format a data class would produce.
 */
package payment.response

/**
 * The first three fields are non-null and the last four are nullable. A new field must be added to
 * toString, equals and hashCode by hand, or equal objects could hash differently.
 */
class CancelPaymentResponse(
    val responseCode: String = "2004600",
    val responseMessage: String = "Successful",
    val originalPartnerReferenceNo: String = "14054Q0727520211128121824995",
    val originalReferenceNo: String? = "2021112810121482030100166514528830697",
    val originalExternalId: String? = "30443786930722726463280097920912",
    val cancelTime: String? = "2021-12-03T10:37:12+07:00",
    val transactionDate: String? = "2021-12-03T10:20:12+07:00"
) {

    override fun toString(): String {
        return "CancelPaymentResponse(" +
                "responseCode=$responseCode, " +
                "responseMessage=$responseMessage, " +
                "originalPartnerReferenceNo=$originalPartnerReferenceNo, " +
                "originalReferenceNo=$originalReferenceNo, " +
                "originalExternalId=$originalExternalId, " +
                "cancelTime=$cancelTime, " +
                "transactionDate=$transactionDate" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelPaymentResponse) return false

        // Kotlin == is null-safe, so two responses with null cancelTime compare equal on that
        // field.
        return responseCode == other.responseCode &&
                responseMessage == other.responseMessage &&
                originalPartnerReferenceNo == other.originalPartnerReferenceNo &&
                originalReferenceNo == other.originalReferenceNo &&
                originalExternalId == other.originalExternalId &&
                cancelTime == other.cancelTime &&
                transactionDate == other.transactionDate
    }

    /**
     * Each step is result = 31 * result + field hash, with 0 for a null field. If all four
     * nullable fields are null, the hash is responseCode hash times 31^6, plus responseMessage
     * hash times 31^5, plus originalPartnerReferenceNo hash times 31^4, with Int overflow
     * wrapping.
     */
    override fun hashCode(): Int {
        var result = responseCode.hashCode()
        result = 31 * result + responseMessage.hashCode()
        result = 31 * result + originalPartnerReferenceNo.hashCode()
        result = 31 * result + (originalReferenceNo?.hashCode() ?: 0)
        result = 31 * result + (originalExternalId?.hashCode() ?: 0)
        result = 31 * result + (cancelTime?.hashCode() ?: 0)
        result = 31 * result + (transactionDate?.hashCode() ?: 0)
        return result
    }
}
