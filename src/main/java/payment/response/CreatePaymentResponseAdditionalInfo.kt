/*
 * Optional description attached to a CreatePaymentResponse. Equality and hash depend only on that
 * one field.
 */
package payment.response

class CreatePaymentResponseAdditionalInfo(
    val description: String? = null
) {

    override fun toString(): String {
        return "CreatePaymentResponseAdditionalInfo(" +
                "description=$description" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePaymentResponseAdditionalInfo) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        // Two instances with null descriptions are equal and both hash to 0.
        return description?.hashCode() ?: 0
    }
}
