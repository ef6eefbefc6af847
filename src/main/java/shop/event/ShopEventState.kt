package shop.event

/**
 * Lifecycle of the login request: Loading, then Ready (signed in) or Error.
 */
sealed class ShopEventState {
    object Idle : ShopEventState()
    object Loading : ShopEventState()
    object Ready : ShopEventState()
    object Error : ShopEventState()
}
