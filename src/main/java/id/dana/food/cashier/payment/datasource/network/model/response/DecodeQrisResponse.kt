/*
 * Holds a decode result: bizType and extendInfo are required, and bizNo may be absent.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class DecodeQrisResponse(
    val bizNo: String? = null,
    val bizType: String,
    val extendInfo: ExtendInfoDecodeQris,
)
