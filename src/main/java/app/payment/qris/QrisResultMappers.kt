package app.payment.qris

import app.shop.state.ShopState

/** A failed QRIS load as the shop payment screen's state. */
fun Throwable.mapQrisErrorToState(): ShopState = ShopState.Failed(this)
