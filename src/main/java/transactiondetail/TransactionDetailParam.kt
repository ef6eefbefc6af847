/*
 * Three nullable transaction identifiers, each defaulting to an empty string.
 */
package transactiondetail

data class TransactionDetailParam(
    val merchantTransId: String? = "",
    val bizOrderId: String? = "",
    val internalShopId: String? = ""
)
