package payment.response

import app.payment.CancelPaymentResult
import payment2.toCancelPaymentResult

/** The cancel-payment response as the screen shows it (toCancelPaymentResult). */
fun CancelPaymentResponse.mapCancelPayments(): CancelPaymentResult = toCancelPaymentResult()
