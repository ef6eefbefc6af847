package payment.linkloader

import payment.link.PaymentLinkInfo
import paymentlink.PaymentLinkState

/** A loaded payment link as the payment link screen's state. */
fun PaymentLinkInfo.mapPaymentLink(): PaymentLinkState = PaymentLinkState.Success(this)
