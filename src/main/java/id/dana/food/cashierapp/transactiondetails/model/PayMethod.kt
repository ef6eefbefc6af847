/*
 * Payment method kinds, each carrying a string identical to its name; calling an entry, such as
 * BALANCE(), returns that string.
 */
package id.dana.food.cashierapp.transactiondetails.model

enum class PayMethod(val value: String) {
    VIRTUAL_ACCOUNT("VIRTUAL_ACCOUNT"),
    BALANCE("BALANCE"),
    DEBIT_CARD("DEBIT_CARD"),
    COUPON("COUPON"),
    DIRECT_DEBIT("DIRECT_DEBIT"),
    NET_BANKING("NET_BANKING"),
    NETWORK_PAY("NETWORK_PAY"),
    DIRECT_DEBIT_DEBIT_CARD("DIRECT_DEBIT_DEBIT_CARD"),
    CREDIT_CARD("CREDIT_CARD");

    operator fun invoke(): String = value
}
