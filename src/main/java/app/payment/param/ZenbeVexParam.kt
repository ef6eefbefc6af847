/*
 * Data class bundling an amount, shop name, issuer, auth code, app version and OS type.
 */
package app.payment.param

data class ZenbeVexParam(
    val value: Long,
    val shopName: String,
    val cpmIssuer: String,
    val authCode: String,
    val appVersion: String,
    val osType: String,
)
