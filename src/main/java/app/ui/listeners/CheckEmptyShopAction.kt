/*
 * The error is ignored: every Throwable gives the same EmptyShop(true) state.
 */
package app.ui.listeners

/** A failed empty-shop check is reported as an empty shop, as PaymentKeyboardViewModelImpl does. */
object CheckEmptyShopAction {
    @JvmStatic
    fun mapEmptyShopError(error: Throwable): PaymentKeyboardState = PaymentKeyboardState.EmptyShop(true)
}
