package order.rejection

import orderupdate.OrderUpdateState

/** A failed order update as the rejection screen's state. */
fun Throwable.mapError(): OrderUpdateState = OrderUpdateState.Failure
