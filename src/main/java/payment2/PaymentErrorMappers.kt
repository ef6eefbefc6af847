package payment2

import payment.CreatePaymentResult

/** A failed create-payment request as the screen's result. */
fun Throwable.toCreatePaymentError(): CreatePaymentResult = CreatePaymentResult.Error(this)
