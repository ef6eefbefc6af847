/*
 * Payment feature flags. Each one defaults to false, so any feature left unset stays disabled.
 */
package app.feature

data class PaymentFeature(
    val paymentDynamicQrEnabled: Boolean = false,
    val paymentStaticQrEnabled: Boolean = false,
    val zenbeVexEnabled: Boolean = false,
    val paymentLinkEnabled: Boolean = false
)
