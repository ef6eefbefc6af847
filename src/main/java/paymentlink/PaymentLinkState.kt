/*
 * Payment link result: idle, failed with its throwable cause, or succeeded with the link info.
 */
package paymentlink

import payment.link.PaymentLinkInfo

sealed class PaymentLinkState {
    object Idle : PaymentLinkState()
    data class Failed(val cause: Throwable) : PaymentLinkState()
    data class Success(val paymentLinkInfo: PaymentLinkInfo) : PaymentLinkState()
}
