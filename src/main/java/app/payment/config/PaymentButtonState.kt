package app.payment.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which actions the payment form offers: generating a QR code or a link, scanning the customer's
 * code, and the suggested amounts. The payment tab hands it to the form in its arguments.
 */
@Parcelize
data class PaymentButtonState(
    val generateQrEnabled: Boolean,
    val generateLinkEnabled: Boolean,
    val scanQrVisible: Boolean,
    val showRecommendationAmount: Boolean
) : Parcelable
