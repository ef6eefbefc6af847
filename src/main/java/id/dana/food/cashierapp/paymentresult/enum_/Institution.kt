package id.dana.food.cashierapp.paymentresult.enum_

/**
 * Institutions behind a payment method, keyed by their institution id.
 */
enum class Institution(val value: String) {
    MASTERCARD("MASTW7ID"),
    VISA("VISAW7ID"),
    GPN("GPN"),
    JCB("JCBW7ID"),
    BCA_ONEKLIK("BCAC1ID01"),
    DANA("DANAW3ID");

    /**
     * Lets an entry be written as a call, so Institution.VISA() yields its id string for direct
     * comparison with instId.
     */
    operator fun invoke(): String = value
}
