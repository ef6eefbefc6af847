/*
 * Holds shop and order values for a transaction receipt. The secondary constructor fills
 * payMethods with an empty string, and because payMethods is var it can be set afterwards, for
 * example from a formatted pay method list.
 */
package transactiondetails.model

data class TransactionReceipt(
    val shopName: String,
    val shopAddress: String,
    val orderCreatedTime: String,
    val totalPayment: String,
    val bizOrderId: String,
    val merchantTransId: String,
    var payMethods: String,
    val merchantLogo: String,
    val cashOut: Boolean,
) {
    // Receipts always start with no pay methods set.
    constructor(
        shopName: String,
        shopAddress: String,
        orderCreatedTime: String,
        totalPayment: String,
        bizOrderId: String,
        merchantTransId: String,
        merchantLogo: String,
        cashOut: Boolean,
    ) : this(shopName, shopAddress, orderCreatedTime, totalPayment, bizOrderId, merchantTransId, "", merchantLogo, cashOut)
}
