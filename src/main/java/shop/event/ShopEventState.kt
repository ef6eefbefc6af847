package shop.event

/**
 * Lifecycle of the shop event screen, with no failure state.
 */
sealed class ShopEventState {
    object Idle : ShopEventState()
    object Loading : ShopEventState()
    object Ready : ShopEventState()
}
