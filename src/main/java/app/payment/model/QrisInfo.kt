/*
 * QR details made of five string fields, none with a default, so all must be given.
 */
package app.payment.model

data class QrisInfo(
    val code: String,
    val merchantTransId: String,
    val shopName: String,
    val nmid: String,
    val shopId: String,
)
