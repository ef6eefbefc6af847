package payment.status

/** A failed order check as the screen's state. */
fun Throwable.mapDetailError(): CheckOrderState = CheckOrderState.Failed(this)
